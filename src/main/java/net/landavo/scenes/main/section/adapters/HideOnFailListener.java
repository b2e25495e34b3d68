package net.landavo.scenes.main.section.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import b.b.a.c.a_2;
import b.b.a.c.b.w;
import b.b.a.g.a.h_2;
import b.b.a.g.d_2;

/**
 * Hides the given view once the image request ends, whether it succeeds or fails, so a progress
 * indicator never stays up.
 */
class HideOnFailListener implements d_2<Drawable> {

	final View view;
	final CategoryAdapter<?> adapter;

	HideOnFailListener(CategoryAdapter<?> adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
		view.setVisibility(View.GONE);
		// Returning false leaves the target to show the loaded drawable as usual.
		return false;
	}

	@Override
	public boolean a(w e, Object model, h_2<Drawable> target, boolean isFirstResource) {
		if(e != null) {
			e.printStackTrace();
		}
		view.setVisibility(View.GONE);
		return false;
	}
}
