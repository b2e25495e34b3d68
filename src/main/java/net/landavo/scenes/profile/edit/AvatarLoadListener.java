package net.landavo.scenes.profile.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.landavo.R;

/**
 * A successful load shows the image; a failed one puts the placeholder's icon back without the
 * progress. Returning false lets Glide continue its default handling.
 */
class AvatarLoadListener implements RequestListener<Drawable> {

    final EditProfileActivity activity;

    AvatarLoadListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.avatarPlaceholder.setImageResource(R.drawable.ic_user_crown_light);
        activity.avatarProgress.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        activity.showAvatarImage();
        return false;
    }
}
