/*
 * Formats and converts BigDecimal prices with an optional currency: formatting prefers the
 * currency's styled text, and conversion divides or multiplies by the currency's rate, with a null
 * currency counted as rate 1.
 */
package net.landavo.utils.extensions;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.utils.PriceFormatter;

public final class CurrencyExtensionsKt {
    /**
     * Default-argument bridge: when mask has the 2 bit set the caller left out the digit count,
     * which then becomes 2; obj is ignored.
     */
    public static CharSequence formatPrice$default(BigDecimal bigDecimal, Currency currency, int i, int mask, Object obj) {
        if ((mask & 2) != 0) {
            i = 2;
        }
        return formatPrice(bigDecimal, currency, i);
    }

    public static final CharSequence formatPrice(BigDecimal formatPrice, Currency currency, int maximumFractionDigits) {
        if (currency != null) {
            // Goes through double, so precision beyond a double is lost; a null styled result
            // falls back to fixed digits.
            CharSequence formatted = PriceFormatter.spannablePrice(Double.valueOf(formatPrice.doubleValue()), currency);
            if (formatted != null) {
                return formatted;
            }
        }
        return PriceFormatter.formatFixed(Double.valueOf(formatPrice.doubleValue()), maximumFractionDigits);
    }

    public static final BigDecimal divideByRate(BigDecimal receiver, Currency currency) {
        double rate = 1.0d;
        if (currency != null) {
            rate = currency.getRate();
        }
        // String.valueOf keeps the rate's printed digits instead of its binary expansion; the
        // result has two decimals rounded half up, so 10 at rate 3 gives 3.33, and a zero rate
        // throws ArithmeticException.
        BigDecimal divide = receiver.divide(new BigDecimal(String.valueOf(rate)), 2, RoundingMode.HALF_UP);
        return divide;
    }

    public static final BigDecimal multiplyByRate(BigDecimal receiver, Currency currency) {
        double rate = 1.0d;
        if (currency != null) {
            rate = currency.getRate();
        }
        BigDecimal multiply = receiver.multiply(new BigDecimal(String.valueOf(rate))).setScale(2, RoundingMode.HALF_UP);
        return multiply;
    }
}
