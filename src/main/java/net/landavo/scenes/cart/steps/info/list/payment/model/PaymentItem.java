/*
 * Holds one payment method for display in a chooser list and lets it travel between Android
 * components as a Parcel. Android rebuilds instances through the static CREATOR.
 */
package net.landavo.scenes.cart.steps.info.list.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

/**
 * A payment method as a chooser row: its id, the title shown as the name, and its image.
 */
public class PaymentItem extends ChooserItem {
    public static final Parcelable.Creator<PaymentItem> CREATOR = new PaymentItemCreator();
    /**
     * This is a boxed Integer written with writeValue, so a null id survives the parcel round
     * trip, but getId unboxes it to int.
     */
    private Integer id;
    private String name;
    private String imageUrl;

    public PaymentItem(Integer id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    protected PaymentItem(Parcel in) {
        // Read order must match writeToParcel: id, name, then image url.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no special flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
    }
}
