/*
 * Glide request listener that the gallery attaches to each photo load to hide that page's spinner
 * when the request completes.
 */
package net.landavo.scenes.gallery.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Hides the progress bar once loading ends, whether it worked or not
class ProgressHidingListener implements RequestListener<Drawable> {
    final GalleryAdapter galleryAdapter;
    final ProgressBar progressBar;

    ProgressHidingListener(GalleryAdapter galleryAdapter, ProgressBar progressBar) {
        this.galleryAdapter = galleryAdapter;
        this.progressBar = progressBar;
    }

    /**
     * Returning false leaves Glide to deliver the drawable to the target as usual; true would tell
     * Glide the listener handled it, and the image would not be set.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * False again lets Glide carry on with its normal failure handling on the target, such as
     * showing any error placeholder.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
