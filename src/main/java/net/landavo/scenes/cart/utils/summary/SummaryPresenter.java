/*
 * Presenter contract for the cart summary: store a model, push totals to the view, or both at
 * once.
 */
package net.landavo.scenes.cart.utils.summary;

import net.landavo.utils.bases.BaseView;

public interface SummaryPresenter extends BaseView<SummaryView> {
   void setSummaryViewModel(CartSummaryViewModel summaryViewModel);

   void refreshTotals();

   void updateSummary(CartSummaryViewModel summaryViewModel);
}
