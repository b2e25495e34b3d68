/*
 * Represents one tradable item. Jackson fills its icon URLs, names, type, average euro price and
 * id, while realPrice and price carry no JSON key and are held as plain floats.
 * calculatePriceDisplay turns a float amount into a currency string using the selected currency's
 * rate, symbol and decimal places and the locale tag, all read from the application preferences.
 * The Parcelable methods copy the JSON-backed fields, with a presence byte before each nullable
 * number.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

import org.apache.commons.lang3.LocaleUtils;

public class JsonC2CTradeItem extends JsonBaseLandavo implements Parcelable {



    @JsonProperty(value = "icon_url")
    private String iconUrl;

    @JsonProperty(value = "icon_url_large")
    private String iconUrlLarge;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "market_hash_name")
    private String marketHashName;

    @JsonProperty(value = "type")
    private String type;

    /**
     * A boxed Float, so a missing value stays null; in the parcel it is preceded by a presence
     * byte.
     */
    @JsonProperty(value = "avg_price_in_euro")
    private Float priceAvg;

    @JsonProperty(value = "item_id")
    private Long itemId;

    /**
     * Primitive floats with no JsonProperty; they read 0 until a setter is called.
     */
    private float realPrice;

    private float price;


    public JsonC2CTradeItem(JsonLandavoError error) {
        super(error);
    }

    public JsonC2CTradeItem() {
        super(false);
    }

    public JsonC2CTradeItem(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlLarge() {
        return iconUrlLarge;
    }

    public void setIconUrlLarge(String iconUrlLarge) {
        this.iconUrlLarge = iconUrlLarge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketHashName() {
        return marketHashName;
    }

    public void setMarketHashName(String marketHashName) {
        this.marketHashName = marketHashName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Float getPriceAvg() {
        return priceAvg;
    }

    public void setPriceAvg(Float priceAvg) {
        this.priceAvg = priceAvg;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns price multiplied by rate, so a price of 10 at a rate of 1.5 gives 15.0. Both values
     * are unboxed, so a null rate or price throws NullPointerException.
     */
    private Float calculatePrice(Float baseRate, Float rate, Float price) {
        return price * rate;
    }

    /**
     * Works in steps: looks up the selected currency in the preferences, converts the amount with
     * its rate, builds a Locale from the stored tag, then adjusts that locale's currency formatter
     * to the currency's own symbol and decimal places.
     */
    public String calculatePriceDisplay(float price) {
        Float baseRate = LandavoApplication.getInstance().getPreferences().getRates().get(LandavoApplication.getInstance().getPreferences().getBaseCurrency());
        JsonCurrencies currency = LandavoApplication.getInstance().getPreferences().getCurrencies().get(LandavoApplication.getInstance().getPreferences().getCurrency());
        String localeTag = LandavoApplication.getInstance().getPreferences().getLocaleTag();
        Float toDisplay = calculatePrice(baseRate, currency.getRate(), price);

        // LocaleUtils throws IllegalArgumentException for a tag it cannot parse; the catch falls
        // back to en_US so formatting can go on.
        Locale loc;
        try {
            loc = LocaleUtils.toLocale(localeTag);
        }catch(IllegalArgumentException e) {
            loc = LocaleUtils.toLocale("en_US");
        }

        // The locale sets grouping, the decimal separator and where the symbol sits; only the
        // symbol and the digit count are replaced below.
        NumberFormat formater = NumberFormat.getCurrencyInstance(loc);

        String currencySymbol = currency.getSymbol();

        // getDecimalFormatSymbols returns a copy, so the new symbol takes effect only after it is
        // set back on the formatter.
        DecimalFormatSymbols symbols = ((DecimalFormat) formater).getDecimalFormatSymbols();
        symbols.setCurrencySymbol(currencySymbol);
        ((DecimalFormat) formater).setDecimalFormatSymbols(symbols);

        // Caps the fraction digits at the currency's places. If that is below the locale's
        // minimum, DecimalFormat lowers the minimum too, so a currency with 0 places prints no
        // decimals.
        formater.setMaximumFractionDigits(currency.getPlaces());
        // DecimalFormat rounds half-even by default. HALF_UP rounds ties away from zero, so an
        // amount of 5 at rate 2.5 gives 12.5, which prints as 13 with 0 places instead of 12.
        formater.setRoundingMode(RoundingMode.HALF_UP);

        return formater.format(toDisplay);
    }


    /**
     * Reads the five strings, then a presence byte for priceAvg and another for itemId. A byte of
     * 0x00 restores null; any other value means the number follows.
     */
    protected JsonC2CTradeItem(Parcel in) {
        iconUrl = in.readString();
        iconUrlLarge = in.readString();
        name = in.readString();
        marketHashName = in.readString();
        type = in.readString();
        if (in.readByte() == 0x00) {
            priceAvg = null;
        } else {
            priceAvg = in.readFloat();
        }
        if (in.readByte() == 0x00) {
            itemId = null;
        } else {
            itemId = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(iconUrlLarge);
        dest.writeString(name);
        dest.writeString(marketHashName);
        dest.writeString(type);
        // writeFloat and writeLong take primitives, so null is encoded as a lone 0x00 byte with no
        // value after it, and 0x01 comes before a real value.
        if (priceAvg == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeFloat(priceAvg);
        }
        if (itemId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(itemId);
        }
    }

    public static final Parcelable.Creator<JsonC2CTradeItem> CREATOR = new Parcelable.Creator<JsonC2CTradeItem>() {
        @Override
        public JsonC2CTradeItem createFromParcel(Parcel in) {
            return new JsonC2CTradeItem(in);
        }

        @Override
        public JsonC2CTradeItem[] newArray(int size) {
            return new JsonC2CTradeItem[size];
        }
    };

    public float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
