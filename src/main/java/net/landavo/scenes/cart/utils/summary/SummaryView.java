package net.landavo.scenes.cart.utils.summary;

import java.math.BigDecimal;

import net.landavo.commonnetwork.models.Currency;

/**
 * Receives amounts that are already computed; each setter is given the currency to format with.
 */
public interface SummaryView {
   /**
    * Called by the presenter from showData before any of the setters run.
    */
   void initialize();

   void setTotal(BigDecimal value, Currency currency);

   void setBalanceTotal(BigDecimal value, Currency currency);

   void setTaxTotal(BigDecimal value, Currency currency);

   void setKbpTotal(BigDecimal value, Currency currency);

   void setDiscount(BigDecimal value, Currency currency);

   void setGrandTotal(BigDecimal value, Currency currency);
}
