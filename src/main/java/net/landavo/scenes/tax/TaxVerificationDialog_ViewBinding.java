/*
 * Connects TaxVerificationDialog to its layout: the constructor finds each required view by id,
 * fills the dialog's fields, and attaches the cancel and verify click listeners and a text watcher
 * on the code field. It keeps its own references to the views that received listeners so unbind
 * can detach them. A missing id or wrong view type makes the Utils lookups throw, naming the field
 * through the description string.
 */
package net.landavo.scenes.tax;

import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.landavo.R;

public class TaxVerificationDialog_ViewBinding implements Unbinder {
    private TaxVerificationDialog target;

    private View smsCodeView;
    private TextWatcher smsCodeTextWatcher;
    private View cancelView;
    private View verifyView;

    public TaxVerificationDialog_ViewBinding(final TaxVerificationDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView' and method 'onCancelAction'");
        target.cancelView = view;
        cancelView = view;
        view.setOnClickListener(new VerificationCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'verifyView' and method 'onVerifyAction'");
        target.verifyView = view;
        verifyView = view;
        view.setOnClickListener(new VerificationVerifyClickListener(this, target));
        target.infoLabelView = Utils.findRequiredViewAsType(source, R.id.tv_info_label, "field 'infoLabelView'", TextView.class);
        // The code field is looked up once as a plain View, cast to EditText for the dialog, and
        // kept uncast here to add and later remove the watcher.
        view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'smsCodeEditText' and method 'onSmsCodeChanged'");
        target.smsCodeEditText = Utils.castView(view, R.id.et_sms_code, "field 'smsCodeEditText'", EditText.class);
        smsCodeView = view;
        smsCodeTextWatcher = new VerificationTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
        target.smsCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.til_sms_code, "field 'smsCodeInputLayout'", TextInputLayout.class);
        target.verificationProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_verification, "field 'verificationProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Removes both click listeners and the text watcher from the views they were attached to
        // and drops this object's references; the dialog's view fields stay set.
        target = null;

        cancelView.setOnClickListener((View.OnClickListener) null);
        cancelView = null;
        verifyView.setOnClickListener((View.OnClickListener) null);
        verifyView = null;
        ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
        smsCodeTextWatcher = null;
        smsCodeView = null;
    }
}
