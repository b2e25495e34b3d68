/*
 * Builds five text lines in a relative layout, each placed below the one before, and keeps them in
 * an array by rule index. setColorOnTextChanged takes a PasswordChecker's five checks in the same
 * order and colours line i by check i. Before its first call the lines keep the default text
 * colour.
 */
package net.landavo.view.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.utils.PasswordChecker;

/**
 * The password rules under a new password field, one line a rule, each green when the password
 * meets it and red when not. The lines sit in a block that the screen folds in and out.
 */
public class PasswordStrengthRules extends LinearLayout {

    /**
     * The order here must match the order of the checks in setColorOnTextChanged, since both are
     * indexed by the same i.
     */
    private static final int[] RULES = {
            R.string.older_password_rule_length,
            R.string.older_password_rule_lower_case,
            R.string.older_password_rule_upper_case,
            R.string.older_password_rule_digit,
            R.string.older_password_rule_other
    };

    private final RelativeLayout relativeLayout;
    private final TextView[] ruleViews = new TextView[RULES.length];

    public PasswordStrengthRules(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        relativeLayout = new RelativeLayout(context);
        for (int i = 0; i < RULES.length; i++) {
            TextView rule = new TextView(context);
            // Each line needs its own id so that the next line can be placed BELOW it.
            rule.setId(generateViewId());
            rule.setText(RULES[i]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first line gets no rule and sits at the top.
            if (i > 0) {
                params.addRule(RelativeLayout.BELOW, ruleViews[i - 1].getId());
            }
            relativeLayout.addView(rule, params);
            ruleViews[i] = rule;
        }
        addView(relativeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public void setColorOnTextChanged(PasswordChecker password) {
        boolean[] met = {
                password.isLongEnough(), password.hasLowerCase(), password.hasUpperCase(), password.hasDigit(), password.hasOther()
        };
        for (int i = 0; i < ruleViews.length; i++) {
            // A true check gives green and a false one red. For example, checks {true, true,
            // false, false, false} colour the first two lines green and the last three red.
            ruleViews[i].setTextColor(ContextCompat.getColor(getContext(), met[i] ? R.color.landavo_green : R.color.landavo_red));
        }
    }
}
