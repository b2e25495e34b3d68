/*
 * On perform, reads the presenter from its BalanceErrorCallback owner and passes it to the static
 * ProfilePresenterImpl.reloadBalance.
 */
package net.landavo.scenes.profile;

import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Retry action that reloads the balance.
 */
final class BalanceRetryAction implements CallbackRetryRequest.RetryAction {
    final BalanceErrorCallback owner;

    BalanceRetryAction(BalanceErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ProfilePresenterImpl.reloadBalance(this.owner.presenter);
    }
}
