/*
 * Glide request listener for the profile avatar. Once the image is ready it calls
 * ProfileActivity.onAvatarShown for its activity, and a failed load does nothing here.
 */
package net.landavo.scenes.profile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AvatarLoadListener implements RequestListener<Drawable> {
	final ProfileActivity activity;

	AvatarLoadListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		ProfileActivity.onAvatarShown(this.activity);
		// Returning false tells Glide the event was not consumed, so Glide still updates the
		// target itself.
		return false;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		// False here too, so Glide handles the failure as it normally would.
		return false;
	}
}
