/*
 * Binds the wallet dialog's views by id and attaches three handlers: debounced clicks on the
 * negative and positive buttons that call onCancelAction and onApplyAction, and a text watcher on
 * the input. Each view that gets a handler is also kept in a field of this binding, so unbind can
 * still detach the handler after the dialog's own fields have been nulled.
 */
package net.landavo.scenes.cart.utils;

import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class WalletIdInputDialog_ViewBinding implements Unbinder {
    private View addressInputView;
    private TextWatcher addressInputWatcher;
    private View applyView;
    private WalletIdInputDialog target;
    private View cancelView;

    public WalletIdInputDialog_ViewBinding(final WalletIdInputDialog walletIdInputDialog, final View view) {
        this.target = walletIdInputDialog;
        walletIdInputDialog.cancelView = Utils.findRequiredView(view, R.id.dialog_negative_button, "field 'cancelView' and method 'onCancelAction'");
        this.cancelView = walletIdInputDialog.cancelView;
        walletIdInputDialog.cancelView.setOnClickListener(new CancelClickListener(this, walletIdInputDialog));
        walletIdInputDialog.applyView = Utils.findRequiredView(view, R.id.dialog_positive_button, "field 'applyView' and method 'onApplyAction'");
        this.applyView = walletIdInputDialog.applyView;
        walletIdInputDialog.applyView.setOnClickListener(new ApplyClickListener(this, walletIdInputDialog));
        walletIdInputDialog.messageView = Utils.findRequiredViewAsType(view, R.id.dialog_message, "field 'messageView'", TextView.class);
        // The input is first looked up as a plain View and then cast to EditText, so the uncast
        // reference can be stored for adding and later removing the watcher.
        final View inputView = Utils.findRequiredView(view, R.id.dialog_input, "field 'addressInputView' and method 'onAddressValueChanged'");
        walletIdInputDialog.addressInputView = Utils.castView(inputView, R.id.dialog_input, "field 'addressInputView'", EditText.class);
        this.addressInputView = inputView;
        // The watcher is kept in a field because removeTextChangedListener needs the same instance
        // that was added.
        this.addressInputWatcher = new AddressInputWatcher(this, walletIdInputDialog);
        ((TextView) this.addressInputView).addTextChangedListener(this.addressInputWatcher);
        walletIdInputDialog.addressTextInputLayout = Utils.findRequiredViewAsType(view, R.id.dialog_text_input_layout, "field 'addressTextInputLayout'", TextInputLayout.class);
        walletIdInputDialog.progressBar = Utils.findRequiredViewAsType(view, R.id.dialog_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WalletIdInputDialog target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelView = null;
        target.applyView = null;
        target.messageView = null;
        target.addressInputView = null;
        target.addressTextInputLayout = null;
        target.progressBar = null;

        // Detaching the handlers stops these views from keeping this binding and the dialog
        // reachable once the dialog's fields are cleared.
        cancelView.setOnClickListener(null);
        cancelView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        ((TextView) addressInputView).removeTextChangedListener(addressInputWatcher);
        addressInputWatcher = null;
        addressInputView = null;
    }
}
