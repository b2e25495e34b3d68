package net.landavo.utils.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import net.landavo.R;

/**
 * Assigns each field from the view with the matching id in source. RoundedAlertDialog.build reads
 * these fields, so they must be set before it runs.
 */
public class RoundedAlertDialog_ViewBinding implements Unbinder {
  private RoundedAlertDialog target;

  public RoundedAlertDialog_ViewBinding(RoundedAlertDialog target, View source) {
    this.target = target;

    target.rootView = c_2.c(source, R.id.dialog_root_view, "field 'rootView'", ViewGroup.class);
    target.titleView = c_2.c(source, R.id.dialog_title, "field 'titleView'", TextView.class);
    target.messageView = c_2.c(source, R.id.dialog_message, "field 'messageView'", TextView.class);
    target.negativeButtonView = c_2.c(source, R.id.dialog_negative_button, "field 'negativeButtonView'", TextView.class);
    target.positiveButtonView = c_2.c(source, R.id.dialog_positive_button, "field 'positiveButtonView'", TextView.class);
  }
}
