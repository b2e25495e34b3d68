/*
 * Holds one order as shown in the profile order list: amounts and text copied in through setters,
 * the order's item lines once fetched, and three view-state flags. Callbacks set items,
 * itemsLoaded and expanded together, and getPayableTotal derives the amount due from four of the
 * stored amounts.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.Date;
import java.util.List;

import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderState;

public class OrderListItem {
  private int id;
  private float grandTotal;

  private float baseTaxAmount;
  private String billingAddress;
  private String couponCode;
  private Date createdAt;
  /**
   * customGrandTotal, not grandTotal, is the base for getPayableTotal; the two are stored
   * separately and neither is derived from the other here.
   */
  private float customGrandTotal;
  private String incrementId;
  private String name;
  private String currencyCode;
  private String paymentMethod;
  /**
   * Defaults to PENDING until setState is called, so an item built without a state still reports a
   * non-null state.
   */
  private OrderState state = OrderState.PENDING;
  private String status;

  private float discountAmount;
  private float balancePurchaseSpentAmount;
  private float buyerProtectionAmount;
  /**
   * Stays null until setItems is called; getItems returns this same list reference.
   */
  private List<OrderItem> items;

  private float taxAmount;

  /**
   * View-state flags rather than order data; all three start false and change only through their
   * setters.
   */
  private boolean expanded;
  private boolean itemsLoaded;
  private boolean selected;

  public float getBalancePurchaseSpentAmount() {
    return balancePurchaseSpentAmount;
  }

  public void setBalancePurchaseSpentAmount(float balancePurchaseSpentAmount) {
    this.balancePurchaseSpentAmount = balancePurchaseSpentAmount;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setBillingAddress(String billingAddress) {
    this.billingAddress = billingAddress;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setItems(List<OrderItem> items) {
    this.items = items;
  }

  public void setState(OrderState state) {
    this.state = state;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public float getGrandTotal() {
    return this.grandTotal;
  }

  public void setGrandTotal(float grandTotal) {
    this.grandTotal = grandTotal;
  }

  public void setCouponCode(String couponCode) {
    this.couponCode = couponCode;
  }

  public void setItemsLoaded(boolean itemsLoaded) {
    this.itemsLoaded = itemsLoaded;
  }

  public void setBaseTaxAmount(float baseTaxAmount) {
    this.baseTaxAmount = baseTaxAmount;
  }

  public String getBillingAddress() {
    return billingAddress;
  }

  public void setIncrementId(String incrementId) {
    this.incrementId = incrementId;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void setTaxAmount(float taxAmount) {
    this.taxAmount = taxAmount;
  }

  public float getBuyerProtectionAmount() {
    return buyerProtectionAmount;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setBuyerProtectionAmount(float buyerProtectionAmount) {
    this.buyerProtectionAmount = buyerProtectionAmount;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public void setCustomGrandTotal(float customGrandTotal) {
    this.customGrandTotal = customGrandTotal;
  }

  public float getCustomGrandTotal() {
    return customGrandTotal;
  }

  public void setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public void setDiscountAmount(float discountAmount) {
    this.discountAmount = discountAmount;
  }

  public float getDiscountAmount() {
    return discountAmount;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public int getId() {
    return id;
  }

  public String getIncrementId() {
    return incrementId;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public List<OrderItem> getItems() {
    return items;
  }

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public OrderState getState() {
    return state;
  }

  /**
   * Subtracts buyer protection, spent purchase balance and discount from customGrandTotal, so 100
   * - 5 - 20 - 10 gives 65. Nothing clamps the result: deductions larger than the total give a
   * negative value, and float arithmetic may leave small rounding errors.
   */
  public float getPayableTotal() {
    return customGrandTotal - buyerProtectionAmount -
        balancePurchaseSpentAmount - discountAmount;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isItemsLoaded() {
    return itemsLoaded;
  }

  public boolean isExpanded() {
    return expanded;
  }
}
