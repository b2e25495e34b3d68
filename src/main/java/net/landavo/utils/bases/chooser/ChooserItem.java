/*
 * Parcelable so items can travel in intent extras. The adapter uses getId as the row id and
 * getName as the row text.
 */
package net.landavo.utils.bases.chooser;

import android.os.Parcelable;

/**
 * An entry of a chooser list: the id it is matched by and the name it is shown with.
 */
public abstract class ChooserItem implements Parcelable {

    public abstract int getId();

    public abstract String getName();
}
