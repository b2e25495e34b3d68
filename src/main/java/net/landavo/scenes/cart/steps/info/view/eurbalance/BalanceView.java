/*
 * Declares what the balance popup's view must show: slider position and maximum, the entered
 * balance and the maximum balance in a currency. Anything implementing it must also handle seek
 * bar and text change callbacks, because the interface extends both listener types.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance;

import android.text.TextWatcher;
import android.widget.SeekBar;

import net.landavo.commonnetwork.models.Currency;

public interface BalanceView extends SeekBar.OnSeekBarChangeListener, TextWatcher {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    void resetSlider();

    void setBalance(double value);

    void setBalanceInCurrency(double value, Currency currency);

    void setBalanceWithAnimation(double animationValue, Currency currency, boolean forceMax);

    void setSeekProgress(int maxProgress);

    void clearBalance();

    void setMaxBalance(double value, Currency currency);

    void setMaxProgress(int progress);
}
