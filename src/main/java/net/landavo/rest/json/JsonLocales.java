/*
 * Groups the lists of languages, currencies and tax regions that Jackson reads from JSON, on top
 * of the parent response state. Parceling writes the parent first and then each list behind its
 * own presence byte: 0x01 with the list, or 0x00 for null. The Parcel constructor reads them back
 * in the same order: languages, currencies, taxRegions. Two accessor pairs,
 * getTax_Regions/setVat_regions and getTaxRegions/setTaxRegions, both read and write the same
 * taxRegions field.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonLocales extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("languages")
    private List<JsonLanguage> languages;

    @JsonProperty("currencies")
    private List<JsonCurrency> currencies;

    @JsonProperty("tax_regions")
    private List<JsonTaxRegions> taxRegions;

    /**
     * Passes isError on to the parent; the no-argument form below passes false and is the one
     * Jackson can use.
     */
    public JsonLocales(boolean isError) {
        super(isError);
    }

    public JsonLocales() {
        super(false);
    }

    /**
     * Parent state must be read first because writeToParcel writes it first.
     */
    protected JsonLocales(Parcel in) {
        super.readFromParcell(in);
        // E.g. languages null, currencies with 2 entries and taxRegions empty were written as
        // 0x00, then 0x01 with a list of size 2, then 0x01 with a list of size 0; this reads back
        // null, a two-element ArrayList and an empty ArrayList.
        if (in.readByte() == 0x01) {
            languages = new ArrayList<JsonLanguage>();
            in.readList(languages, JsonLanguage.class.getClassLoader());
        } else {
            languages = null;
        }
        if (in.readByte() == 0x01) {
            currencies = new ArrayList<JsonCurrency>();
            in.readList(currencies, JsonCurrency.class.getClassLoader());
        } else {
            currencies = null;
        }
        if (in.readByte() == 0x01) {
            taxRegions = new ArrayList<JsonTaxRegions>();
            in.readList(taxRegions, JsonTaxRegions.class.getClassLoader());
        } else {
            taxRegions = null;
        }
    }

    public static final Creator<JsonLocales> CREATOR = new Creator<JsonLocales>() {
        @Override
        public JsonLocales createFromParcel(Parcel in) {
            return new JsonLocales(in);
        }

        @Override
        public JsonLocales[] newArray(int size) {
            return new JsonLocales[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        if (languages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(languages);
        }
        if (currencies == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(currencies);
        }
        if (taxRegions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(taxRegions);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same list as getTaxRegions.
     */
    public List<JsonTaxRegions> getTax_Regions(){
        return taxRegions;
    }

    /**
     * Sets the same field as setTaxRegions, so a value set through either setter is seen by both
     * getters.
     */
    public void setVat_regions(List<JsonTaxRegions> taxRegions) {
        this.taxRegions = taxRegions;
    }

    public List<JsonLanguage> getLanguages() {
        return languages;
    }

    public void setLanguages(List<JsonLanguage> languages) {
        this.languages = languages;
    }

    public List<JsonCurrency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<JsonCurrency> currencies) {
        this.currencies = currencies;
    }

    public List<JsonTaxRegions> getTaxRegions() {
        return taxRegions;
    }

    public void setTaxRegions(List<JsonTaxRegions> taxRegions) {
        this.taxRegions = taxRegions;
    }

}
