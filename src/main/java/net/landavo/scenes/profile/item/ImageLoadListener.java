/*
 * Hides the card's progress spinner when a Glide image load ends either way, reaching the spinner
 * through the request's holder.
 */
package net.landavo.scenes.profile.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    final ImageLoadRequest request;


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its default failure handling.
        ItemViewHolder.getProgressBar(this.request.holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ItemViewHolder.getProgressBar(this.request.holder).setVisibility(View.GONE);
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }

    ImageLoadListener(ImageLoadRequest request) {
        this.request = request;
    }
}
