/*
 * Hides a progress view when a Glide image load ends, whether it succeeds or fails, and leaves the
 * rest of the handling to Glide. The adapter and the view are fixed when the listener is built.
 */
package net.landavo.scenes.cart.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {

    final CartItemAdapter adapter;
    final View view;

    ImageLoadListener(CartItemAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        view.setVisibility(View.GONE);
        // Returning false lets Glide put the image into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The stack trace is printed only when Glide supplies an exception; the spinner is hidden
        // in either case.
        if( e != null ){
            e.printStackTrace();
        }
        view.setVisibility(View.GONE);
        return false;
    }
}
