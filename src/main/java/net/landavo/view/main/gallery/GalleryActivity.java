/*
 * Reads the item list from the intent and maps each item to one image URL. It hands the URLs to
 * the pager's adapter, then jumps to the chosen page.
 */
package net.landavo.view.main.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.rest.json.JsonGalleryItem;
import net.landavo.scenes.gallery.pager.GalleryAdapter;
import net.landavo.view.BaseActivity;

/**
 * A game's or a product's gallery in full screen, one picture a page, opened at the chosen one.
 * The intent carries the items under "GALLERY_LIST" and the position to open under
 * "CHOOSEN_IMAGE"; a video shows as its thumbnail.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * The intent extra needs an ArrayList, so whatever list is given is copied into one.
     */
    public static ArrayList<JsonGalleryItem> toParcelableList(List<JsonGalleryItem> items) {
        return new ArrayList<>(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        List<JsonGalleryItem> items = getIntent().getParcelableArrayListExtra("GALLERY_LIST");
        ArrayList<String> photos = new ArrayList<>();
        for (JsonGalleryItem item : items) {
            // A type of "video", in any letter case, shows the thumbnail URL. Every other type
            // shows the item's own URL.
            photos.add("video".equalsIgnoreCase(item.getType()) ? item.getUrlThumb() : item.getUrl());
        }

        GalleryAdapter adapter = new GalleryAdapter();
        adapter.setPhotos(photos);
        ViewPager pager = findViewById(R.id.vp_gallery_items);
        // The adapter is set before setCurrentItem, which has no pages to move to without one. If
        // the intent has no position, page 0 opens.
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("CHOOSEN_IMAGE", 0));
    }
}
