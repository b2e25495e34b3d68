package net.landavo.scenes.gallery.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import b.b.a.c.a_2;
import b.b.a.c.b.w;
import b.b.a.g.a.h_2;
import b.b.a.g.d_2;

// Hides the progress bar once loading ends, whether it worked or not
class ProgressHidingListener implements d_2<Drawable> {
    /**
     * Both callbacks only hide the bar; the adapter reference is kept but not read here.
     */
    final GalleryAdapter galleryAdapter;
    final ProgressBar progressBar;

    ProgressHidingListener(GalleryAdapter galleryAdapter, ProgressBar progressBar) {
        this.galleryAdapter = galleryAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves the loaded drawable to be set on the target as usual.
        return false;
    }

    @Override
    public boolean a(w e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
