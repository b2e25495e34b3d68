/*
 * Wraps the tax region returned for a tax-region change on top of JsonBaseLandavo and makes it
 * Parcelable. Base state is written first, then the region object through writeValue, and the
 * Parcel constructor reads them back in that order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonChangeTaxRegion extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("tax_region")
    private JsonTaxRegions taxRegion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeValue(this.taxRegion);
    }

    public JsonChangeTaxRegion() {
    }

    public void setTaxRegion(JsonTaxRegions taxRegion) {
        this.taxRegion = taxRegion;
    }

    public JsonTaxRegions getTaxRegion() {
        return taxRegion;
    }

    protected JsonChangeTaxRegion(Parcel in) {
        super.readFromParcell(in);
        // readValue returns Object, hence the cast; the region may come back null because
        // writeValue encodes null itself.
        this.taxRegion = (JsonTaxRegions) in.readValue(JsonTaxRegions.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonChangeTaxRegion> CREATOR = new Parcelable.Creator<JsonChangeTaxRegion>() {
        @Override
        public JsonChangeTaxRegion createFromParcel(Parcel source) {
            return new JsonChangeTaxRegion(source);
        }

        @Override
        public JsonChangeTaxRegion[] newArray(int size) {
            return new JsonChangeTaxRegion[size];
        }
    };
}
