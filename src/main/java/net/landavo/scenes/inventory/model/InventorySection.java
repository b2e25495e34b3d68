/*
 * One card of the inventory collection. It holds string resource ids for the title and placeholder
 * text, color and background resources, the items shown in its image grid, a type and a selection
 * count. InventoryCollectionAdapter reads these to bind each card, and parceling writes and reads
 * the same fields in one fixed order.
 */
package net.landavo.scenes.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.inventory.InventoryItem;

public class InventorySection implements Parcelable {

    private final int id;
    private Integer count;
    private Integer color;
    private Integer background;
    private ArrayList<InventoryItem> items;
    private int type;
    /**
     * Zero by default, which keeps the count view hidden until setSelection gives a positive
     * value.
     */
    private int selection = 0;


    /**
     * Defaults to the accent color, type 0 (the image grid) and no background.
     */
    public InventorySection(int id, Integer count) {
        this(id, count, R.color.colorAccent, 0);
    }

    public InventorySection(int id, Integer count, Integer color, int type) {
        this(id, count, color, null, type);
    }

    public InventorySection(int id, Integer count, Integer color, Integer background, int type) {
        this.id = id;
        this.count = count;
        this.color = color;
        this.type = type;
        this.background = background;
    }

    /**
     * Reads in the order writeToParcel writes; items is created before readList, which fills an
     * existing list.
     */
    protected InventorySection(Parcel in) {
        id = in.readInt();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        color = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readInt();
        selection = in.readInt();
        items = new ArrayList<InventoryItem>();
        in.readList(items, InventoryItem.class.getClassLoader());
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    /**
     * Stores the given list itself; the adapter shuffles only a copy of it.
     */
    public void setItems(ArrayList<InventoryItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getBackground() {
        return background;
    }

    public ArrayList<InventoryItem> getItems() {
        return items;
    }

    public int getSelection() {
        return selection;
    }

    public Integer getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(count);
        dest.writeValue(color);
        dest.writeInt(type);
        dest.writeInt(selection);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<InventorySection> CREATOR = new InventorySectionCreator();
}
