/*
 * Shows a popup list of payment methods and reports the outcome to optional listeners. The builder
 * adds the method list to the base argument bundle, readArguments restores it, and onViewCreated
 * hands it to a CartPaymentController whose adapter fills the RecyclerView. Every controller
 * callback dismisses the dialog first. After that, a method click notifies the
 * PaymentSelectionListener, a change request notifies the PaymentCancelListener, and a dialog
 * request only dismisses.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.scenes.cart.steps.info.controller.CartPaymentController;
import net.landavo.utils.bases.BasePopupDialog;

public class CartPaymentDialog extends BasePopupDialog implements CartPaymentController.OnPaymentMethodClickListener {
	/**
	 * Assigned by CartPaymentDialog_ViewBinding; it must be set before setUpPaymentList runs in
	 * onViewCreated.
	 */
	protected RecyclerView paymentMethodsRecyclerView;
	private ArrayList<PaymentMethod> paymentMethods;
	private CartPaymentController presenter;
	private PaymentSelectionListener listener;
	private PaymentCancelListener cancelListener;

	@Override
	protected int getContentLayoutResId() {
		// Reuses the address list layout, which is why the binding looks up the address
		// RecyclerView id.
		return R.layout.dialog_cart_address_list;
	}

	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);

		if(null == arguments) {
			return;
		}

		paymentMethods = arguments.getParcelableArrayList("paymentMethodsArgument");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setUpPaymentList();
	}

	/**
	 * Returns this so that the setters can be chained. Either listener may stay null, and its
	 * notification is then skipped.
	 */
	public CartPaymentDialog setDismissListener(PaymentSelectionListener listener) {
		this.listener = listener;
		return this;
	}

	public CartPaymentDialog setCancelListener(PaymentCancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	@Override
	public void onPaymentMethodClick(PaymentMethod paymentMethod, int position) {
		// Dismisses before notifying, so the dialog closes even when no listener is set.
		onDismissRequested();
		notifyPaymentSelected(paymentMethod);
	}

	private void notifyPaymentSelected(PaymentMethod paymentMethod) {
		if(null != listener) {
			listener.onPaymentSelected(paymentMethod);
		}
	}

	private void setUpPaymentList() {
		presenter = new CartPaymentController();
		presenter.setPaymentClickListener(this);
		presenter.setChangeListener(() -> onCancelRequested());
		// This callback only dismisses, and neither listener is told.
		presenter.setDialogListener(() -> onDismissRequested());

		paymentMethodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		paymentMethodsRecyclerView.setAdapter(presenter.getAdapter());
		presenter.setPaymentMethods(paymentMethods);
	}

	private void onCancelRequested() {
		onDismissRequested();
		if(null != cancelListener) {
			cancelListener.onCancel();
		}
	}

	private void onDismissRequested() {
		dismiss();
	}

	/**
	 * build is typed as BasePopupDialog, so callers need a cast to reach setDismissListener and
	 * setCancelListener.
	 */
	public static class PaymentDialogBuilder extends Builder<BasePopupDialog> {
		private final ArrayList<PaymentMethod> paymentMethods;

		public PaymentDialogBuilder(ArrayList<PaymentMethod> paymentMethods) {
			this.paymentMethods = paymentMethods;
		}

		@Override
		public BasePopupDialog build() {
			// Starts from the base Builder's bundle; only the payment list key is added here.
			Bundle arguments = createArguments();
			arguments.putParcelableArrayList("paymentMethodsArgument", this.paymentMethods);

			CartPaymentDialog fragment = new CartPaymentDialog();
			fragment.setArguments(arguments);
			return fragment;
		}
	}

	public interface PaymentCancelListener {

		void onCancel();

	}

	public interface PaymentSelectionListener {

		void onPaymentSelected(PaymentMethod paymentMethod);

	}

}
