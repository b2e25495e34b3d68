/*
 * Account payload that Jackson maps from snake_case JSON keys, made Parcelable so it can travel
 * between Android components. Base-class fields go first in the parcel, then every account field
 * in a fixed order that writeToParcel and the Parcel constructor must share exactly. Nullable
 * objects are guarded: the tax region and the balance use self-describing writes, and the address
 * list is preceded by a presence byte.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonAccount extends JsonBaseLandavo implements Parcelable {

    /**
     * Android rebuilds parcelled accounts through this static CREATOR, which hands the Parcel to
     * the protected constructor; newArray only allocates an empty array.
     */
    public static final Creator<JsonAccount> CREATOR =
            new Creator<JsonAccount>() {
        @Override
        public JsonAccount createFromParcel(Parcel source) {
            return new JsonAccount(source);
        }

        @Override
        public JsonAccount[] newArray(int size) {
            return new JsonAccount[size];
        }
    };

    /**
     * No creator is annotated, so Jackson builds instances through this no-argument constructor,
     * which starts with success false before the JSON fields are filled in.
     */
    public JsonAccount() {
        super(false);
    }

    public JsonAccount(boolean success) {
        super(success);
    }

    /**
     * Carries only an error, and every account field keeps its default of 0, false or null.
     */
    public JsonAccount(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    @JsonProperty("user_id")
    private int userId;

    @JsonProperty("active")
    private boolean active;

    @JsonProperty("email")
    private String email;

    @JsonProperty("steam_trade_url")
    private String steamTradeUrl;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("avatar")
    private String avatar;

    @JsonProperty("affiliate_code")
    private String affiliateCode;

    @JsonProperty("tax_region")
    private JsonTaxRegions taxRegion;

    /**
     * Boxed so that an absent balance stays null instead of 0.
     */
    @JsonProperty("eur_balance_in_euro")
    private Float eurBalanceInEuro;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("addresses")
    private List<JsonAddress> addresses;

    @JsonProperty("shoppingcart_items_count")
    private int shoppingcartItemstCount;

    @JsonProperty("tickets_count")
    private int ticketsCount;

    @JsonProperty("active_tickets_count")
    private int activeTicketsCount;

    @JsonProperty("closed_tickets_count")
    private int closedTicketsCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first because the Parcel constructor calls readFromParcell
        // before it reads anything else.
        super.writeToParcel(dest);

        dest.writeInt(userId);
        // Stored as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(email);
        dest.writeString(steamTradeUrl);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatar);
        dest.writeString(affiliateCode);
        // writeParcelable records the class along with the value and accepts null, which
        // readParcelable turns back into null.
        dest.writeParcelable(taxRegion, 0);
        dest.writeValue(eurBalanceInEuro);
        dest.writeString(currency);
        // A presence byte keeps null apart from empty: null writes 0, while an empty list writes 1
        // and then a zero-length list, which reads back as a new empty ArrayList.
        if (addresses == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(addresses);
        }
        dest.writeInt(shoppingcartItemstCount);
        dest.writeInt(ticketsCount);
        dest.writeInt(activeTicketsCount);
        dest.writeInt(closedTicketsCount);
    }

    /**
     * Reads must follow the order and types of writeToParcel one for one, because a single skipped
     * or swapped read shifts every later field and corrupts the account.
     */
    protected JsonAccount(Parcel in) {
        super.readFromParcell(in);
        this.userId = in.readInt();
        this.active = in.readByte() != 0;
        this.email = in.readString();
        this.steamTradeUrl = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.avatar = in.readString();
        this.affiliateCode = in.readString();
        // The class loader lets the Parcel find JsonTaxRegions when it rebuilds the stored object.
        this.taxRegion = in.readParcelable(JsonTaxRegions.class.getClassLoader());
        // readValue returns null when null was written, so the cast keeps a missing balance as
        // null.
        this.eurBalanceInEuro = (Float) in.readValue(Float.class.getClassLoader());
        this.currency = in.readString();
        if (in.readByte() == 0x01) {
            addresses = new ArrayList<>();
            in.readList(addresses, JsonAddress.class.getClassLoader());
        } else {
            addresses = null;
        }
        this.shoppingcartItemstCount = in.readInt();
        this.ticketsCount = in.readInt();
        this.activeTicketsCount = in.readInt();
        this.closedTicketsCount = in.readInt();
    }

    public String getAffiliateCode() {
        return affiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    public JsonTaxRegions getTaxRegion() {
        return taxRegion;
    }

    public void setTaxRegion(JsonTaxRegions taxRegion) {
        this.taxRegion = taxRegion;
    }

    public Float getEurBalanceInEuro() {
        return eurBalanceInEuro;
    }

    public String getCurrency() {
        return currency;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSteamTradeUrl() {
        return steamTradeUrl;
    }

    public void setSteamTradeUrl(String steamTradeUrl) {
        this.steamTradeUrl = steamTradeUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the held list itself, so any changes the caller makes show up in this account.
     */
    public List<JsonAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<JsonAddress> addresses) {
        this.addresses = addresses;
    }

    public void setEurBalanceInEuro(Float eurBalanceInEuro) {
        this.eurBalanceInEuro = eurBalanceInEuro;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getShoppingcartItemstCount() {
        return shoppingcartItemstCount;
    }

    public void setShoppingcartItemstCount(int shoppingcartItemstCount) {
        this.shoppingcartItemstCount = shoppingcartItemstCount;
    }

    public int getTicketsCount() {
        return ticketsCount;
    }

    public void setTicketsCount(int ticketsCount) {
        this.ticketsCount = ticketsCount;
    }

    public int getActiveTicketsCount() {
        return activeTicketsCount;
    }

    public void setActiveTicketsCount(int activeTicketsCount) {
        this.activeTicketsCount = activeTicketsCount;
    }

    public int getClosedTicketsCount() {
        return closedTicketsCount;
    }

    public void setClosedTicketsCount(int closedTicketsCount) {
        this.closedTicketsCount = closedTicketsCount;
    }
}
