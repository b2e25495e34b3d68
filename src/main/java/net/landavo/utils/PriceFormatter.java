/*
 * Formats prices as strings or Spannables. The Spannable methods format the number with the
 * currency's decimal places, some after converting it by the currency's rate, and pass it to
 * SuperscriptUtils, which shrinks the decimal tail; a null price becomes "0". The float format
 * methods put a symbol and a space before the number, and the one-argument variant reads the
 * user's selected currency from the application's Preferences and converts a euro amount with its
 * rate.
 */
package net.landavo.utils;

import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.rest.json.JsonCurrencies;
import net.landavo.session.Preferences;

public class PriceFormatter {

    /**
     * Shared formatter, set in the static block to show exactly two fraction digits, using the
     * default locale at class-load time.
     */
    public final static NumberFormat decimalFormat = NumberFormat.getNumberInstance();

    static {
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
    }

    public static Spannable strikethrough(Spannable str) {
        // Spans the whole text with flags 0, changing the given Spannable in place and returning
        // the same object.
        str.setSpan(new StrikethroughSpan(), 0, str.length(), 0);
        return str;
    }

    public static String formatFixed(Double price, int digits)
    {
        // A fresh formatter per call with minimum and maximum fraction digits equal, so 3.5 with 2
        // digits gives 3.50 and 3.456 gives 3.46; grouping and decimal separator follow the
        // default locale, e.g. 1,234.50 in English.
        NumberFormat numberformat = NumberFormat.getNumberInstance();
        numberformat.setMaximumFractionDigits(digits);
        numberformat.setMinimumFractionDigits(digits);
        return numberformat.format(price);
    }

    public static String formatRounded(Double price, Currency currency)
    {
        // Converts by the currency's rate, rounds half up to two places and returns BigDecimal's
        // plain string, so the result ignores the locale: 10.0 at rate 1.1 gives 11.00.
        Double convertedPrice = convertPrice(price, currency);
        // A null price converts to null, so returning here keeps null away from the BigDecimal
        // constructor.
        if(price == null)
            return null;
        BigDecimal d = new BigDecimal(convertedPrice);
        d = d.setScale(2, RoundingMode.HALF_UP);
        return d.toString();
    }

    public static String formatCurrency(Float price, String currencyCode) {
        // Uses the device locale's currency layout with the currency set from an ISO 4217 code; a
        // null price prints as zero, e.g. $0.00 for USD in a US locale, and an unknown code makes
        // Currency.getInstance throw IllegalArgumentException.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(java.util.Currency.getInstance(currencyCode));
        return format.format(price != null ? price.floatValue() : 0.0);
    }

    public static Spannable spannableFixed(Double price, int decimals)
    {
        String priceString;
        if(price == null)
            priceString = "0";
        else
            priceString = formatFixed(price, decimals);
        // No symbol is passed, so SuperscriptUtils works with a currency length of 0.
        return SuperscriptUtils.buildSuperscriptText(priceString, null, decimals);
    }

    /**
     * Returns formatted price converted to the given currency, prefixed with its symbol
     *
     * @param currency to convert to
     */
    public static Spannable spannablePrice(Double price, Currency currency) {
        // Converted by the rate before formatting, unlike spannableRawPrice, which formats the
        // price unchanged.
        Double convertedPrice = convertPrice(price, currency);
        String priceString;
        if(price == null)
            priceString = "0";
        else
            priceString = formatFixed(convertedPrice, currency.getPlaces());

        return SuperscriptUtils.buildSuperscriptText(priceString,currency.getSymbol(), currency.getPlaces());
    }

    public static Spannable spannableRawPrice(Double price, Currency currency) {
        String priceString;
        if(price == null)
            priceString = "0";
        else
            priceString = formatFixed(price, currency.getPlaces());
        return SuperscriptUtils.buildSuperscriptText(priceString,currency.getSymbol(), currency.getPlaces());
    }

    /**
     * Converts and formats like spannablePrice but shows no symbol.
     */
    public static Spannable spannableNoSymbol(Double price, Currency currency) {
        Double convertedPrice = convertPrice(price, currency);
        String priceString;
        if(price == null)
            priceString = "0";
        else
            priceString = formatFixed(convertedPrice, currency.getPlaces());
        return SuperscriptUtils.buildSuperscriptText(priceString, null, currency.getPlaces());
    }

    /**
     * Convert price to selected currency
     */
    private static Double convertPrice(Double price, Currency currency) {
        if(price == null)
            return null;
        // Multiplies by the currency's rate; e.g. 10.0 at rate 0.9 gives 9.0.
        Double convertedPrice = price * currency.getRate();
        return convertedPrice;
    }

    /**
     * Formats a euro price of the older screens in the user's currency, converted with its rate,
     * e.g. "$ 12.50".
     */
    public static String format(float priceInEuro) {
        Preferences preferences = LandavoApplication.getInstance().getPreferences();
        // Takes the selected currency key from Preferences and fetches its entry from the stored
        // currencies.
        JsonCurrencies currency = preferences.getCurrencies().get(preferences.getCurrency());
        return format(priceInEuro * currency.getRate(), currency);
    }

    public static String formatPrice(float priceInEuro) {
        return format(priceInEuro);
    }

    /**
     * Formats an amount that is already in the currency, with its symbol and decimal places.
     */
    public static String format(float price, JsonCurrencies currency) {
        // Uses the currency's own decimal places, e.g. symbol $ with 2 places and 12.5 gives "$
        // 12.50".
        return currency.getSymbol() + " " + formatFixed((double) price, currency.getPlaces());
    }

    /**
     * Formats an amount with two decimal places after the given symbol.
     */
    public static String format(float price, String symbol) {
        // Always two decimal places, whatever the symbol.
        return symbol + " " + formatFixed((double) price, 2);
    }

    public static String formatPrice(float price, String symbol) {
        return format(price, symbol);
    }
}
