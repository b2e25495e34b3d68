/*
 * Fills the activity's view fields by looking up each layout id in a source view and casting it to
 * the field's type, and clears them on unbind. ButterKnife.bind(this) in the activity reaches this
 * constructor with the activity's window view as the source.
 */
package net.landavo.view.main.settings.accountinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.view.components.PasswordStrengthRules;

public class SettingsChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private SettingsChangePasswordActivity target;

  public SettingsChangePasswordActivity_ViewBinding(SettingsChangePasswordActivity target,
      View source) {
    this.target = target;

    // When an id is missing from the source or has the wrong type, the lookup fails with a message
    // built from the quoted field description.
    target.mEditAccountLayout = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_form_layout, "field 'mEditAccountLayout'", RelativeLayout.class);
    target.mPasswordHeader = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_password_header, "field 'mPasswordHeader'", TextView.class);
    target.mCurrentPassword = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_current_password, "field 'mCurrentPassword'", TextView.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_new_password, "field 'mNewPassword'", TextView.class);
    target.mPasswordCancel = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_password_cancel, "field 'mPasswordCancel'", TextView.class);
    target.mConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_confrm_new_password, "field 'mConfirmNewPassword'", TextView.class);
    target.mSavePassword = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_save_passsword, "field 'mSavePassword'", TextView.class);
    target.mLoadingDialog = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_progressbar, "field 'mLoadingDialog'", ProgressBar.class);
    target.passwordStrenghtProgress = Utils.findRequiredViewAsType(source, R.id.signup_password_strenght, "field 'passwordStrenghtProgress'", ProgressBar.class);
    target.passwordStrengthRules = Utils.findRequiredViewAsType(source, R.id.signup_password_strenght_content_container, "field 'passwordStrengthRules'", PasswordStrengthRules.class);
  }

  @Override
  public void unbind() {
    SettingsChangePasswordActivity target = this.target;
    // Unbinding twice is refused, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call hits the check above.
    this.target = null;

    // After this, every bound field in the activity is null, and any listener or callback that
    // still touches them would fail.
    target.mEditAccountLayout = null;
    target.mPasswordHeader = null;
    target.mCurrentPassword = null;
    target.mNewPassword = null;
    target.mPasswordCancel = null;
    target.mConfirmNewPassword = null;
    target.mSavePassword = null;
    target.mLoadingDialog = null;
    target.passwordStrenghtProgress = null;
    target.passwordStrengthRules = null;
  }
}
