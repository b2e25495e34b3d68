/*
 * Shows a dialog that back presses and outside touches cannot close, in which the user types a
 * phone number, with the dialling prefix for a region passed through newInstance shown beside it.
 * ButterKnife fills the view fields and wires cancel, verify and text-change events to
 * onCancelAction, onVerifyAction and onPhoneNumberChanged. Verify hands the raw typed text to a
 * PhoneVerifyListener, taken from the host activity or set through setListener. The caller then
 * reports back through setLoading and showPhoneError.
 */
package net.landavo.scenes.tax;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import net.landavo.R;
import net.landavo.utils.bases.BaseDialogFragment;

public class TaxPhoneValidationDialog extends BaseDialogFragment {

    /**
     * The region code travels in the arguments Bundle, so it is still there when the fragment is
     * recreated; onViewCreated reads it back.
     */
    public static TaxPhoneValidationDialog newInstance(String countryCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_COUNTRY_CODE, countryCode);
        TaxPhoneValidationDialog taxPhoneValidationDialog = new TaxPhoneValidationDialog();
        taxPhoneValidationDialog.setArguments(args);
        return taxPhoneValidationDialog;
    }

    private final static String EXTRA_COUNTRY_CODE = "extra-country-code";

    private PhoneVerifyListener listener;

    protected TextInputLayout phoneNumberInputLayout;
    protected EditText phoneNumberEditText;
    protected ProgressBar verificationProgressBar;
    protected TextView infoLabelView;
    protected View cancelView;
    protected View verifyView;
    protected TextView infoPrefix;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tax_phone_validation, container);
        // ButterKnife.bind runs TaxPhoneValidationDialog_ViewBinding, which fills the protected
        // view fields and attaches the click listeners and the text watcher; every view field used
        // below depends on this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String countryCode = getArguments().getString(EXTRA_COUNTRY_CODE);
        if (countryCode != null && !countryCode.isEmpty()) {
            // Dialling prefix for the given region
            final int zoneCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode);
            // For example region "DE" gives 49 and shows "+49"; libphonenumber returns 0 for an
            // unknown region, which shows as "+0". A null or empty code leaves the prefix view as
            // the layout set it.
            infoPrefix.setText(String.format(
                    Locale.getDefault(),
                    "+%d",
                    zoneCode
            ));
        }
    }

    public void setListener(PhoneVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Runs after any setListener call made before the fragment was added, so a host activity
        // that implements PhoneVerifyListener replaces such a listener; a setListener call after
        // onCreate wins instead.
        if (activity instanceof PhoneVerifyListener) {
            listener = (PhoneVerifyListener) activity;
        }
    }

    public void showPhoneError(String error) {
        phoneNumberInputLayout.setError(error);
    }

    public void setLoading(boolean isLoading) {
        // While a request is in flight both buttons are hidden and the field is locked, so the
        // number cannot be edited or sent again; the caller must pass false to bring them back.
        if (isLoading) {
            verificationProgressBar.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            verifyView.setVisibility(View.GONE);
            phoneNumberEditText.setEnabled(false);
        } else {
            verificationProgressBar.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            verifyView.setVisibility(View.VISIBLE);
            phoneNumberEditText.setEnabled(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and touches outside do not close the dialog, so it closes through dismiss
        // calls such as onCancelAction.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void onCancelAction() {
        dismiss();
    }

    protected void onPhoneNumberChanged(CharSequence phoneNumber) {
        // Empty text dims verify to half opacity and makes it unclickable; non-empty text
        // re-enables it only when it is currently unclickable, so each further keystroke does not
        // restart the animation.
        if (phoneNumber.toString().isEmpty()) {
            updateVerifyButton(false);
        }
        else if (!verifyView.isClickable()) {
            updateVerifyButton(true);
        }

        // Any edit clears a shown error, and disabling the error also removes the space the layout
        // reserved for the message.
        if (phoneNumberInputLayout.getError() != null) {
            phoneNumberInputLayout.setError(null);
            phoneNumberInputLayout.setErrorEnabled(false);
        }
    }

    private void updateVerifyButton(boolean clickable) {
        verifyView.setClickable(clickable);
        verifyView.animate()
                .setDuration(250)
                .alpha(clickable ? 1.0f : 0.5f)
                .start();
    }

    protected void onVerifyAction() {
        // With no listener the click does nothing. The text is sent exactly as typed, without the
        // displayed prefix and without any formatting.
        if (listener == null) return;
        final String phoneNumber = phoneNumberEditText.getText().toString();
        listener.onPhoneVerify(phoneNumber);
    }

    public interface PhoneVerifyListener
    {
        void onPhoneVerify(String phoneNumber);
    }
}
