package net.landavo.utils.bases.basebottom;

import android.view.View;
import android.view.ViewGroup;

import butterknife.a.c_2;

import net.landavo.R;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Binds the bar and the coordinator view by their ids; c_2.c is called with a label for each
 * field.
 */
public class BaseBottomActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
  private BaseBottomActivity target2;

  public BaseBottomActivity_ViewBinding(BaseBottomActivity target, View source) {
    super(target, source);

    this.target2 = target;

    target.bottomNavigationBar = c_2.c(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.coordinatorView = c_2.c(source, R.id.coordinator_layout, "field 'coordinatorView'", ViewGroup.class);
  }
}
