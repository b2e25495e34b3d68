/*
 * Glide listener for the single launcher-icon image shown by non-grid sections. Both outcomes hide
 * the progress bar through the adapter and return false, leaving Glide to put the result into the
 * target as usual.
 */
package net.landavo.scenes.inventory.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PlaceholderImageListener implements RequestListener<Drawable> {

    final InventoryCollectionAdapter adapter;
    final ProgressBar progressBar;

    PlaceholderImageListener(InventoryCollectionAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        adapter.hideProgress(progressBar);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hiding on failure too keeps the spinner from staying visible when the load never
        // completes successfully.
        adapter.hideProgress(progressBar);
        return false;
    }
}
