/*
 * Immutable value, set once by the package-private constructor and read through getters.
 */
package net.landavo.utils.imagesource;

/**
 * One row of the image source dialog: the id reported when it is tapped, an optional icon and a
 * label, both as resource ids.
 */
class ImageSourceItem {
    private final int id;
    /**
     * Boxed, so a caller must check it for null before using it as an int resource id.
     */
    private final Integer imageRes;
    private final int labelRes;

    ImageSourceItem(int id, Integer imageRes, int labelRes) {
        this.id = id;
        this.imageRes = imageRes;
        this.labelRes = labelRes;
    }

    public int getId() {
        return id;
    }

    /**
     * Null when the row has no icon.
     */
    public Integer getImageRes() {
        return imageRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
