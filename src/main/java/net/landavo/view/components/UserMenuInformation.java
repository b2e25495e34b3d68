/*
 * Builds a small user summary panel for the menu by inflating its own layout into itself, caching
 * the child views it needs, giving the three caption labels text from string resources and giving
 * captions and values one shared typeface. Every constructor runs the same initViews step, so the
 * cached views are ready as soon as the object exists. Callers fill in the user name, avatar and
 * the three value texts through the getters, since the panel sets none of those itself.
 */
package net.landavo.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.landavo.LandavoApplication;
import net.landavo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserMenuInformation extends LinearLayout {

    static final Logger logger = LoggerFactory.getLogger(UserMenuInformation.class);

    /**
     * Caption and value views come in pairs: each caption gets fixed text in initViews, while its
     * value partner only gets the typeface and is left for callers to fill.
     */
    private TextView userInformationCurrency;
    private TextView userInformationCurrencyValue;
    private TextView userName;
    private TextView userInformationTaxRegion;
    private TextView userInformationTaxRegionValue;
    private TextView userInformationEurBalance;
    private TextView userInformationEurBalanceValue;
    private ImageView userInformationAvatar;

    /**
     * All three constructors share initViews, so a panel built from XML attributes, with or
     * without a default style, ends up the same as one built from code.
     */
    public UserMenuInformation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public UserMenuInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserMenuInformation(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated layout as children of this panel, which
        // is what lets the findViewById calls below find them; run before inflation, those lookups
        // would return null.
        inflate(context, R.layout.user_menu_information, this);

        setUserName((TextView) findViewById(R.id.user_info_username));

        setUserInformationCurrency((TextView) findViewById(R.id.user_info_currency));
        setUserInformationTaxRegion((TextView) findViewById(R.id.user_info_taxregion));
        setUserInformationEurBalance((TextView) findViewById(R.id.user_info_eurbalance));

        setUserInformationCurrencyValue((TextView) findViewById(R.id.user_info_currency_value));
        setUserInformationTaxRegionValue((TextView) findViewById(R.id.user_info_taxregion_value));
        setUserInformationEurBalanceValue((TextView) findViewById(R.id.user_info_eurbalance_value));

        setUserInformationAvatar((ImageView) findViewById(R.id.user_menu_information_avatar));

        // Only the captions get text here; the value views, user name and avatar keep whatever the
        // layout defines until a caller sets them.
        getUserInformationCurrency().setText(context.getString(R.string.currency));
        getUserInformationTaxRegion().setText(context.getString(R.string.tax_region));
        getUserInformationEurBalance().setText(context.getString(R.string.eurBalance));

        getUserInformationCurrency().setTypeface(LandavoApplication.getDefaultTypeface());
        getUserInformationTaxRegion().setTypeface(LandavoApplication.getDefaultTypeface());
        getUserInformationEurBalance().setTypeface(LandavoApplication.getDefaultTypeface());
        getUserInformationCurrencyValue().setTypeface(LandavoApplication.getDefaultTypeface());
        getUserInformationTaxRegionValue().setTypeface(LandavoApplication.getDefaultTypeface());
        getUserInformationEurBalanceValue().setTypeface(LandavoApplication.getDefaultTypeface());
    }

    public TextView getUserInformationCurrency() {
        return userInformationCurrency;
    }

    /**
     * Each setter only swaps the cached reference and does not add the given view to this layout,
     * so the getter afterwards returns the new view while the original child stays on screen.
     */
    public void setUserInformationCurrency(TextView userInformationCurrency) {
        this.userInformationCurrency = userInformationCurrency;
    }

    public TextView getUserInformationCurrencyValue() {
        return userInformationCurrencyValue;
    }

    public void setUserInformationCurrencyValue(TextView userInformationCurrencyValue) {
        this.userInformationCurrencyValue = userInformationCurrencyValue;
    }

    public TextView getUserInformationTaxRegion() {
        return userInformationTaxRegion;
    }

    public void setUserInformationTaxRegion(TextView userInformationTaxRegion) {
        this.userInformationTaxRegion = userInformationTaxRegion;
    }

    public TextView getUserInformationTaxRegionValue() {
        return userInformationTaxRegionValue;
    }

    public void setUserInformationTaxRegionValue(TextView userInformationTaxRegionValue) {
        this.userInformationTaxRegionValue = userInformationTaxRegionValue;
    }

    public TextView getUserInformationEurBalance() {
        return userInformationEurBalance;
    }

    public void setUserInformationEurBalance(TextView userInformationEurBalance) {
        this.userInformationEurBalance = userInformationEurBalance;
    }

    public TextView getUserInformationEurBalanceValue() {
        return userInformationEurBalanceValue;
    }

    public void setUserInformationEurBalanceValue(TextView userInformationEurBalanceValue) {
        this.userInformationEurBalanceValue = userInformationEurBalanceValue;
    }
    public TextView getUserName() {
        return userName;
    }

    public void setUserName(TextView userName) {
        this.userName = userName;
    }

    public ImageView getUserInformationAvatar() {
        return userInformationAvatar;
    }

    public void setUserInformationAvatar(ImageView userInformationAvatar) {
        this.userInformationAvatar = userInformationAvatar;
    }
}
