/*
 * Connects TaxPhoneValidationDialog to its layout: the constructor looks up each required view by
 * id, stores it in the dialog's fields, and attaches the cancel and verify click listeners and a
 * text watcher on the number field. It keeps its own references to the views that received
 * listeners, so unbind can detach them from the same instances. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, naming the field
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

public class TaxPhoneValidationDialog_ViewBinding implements Unbinder {
    private TaxPhoneValidationDialog target;

    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View cancelView;
    private View verifyView;

    public TaxPhoneValidationDialog_ViewBinding(final TaxPhoneValidationDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView' and method 'onCancelAction'");
        target.cancelView = view;
        cancelView = view;
        view.setOnClickListener(new PhoneValidationCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'verifyView' and method 'onVerifyAction'");
        target.verifyView = view;
        verifyView = view;
        view.setOnClickListener(new PhoneValidationVerifyClickListener(this, target));
        target.infoLabelView = Utils.findRequiredViewAsType(source, R.id.tv_info_label, "field 'infoLabelView'", TextView.class);
        // The number field is looked up once as a plain View, cast to EditText for the dialog, and
        // kept uncast here for attaching and later removing the watcher.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumberEditText' and method 'onPhoneNumberChanged'");
        target.phoneNumberEditText = Utils.castView(view, R.id.et_phone_number, "field 'phoneNumberEditText'", EditText.class);
        phoneNumberView = view;
        phoneNumberTextWatcher = new PhoneValidationTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        target.phoneNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'phoneNumberInputLayout'", TextInputLayout.class);
        target.verificationProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_verification, "field 'verificationProgressBar'", ProgressBar.class);
        target.infoPrefix = Utils.findRequiredViewAsType(source, R.id.tv_info_prefix, "field 'infoPrefix'", TextView.class);
    }

    @Override
    public void unbind() {
        // Detaches both click listeners and the text watcher from the views they were attached to
        // and drops this object's references; the dialog's own view fields stay set.
        target = null;

        cancelView.setOnClickListener((View.OnClickListener) null);
        cancelView = null;
        verifyView.setOnClickListener((View.OnClickListener) null);
        verifyView = null;
        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberTextWatcher = null;
        phoneNumberView = null;
    }
}
