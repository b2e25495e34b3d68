package net.landavo.scenes.cart.steps.info.view.eurbalance;

import net.landavo.utils.bases.BaseView;

/**
 * Marker interface that only binds the base view contract to BalanceView.
 */
public interface BalancePresenter extends BaseView<BalanceView> {
}
