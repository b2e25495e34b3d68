/*
 * A RelativeLayout row for a payment option. Its title, done mark, dropdown indicator, divider,
 * custom container and progress bar are set by CartPaymentItemLayout_ViewBinding and exposed
 * through getters. Child views added after the custom container is bound land inside that
 * container instead of in the row itself.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CartPaymentItemLayout extends RelativeLayout {

	protected TextView titleView;
	protected ImageView doneImageView;
	protected ImageView dropdownIndicatorView;
	protected View dividerView;
	protected RelativeLayout customContainerView;
	protected ProgressBar processingIndicatorView;

	// Once the custom container is bound, further children are placed inside it.
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Before binding, for example while the row's own layout is inflated, children still go to
		// the row itself.
		if(null == customContainerView) {
			super.addView(child, index, params);
		} else {
			customContainerView.addView(child, index, params);
		}
	}

	public RelativeLayout getCustomContainerView() {
		return customContainerView;
	}

	public View getDividerView() {
		return dividerView;
	}

	public ImageView getDoneImageView() {
		return doneImageView;
	}

	public ImageView getDropdownIndicatorView() {
		return dropdownIndicatorView;
	}

	public ProgressBar getProcessingIndicatorView() {
		return processingIndicatorView;
	}

	protected CartPaymentItemLayout() {
		super(null);
	}
}
