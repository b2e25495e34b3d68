/*
 * Static helpers that write and read maps with String or Integer keys on an Android Parcel. Each
 * writer first writes a presence byte: 0 for a null map and nothing more, or 1 followed by the
 * size and the contents. Each reader returns null on 0 and otherwise builds a LinkedHashMap in the
 * order the entries were written. A reader must be called at the same parcel position as its
 * matching writer, with the same value types.
 */
package net.landavo.rest.json.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JsonParcelable {
    /**
     * Reads the size, then the key array, then a Bundle, and looks up each key in the Bundle and
     * casts its value to clazz. The size only sets the map's initial capacity; the keys decide the
     * entries.
     */
    public static <V extends Parcelable> Map<String,V> readMap(Parcel in, Class<? extends V> clazz){
        Map<String, V> map = null;
        if (in.readByte() ==1) {
            int size = in.readInt();
            map = new LinkedHashMap<String, V>(size);
            String[] keys = in.createStringArray();
            Bundle data = in.readBundle(clazz.getClassLoader());
            // A null key array leaves the map empty but still non-null.
            if (keys != null) {
                for (String key : keys) {
                    V t = clazz.cast(data.getParcelable(key));
                    map.put(key, t);
                }
            }
        }
        return map;
    }

    /**
     * Keys are written once as a string array and the values go into one Bundle under the same
     * keys. For example, {"a": x} writes 1, 1, ["a"] and then a Bundle holding a=x.
     */
    public static void writeMap(Map<String, ? extends Parcelable> map, Parcel dest){
        if (map != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(map.size());
            Set<String> keys = map.keySet();
            Bundle data = new Bundle();
            for (String key : keys) {
                Parcelable v = map.get(key);
                data.putParcelable(key, v);
            }
            dest.writeStringArray(keys.toArray(new String[keys.size()]));
            dest.writeBundle(data);
        } else {
            dest.writeByte((byte)0);
        }
    }

    /**
     * Writes each entry as a key string followed by a float. Values must be non-null because
     * writeFloat takes a primitive.
     */
    public static void writeFloatMap(Map<String, Float> map, Parcel dest){
        if (map != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(map.size());
            Set<Map.Entry<String, Float>> entries = map.entrySet();
            for (Map.Entry<String, Float> entry : entries) {
                dest.writeString(entry.getKey());
                dest.writeFloat(entry.getValue());
            }
        } else {
            dest.writeByte((byte)0);
        }
    }

    /**
     * Reads count key/float pairs in turn; a count of 2 reads key, float, key, float.
     */
    public static Map<String,Float> readFloatMap(Parcel in){
        Map<String,Float> map = null;
        if (in.readByte() == 1){
            int count = in.readInt();
            map = new LinkedHashMap<String, Float>(count);
            for(int i=0; i< count; i++){
                String key = in.readString();
                float value = in.readFloat();
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Same layout as writeFloatMap, with the value written as a string, which may be null.
     */
    public static void writeStringMap(Map<String, String> map, Parcel dest){
        if (map != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(map.size());
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeByte((byte)0);
        }
    }

    public static Map<String,String> readStringMap(Parcel in){
        Map<String,String> map = null;
        if (in.readByte() == 1){
            int count = in.readInt();
            map = new LinkedHashMap<String, String>(count);
            for(int i=0; i< count; i++){
                String key = in.readString();
                String value = in.readString();
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Keys go through writeInt, which takes a primitive, so each key must be non-null.
     */
    public static void writeIntegerStringMap(Map<Integer, String> map, Parcel dest){
        if (map != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(map.size());
            Set<Map.Entry<Integer, String>> entries = map.entrySet();
            for (Map.Entry<Integer, String> entry : entries) {
                dest.writeInt(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeByte((byte)0);
        }
    }

    /**
     * Reads count int/string pairs; later duplicate keys would replace earlier ones in the map.
     */
    public static Map<Integer,String> readIntegerStringMap(Parcel in){
        Map<Integer,String> map = null;
        if (in.readByte() == 1){
            int count = in.readInt();
            map = new LinkedHashMap<Integer, String>(count);
            for(int i=0; i< count; i++){
                int key = in.readInt();
                String value = in.readString();
                map.put(key, value);
            }
        }
        return map;
    }
}
