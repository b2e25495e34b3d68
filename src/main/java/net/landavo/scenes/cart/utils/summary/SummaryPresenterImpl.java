/*
 * Turns a CartSummaryViewModel into the six amounts a SummaryView displays, each paired with the
 * session's current currency. showData stores the view and setSummaryViewModel stores the model.
 * refreshTotals reads both and pushes the values, and updateSummary chains the last two. With no
 * model, every amount shown is zero.
 */
package net.landavo.scenes.cart.utils.summary;

import java.math.BigDecimal;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.session.AppState;

public final class SummaryPresenterImpl implements SummaryPresenter {
   /**
    * Null until setSummaryViewModel or updateSummary runs; refreshTotals then sends zero for every
    * amount.
    */
   private CartSummaryViewModel summaryViewModel;
   private SummaryView view;
   private final AppState appStateManager;

   public SummaryPresenterImpl(AppState appStateManager) {
      this.appStateManager = appStateManager;
   }

   @Override
   public void setSummaryViewModel(CartSummaryViewModel summaryViewModel) {
      this.summaryViewModel = summaryViewModel;
   }

   @Override
   public void showData(SummaryView view) {
      // showData must come before refreshTotals, because refreshTotals dereferences view without
      // a null check.
      this.view = view;
      view.initialize();
   }

   @Override
   public void refreshTotals() {
      // The currency is read once per refresh and used for all six setters in both branches.
      Currency currency = this.appStateManager.getCurrencyModel();
      CartSummaryViewModel model = this.summaryViewModel;
      if(model != null) {
         float grandTotalValue = model.getBaseGrandTotal();
         // Going through String.valueOf keeps the float's short decimal form, so 0.1F becomes
         // exactly 0.1, whereas new BigDecimal(double) would carry the binary error. A NaN or
         // infinite value makes this constructor throw NumberFormatException.
         BigDecimal grandTotal = new BigDecimal(String.valueOf(grandTotalValue));
         float balanceTotalValue = model.getBaseBalanceTotal();
         BigDecimal balanceTotal = new BigDecimal(String.valueOf(balanceTotalValue));
         float taxTotalValue = model.getTaxTotalAmount();
         BigDecimal taxTotal = new BigDecimal(String.valueOf(taxTotalValue));
         float kbpTotalValue = model.getKbpTotalAmount();
         BigDecimal kbpTotal = new BigDecimal(String.valueOf(kbpTotalValue));

         Float charge;
         BigDecimal paymentCharge;
         if((charge = model.getPaymentCharge()) != null) {
            float chargeValue = charge.floatValue();
            paymentCharge = new BigDecimal(String.valueOf(chargeValue));
         } else {
            // A null charge adds nothing to total.
            paymentCharge = BigDecimal.ZERO;
         }

         float subtotalValue = model.getBaseSubtotal();
         BigDecimal subtotalWithTax = new BigDecimal(String.valueOf(subtotalValue)).add(taxTotal);
         // total = subtotal + tax + charge; for example, subtotal 100.0, tax 20.0 and charge 5.0
         // give 125.0.
         BigDecimal total = subtotalWithTax.add(paymentCharge);
         float subtotalWithDiscountValue = model.getBaseSubtotalWithDiscount();
         BigDecimal subtotalWithDiscount = new BigDecimal(String.valueOf(subtotalWithDiscountValue));
         float subtotalForDiscount = model.getBaseSubtotal();
         // discount = subtotal - subtotalWithDiscount; a subtotal of 100.0 that is 90.0 after
         // discount gives 10.0, and a discounted figure above the subtotal gives a negative value.
         BigDecimal discount = new BigDecimal(String.valueOf(subtotalForDiscount)).subtract(subtotalWithDiscount);

         // Grand and balance totals pass through unchanged; only total and discount are derived
         // here.
         SummaryView summaryView = this.view;
         summaryView.setGrandTotal(grandTotal, currency);
         summaryView = this.view;
         summaryView.setTotal(total, currency);
         summaryView = this.view;
         summaryView.setBalanceTotal(balanceTotal, currency);
         summaryView = this.view;
         summaryView.setTaxTotal(taxTotal, currency);
         summaryView = this.view;
         summaryView.setKbpTotal(kbpTotal, currency);
         summaryView = this.view;
         summaryView.setDiscount(discount, currency);
      } else {
         SummaryView summaryView = this.view;
         BigDecimal zero = BigDecimal.ZERO;
         summaryView.setGrandTotal(zero, currency);
         summaryView = this.view;
         zero = BigDecimal.ZERO;
         summaryView.setTotal(zero, currency);
         summaryView = this.view;
         zero = BigDecimal.ZERO;
         summaryView.setBalanceTotal(zero, currency);
         summaryView = this.view;
         zero = BigDecimal.ZERO;
         summaryView.setTaxTotal(zero, currency);
         summaryView = this.view;
         zero = BigDecimal.ZERO;
         summaryView.setKbpTotal(zero, currency);
         summaryView = this.view;
         zero = BigDecimal.ZERO;
         summaryView.setDiscount(zero, currency);
      }

   }

   @Override
   public void updateSummary(CartSummaryViewModel summaryViewModel) {
      // The model is stored first because refreshTotals reads it from the field, not from the
      // argument.
      this.setSummaryViewModel(summaryViewModel);
      this.refreshTotals();
   }
}
