/*
 * Holds an inventory card's category, inventory item, KTC card status and optional status
 * receiver, and drives InventoryItemDetailsView from them. showData must run first, because it
 * stores the typed view that the other methods call. Claiming with a known status shows progress
 * and calls KtcService; CardStatusCallback writes the result back into cardStatus, forwards it to
 * the receiver and updates the view. When no status is known, CLAIMED is assumed.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.os.Bundle;

import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.details.parts.front.animation.CardStatusReceiver;
import net.landavo.session.AppState;
import net.landavo.utils.bases.itemcard.ItemCardPresenter;
import net.landavo.utils.bases.itemcard.ItemCardView;

public class InventoryItemDetailsPresenter
extends ItemCardPresenter<Category, ItemCardView<Category>>
implements PresenterContract {

    /**
     * Set only by showData, and only when the given view implements InventoryItemDetailsView;
     * loadPrice, claim, rotate and displayItem need it set.
     */
    InventoryItemDetailsView view;
    /**
     * Used here only to supply the currency for the price.
     */
    private final AppState currencySource;
    private KtcService cardStatusService;
    /**
     * Package-private so CardStatusCallback can write it; null means no status is known.
     */
    KtcCardStatus cardStatus;
    private CardStatusReceiver cardStatusReceiver;

    public InventoryItemDetailsPresenter(ResourceStrings resourceStrings, AppState currencySource, KtcService cardStatusService) {
        super(resourceStrings);
        this.currencySource = currencySource;
        this.cardStatusService = cardStatusService;
    }

    /**
     * Sends the current cardStatus, so callers must set cardStatus first; it does nothing when no
     * receiver was restored.
     */
    final void notifyStatusReceiver() {
        if (cardStatusReceiver == null) {
            return;
        }
        cardStatusReceiver.deliver(cardStatus);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // A null bundle keeps every field as it is.
        if (savedInstanceState == null) {
            return;
        }
        // Each key is optional; a missing key leaves its field unchanged.
        if (savedInstanceState.containsKey(InventoryItemDetailsPresenter.INVENTORY_ITEM_ARGS_KEY)) {
            item = savedInstanceState.getParcelable(INVENTORY_ITEM_ARGS_KEY);
        }
        if (savedInstanceState.containsKey(InventoryItemDetailsPresenter.KTC_CARD_STATUS_ARGS_KEY)) {
            cardStatus = savedInstanceState.getParcelable(KTC_CARD_STATUS_ARGS_KEY);
        }
        if (savedInstanceState.containsKey(InventoryItemDetailsPresenter.CARD_STATUS_RECEIVER_KEY)) {
            cardStatusReceiver = savedInstanceState.getParcelable(CARD_STATUS_RECEIVER_KEY);
        }
    }

    private InventoryItem item;
    static final String INVENTORY_ITEM_ARGS_KEY = "inventoryItemArgument";
    static final String CATEGORY_ARGS_KEY = "categoryArgument";
    static final String KTC_CARD_STATUS_ARGS_KEY = "cardStatusArgument";
    static final String CARD_STATUS_RECEIVER_KEY = "cardStatusReceiverArgument";

    /**
     * The view is stored before super.showData, so anything the base class triggers can already
     * use it.
     */
    @Override
    public void showData(ItemCardView<Category> view) {
        if (view instanceof InventoryItemDetailsView) {
            this.view = (InventoryItemDetailsView) view;
        }
        super.showData(view);
    }

    @Override
    public void displayItem() {
        super.displayItem();
        if (cardStatus != null) {
            this.view.onCardStatusChanged(cardStatus.getStatus());
        }
        else {
            // With no status the card shows as CLAIMED, which the fragment displays in its idle
            // layout.
            this.view.onCardStatusChanged(KtcStatus.CLAIMED);
        }
    }

    @Override
    protected String getStateKey() {
        // The base class keeps its state under the same key that Builder.withCategory writes.
        return CATEGORY_ARGS_KEY;
    }

    public void loadPrice() {
        // selectedItem is the category held by the base class; its regular price is shown in the
        // AppState currency.
        view.setPrice(selectedItem.getRegularPrice(), currencySource.getCurrencyModel());
    }

    public void claim() {
        // With no status there is no card id to claim, so the view is only set to CLAIMED, which
        // gives the idle layout.
        if (cardStatus == null) {
            view.onCardStatusChanged(KtcStatus.CLAIMED);
        }
        else {
            // Progress is shown before the request. The callback then moves the card to its status
            // layout, or back to the action panel on error.
            view.onProgressStarted();
            cardStatusService.claimKtcCard(cardStatus.getCardId(), new CardStatusCallback(this));
        }
    }

    public void rotate() {
        // OWNED cards do not rotate; a null status allows rotation.
        if (cardStatus != null && cardStatus.getStatus() == KtcStatus.OWNED) {
            return;
        }
        view.onRotate();
    }
}
