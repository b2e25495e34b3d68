/*
 * Looks up the five views of the rounded dialog layout by id, assigns them to a
 * RoundedAlertDialog's fields, and clears them on unbind. Each lookup is required and typed, so a
 * missing id or wrong view type fails in the constructor with the field name in the message.
 * unbind works once; a second call throws IllegalStateException.
 */
package net.landavo.utils.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class RoundedAlertDialog_ViewBinding implements Unbinder {
  private RoundedAlertDialog target;

  public RoundedAlertDialog_ViewBinding(RoundedAlertDialog target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.dialog_root_view, "field 'rootView'", ViewGroup.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageView'", TextView.class);
    target.negativeButtonView = Utils.findRequiredViewAsType(source, R.id.dialog_negative_button, "field 'negativeButtonView'", TextView.class);
    target.positiveButtonView = Utils.findRequiredViewAsType(source, R.id.dialog_positive_button, "field 'positiveButtonView'", TextView.class);
  }

  @Override
  public void unbind() {
    RoundedAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second call sees null and throws.
    this.target = null;

    target.rootView = null;
    target.titleView = null;
    target.messageView = null;
    target.negativeButtonView = null;
    target.positiveButtonView = null;
  }
}
