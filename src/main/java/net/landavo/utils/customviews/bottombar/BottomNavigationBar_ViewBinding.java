/*
 * Looks up the three container views by id in the inflated layout and assigns them to the bar's
 * fields; Utils.findRequiredViewAsType fails if an id is missing or the view has the wrong type.
 * ButterKnife.bind finds this class by the bar's class name plus the _ViewBinding suffix. unbind
 * clears those fields and the target reference.
 */
package net.landavo.utils.customviews.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class BottomNavigationBar_ViewBinding implements Unbinder {
  private BottomNavigationBar target;

  public BottomNavigationBar_ViewBinding(BottomNavigationBar target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'mainContainer'", RelativeLayout.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
    target.aboveItemContainer = Utils.findRequiredViewAsType(source, R.id.above_items_container, "field 'aboveItemContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BottomNavigationBar target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.itemsContainer = null;
    target.aboveItemContainer = null;
  }
}
