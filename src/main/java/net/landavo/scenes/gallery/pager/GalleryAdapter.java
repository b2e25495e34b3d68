/*
 * Feeds a ViewPager with one zoomable photo page per URL. setPhotos replaces the URL list and
 * refreshes the pager. instantiateItem inflates a page, starts an image load with a visible
 * spinner, and routes taps to the optional click listener. The page's View is itself the key
 * object returned to the pager, so isViewFromObject compares by identity and destroyItem simply
 * removes it.
 */
package net.landavo.scenes.gallery.pager;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.utils.glide.GlideHelper;

public class GalleryAdapter extends PagerAdapter {

    /**
     * Owned copy of the URLs; each position passed to instantiateItem indexes into it.
     */
    private final ArrayList<String> photoUrls;
    private OnPhotoClickListener listener;

    public GalleryAdapter() {
        photoUrls = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String photoUrl = photoUrls.get(position);

        View photoView = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_photo_item, container, false);
        PhotoView photoImageView = photoView.findViewById(R.id.iv_item);
        // The listener is read at tap time, so it can be set or replaced after pages exist; the
        // reported position is the one captured when the page was built.
        photoImageView.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }
            listener.onPhotoClick(position);
        });

        ProgressBar progressBar = photoView.findViewById(R.id.progress_bar);
        loadImage(photoImageView, progressBar, photoUrl);
        container.addView(photoView);

        return photoView;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    private void loadImage(final ImageView imageView, ProgressBar progressBar, String url) {
        // Made visible before the request starts; the Glide listener hides it again when the
        // request ends.
        progressBar.setVisibility(View.VISIBLE);

        GlideHelper.withGlideRequests(imageView.getContext(), glideRequests ->
                glideRequests.load(url)
                        .listener(new ProgressHidingListener(this, progressBar))
                        .into(imageView));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPhotos(ArrayList<String> photoUrls) {
        // Copies the entries instead of keeping the caller's list, so later changes to that list
        // reach the pager only through another call.
        this.photoUrls.clear();
        this.photoUrls.addAll(photoUrls);
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
