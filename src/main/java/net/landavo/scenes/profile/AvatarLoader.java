/*
 * Function object that takes a GlideRequests instance and starts a Glide load of avatarUrl into
 * the activity's avatar ImageView. The image is cropped to a circle, the given listener is
 * attached, and the Glide target for that request is returned.
 */
package net.landavo.scenes.profile;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.landavo.ViewIds;
import net.landavo.utils.glide.GlideRequestBuilder;
import net.landavo.utils.glide.GlideRequests;

final class AvatarLoader extends Lambda<Target<Drawable>> implements Function1<GlideRequests, Target<Drawable>> {
	final ProfileActivity activity;
	final String avatarUrl;
	final RequestListener listener;

	AvatarLoader(ProfileActivity activity, String avatarUrl, RequestListener listener) {
		// An arity of 1 matches the single GlideRequests argument of invoke.
		super(1);
		this.activity = activity;
		this.avatarUrl = avatarUrl;
		this.listener = listener;
	}

	@Override
	public final Target<Drawable> invoke(GlideRequests glideRequests) {
		GlideRequestBuilder<Drawable> request = glideRequests.load(this.avatarUrl);
		// The circle crop is added before into(), because into() starts the request and later
		// changes would not apply to it.
		request.transform(new CircleCrop());
		return request.listener(this.listener).into((ImageView)this.activity.findViewById(ViewIds.avatarImageView));
	}
}
