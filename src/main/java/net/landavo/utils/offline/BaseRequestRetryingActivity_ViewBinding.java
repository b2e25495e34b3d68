/*
 * Finds the optional custom_error_view in the activity's view and stores it in sourceView;
 * findViewById leaves it null when absent, and unbind clears it once.
 */
package net.landavo.utils.offline;

import android.view.View;

import butterknife.Unbinder;

import net.landavo.R;

public class BaseRequestRetryingActivity_ViewBinding implements Unbinder {
  private BaseRequestRetryingActivity target;

  public BaseRequestRetryingActivity_ViewBinding(BaseRequestRetryingActivity target, View source) {
    this.target = target;

    target.sourceView = source.findViewById(R.id.custom_error_view);
  }

  @Override
  public void unbind() {
    BaseRequestRetryingActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.sourceView = null;
  }

}
