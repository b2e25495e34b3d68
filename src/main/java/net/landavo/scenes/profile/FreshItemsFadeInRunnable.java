/*
 * Fades in the empty view of the fresh items list. The view is made transparent, then made
 * visible, then its alpha is animated to 1 with a duration argument of 250.
 */
package net.landavo.scenes.profile;

import android.view.View;
import android.widget.LinearLayout;

import net.landavo.ViewIds;
import net.landavo.utils.ViewAnimations;

final class FreshItemsFadeInRunnable implements Runnable {
	final ProfileActivity activity;

	FreshItemsFadeInRunnable(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LinearLayout emptyView = (LinearLayout)this.activity.findViewById(ViewIds.freshItemsEmptyView);
		// Alpha is set to zero before the view becomes visible, so the view never appears at full
		// opacity before the animation starts.
		emptyView.setAlpha(0.0F);
		emptyView = (LinearLayout)this.activity.findViewById(ViewIds.freshItemsEmptyView);
		emptyView.setVisibility(View.VISIBLE);
		ViewAnimations.animateAlpha((LinearLayout)this.activity.findViewById(ViewIds.freshItemsEmptyView), 1.0f, 250);
	}
}
