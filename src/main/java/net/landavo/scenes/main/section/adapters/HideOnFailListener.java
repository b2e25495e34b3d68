/*
 * Hides a progress view when a Glide drawable request ends, whether the image is ready or the load
 * failed. Both callbacks return false, so Glide still goes on to update the target itself. A
 * failure also prints its exception when one is given.
 */
package net.landavo.scenes.main.section.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class HideOnFailListener implements RequestListener<Drawable> {

	final View view;
	final CategoryAdapter<?> adapter;

	HideOnFailListener(CategoryAdapter<?> adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		view.setVisibility(View.GONE);
		return false;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		if(e != null) {
			e.printStackTrace();
		}
		view.setVisibility(View.GONE);
		return false;
	}
}
