/*
 * Function object that, given Glide's request manager, loads one URL into one holder's image view.
 * It applies a top-corner rounding transform and attaches a listener that hides the spinner once
 * the load ends.
 */
package net.landavo.scenes.profile.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.landavo.utils.glide.GlideRequestBuilder;
import net.landavo.utils.glide.GlideRequests;

final class ImageLoadRequest extends Lambda<Target<Drawable>> implements Function1<GlideRequests, Target<Drawable>> {
    final ItemViewHolder holder;
    final String imageUrl;

    @Override
    public final Target<Drawable> invoke(GlideRequests glideRequests) {
        GlideRequestBuilder<Drawable> requestBuilder = glideRequests.load(this.imageUrl).listener(new ImageLoadListener(this));
        // The image view's context is used to look up the corner radius in dimension resources.
        Context context = ItemViewHolder.getItemImageView(this.holder).getContext();
        requestBuilder.transform(ItemViewHolder.createCornerTransform(this.holder, context));
        return requestBuilder.into(ItemViewHolder.getItemImageView(this.holder));
    }

    ImageLoadRequest(ItemViewHolder holder, String imageUrl) {
        // Arity 1 matches the single GlideRequests parameter of invoke.
        super(1);
        this.holder = holder;
        this.imageUrl = imageUrl;
    }
}
