/*
 * Carries an inventory item, its category and its item view through a KtcCardStatus request. On
 * success it passes all three together with the status to the view's onItemSelected. On error it
 * shows the inventory page with the error and its type; the code is not used.
 */
package net.landavo.scenes.profile;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.scenes.profile.item.ProfileItemView;

public final class KtcCardStatusCallback implements ResponseListener<KtcCardStatus> {
    final InventoryItem item;
    final Category category;
    final ProfileItemView callback;
    final ProfilePresenterImpl presenter;

    KtcCardStatusCallback(ProfilePresenterImpl presenter, InventoryItem item, Category category, ProfileItemView callback) {
        this.presenter = presenter;
        this.item = item;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int id, KtcCardStatus ktcCardStatus) {
        ProfilePresenterImpl.viewOf(this.presenter).onItemSelected(this.item, this.category, this.callback, ktcCardStatus);
    }

    @Override
    public void onError(String error, ErrorType type, int code) {
        ProfilePresenterImpl.viewOf(this.presenter).showInventoryPage(error, type);
    }
}
