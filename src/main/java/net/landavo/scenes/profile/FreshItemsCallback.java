/*
 * Turns an inventory response into profile list rows. The response is first stored on the
 * presenter. Then each card of its embedded list becomes a ProfileItem of product name, image and
 * high-resolution image, in card order. The view gets that list with the page's total element
 * count. A null response is ignored.
 */
package net.landavo.scenes.profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.commonnetwork.models.inventory.Embedded;
import net.landavo.commonnetwork.models.inventory.Image;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.commonnetwork.models.inventory.Page;
import net.landavo.commonnetwork.models.inventory.Product;
import net.landavo.scenes.profile.list.ProfileItem;

final class FreshItemsCallback<T> implements CallbackDispatcher.SuccessListener {
    final ProfilePresenterImpl presenter;

    FreshItemsCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int id, Object response) {
        this.handleFreshItems(id, (InventoryResponse) response);
    }

    public final void handleFreshItems(int id, InventoryResponse freshItems) {
        if (freshItems != null) {
            // The response is stored on the presenter before the view is updated, so it is already
            // there when showInventoryItems runs.
            this.presenter.setInventoryResponse(freshItems);
            Embedded embedded = freshItems.getEmbedded();
            Iterable cards = embedded.getCards();
            // initial capacity: the card count, or 10 when it is not known
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
            Iterator iterator = cards.iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                // A card that is not an InventoryItem fails this cast, and a card with no product
                // or image throws NullPointerException below.
                InventoryItem it = (InventoryItem) next;
                Product product = it.getProduct();
                String title = product.getName();
                product = it.getProduct();
                Image productImage = product.getImage();
                String thumbnail = productImage.getImage();
                product = it.getProduct();
                productImage = product.getImage();
                String image = productImage.getHiImage();
                ProfileItem profileItem = new ProfileItem(title, thumbnail, image);
                destination.add(profileItem);
            }

            ProfileView view = ProfilePresenterImpl.viewOf(this.presenter);
            // Copies the collection into a new ArrayList for showInventoryItems.
            ArrayList items = new ArrayList(destination);
            Page page = freshItems.getPage();
            // The total counts all elements, not just this page: a page of 3 cards with a total of
            // 25 passes 3 items and 25. A null total throws when unboxed.
            Integer totalElements = page.getTotalElements();
            view.showInventoryItems(items, totalElements.intValue());
        }

    }
}
