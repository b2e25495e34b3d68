/*
 * Fetches the cart from the server, stores it in the application's shared ShoppingCart, and
 * renders it from there. reloadCart is the network path: on a reply without an error it copies the
 * items, total and count into the shared cart, then calls drawCart. drawCart reads only that
 * shared cart, so a redraw event rebuilds the rows without a request, while a reload event goes
 * back to the server first. drawCart needs the views found in onCreateView.
 */
package net.landavo.view.main.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonBuyerProtection;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.rest.json.JsonShoppingCartItem;
import net.landavo.session.ShoppingCart;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.shoppingcart.product.ShoppingCartProductComponent;

import org.greenrobot.eventbus.Subscribe;

/**
 * The shopping cart: one ShoppingCartProductComponent row per line of the app's cart, its total,
 * and a warning while a line goes without buyer protection. The cart is loaded from the server
 * when the screen opens and on reloadShoppingCart; the rows' edits draw it anew through
 * redrawShoppingCart.
 */
public class ShoppingCartFragment extends BaseFragment {

    /**
     * Holds one row per cart line; drawCart clears it and fills it again each time.
     */
    private LinearLayout itemsLayout;
    private TextView emptyText;
    private TextView totalText;
    private DisabledKbpWarningLayout kbpWarning;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopping_cart, container, false);
        itemsLayout = view.findViewById(R.id.shopping_cart_items);
        emptyText = view.findViewById(R.id.shopping_cart_empty);
        totalText = view.findViewById(R.id.shopping_cart_total);
        kbpWarning = view.findViewById(R.id.shopping_cart_kbp_warning);
        return view;
    }

    @Override
    protected void setupViews() {
        // Created before the first load because reloadCart hands it to the callback.
        loadingDialog = new LoadingDialog(getActivity());
        reloadCart();
    }

    private void reloadCart() {
        RestClient.getInstance().reloadShoppingCart(new JsonCallback<JsonShoppingCart>(loadingDialog) {
            @Override
            protected void onSuccess(Request request, JsonShoppingCart json) {
                // An error carried in the reply body goes to the navigator with its message and
                // code, and the shown cart is left unchanged.
                if (json.isError()) {
                    MainNavigator.getInstance().showError(json.getErrorMessage(), json.getErrorCode());
                } else {
                    // The reply overwrites the shared cart as a whole, so any other reader of it
                    // sees the same lines, total and count.
                    ShoppingCart cart = LandavoApplication.getInstance().getShoppingCart();
                    cart.setItems(json.getItems());
                    cart.setTotalPrice(json.getTotalPrice());
                    cart.setItemsCount(json.getItemsCount());
                    drawCart();
                }
            }
        }.withErrorHandling());
    }

    /**
     * Builds the rows anew from the app's cart. The old rows leave the event bus, which each row
     * joins when it is bound.
     */
    private void drawCart() {
        // Runs before removeAllViews, while the old rows are still children. Once removed they
        // could no longer be reached here and would stay subscribed.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();

        ShoppingCart cart = LandavoApplication.getInstance().getShoppingCart();
        // A cart with no item list is drawn like an empty one, which shows the empty text and
        // hides the total.
        List<JsonShoppingCartItem> items = cart.getItems() != null ? cart.getItems() : new ArrayList<JsonShoppingCartItem>();
        boolean withoutProtection = false;

        for (int i = 0; i < items.size(); i++) {
            ShoppingCartProductComponent row = new ShoppingCartProductComponent(getActivity());
            // The position passed is the line's index in the list; for example, the third line
            // gets 2.
            row.bind(items.get(i), false, i);
            itemsLayout.addView(row);

            // One line whose protection object exists and is disabled is enough to show the
            // warning. A line with no protection object does not count.
            JsonBuyerProtection protection = items.get(i).getProduct().getBuyerProtection();
            if (protection != null && !protection.isEnabled()) {
                withoutProtection = true;
            }
        }

        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The total shows only for a non-empty cart that has a price. The text is set whenever a
        // price exists, so a hidden total may still hold it.
        totalText.setVisibility(items.isEmpty() || cart.getTotalPrice() == null ? View.GONE : View.VISIBLE);
        if (cart.getTotalPrice() != null) {
            totalText.setText(getString(R.string.shopping_cart_total_format, cart.getTotalPrice().getDisplay()));
        }

        if (withoutProtection) {
            kbpWarning.show();
        } else {
            kbpWarning.hide();
        }
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Reload fetches the cart again; redraw only rebuilds the rows from the cart already held,
        // with no request. Other events are ignored.
        if (event == AppEvent.reloadShoppingCart) {
            reloadCart();
        } else if (event == AppEvent.redrawShoppingCart) {
            drawCart();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.shopping_cart);
    }

    @Override
    public String getScreenName() {
        return "Shopping Cart";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        // The cart screen offers only the home action.
        List<Integer> menuItems = new ArrayList<>();
        menuItems.add(R.id.action_home);
        return menuItems;
    }
}
