package net.landavo.scenes.cart.steps.info.view.eurbalance;

import android.text.TextWatcher;
import android.widget.SeekBar;

import net.landavo.commonnetwork.models.Currency;

/**
 * One object handles both seek bar drags and text edits, so slider and typed amount can be kept in
 * step.
 */
public interface BalanceView extends SeekBar.OnSeekBarChangeListener, TextWatcher {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        /**
         * Single shared instance; the private constructor prevents others.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    void submit();

    void setBalance(double value);

    void setBalanceInCurrency(double value, Currency currency);

    void updateBalance(double value, Currency currency, boolean flag);

    void setMax(int max);

    void clearBalance();

    void setAvailableBalance(double value, Currency currency);

    void setProgress(int progress);
}
