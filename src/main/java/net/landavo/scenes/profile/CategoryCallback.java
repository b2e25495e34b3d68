/*
 * Carries an inventory item and its item view through a category load. On success it hands the
 * item, the category and the view to the presenter's onCategoryLoaded. On error it shows the
 * inventory page with the error and its type.
 */
package net.landavo.scenes.profile;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.scenes.profile.item.ProfileItemView;
import net.landavo.utils.loaders.categories.CategoryLoader;

/**
 * The interface is written with its outer class because this class has the same simple name, which
 * would otherwise refer to itself.
 */
public final class CategoryCallback implements CategoryLoader.CategoryCallback {
    final InventoryItem item;
    final ProfileItemView callback;
    final ProfilePresenterImpl presenter;

    CategoryCallback(ProfilePresenterImpl presenter, InventoryItem item, ProfileItemView callback) {
        this.presenter = presenter;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onError(String error, ErrorType type) {
        ProfilePresenterImpl.viewOf(this.presenter).showInventoryPage(error, type);
    }

    @Override
    public void onSuccess(Category category) {
        ProfilePresenterImpl.onCategoryLoaded(this.presenter, this.item, category, this.callback);
    }
}
