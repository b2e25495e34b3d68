/*
 * Keeps the LandingPageBanner whose views it set until unbind, which clears those three fields and
 * the stored banner. After that, the binding can't be used again: a second unbind throws.
 */
package net.landavo.view.main.landingpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import net.landavo.R;
import net.landavo.utils.LayoutWithLandavo;

/**
 * Sets the banner's Landavo layout, progress bar and category recycler from the source view. All
 * three ids are required.
 */
public class LandingPageBanner_ViewBinding implements Unbinder {
  private LandingPageBanner target;

  public LandingPageBanner_ViewBinding(LandingPageBanner target, View source) {
    this.target = target;

    // The views at these ids must be exactly LayoutWithLandavo, CircleProgressBar and RecyclerView
    // instances, or the typed lookup fails for that field.
    target.layoutWithLandavo = Utils.findRequiredViewAsType(source, R.id.category_layout_with_landavo, "field 'layoutWithLandavo'", LayoutWithLandavo.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.banner_categories_progressbar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_categories_recycler, "field 'categoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LandingPageBanner target = this.target;
    // Copying target into a local before nulling the field lets the method mark itself cleared and
    // still null the banner's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWithLandavo = null;
    target.circleProgressBar = null;
    target.categoriesRecyclerView = null;
  }
}
