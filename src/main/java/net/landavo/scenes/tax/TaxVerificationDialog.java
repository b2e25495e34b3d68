/*
 * Shows a dialog that back presses and outside touches cannot close, in which the user enters an
 * SMS code and submits it with a verification id received in the arguments.
 * VerificationDialogBuilder creates the instance and stores the id; onViewCreated reads the
 * arguments and, when a test code is present, prefills the field. ButterKnife wires cancel, verify
 * and text-change events to onCancelAction, onVerifyAction and onSmsCodeChanged. Verify passes
 * code and id to a VerificationCodeListener from the host activity or setListener, and the caller
 * answers through setLoading and showSmsError.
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

import net.landavo.R;
import net.landavo.utils.bases.BaseDialogFragment;

public class TaxVerificationDialog extends BaseDialogFragment {

    private final static String EXTRA_VERIFICATION_ID = "verificationIdArgument";
    private final static String EXTRA_SMS_CODE_TEST = "smsCodeTestArgument";

    public static class VerificationDialogBuilder {
        private final String verificationId;
        public VerificationDialogBuilder(String verificationId) {
            this.verificationId = verificationId;
        }
        public TaxVerificationDialog build() {
            Bundle args = new Bundle();
            // Only the verification id is put into the arguments; readArguments also asks for the
            // test code key, which gives null when the key is absent.
            args.putString(EXTRA_VERIFICATION_ID, verificationId);
            TaxVerificationDialog taxVerificationDialog = new TaxVerificationDialog();
            taxVerificationDialog.setArguments(args);
            return taxVerificationDialog;
        }
    }

    protected TextInputLayout smsCodeInputLayout;
    protected EditText smsCodeEditText;
    protected ProgressBar verificationProgressBar;
    protected TextView infoLabelView;
    protected View cancelView;
    protected View verifyView;

    private VerificationCodeListener listener;
    private String verificationId;
    private String smsCodeTest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the view is returned for the fragment to place instead of being
        // added to container here.
        View view = inflater.inflate(R.layout.dialog_fragment_tax_verification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first because fillSmsCode uses smsCodeTest; both run after
        // binding, so smsCodeEditText already exists.
        readArguments(getArguments());
        fillSmsCode();
    }

    private void updateVerifyButton(boolean clickable) {
        verifyView.setClickable(clickable);
        verifyView.animate()
                .setDuration(250)
                .alpha(clickable ? 1.0f : 0.5f)
                .start();
    }

    private void readArguments(Bundle arguments) {
        // Without arguments both fields stay null, so a later verify sends a null verification id.
        if (arguments == null) return;
        verificationId = arguments.getString(EXTRA_VERIFICATION_ID);
        smsCodeTest = arguments.getString(EXTRA_SMS_CODE_TEST);
    }

    // Prefills the code field when a test code was passed in the arguments
    private void fillSmsCode() {
        if (smsCodeTest == null || smsCodeTest.isEmpty()) return;
        // setText notifies the TextWatcher the binding attached, the same as typed input does.
        smsCodeEditText.setText(smsCodeTest);
    }

    public void setListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Runs after any setListener call made before the fragment was added, so a host activity
        // that implements VerificationCodeListener replaces that listener; a later setListener
        // call wins.
        if (activity instanceof VerificationCodeListener) {
            listener = (VerificationCodeListener) activity;
        }
    }

    public void showSmsError(String error) {
        smsCodeInputLayout.setError(error);
    }

    public void setLoading(boolean isLoading) {
        // During a request both buttons are hidden and the field is locked so the code cannot be
        // changed or sent twice; passing false restores them.
        if (isLoading) {
            verificationProgressBar.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            verifyView.setVisibility(View.GONE);
            smsCodeEditText.setEnabled(false);
        } else {
            verificationProgressBar.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            verifyView.setVisibility(View.VISIBLE);
            smsCodeEditText.setEnabled(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches do not close the dialog; it closes through dismiss
        // calls such as onCancelAction.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void onCancelAction() {
        dismiss();
    }

    protected void onSmsCodeChanged(CharSequence smsCode) {
        // Empty text dims verify to half opacity and makes it unclickable; non-empty text
        // re-enables it only when currently unclickable, which avoids restarting the animation on
        // every keystroke.
        if (smsCode.toString().isEmpty()) {
            updateVerifyButton(false);
        }
        else if (!verifyView.isClickable()) {
            updateVerifyButton(true);
        }

        // Any edit clears a shown error, and disabling the error also drops the space reserved for
        // its message.
        if (smsCodeInputLayout.getError() != null) {
            smsCodeInputLayout.setError(null);
            smsCodeInputLayout.setErrorEnabled(false);
        }
    }

    protected void onVerifyAction() {
        // With no listener the click does nothing; otherwise the typed code goes out untrimmed
        // together with the id read from the arguments.
        if (listener == null) return;
        final String smsCode = smsCodeEditText.getText().toString();
        listener.onCodeVerify(smsCode, verificationId);
    }

    public interface VerificationCodeListener
    {
        void onCodeVerify(String smsCode, String verificationId);
    }
}
