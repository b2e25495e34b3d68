/*
 * Links the nine view fields of SettingsChangeEmailActivity to their ids in the given source view,
 * and clears them again in unbind. The constructor writes each found widget directly into the
 * activity's fields, and the stored target tells unbind whether it has already run.
 */
package net.landavo.view.main.settings.accountinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SettingsChangeEmailActivity_ViewBinding implements Unbinder {
    private SettingsChangeEmailActivity target;

    /**
     * Each lookup throws if its id is missing or the view is of another class, naming the field in
     * the message. The form container, the four text fields, the progress bar, the header and both
     * buttons must all be present in the layout.
     */
    public SettingsChangeEmailActivity_ViewBinding(SettingsChangeEmailActivity target, View source) {
        this.target = target;

        target.editAccountLayout = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_email_layout, "field 'editAccountLayout'", RelativeLayout.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_first_name, "field 'mFirstName'", TextView.class);
        target.mLastName = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_last_name, "field 'mLastName'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_email, "field 'mEmail'", TextView.class);
        target.mTradeUrl = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_trade_url, "field 'mTradeUrl'", TextView.class);
        target.mLoadingDialog = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_progressbar, "field 'mLoadingDialog'", ProgressBar.class);
        target.mEmailHeader = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_email_header, "field 'mEmailHeader'", TextView.class);
        target.mDetailsCancel = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_details_cancel, "field 'mDetailsCancel'", TextView.class);
        target.mSaveAccountInfo = Utils.findRequiredViewAsType(source, R.id.accountsettings_editaccount_save_account_info, "field 'mSaveAccountInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local first, so the fields can still be cleared after this.target
        // is nulled.
        SettingsChangeEmailActivity target = this.target;
        // A repeated unbind throws rather than clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null. fillFields already returns early when
        // any of its four input fields is null.
        target.editAccountLayout = null;
        target.mFirstName = null;
        target.mLastName = null;
        target.mEmail = null;
        target.mTradeUrl = null;
        target.mLoadingDialog = null;
        target.mEmailHeader = null;
        target.mDetailsCancel = null;
        target.mSaveAccountInfo = null;
    }
}
