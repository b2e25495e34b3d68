/*
 * Feeds a list view one ImageView per gallery item. It reuses the views the list hands back and
 * loads each item's thumbnail into them through Glide, showing a loading placeholder until the
 * thumbnail arrives. The list is held as given, not copied, so the count and the items follow the
 * caller's list.
 */
package net.landavo.view.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.landavo.R;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.rest.json.JsonGalleryItem;

/**
 * A strip of a gallery's thumbnails for a list view (the C2C template preview's TwoWayView).
 */
public class GalleryAdapter extends BaseAdapter {

    private final RequestManager imageLoader;
    private final List<JsonGalleryItem> items;

    public GalleryAdapter(RequestManager imageLoader, List<JsonGalleryItem> items) {
        this.imageLoader = imageLoader;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JsonGalleryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only views this adapter created come back as convertView, so the cast holds. Layout and
        // scale type are set once, when the view is created.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(160, parent.getContext()), ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused view replaces the request that view had before, so the thumbnail
        // shown matches the current position.
        imageLoader.load(getItem(position).getUrlThumb())
                .apply(new RequestOptions().placeholder(R.drawable.img_loading))
                .into(image);
        return image;
    }
}
