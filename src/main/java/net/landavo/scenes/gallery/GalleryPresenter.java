/*
 * Presenter contract for the gallery: take the launch extras, then push the items to the view.
 */
package net.landavo.scenes.gallery;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface GalleryPresenter extends BaseView<GalleryView> {
    void readArguments(Bundle args);

    void loadItems();
}
