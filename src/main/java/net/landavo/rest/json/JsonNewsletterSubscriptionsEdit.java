/*
 * Holds a list of subscription names and an info string from JSON, on top of the parent response
 * state. It parcels the list with writeStringList and reads it with createStringArrayList, which
 * encode null themselves, so no presence byte precedes the list.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonNewsletterSubscriptionsEdit extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("subscriptions")
    private List<String> subscriptions;

    @JsonProperty("info")
    private String info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // writeStringList writes a length of -1 for null and createStringArrayList turns that back
        // into null, so null and empty lists stay distinct.
        dest.writeStringList(subscriptions);
        dest.writeString(info);
    }

    /**
     * Unlike its siblings it passes no error flag, so the parent's no-argument constructor runs;
     * Jackson uses this one.
     */
    public JsonNewsletterSubscriptionsEdit() {

    }


    /**
     * Reads parent state, the list, then info, the same order writeToParcel writes them.
     */
    protected JsonNewsletterSubscriptionsEdit(Parcel in) {
        super.readFromParcell(in);
        subscriptions = in.createStringArrayList();
        info = in.readString();
    }

    public static final Creator<JsonNewsletterSubscriptionsEdit> CREATOR = new Creator<JsonNewsletterSubscriptionsEdit>() {
        @Override
        public JsonNewsletterSubscriptionsEdit createFromParcel(Parcel in) {
            return new JsonNewsletterSubscriptionsEdit(in);
        }

        @Override
        public JsonNewsletterSubscriptionsEdit[] newArray(int size) {
            return new JsonNewsletterSubscriptionsEdit[size];
        }
    };

    public String getInfo() {
        return info;
    }

    public List<String> getSubscriptions() {
        return subscriptions;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSubscriptions(List<String> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
