/*
 * Request builder whose chained calls return its own type, so options set through it stay
 * GlideRequestOptions. Each override calls the base and returns this. The transform and animation
 * methods first get a GlideRequestOptions, reusing the mutable options when they already are one
 * or copying requestOptions into a new one, then store the result back in requestOptions.
 */
package net.landavo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private; GlideRequests.as creates the instances.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // The base returns RequestBuilder, and returning this keeps the narrower type for the rest
        // of the chain.
        super.listener(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions options) {
        super.apply(options);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object obj) {
        super.load(obj);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Uses the current options if they are already GlideRequestOptions. Otherwise it copies
        // requestOptions into a new GlideRequestOptions, then stores the result back in
        // requestOptions.
        GlideRequestOptions options = getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().apply(this.requestOptions);
        // Assigning back is what makes a new copy take effect; when the options were reused, the
        // same object is stored again.
        this.requestOptions = options.transform(transformation);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> dontTransform() {
        // Same get-or-copy step as transform, then clears the transformations set earlier on this
        // request.
        GlideRequestOptions options = getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().apply(this.requestOptions);
        this.requestOptions = options.dontTransform();
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Clone keeps the runtime class, so the cast holds.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        // Same get-or-copy step as transform before dontAnimate is applied.
        GlideRequestOptions options = getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().apply(this.requestOptions);
        this.requestOptions = options.dontAnimate();
        return this;
    }

    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // The varargs form passes all transformations on at once, so they are applied together in
        // the given order.
        GlideRequestOptions options = getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions().apply(this.requestOptions);
        this.requestOptions = options.transform(transformations);
        return this;
    }
}
