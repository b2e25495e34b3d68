/*
 * Dialog that asks for a wallet address for one cart item and hands it, together with the item id,
 * to an OnApplyListener. Builder packs the item id and name into the fragment arguments;
 * onViewCreated reads them back and fills the message text, after ButterKnife has bound the views
 * in onCreateView. A listener can be set directly, but onActivityCreated replaces it with the host
 * activity whenever that activity implements the interface. setLoading and showError let the
 * listener drive the dialog while it handles the address.
 */
package net.landavo.scenes.cart.utils;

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

public class WalletIdInputDialog extends BaseDialogFragment {
    protected View applyView;
    protected View cancelView;
    private int cartItemId;
    private String cartItemName;
    protected EditText addressInputView;
    protected TextInputLayout addressTextInputLayout;
    private WalletIdInputDialog.OnApplyListener listener;
    protected TextView messageView;
    protected ProgressBar progressBar;

    /**
     * The bundle is handed to setArguments here, so instances must be made through Builder for
     * readArguments to find the keys.
     */
    private static WalletIdInputDialog newInstance(Bundle cartItemId) {
        WalletIdInputDialog walletIdInputDialog = new WalletIdInputDialog();
        walletIdInputDialog.setArguments(cartItemId);
        return walletIdInputDialog;
    }

    private void readArguments(Bundle bundle) {
        // Without arguments, the fields keep their defaults: id 0 and a null name, so a later
        // onApply would report item id 0.
        if (bundle == null) {
            return;
        }
        this.cartItemId = bundle.getInt("cart_item_id");
        this.cartItemName = bundle.getString("cart_item_name");
    }

    private void updateMessage() {
        // The item name fills the format argument of the description string; a null name is
        // formatted as the text null.
        this.messageView.setText(this.messageView.getResources().getString(R.string.cart_wallet_id_dialog_description, this.cartItemName));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_wallet_id_provider, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments are read here, after binding has run, so updateMessage can rely on both
        // messageView and cartItemName being set.
        readArguments(getArguments());
        updateMessage();
    }

    public void setListener(final WalletIdInputDialog.OnApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final FragmentActivity host = this.getActivity();
        // This runs after onViewCreated and overrides any listener given to setListener when the
        // host activity implements OnApplyListener; otherwise the earlier listener stays.
        if (host instanceof WalletIdInputDialog.OnApplyListener) {
            this.listener = (WalletIdInputDialog.OnApplyListener) host;
        }
    }

    public void showError(final String error) {
        this.addressTextInputLayout.setError(error);
    }

    /**
     * true hides both buttons and disables the input while the progress bar shows; false reverses
     * each of those changes.
     */
    public void setLoading(final boolean b) {
        if (b) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.cancelView.setVisibility(View.GONE);
            this.applyView.setVisibility(View.GONE);
            this.addressInputView.setEnabled(false);
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.cancelView.setVisibility(View.VISIBLE);
            this.applyView.setVisibility(View.VISIBLE);
            this.addressInputView.setEnabled(true);
        }
    }

    protected void onAddressValueChanged(final CharSequence ignored) {
        // Clears the error only when one is showing, so the first edit after showError removes the
        // message and also collapses the error area.
        if (this.addressTextInputLayout.getError() != null) {
            this.addressTextInputLayout.setError(null);
            this.addressTextInputLayout.setErrorEnabled(false);
        }
    }

    protected void onApplyAction() {
        // With no listener, apply does nothing and the dialog stays open; even with a listener,
        // the dialog is not dismissed here.
        if (this.listener == null) {
            return;
        }
        // The raw text is sent untrimmed, and the dialog itself does not validate it.
        this.listener.onApply(this.cartItemId, this.addressInputView.getText().toString());
    }

    protected void onCancelAction() {
        this.dismiss();
    }

    public interface OnApplyListener {
        void onApply(int i, String str);
    }

    public static class Builder {
        /**
         * cartItemName is not final but has no setter, so both values are fixed once the Builder
         * is constructed.
         */
        private final int cartItemId;
        private String cartItemName;

        public Builder(int cartItemId, String cartItemName) {
            this.cartItemId = cartItemId;
            this.cartItemName = cartItemName;
        }

        public WalletIdInputDialog create() {
            Bundle bundle = new Bundle();
            bundle.putInt("cart_item_id", this.cartItemId);
            bundle.putString("cart_item_name", this.cartItemName);
            return newInstance(bundle);
        }
    }
}
