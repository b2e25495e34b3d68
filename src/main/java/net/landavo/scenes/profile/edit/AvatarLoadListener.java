package net.landavo.scenes.profile.edit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Only a successful load changes the UI. Returning false lets Glide continue its default handling.
 */
class AvatarLoadListener implements RequestListener<Drawable> {

    final EditProfileActivity activity;

    AvatarLoadListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the loading state stays as it is.
        return false;
    }

    @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        activity.showAvatarImage();
        return false;
    }
}
