/*
 * Binds the startup layout's views by id into the activity's fields and routes taps on the error
 * message to onStartupMessageClicked through a debouncing click listener; unbind clears those
 * fields and detaches the listener.
 */
package net.landavo.view.startup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;

public class StartupActivity_ViewBinding implements Unbinder {
  private StartupActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View messageView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, naming the
   * quoted field in the error.
   */
  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.startup_error_layout, "field 'errorLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.startup_error_message, "field 'message' and method 'onStartupMessageClicked'");
    target.message = Utils.castView(view, R.id.startup_error_message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartupMessageClicked();
      }
    });
    target.errorActionButton = Utils.findRequiredViewAsType(source, R.id.startup_error_action_button, "field 'errorActionButton'", TextView.class);
    target.loadedPercent = Utils.findRequiredViewAsType(source, R.id.startup_loadedPercent, "field 'loadedPercent'", TextView.class);
    target.loadingJoke = Utils.findRequiredViewAsType(source, R.id.startup_loadingJoke, "field 'loadingJoke'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.startup_loader, "field 'loader'", ImageView.class);
  }

  /**
   * Can run only once: it nulls the target first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StartupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.message = null;
    target.errorActionButton = null;
    target.loadedPercent = null;
    target.loadingJoke = null;
    target.loader = null;

    messageView.setOnClickListener(null);
    messageView = null;
  }
}
