/*
 * Carries three ticket counts, active, resolved and closed, read by Gson from the keys "active",
 * "resolved" and "closed" and passed as a Parcelable. The counts are primitive ints, so a key
 * missing from the JSON leaves 0 rather than null, and each is written and read with
 * writeInt/readInt in the order active, resolved, closed.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketsDescription implements Parcelable {
    @SerializedName("active")
    private int activeTicketsCount;
    @SerializedName("resolved")
    private int resolvedTicketsCount;
    @SerializedName("closed")
    private int closedTicketsCount;

    public TicketsDescription(int activeTicketsCount, int resolvedTicketsCount, int closedTicketsCount) {
        this.activeTicketsCount = activeTicketsCount;
        this.resolvedTicketsCount = resolvedTicketsCount;
        this.closedTicketsCount = closedTicketsCount;
    }

    /**
     * Reads the three ints in the same order writeToParcel writes them; swapping two lines would
     * silently swap the counts, for example putting the resolved count into active.
     */
    protected TicketsDescription(Parcel in) {
        activeTicketsCount = in.readInt();
        resolvedTicketsCount = in.readInt();
        closedTicketsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activeTicketsCount);
        dest.writeInt(resolvedTicketsCount);
        dest.writeInt(closedTicketsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild a TicketsDescription from a Parcel.
     */
    public static final Creator<TicketsDescription> CREATOR = new Creator<TicketsDescription>() {
        @Override
        public TicketsDescription createFromParcel(Parcel in) {
            return new TicketsDescription(in);
        }

        @Override
        public TicketsDescription[] newArray(int size) {
            return new TicketsDescription[size];
        }
    };

    public int getActiveTicketsCount() {
        return activeTicketsCount;
    }

    public int getClosedTicketsCount() {
        return closedTicketsCount;
    }

    public int getResolvedTicketsCount() {
        return resolvedTicketsCount;
    }
}
