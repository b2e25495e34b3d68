package net.landavo.scenes.cart.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import b.b.a.c.a_2;
import b.b.a.c.b.w;
import b.b.a.g.a.h_2;
import b.b.a.g.d_2;

/**
 * Hides the image's progress view when a Drawable load ends, whether it succeeded or failed.
 */
class ImageLoadListener implements d_2<Drawable> {

    final CartItemAdapter adapter;
    final View view;

    ImageLoadListener(CartItemAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    /**
     * Returning false lets the request still place the resource into its target.
     */
    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        view.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false keeps the request's normal failure handling; the error is only printed.
     */
    @Override
    public boolean a(w e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        if( e != null ){
            e.printStackTrace();
        }
        view.setVisibility(View.GONE);
        return false;
    }
}
