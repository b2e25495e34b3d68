/*
 * Lists the calls a collection presenter makes on its screen: reporting readiness, setting the
 * title, showing or clearing loading and errors, replacing or appending grid entries, and opening
 * a detail or collector-cards screen. The activity's onReady leads straight back to the
 * presenter's onViewReady.
 */
package net.landavo.scenes.inventory.collections;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.scenes.inventory.model.InventoryEntry;
import net.landavo.scenes.inventory.model.PairLabels;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;
import net.landavo.utils.offline.RetryRequest;

public interface InventoryCollectionView {
    void onReady();

    void showTitle(int titleRes);

    void showLoading();

    void hideLoading();

    void showError(String errorMessage, ErrorType errorType);

    void onLoadFailed(String errorMessage, ErrorType errorType, RetryRequest retryRequest);

    void replaceItems(ArrayList<InventoryEntry> items);

    void appendItems(ArrayList<InventoryEntry> items);

    void loadNextPage();

    void openItemDetails(InventoryItem item, Category category, KtcCardStatus status, InventoryItemViewHolder holder);

    void openCollectorCards(PairLabels labels);
}
