/*
 * Builds price text with an optional currency symbol and shrinks the part from the last
 * non-alphanumeric character onward to 75% size, so decimals render smaller. buildSuperscriptText
 * puts the symbol and a space in front, findLastSeparator locates the split, and applySuperscript
 * adds the span only when the split lies past the symbol.
 */
package net.landavo.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SuperscriptUtils {

    static class ShrinkSpan extends MetricAffectingSpan
    {
        @Override
        public void updateDrawState(TextPaint p) {
            // Drawing and measuring both use 0.75 of the size, so the shrunken tail takes the
            // layout width it paints.
            p.setTextSize(p.getTextSize() * 0.75f);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTextSize(p.getTextSize() * 0.75f);
        }
    }

    private static int findLastSeparator(String text, int currencyLength)
    {
        // applySuperscript passes the decimal-place count here, so zero places return -1 and
        // nothing is shrunk.
        if(currencyLength == 0)
            return -1;
        char[] chars = text.toCharArray();
        // Scans backwards, so for "$ 1,234.50" the dot at index 7 is found, not the comma or the
        // space.
        for(int i = chars.length - 1; i >= 0; --i)
            if(!Character.isLetterOrDigit(chars[i]))
                return i;
        return -1;
    }

    static Spannable applySuperscript(String text, int currencyLength, SpannableString spannableString,
                                      int wholeDecimalPlaces)
    {
       int index = findLastSeparator(text, wholeDecimalPlaces);

       // The separator must lie after the symbol and its space: with "$ 1,234.50", currencyLength
       // is 2 and index 7, so ".50" shrinks. Without a symbol currencyLength is 0, so a separator
       // at index 0 is not shrunk. The inclusive end makes text later appended to the string take
       // the span too.
       if(index > currencyLength)
       {
            spannableString.setSpan(new ShrinkSpan(), index, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
       }
        return spannableString;
    }

    public static Spannable buildSuperscriptText(String priceString, String currencySymbol, int wholeDecimalPlaces)
    {
        int currencyLength = 0;
        // A null or empty symbol adds nothing and leaves currencyLength at 0.
        if(currencySymbol!= null && currencySymbol.length() != 0)
        {
            currencySymbol = currencySymbol + " ";
            currencyLength = currencySymbol.length();
        }else
        {
            currencySymbol = "";
        }
        String result = currencySymbol + priceString;

        SpannableString ss = new SpannableString(result);

        return  applySuperscript(result,currencyLength, ss, wholeDecimalPlaces);
    }
}
