/*
 * Owns a PaymentMethodAdapter built with this controller as its callback target. It passes the
 * adapter's row events to three optional listeners: method clicks, dialog requests and show more
 * taps. Each setter returns the controller for chaining, and an event whose listener is still null
 * is ignored. Payment methods go straight to the adapter.
 */
package net.landavo.scenes.cart.steps.info.controller;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.scenes.cart.steps.info.adapter.PaymentMethodAdapter;

public class CartPaymentController {
  private final PaymentMethodAdapter adapter;
  private OnPaymentDialogListener dialogListener;
  private OnPaymentMethodClickListener paymentClickListener;
  private OnPaymentChangeListener changeListener;
  private boolean dialogOpen = false;

  public CartPaymentController() {
    adapter = new PaymentMethodAdapter(this);
  }

  public PaymentMethodAdapter getAdapter() {
    return adapter;
  }

  public CartPaymentController setPaymentClickListener(OnPaymentMethodClickListener paymentClickListener) {
    this.paymentClickListener = paymentClickListener;
    return this;
  }

  public CartPaymentController setDialogListener(OnPaymentDialogListener dialogListener) {
    this.dialogListener = dialogListener;
    return this;
  }

  public CartPaymentController setChangeListener(OnPaymentChangeListener changeListener) {
    this.changeListener = changeListener;
    return this;
  }

  public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
    // The adapter copies the list and decides from its size whether a show more row is needed.
    adapter.setPaymentMethods(paymentMethods);
  }

  public void onPaymentMethodClicked(PaymentMethod paymentMethod, int position) {
    if(paymentClickListener == null) return;
    // The position is the one the adapter row reported when it was clicked.
    paymentClickListener.onPaymentMethodClick(paymentMethod, position);
  }

  public void onDialogRequested() {
    if(dialogListener == null) return;
    dialogListener.onShowDialog();
  }

  public void onChanged() {
    if(changeListener == null) return;
    changeListener.onPaymentChange();
  }

  public interface OnPaymentChangeListener {
    void onPaymentChange();
  }

  public interface OnPaymentDialogListener {
    void onShowDialog();
  }

  public interface OnPaymentMethodClickListener {
    void onPaymentMethodClick(PaymentMethod detailsModel, int position);
  }

}
