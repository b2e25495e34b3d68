/*
 * View side of the gallery: it is told when the presenter attaches, then given the items and the
 * page to show.
 */
package net.landavo.scenes.gallery;

import java.util.ArrayList;

public interface GalleryView {
    void onPresenterAttached();

    void showItems(ArrayList<String> items);

    void selectItem(int position);
}
