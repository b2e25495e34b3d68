/*
 * Glide listener for the grid cell images that the collection adapter fills in. On success or
 * failure it asks the adapter to hide the shared progress bar. It returns false, so Glide still
 * puts the image or error into the target itself.
 */
package net.landavo.scenes.inventory.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GridImageListener implements RequestListener<Drawable> {

    final InventoryCollectionAdapter adapter;
    final ProgressBar progressBar;

    GridImageListener(InventoryCollectionAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Any one finished cell hides the bar, even while other cells of the same grid are still
        // loading.
        adapter.hideProgress(progressBar);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        adapter.hideProgress(progressBar);
        return false;
    }
}
