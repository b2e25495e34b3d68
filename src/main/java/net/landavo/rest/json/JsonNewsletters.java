/*
 * A response wrapping a list of subscriptions, with constructors for a normal response, an error
 * object and a bare error flag. The parent state is written and read before the list. The list
 * sits behind a presence byte, so null and empty lists round-trip distinctly.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonNewsletters extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("subscriptions")
    private List<JsonSubscription> subscriptions;

    /**
     * No-argument constructor Jackson can use; it passes false, the value the boolean constructor
     * below takes as isError.
     */
    public JsonNewsletters() {
        super(false);
    }

    /**
     * Builds a response that carries only the given error; subscriptions stays null.
     */
    public JsonNewsletters(JsonLandavoError error) {
        super(error);
    }

    public JsonNewsletters(boolean isError) {
        super(isError);
    }

    /**
     * Reads parent state and then the optional list, in step with writeToParcel.
     */
    protected JsonNewsletters(Parcel in) {
        super.readFromParcell(in);
        if (in.readByte() == 0x01) {
            subscriptions = new ArrayList<JsonSubscription>();
            in.readList(subscriptions, JsonSubscription.class.getClassLoader());
        } else {
            subscriptions = null;
        }
    }

    public static final Creator<JsonNewsletters> CREATOR = new Creator<JsonNewsletters>() {
        @Override
        public JsonNewsletters createFromParcel(Parcel in) {
            return new JsonNewsletters(in);
        }

        @Override
        public JsonNewsletters[] newArray(int size) {
            return new JsonNewsletters[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // For example, three subscriptions write 0x01 and then a list of size three, while null
        // writes only 0x00 and the reader then skips readList.
        if (subscriptions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(subscriptions);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<JsonSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<JsonSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
