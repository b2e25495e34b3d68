/*
 * Assigns an indicator's dot image view from the iv_dot id, failing in the constructor if it is
 * missing or not an ImageView, and clears it on the first unbind; any later unbind throws.
 */
package net.landavo.utils.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ViewPagerIndicator_ViewBinding implements Unbinder {
  private ViewPagerIndicator target;

  public ViewPagerIndicator_ViewBinding(ViewPagerIndicator target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPagerIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
