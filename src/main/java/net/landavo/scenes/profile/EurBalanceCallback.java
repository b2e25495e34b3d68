/*
 * Casts a success response to EurBalance and, when it is not null, shows its value with the
 * settings currency on the presenter's view. A response of any other type fails the cast.
 */
package net.landavo.scenes.profile;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.api.callback.CallbackDispatcher;

final class EurBalanceCallback<T> implements CallbackDispatcher.SuccessListener {
    final ProfilePresenterImpl presenter;

    EurBalanceCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int id, Object response) {
        this.showBalance(id, (EurBalance) response);
    }

    public final void showBalance(int id, EurBalance eurBalance) {
        if (eurBalance != null) {
            ProfileView view = ProfilePresenterImpl.viewOf(this.presenter);
            Double value = eurBalance.getValue();
            // Unboxing the Double throws NullPointerException when the response has no value. A
            // value of 12.5 reaches showBalance unchanged as 12.5.
            double balance = value.doubleValue();
            // The currency comes from settings, not from the balance response.
            Currency currency = ProfilePresenterImpl.settingsOf(this.presenter).getCurrencyModel();
            view.showBalance(balance, currency);
        }

    }
}
