/*
 * Feeds a ViewPager with pages for a list of media items, held in a private copy. Each page loads
 * its image with Glide while a progress view shows, shows a video icon when the item has a video
 * URL, and reports taps to the PagerItemListener. A video tap passes its URLs straight on. An
 * image tap builds the list of image URLs only, with the tapped image's position in it. setItems
 * replaces the whole list, and POSITION_NONE then makes the pager rebuild every page.
 */
package net.landavo.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;

/**
 * Pages of a card's media gallery: images and video thumbnails. Tapping a video plays it; tapping
 * an image opens the gallery of all images at that one.
 */
public class ItemPagerAdapter extends PagerAdapter {

    /**
     * A private copy, so later changes to the caller's list do not reach the pager until setItems
     * is called again.
     */
    private final List<MediaGalleryItem> items = new ArrayList<>();
    private PagerItemListener listener;

    public void setItems(List<MediaGalleryItem> items) {
        // Clearing first makes setItems a replacement, not an append; notifyDataSetChanged must
        // follow any change to the list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(PagerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so comparing by identity
        // is enough.
        return view == object;
    }

    /**
     * Pages are rebuilt whenever the items change.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no old page keeps its place, so after
        // notifyDataSetChanged every page is destroyed and created again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MediaGalleryItem item = items.get(position);
        // Inflated without attaching, then added to the container explicitly below, since the
        // adapter has to add its own page.
        View page = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_pager_media_item, container, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.category_image);
        final View progressView = page.findViewById(R.id.category_image_progress);
        View videoIcon = page.findViewById(R.id.category_video_icon);

        videoIcon.setVisibility(item.getVideoUrl() == null ? View.GONE : View.VISIBLE);
        // The progress view shows until Glide reports success or failure; both callbacks hide it.
        progressView.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext())
                .load(item.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide go on and handle the failure itself, e.g. by
                        // showing an error placeholder if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        // The listener is looked up at tap time, so a listener set after the page was built still
        // receives the tap.
        page.setOnClickListener(v -> onItemClick(item));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void onItemClick(MediaGalleryItem item) {
        if (listener == null) {
            return;
        }
        if (item.getVideoUrl() != null) {
            // Video items never open the gallery; the image URL is passed on as the thumbnail the
            // video was started from.
            listener.playVideo(item.getVideoUrl(), item.getImageUrl());
            return;
        }
        // The gallery shows the images only, so the index counts images, not videos.
        ArrayList<String> imageUrls = new ArrayList<>();
        int initialIndex = 0;
        for (MediaGalleryItem galleryItem : items) {
            if (galleryItem.getVideoUrl() != null) {
                continue;
            }
            // Compared by identity, so the exact tapped instance is found. E.g. items [image A,
            // video V, image B] with B tapped give urls [A, B] and index 1.
            if (galleryItem == item) {
                initialIndex = imageUrls.size();
            }
            imageUrls.add(galleryItem.getImageUrl());
        }
        listener.openGallery(imageUrls, initialIndex);
    }

    /**
     * One page: an image URL, and the URL of the video it is the thumbnail of, or null for a plain
     * image.
     */
    public static class MediaGalleryItem {
        private final String imageUrl;
        /**
         * Null for a plain image; any non-null value makes the page a video.
         */
        private final String videoUrl;

        public MediaGalleryItem(String imageUrl, String videoUrl) {
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    public interface PagerItemListener {
        /**
         * origin is the URL of the thumbnail the video was started from.
         */
        void playVideo(String mediaId, String origin);

        void openGallery(ArrayList<String> urls, int initialIndex);
    }
}
