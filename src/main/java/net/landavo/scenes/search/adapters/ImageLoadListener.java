/*
 * Glide request listener that the search results adapter attaches to each result image load. On
 * success it hides the given progress view; on failure it first prints the failure's stack trace,
 * then hides the view.
 */
package net.landavo.scenes.search.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Hides the progress view once the image has loaded or failed to load.
class ImageLoadListener implements RequestListener<Drawable> {
    final SearchResultsAdapter adapter;
    final View view;

    ImageLoadListener(SearchResultsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (view != null)
            view.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal handling, so the target still
        // receives the loaded drawable.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (e != null)
            e.printStackTrace();
        if (view != null)
            view.setVisibility(View.GONE);
        // False again, so Glide still applies any error handling set up on the request.
        return false;
    }
}
