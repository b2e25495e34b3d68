package net.landavo.scenes.profile;

import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Retry action that reloads the balance.
 */
final class RetryThirdCallback implements CallbackRetryRequest.RetryAction {
    final ProfileErrorCallback owner;

    RetryThirdCallback(ProfileErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ProfilePresenterImpl.reloadBalance(this.owner.fragment);
    }
}
