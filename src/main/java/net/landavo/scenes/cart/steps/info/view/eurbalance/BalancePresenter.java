package net.landavo.scenes.cart.steps.info.view.eurbalance;

import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.utils.bases.BaseView;

/**
 * What the balance popup asks of its presenter; the view comes through the base view contract.
 */
public interface BalancePresenter extends BaseView<BalanceView> {
    void initialize(EurBalance eurBalance, CartInfo cartInfo);

    void setRestoring(boolean restoring);

    void refreshUsedBalance();

    void refreshView();

    void onSliderProgress(int progress);

    void onInputChanged(String rawValue);
}
