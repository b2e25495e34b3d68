/*
 * Owns a BillingAddressAdapter, built in the constructor with this controller as its callback
 * target, and relays the adapter's row clicks to listeners set by the caller. The setters return
 * the controller so they can be chained. An event whose listener is unset is dropped. Address data
 * and footer text pass straight through to the adapter.
 */
package net.landavo.scenes.cart.steps.info.controller;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.cart.steps.info.adapter.BillingAddressAdapter;

public class CartBillingController {

  private final BillingAddressAdapter adapter;
  private OnAddressClickListener addressClickListener;
  private OnAddClickListener addListener;
  private OnAddressChangeListener changeListener;

  public interface OnAddressClickListener {
    void onAddressClick(KidAddressModel addressModel, int position);
  }

  public interface OnAddClickListener {
    void onAddClick();
  }

  public interface OnAddressChangeListener {
    void onAddressChange();
  }

  public CartBillingController() {
    adapter = new BillingAddressAdapter(this);
  }

  public CartBillingController setFooterText(String text) {
    // The adapter refreshes only the add address row for this change.
    adapter.setFooterText(text);
    return this;
  }

  public CartBillingController setAddressClickListener(OnAddressClickListener addressClickListener) {
    this.addressClickListener = addressClickListener;
    return this;
  }

  public CartBillingController setAddListener(OnAddClickListener addListener) {
    this.addListener = addListener;
    return this;
  }

  public CartBillingController setChangeListener(OnAddressChangeListener changeListener) {
    this.changeListener = changeListener;
    return this;
  }

  public void notifyAddClick() {
    if(addListener == null) return;
    addListener.onAddClick();
  }

  public void setAddresses(ArrayList<KidAddressModel> addresses) {
    // The adapter copies the entries into its own list, so later changes to the passed list do not
    // show until this is called again.
    adapter.setAddresses(addresses);
  }

  public void onAddressClicked(KidAddressModel address, int position) {
    if(addressClickListener == null) return;
    addressClickListener.onAddressClick(address, position);
  }

  public BillingAddressAdapter getAdapter() {
    return adapter;
  }

  public void notifyChanged() {
    if(changeListener == null) return;
    changeListener.onAddressChange();
  }
}
