/*
 * A parcelable address option holding a boxed id and a display name. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package net.landavo.scenes.cart.steps.info.list.address.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

public class CartAddressItem extends ChooserItem {
    public static final Parcelable.Creator<CartAddressItem> CREATOR = new CartAddressItemCreator();
    private Integer id;
    private String name;

    public CartAddressItem(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    protected CartAddressItem(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    @Override
    public int getId() {
        // Unboxing the stored Integer means a null id throws NullPointerException here.
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }
}
