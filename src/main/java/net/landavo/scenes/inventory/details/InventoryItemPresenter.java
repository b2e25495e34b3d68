/*
 * Reads the item, category and card status from the launch arguments, fetches the category when it
 * is missing, and then tells the view to show the details and the front card. The category is the
 * value it caches and saves, so a restored screen skips the request. restoreCard chooses between
 * waiting for the enter transition, revealing the back side, and loading directly.
 */
package net.landavo.scenes.inventory.details;

import android.os.Bundle;
import android.util.Log;

import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.utils.bases.flipperview.BaseFlipperPresenter;
import net.landavo.utils.bases.flipperview.FlipperView;
import net.landavo.utils.loaders.categories.CategoryLoader;

public class InventoryItemPresenter extends BaseFlipperPresenter<InventoryItem,FlipperView<InventoryItem>> implements InventoryItemContract{
    InventoryItemView itemView;
    private final CategoryLoader categoryLoader;
    /**
     * Updated by the details fragment's status receiver and passed to the back fragment on each
     * flip.
     */
    KtcCardStatus cardStatus;
    Category category;

    public InventoryItemPresenter(CategoryLoader categoryLoader) {
        this.categoryLoader = categoryLoader;
    }

    @Override
    public void onFrontCardAction() {
        // Builds the back fragment with the current category and status before the base class
        // handles the action, so the flip finds it ready.
        itemView.showActionFragment(item, category, cardStatus);
        super.onFrontCardAction();
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // Null arguments are logged, and item, category and status keep their previous values.
        if(arguments == null) {
            Log.d(BaseFlipperPresenter.class.getSimpleName(), "Arguments bundle should not be null");
            return;
        }

        item = arguments.getParcelable("itemArgument");
        category = arguments.getParcelable("categoryArgument");
        cardStatus = arguments.getParcelable("cardStatusArgument");
    }

    public void setCardStatus(KtcCardStatus status) {
        this.cardStatus = status;
    }

    @Override
    public void attachView(FlipperView<InventoryItem> view) {
        // itemView is set only for views implementing InventoryItemView. Calls through itemView require
        // such a view to be attached.
        if(view instanceof InventoryItemView) {
            itemView = (InventoryItemView) view;
        }
        super.attachView(view);
    }

    // cardSide 1 is the back side, as reported by the action fragment
    @Override
    public void restoreCard() {
        // On a fresh start there is no saved category and the side is 0, so loading waits for the
        // enter transition. A card saved on side 1 only has its content revealed. Any other case,
        // for example side 0 with a saved category, goes to loadItem, which shows the details
        // without a request.
        if(category == null && cardSide == 0) {
            itemView.setupEnterTransition();
        } else if (cardSide == 1) {
            this.view.onContentShown();
        } else {
            loadItem();
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        if(savedState == null) {
            return;
        }

        category = savedState.getParcelable("categoryState");
    }

    public void loadItem() {
        // Without a category, it requests one by product id; ProductCategoryCallback stores the
        // result and calls loadItem again, which then takes the else branch. A null id skips the
        // request and leaves the view as it is.
        Category category = this.category;
        if(category == null) {
            Integer id = item.getProduct().getId();
            if(id != null) {
                view.prepareView();
                ProductCategoryCallback callback = new ProductCategoryCallback(this);
                categoryLoader.loadCategory(id,callback);
            }
        } else {
            itemView.showDetails(item, category, cardStatus);
            itemView.showFrontCard(item);
        }
    }

    public void saveState(Bundle outState) {
        // restoreState in this class reads back only categoryState.
        outState.putInt("shownItemState", cardSide);
        outState.putParcelable("categoryState", category);
    }
}
