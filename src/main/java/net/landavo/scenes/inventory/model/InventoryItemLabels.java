/*
 * Label set for an inventory item that can be passed in a Parcel. Its name, subtitle and
 * description back the title, subtitle and detail that InventoryAdapter reads; the other fields
 * are only carried through parceling. The Parcel constructor, used by the CREATOR, reads the
 * fields in exactly the order writeToParcel writes them.
 */
package net.landavo.scenes.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryItemLabels extends InventoryLabels implements Parcelable {

    private Integer id;
    private String name;
    private String description;
    private String subtitle;
    private Integer count;
    private String code;
    private String platform;
    private String region;
    private Integer level;
    private String extra;
    private boolean tradable;
    private Integer stock;
    private boolean gift;
    private String tag;
    private Integer sortOrder;
    private Double ratio;

    /**
     * Changing the order here, or adding a field without the same change in writeToParcel, shifts
     * every later read.
     */
    protected InventoryItemLabels(Parcel in) {
        // readValue keeps a null Integer as null, which readInt could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        subtitle = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        platform = in.readString();
        region = in.readString();
        level = (Integer) in.readValue(Integer.class.getClassLoader());
        extra = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        tradable = in.readByte() != 0;
        stock = (Integer) in.readValue(Integer.class.getClassLoader());
        gift = in.readByte() != 0;
        tag = in.readString();
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        ratio = (Double) in.readValue(Double.class.getClassLoader());
    }

    public InventoryItemLabels(String title, String desc) {
        this.name = title;
        this.subtitle = desc;
    }

    /**
     * Only this constructor sets description, so getDetail returns null for objects built with two
     * arguments, and InventoryAdapter then uses the subtitle.
     */
    public InventoryItemLabels(String title, String desc, String add) {
        this(title, desc);
        this.description = add;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDetail() {
        return getDescription();
    }

    @Override
    public String getSubtitle() {
        return getSubline();
    }

    @Override
    public String getTitle() {
        return getName();
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getSubline() {
        return subtitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeValue(count);
        dest.writeString(code);
        dest.writeString(platform);
        dest.writeString(region);
        dest.writeValue(level);
        dest.writeString(extra);
        dest.writeByte(tradable ? (byte) 1 : (byte) 0);
        dest.writeValue(stock);
        dest.writeByte(gift ? (byte) 1 : (byte) 0);
        dest.writeString(tag);
        dest.writeValue(sortOrder);
        dest.writeValue(ratio);
    }

    /**
     * The Android runtime looks this field up by this exact name when unparceling.
     */
    public static final Parcelable.Creator<InventoryItemLabels> CREATOR = new InventoryItemLabelsCreator();
}
