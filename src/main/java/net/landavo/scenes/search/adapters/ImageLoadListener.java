package net.landavo.scenes.search.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import b.b.a.c.a_2;
import b.b.a.c.b.w;
import b.b.a.g.a.h_2;
import b.b.a.g.d_2;

// Hides the progress view once the image has loaded or failed to load.
class ImageLoadListener implements d_2<Drawable> {
    final SearchResultsAdapter adapter;
    final View view;

    ImageLoadListener(SearchResultsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        if (view != null)
            view.setVisibility(View.GONE);
        // Returning false lets the request still set the drawable on its target.
        return false;
    }

    @Override
    public boolean a(w e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        if (e != null)
            e.printStackTrace();
        if (view != null)
            view.setVisibility(View.GONE);
        // Returning false leaves the request to handle the failure itself, so the error drawable
        // can still apply.
        return false;
    }
}
