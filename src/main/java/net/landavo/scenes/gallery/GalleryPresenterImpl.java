/*
 * Holds the photo list and start position from the launch extras and pushes them to the view once
 * it is attached.
 */
package net.landavo.scenes.gallery;

import android.os.Bundle;

import java.util.ArrayList;

public class GalleryPresenterImpl implements GalleryPresenter {

    private GalleryView view;
    private ArrayList<String> items;
    private int position;

    @Override
    public void showData(GalleryView view) {
        this.view = view;
        // Attaching calls straight back into the view, which loads the items, so readArguments has
        // to run first.
        this.view.onPresenterAttached();
    }

    @Override
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        items = args.getStringArrayList("itemsExtras");
        position = args.getInt("selectedPositionExtras", 0);
    }

    @Override
    public void loadItems() {
        // Without a list, nothing is shown or selected.
        if (items == null) {
            return;
        }
        view.showItems(items);
        // Selection comes after showItems so the pager already has its pages. A missing position
        // extra means 0.
        view.selectItem(position);
    }
}
