/*
 * Assigns the bar and coordinator fields of a BaseBottomActivity from the source view after the
 * parent binding has run. unbind clears them again.
 */
package net.landavo.utils.bases.basebottom;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Binds the bar and the coordinator view by their ids; findRequiredViewAsType is called with a
 * label for each field.
 */
public class BaseBottomActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
  private BaseBottomActivity target;

  public BaseBottomActivity_ViewBinding(BaseBottomActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.coordinatorView = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseBottomActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. This class's fields are
    // cleared before super.unbind releases the parent's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.coordinatorView = null;

    super.unbind();
  }
}
