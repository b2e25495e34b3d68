package net.landavo.scenes.profile.item;

import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;

/**
 * Interface implemented by profile item views
 *
 * @see ItemViewHolder
 */
public interface ProfileItemView {

    /**
     * Load image into view from specified url
     *
     * @param url image url
     */
    void loadImage(String url);

    /**
     *
     * @return views paired with their transition names, used as shared elements
     */
    ArrayList<Pair<View, String>> getSharedElements();

    /**
     * Sets item view title
     *
     * @param title string value
     */
    void setTitle(String title);
}
