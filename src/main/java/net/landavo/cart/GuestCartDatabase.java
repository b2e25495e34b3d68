/*
 * Stores guest cart items in one SQLite table, where each row holds an integer ENTITY_ID and the
 * whole CartItem serialized to JSON by Gson. Ids are assigned here rather than by SQLite.
 * insertItem reads the current highest id, adds one, and writes that id into the item before
 * saving it, so the JSON and the key agree. updateItem and deleteItem then find rows by that id,
 * and reads turn the JSON back into CartItem objects. A schema version change drops the table
 * together with its contents.
 */
package net.landavo.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.CartItem;

public class GuestCartDatabase extends SQLiteOpenHelper {

    /**
     * Created on first use by getGson and then reused for every serialize and deserialize call.
     */
    private Gson gson;

    public GuestCartDatabase(Context context) {
        // Opens the database file "GuestCart" at schema version 1; raising the version triggers
        // onUpgrade.
        super(context, "GuestCart", null, 1);
    }

    /**
     * Returns the highest existing ENTITY_ID plus one, or 1 for an empty table, so ids 1, 2 and 5
     * give 6. Deleting the top row lowers the next id: after 5 is removed the next id is 3.
     */
    private int nextEntityId(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT ENTITY_ID FROM GuestCart ORDER BY ENTITY_ID desc limit 1", null);
        cursor.moveToFirst();
        Integer topId = null;
        // Being after the last row straight after moveToFirst means the table has no rows.
        if (!cursor.isAfterLast()) {
            topId = cursor.getInt(0);
        }
        cursor.close();
        if (topId != null) {
            return ++topId;
        }
        return 1;
    }

    /**
     * Null or empty text yields null without any parsing.
     */
    private CartItem deserializeItem(String serialized) {
        CartItem deserialized = null;
        if (serialized != null && !serialized.isEmpty()) {
            deserialized = getGson().fromJson(serialized, CartItem.class);
        }
        return deserialized;
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * A null item serializes to null, which is stored as a NULL column.
     */
    private String serializeItem(CartItem item) {
        String serialized = null;
        if (item != null) {
            serialized = getGson().toJson(item);
        }
        return serialized;
    }

    public int insertItem(CartItem item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        int nextId = nextEntityId(db);
        // The id is set on the item before serializing, so the stored JSON contains its own id,
        // which updateItem later uses to find the row.
        item.setItemId(nextId);
        contentValues.put("ENTITY_ID", nextId);
        contentValues.put("CART_ITEM", serializeItem(item));

        db.insert("GuestCart", null, contentValues);
        db.close();
        return nextId;
    }

    public void clearCart() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("GuestCart", null, null);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table GuestCart(" +
                " ENTITY_ID integer primary key, CART_ITEM text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS GuestCart");
        this.onCreate(db);
    }

    public void deleteItem(int itemId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("GuestCart", "ENTITY_ID=?", new String[]{String.valueOf(itemId)});
        db.close();
    }

    /**
     * Items come back in whatever order the query yields, since there is no ORDER BY. Rows whose
     * JSON is null or empty become null entries in the list. An empty table gives an empty list.
     */
    public ArrayList<CartItem> getAllItems() {

        ArrayList<CartItem> items = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("GuestCart", new String[]{"CART_ITEM"},
                null, null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String singleItemJson = cursor.getString(0);
            CartItem item = deserializeItem(singleItemJson);
            items.add(item);
            cursor.moveToNext();
        }

        cursor.close();

        return items;
    }

    /**
     * Returns null when no row has that id or when the stored JSON is empty.
     */
    public CartItem getItem(int itemId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("GuestCart", new String[]{"CART_ITEM"},
                "ENTITY_ID=?", new String[]{String.valueOf(itemId)},
                null, null, null);

        cursor.moveToFirst();

        String singleItemJson = null;
        if (!cursor.isAfterLast()) {
            singleItemJson = cursor.getString(0);
        }
        cursor.close();

        CartItem item = deserializeItem(singleItemJson);

        return item;
    }

    /**
     * Finds the row by the item's own id and rewrites only the CART_ITEM column. If no row has
     * that id, nothing changes.
     */
    public void updateItem(CartItem item) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CART_ITEM", serializeItem(item));

        db.update("GuestCart", contentValues, "ENTITY_ID=?", new String[]{String.valueOf(item.getItemId())});
        db.close();
    }
}
