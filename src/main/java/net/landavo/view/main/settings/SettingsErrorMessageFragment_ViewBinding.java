/*
 * Connects the fragment's error TextView to an inflated layout and clears it again: the
 * constructor finds the required view by id and assigns it to the field, and unbind nulls that
 * field and the stored target.
 */
package net.landavo.view.main.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SettingsErrorMessageFragment_ViewBinding implements Unbinder {
  private SettingsErrorMessageFragment target;

  public SettingsErrorMessageFragment_ViewBinding(SettingsErrorMessageFragment target, View source) {
    this.target = target;

    target.mErrorMessageText = Utils.findRequiredViewAsType(source, R.id.settings_error_message_text, "field 'mErrorMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsErrorMessageFragment target = this.target;
    // Clearing target below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorMessageText = null;
  }
}
