/*
 * The common reply handling for cart edits and removals. The constructor gives the callback a
 * loading dialog for the context and turns on error toasts. A good reply replaces the app cart's
 * items, total and count before the subclass's onCartChanged runs. A shop error shows its message
 * instead, and in both cases the cart redraw event is posted last.
 */
package net.landavo.requests.cart;

import android.content.Context;

import com.android.volley.Request;

import net.landavo.LandavoApplication;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.session.ShoppingCart;
import net.landavo.utils.LoadingDialog;

/**
 * The reply to a change of the cart: the cart that it holds becomes the app's cart and the cart is
 * drawn anew; an error of the shop is shown to the user, and the cart is drawn as it was.
 */
public abstract class CartChangeCallback extends JsonCallback<JsonShoppingCart> {

    protected CartChangeCallback(Context context) {
        super(new LoadingDialog(context));
        // Turns on the toast that JsonCallback.onFailure shows when a request fails.
        withErrorHandling();
    }

    @Override
    protected void onSuccess(Request<?> request, JsonShoppingCart response) {
        // JsonCallback.delivered runs checkResponse first, so errors that are common to all
        // screens never reach this method; only shop errors such as a quantity that is not allowed
        // arrive here.
        if (response.isError()) {
            LandavoApplication.getInstance().showMessage(response.getErrorMessage());
        } else {
            ShoppingCart cart = LandavoApplication.getInstance().getShoppingCart();
            cart.setItems(response.getItems());
            cart.setTotalPrice(response.getTotalPrice());
            cart.setItemsCount(response.getItemsCount());
            // Runs only after all three cart fields are set, so the subclass sees the new cart.
            onCartChanged();
        }
        // Posted for an error too, which redraws the cart from the unchanged app cart.
        EventBus.getInstance().post(AppEvent.redrawShoppingCart);
    }

    /**
     * The change is done and the app's cart holds it.
     */
    protected abstract void onCartChanged();
}
