/*
 * Makes a fixed-width ImageView for each holder. On bind it loads the item's thumbnail through
 * Glide with a loading placeholder and sets a tap handler. The handler reads the listener and the
 * holder's position only when tapped, so a listener set after binding still gets taps and the
 * position follows moves in the list.
 */
package net.landavo.view.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.landavo.R;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.rest.json.JsonGalleryItem;

/**
 * A horizontal strip of a game's or a product's gallery: each image or video shows as its
 * thumbnail, and a tap goes to the listener with the item's position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface GalleryItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The same listener, under the name that the product page uses.
     */
    public interface OnItemClickListener extends GalleryItemClickListener {
    }

    private final Context context;
    private final RequestManager imageLoader;
    /**
     * Held as given, not copied; the count and the items follow the caller's list.
     */
    private final List<JsonGalleryItem> items;
    private GalleryItemClickListener listener;

    public GalleryAdapter(Context context, RequestManager imageLoader, List<JsonGalleryItem> items) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public void setOnItemClickListener(GalleryItemClickListener listener) {
        this.listener = listener;
    }

    public JsonGalleryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 160 dp wide, converted to pixels, and as tall as the strip.
        image.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dpToPx(160, context), ViewGroup.LayoutParams.MATCH_PARENT));
        // The padding is in raw pixels, not dp, leaving a small gap between thumbnails.
        image.setPadding(2, 0, 2, 0);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        imageLoader.load(items.get(position).getUrlThumb())
                .apply(new RequestOptions().placeholder(R.drawable.img_loading))
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the holder's current place, which may differ from
                    // the bound position if items moved. It is RecyclerView.NO_POSITION when the
                    // item has been removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
