package net.landavo.scenes.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.ErrorType;
import net.landavo.api.service.CartService;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;

/**
 * The checkout step after the cart against the stand-in server: the addresses, the payment method,
 * the coupon, the EUR balance and placing the order, and the order's confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private AppState state;
    private CartService cart;

    @Before
    public void setUp() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        state = new AppState(Server.context());
        cart = new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
        Currency[] loaded = new Currency[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(state.getCurrency(),
                new ItemListener.ItemCallback<Currency>() {
                    @Override
                    public void onSuccess(Currency currency) {
                        loaded[0] = currency;
                    }

                    @Override
                    public void onError(String message, ErrorType type) {
                        throw new AssertionError(message);
                    }
                });
        Server.runUntil(() -> loaded[0] != null);
        state.withCurrencyModel(loaded[0]);
        Server.signIn(state);
    }

    @Test
    public void theUserChoosesPaymentCouponAndBalanceAndPlacesTheOrder() throws Exception {
        add(201, 1);
        Activity checkout = openCheckout();
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        System.out.println("METHODS " + Screens.texts(checkout) + " rows " + methods.getChildCount());
        methods.getChildAt(2).findViewById(R.id.rl_container).performClick();
        Screens.run(2);
        System.out.println("PAID " + Screens.texts(checkout));

        ((EditText) checkout.findViewById(R.id.discount_code).findViewById(R.id.et_item_value)).setText("WELCOME10");
        Server.runUntil(() -> "WELCOME10".equals(quote().getCouponCode()));

        section(checkout, R.id.eur_balance).performClick();
        Screens.run(1);
        View balance = dialog(checkout, "BalanceStepFragment");
        System.out.println("BALANCE " + Screens.texts(checkout));
        ((EditText) balance.findViewById(R.id.usedBalanceEditText)).setText("5");
        balance.findViewById(R.id.acceptButton).performClick();
        Server.runUntil(() -> quote().getBaseBalanceTotal() == 5f);
        Screens.run(1);
        System.out.println("READY " + Screens.texts(checkout));

        checkout.findViewById(R.id.tv_cart_proceed_payment).performClick();
        Activity next = Screens.next(checkout, 3);
        System.out.println("NEXT " + next + " " + next.getIntent().getExtras());
    }

    @Test
    public void theUserChoosesAnAddressInThePopupOrInTheWholeList() throws Exception {
        add(201, 1);
        for (String street : new String[]{"Hauptstrasse 1", "Ringstrasse 2"}) {
            KidAddressModel address = new KidAddressModel();
            address.setFirstName("Alex");
            address.setLastName("Meyer");
            address.setStreet(street);
            address.setCity("Wien");
            address.setZip("1010");
            address.setCountry("AT");
            Server.Answer<KidArrayResponseModel<KidAddressModel>> added = new Server.Answer<>();
            new KidRequest(Server.context().getString(R.string.kid_api_url), state).addKidAddress(address, added);
            System.out.println("ADDED " + added.await().status + " " + added.message);
        }
        Activity checkout = openCheckout();
        section(checkout, R.id.delivery_address).performClick();
        Screens.run(1);
        RecyclerView rows = dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        System.out.println("ROWS " + rows.getChildCount() + " " + Screens.texts(checkout));
        for (int i = 0; i < rows.getChildCount(); i++) System.out.println("ROW " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_address_label)).getText());
        rows.getChildAt(1).findViewById(R.id.rl_address_container).performClick();
        Screens.run(1);
        System.out.println("DELIVERY " + Screens.texts(checkout));

        section(checkout, R.id.billing_address).performClick();
        Screens.run(1);
        rows = dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rl_address_container).performClick();
        Activity list = Screens.next(checkout, 2);
        Screens.run(2);
        System.out.println("LIST " + list + " " + Screens.texts(list));
        ListView listView = list.findViewById(R.id.list_view);
        listView.getChildAt(2).findViewById(R.id.iv_edit).performClick();
        Activity edit = Screens.next(list, 2);
        ((EditText) edit.findViewById(R.id.et_address_street)).setText("Hauptstrasse 9");
        edit.findViewById(R.id.tv_address_save).performClick();
        Server.runUntil(edit::isFinishing);
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.run(1);
        System.out.println("LIST2 " + Screens.texts(list));
        shadowOf(listView).performItemClick(2);
        System.out.println("RESULT " + shadowOf(list).getResultCode() + " " + shadowOf(list).getResultIntent().getExtras());
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Server.runUntil(() -> quote().getAddressId() != null && quote().getAddressId() != 31);
        Screens.run(1);
        System.out.println("BILLING " + Screens.texts(checkout));
    }

    @Test
    public void theUserChoosesAPaymentMethodInTheWholeList() throws Exception {
        add(201, 1);
        Activity checkout = openCheckout();
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        methods.getChildAt(3).findViewById(R.id.rl_container).performClick();
        Activity list = Screens.next(checkout, 2);
        Screens.run(2);
        System.out.println("LIST " + list + " " + Screens.texts(list));
        ListView listView = list.findViewById(R.id.list_view);
        shadowOf(listView).performItemClick(3);
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Server.runUntil(() -> quote().getBasePaymentCharge() == 1.5f);
        Screens.run(1);
        System.out.println("PAYMENT " + Screens.texts(checkout));
    }

    private CartInfo quote() {
        Server.Answer<CartInfo> info = new Server.Answer<>();
        cart.getCartInfo(info);
        try {
            return info.await().data;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View section(Activity activity, int id) {
        return activity.findViewById(id).findViewById(R.id.rl_item_container);
    }

    private static View dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getView();
    }

    private void add(int productId, int quantity) throws Exception {
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(productId, quantity, false, null, null, added);
        assertEquals(201, added.await().status);
    }

    /** The checkout step as the cart's proceed button opens it. */
    private static Activity openCheckout() throws Exception {
        Intent intent = new Intent(Server.context(), CartActivity.class);
        intent.putExtra("selectedPositionArgument", 1);
        Activity cartScreen = Screens.open(intent);
        Screens.run(2);
        cartScreen.findViewById(R.id.cart_order_proceed).performClick();
        Activity checkout = Screens.next(cartScreen, 2);
        Screens.run(2);
        return checkout;
    }
}
