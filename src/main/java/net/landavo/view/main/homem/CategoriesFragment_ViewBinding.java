/*
 * Connects CategoriesFragment's four view fields to views in the inflated layout, and sets them
 * back to null when unbound.
 */
package net.landavo.view.main.homem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import net.landavo.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  /**
   * Each lookup requires a view with that id and type; the quoted field name is used in the
   * failure message.
   */
  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.layoutWithLandavo = Utils.findRequiredViewAsType(source, R.id.tab_category_layout_with_landavo, "field 'layoutWithLandavo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_tfc_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_tfc_progressbar, "field 'progressBar'", CircleProgressBar.class);
    target.lwk_goHome = Utils.findRequiredViewAsType(source, R.id.lwk_goHome, "field 'lwk_goHome'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // Unbinding works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views from a destroyed layout.
    target.layoutWithLandavo = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.lwk_goHome = null;
  }
}
