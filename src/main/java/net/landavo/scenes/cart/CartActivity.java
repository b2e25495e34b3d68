/*
 * Cart screen that renders the cart list, totals, item count and dialogs as the CartPresenter
 * directs, and passes user actions (quantity, kbp, wallet id, proceed, login) back to it. onCreate
 * creates the login receiver, registers the currency and cart-update receivers made in
 * beforePresenterInit, sets up the views, and then gives the presenter the intent extras and saved
 * state before calling showData. The login receiver is registered only between onStart and onStop,
 * while the other two stay registered until onDestroy. A cart update only marks a refresh as
 * required, which onStart acts on through refreshIfRequired, but a currency change refreshes at
 * once.
 */
package net.landavo.scenes.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.browser.PackageChecker;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.adapter.CartItemAdapter;
import net.landavo.scenes.cart.adapter.CartRowMarker;
import net.landavo.scenes.cart.steps.info.CartBillingInfoActivity;
import net.landavo.scenes.cart.utils.CartUpdateReceiver;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.cart.utils.WalletIdInputDialog;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.scenes.cart.utils.summary.SummaryDialog;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.session.AppState;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.ViewAnimations;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.bases.basebottom.NotificationHelper;
import net.landavo.utils.events.EventBus;
import net.landavo.utils.events.model.CartUpdateEvent;
import net.landavo.utils.customviews.RoundedAlertDialog;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;
import net.landavo.utils.giftcard.GiftcardDesignCallback;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.offline.RetryRequest;

public class CartActivity extends BaseBottomActivity<CartPresenter>
        implements CartView, CurrencyChangeReceiver.CurrencyListener, CartItemAdapter.QuantityChangeListener,
        CartItemAdapter.KbpChangeListener, CartRowMarker, LoginReceiver.Listener, CartUpdateReceiver.CartUpdateListener, WalletIdInputDialog.OnApplyListener {
    protected TabLayout stateTabLayout;
    protected CartCenterToolbar centerTitleToolbar;
    protected TextView orderItemCountView;
    protected ProgressBar proceedProgress;
    protected TextView cartOrderProceed;
    protected RecyclerView cartOrderList;
    protected LinearLayout cartEmptyContainer;
    protected ViewGroup orderContainer;
    protected View contentProgress;
    /**
     * Set while the wallet id dialog is open, so that showWalletLoading, showError and hideLoading
     * can reach it; each of them does nothing when it is null.
     */
    private WalletIdInputDialog walletDialog;
    private SummaryDialog offerDialog;
    /**
     * Set while the quantity error dialog is open, so later product names are appended to that
     * dialog instead of opening another one.
     */
    private RoundedAlertDialog errorDialog;
    private CartItemAdapter orderAdapter;
    private LoginReceiver loginReceiver;
    private CurrencyChangeReceiver currencyReceiver;
    private CartUpdateReceiver cartUpdateReceiver;
    /**
     * Records that the raised elevation has been applied, so animateToolbar starts the raise
     * animation only once per crossing.
     */
    private boolean toolbarHidden;

    /**
     * Passes the cart quantity to NotificationHelper under a fixed id: showCartInfo sends the item
     * quantity and showEmptyCartState sends zero.
     */
    private void sendCartEvent(int number) {
        NotificationHelper.broadcastNotification(this, 612, number);
    }

    private void updateItemCount(int number) {
        // An empty cart keeps the label's space but hides it.
        orderItemCountView.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        // The number is passed twice, once to choose the plural form and once as the format
        // argument.
        orderItemCountView.setText(getResources().getQuantityString(R.plurals.cart_order_item_count_format, number, number));
    }

    /**
     * Collects quantity errors into one dialog: a second failure while the dialog is open appends
     * its name on a new line, so products A then B give a message ending in "A\nB". Both the
     * button and the dismiss listener clear errorDialog, so the next error opens a fresh dialog.
     */
    private void showQuantityNotEnough(String productName) {
        if (errorDialog != null) {
            String message = errorDialog.getMessage() + "\n" + productName;
            errorDialog.setMessage(message);
            return;
        }
        String message = getResources().getString(R.string.cart_order_quantity_not_enough_format, productName);
        RoundedAlertDialog.Builder builder = new RoundedAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(17039370, (dialogInterface, which) -> {
            errorDialog = null;
            dialogInterface.dismiss();
        });
        builder.setOnDismissListener(dialogInterface -> {
            errorDialog = null;
        });
        errorDialog = builder.create();
        errorDialog.show();
    }

    private void showErrorDialog(String message) {
        RoundedAlertDialog.Builder builder = new RoundedAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(17039370, (dialogInterface, which) -> dialogInterface.dismiss());
        builder.create().show();
    }

    private void clearItemCount() {
        orderItemCountView.setText("");
    }

    private void clearToolbarValue() {
        centerTitleToolbar.setValueText("");
    }

    @SuppressLint(value={"ClickableViewAccessibility"})
    private void disableTabTouch() {
        // The TabLayout's first child holds the tab views, and a listener that consumes every
        // touch makes the step tabs display-only.
        LinearLayout linearLayout = (LinearLayout)stateTabLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); ++i) {
            linearLayout.getChildAt(i).setOnTouchListener((view, motionEvent) -> true);
        }
    }

    private void hideContentProgress() {
        // GONE, so the progress view takes no layout space when hidden.
        contentProgress.setVisibility(View.GONE);
    }

    /**
     * Undoes showProceedProgress by restoring the label and hiding the spinner.
     */
    private void resetProceedButton() {
        cartOrderProceed.setText(R.string.cart_order_proceed);
        proceedProgress.setVisibility(View.INVISIBLE);
    }

    private void hideToolbarProgress() {
        centerTitleToolbar.setValueProgressBarVisibility(4);
    }

    /**
     * Relies on the receivers built in beforePresenterInit, and unregisterReceivers removes the
     * same two.
     */
    private void registerReceivers() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(currencyReceiver, new IntentFilter("net.landavo.CURRENCY_ACTION"));
        broadcastManager.registerReceiver(cartUpdateReceiver, new IntentFilter("net.landavo.CART_UPDATE_ACTION"));
    }

    private void setupOrderList() {
        cartOrderList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The presenter must implement both GiftcardDesignCallback and CategoryLoader, or these
        // casts throw ClassCastException.
        orderAdapter = new CartItemAdapter((GiftcardDesignCallback)this.presenter, (CategoryLoader)this.presenter);
        orderAdapter.setQuantityChangeListener(this);
        orderAdapter.setKbpChangeListener(this);
        cartOrderList.setAdapter(orderAdapter);
        cartOrderList.addOnScrollListener(new CartScrollListener(this));
    }

    private void setupToolbarClick() {
        // Tapping the total shown in the toolbar asks the presenter to update totals, which ends
        // in showTotals.
        centerTitleToolbar.getValue().setOnClickListener(view -> presenter.updateTotals());
    }

    private void setupViews() {
        disableTabTouch();
        setupOrderList();
        setupToolbarClick();
        // The toolbar starts hidden and the proceed button starts transparent; showCartTotal
        // expands the toolbar and setRefreshing fades the button in.
        centerTitleToolbar.setVisibility(View.GONE);
        cartOrderProceed.setAlpha(0.0f);
    }

    private void showContentProgress() {
        // Hides both the empty state and the filled cart, so only the progress view is visible.
        cartEmptyContainer.setVisibility(View.INVISIBLE);
        orderContainer.setVisibility(View.INVISIBLE);
        contentProgress.setVisibility(View.VISIBLE);
    }

    private void showLoginRequiredDialog() {
        RoundedAlertDialog.Builder builder = new RoundedAlertDialog.Builder(this);
        builder.setMessage(R.string.cart_order_login_required);
        builder.setPositiveButton(R.string.cart_order_login_required_positive, (dialogInterface, which) -> {
            presenter.loginAction();
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(R.string.dialog_cancel_action, (dialogInterface, which) -> dialogInterface.dismiss());
        builder.create().show();
    }

    private void showProceedProgress() {
        cartOrderProceed.setText("");
        proceedProgress.setVisibility(View.VISIBLE);
    }

    private void showToolbarProgress() {
        centerTitleToolbar.setValueText("");
        centerTitleToolbar.setValueProgressBarVisibility(0);
    }

    // Fades the item count label in or out depending on how far the given view is below it.
    void updateCountAlpha(View view) {
        Rect rect = new Rect();
        Rect countRect = new Rect();
        view.getGlobalVisibleRect(rect);
        orderItemCountView.getGlobalVisibleRect(countRect);
        float alpha = orderItemCountView.getAlpha();
        int height = orderItemCountView.getHeight();
        float offset = rect.top - countRect.top;
        // Null means the alpha is left as it is, so nothing is set when no branch applies, for
        // example when the label is already opaque and the view is well below it.
        Float newAlpha = null;
        // Example: for a label 40 px high, a view whose top is 20 px below the label's top gives
        // an alpha of 20/40 = 0.5. A view above the label gives 0, and a view more than 40 px
        // below gives 1 unless the label is already at 1.
        if (rect.top < countRect.bottom && offset >= 0.0f && alpha <= 1.0f) {
            newAlpha = offset / (float)height;
        } else if (alpha >= 0.0f && offset >= 0.0f && offset <= (float)height) {
            newAlpha = offset / (float)height;
        } else if (offset < 0.0f) {
            newAlpha = 0.0f;
        } else if (alpha < 1.0f) {
            newAlpha = 1.0f;
        }
        if (newAlpha != null) {
            orderItemCountView.setAlpha(newAlpha);
        }
    }

    private void unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(currencyReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartUpdateReceiver);
    }

    void animateToolbar(View view) {
        Rect rect = new Rect();
        Rect toolbarRect = new Rect();
        view.getGlobalVisibleRect(rect);
        centerTitleToolbar.getGlobalVisibleRect(toolbarRect);
        // Raises the toolbar and tabs to a translationZ of 4 over 200 ms once the view's top
        // reaches the toolbar's bottom, and lowers them back to 0 when it is below again.
        if (rect.top <= toolbarRect.bottom && !toolbarHidden) {
            toolbarHidden = true;
            ViewAnimations.animateTranslationZ(4.0f, 200, new View[]{centerTitleToolbar, stateTabLayout});
        } else if (rect.top > toolbarRect.bottom) {
            toolbarHidden = false;
            ViewAnimations.animateTranslationZ(0.0f, 200, new View[]{centerTitleToolbar, stateTabLayout});
        }
    }

    private void updateEmptyContainerMargin() {
        // Measures the toolbar so its height is known even while it is hidden or not yet laid out,
        // and uses that height as the empty state's top margin.
        centerTitleToolbar.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cartEmptyContainer.getLayoutParams();
        layoutParams.topMargin = centerTitleToolbar.getMeasuredHeight();
        cartEmptyContainer.setLayoutParams(layoutParams);
    }

    private void updateListPadding() {
        centerTitleToolbar.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderItemCountView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list's top padding is the toolbar height plus the count label height, so the first
        // row starts below both header views; for example 56 + 24 gives 80 px.
        int topPadding = centerTitleToolbar.getMeasuredHeight() + orderItemCountView.getMeasuredHeight();
        cartOrderList.setPadding(cartOrderList.getPaddingStart(), topPadding, cartOrderList.getPaddingEnd(), cartOrderList.getPaddingBottom());
    }

    private void showWalletIdDialog(int id, String value) {
        // The dialog is stored so that later loading, error and dismiss calls reach the same
        // instance.
        walletDialog = new WalletIdInputDialog.Builder(id, value).create();
        walletDialog.setListener(this);
        walletDialog.show(this.getSupportFragmentManager(), "WalletIdInputDialog");
    }

    private void showEmptyCart(Currency currency) {
        // Shows the empty state with a zero total and a count of 0, which hides the count label,
        // and places it below the toolbar.
        hideContentProgress();
        resetProceedButton();
        hideToolbarProgress();
        this.updateItemCount(0);
        this.showCartTotal(Double.valueOf(0.0), currency);
        this.updateEmptyContainerMargin();
        cartEmptyContainer.setVisibility(View.VISIBLE);
        orderContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showItemError(String message, ErrorType errorType, RetryRequest retryRequest) {
        hideContentProgress();
        // Hides the progress view and queues the failed request with the retry mechanism of the
        // base activity.
        addRequest(retryRequest);
    }

    @Override
    public CartPresenter createPresenter() {
        return new CartPresenterImpl(new ResourceStrings(this), new AppState(this), new CartManager(this), new PackageChecker(this.getPackageManager()));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.CART;
    }

    @Override
    public void showCartInfoError(String message, ErrorType errorType, RetryRequest retryRequest) {
        // Queues the retry with a failure placeholder text before hiding the progress view.
        addRequest(retryRequest, true, R.string.error_view_failure_placeholder);
        hideContentProgress();
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        return BaseBottomActivity.BackMode.FORCE_HOME;
    }

    @Override
    public void showLoading() {
        showContentProgress();
    }

    @Override
    public void showCartItemsError(String message, ErrorType errorType, RetryRequest retryRequest) {
        addRequest(retryRequest);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void showItemAdded() {
        hideContentProgress();
    }

    @Override
    public void hideLoading() {
        // Only closes the wallet dialog; CartCallback calls this on success before clearAndReload.
        if (walletDialog == null) {
            return;
        }
        walletDialog.dismiss();
        walletDialog = null;
    }

    @Override
    public void initView() {
        presenter.refresh();
    }

    @Override
    public void showCartItems(ArrayList<CartItem> items, boolean replace) {
        // With replace, the adapter's list is swapped for the new one; otherwise updateItems is
        // given the new items.
        if (replace) {
            orderAdapter.replaceItems(items);
        } else {
            orderAdapter.updateItems(items);
        }
    }

    @Override
    public void showTotals(CartInfo cartInfo, Float tax, Float kbp) {
        // The computed tax and kbp totals go to the billing info screen together with the cart
        // info.
        CartBillingInfoActivity.IntentBuilder intentBuilder = new CartBillingInfoActivity.IntentBuilder();
        intentBuilder.setCartInfo(cartInfo);
        intentBuilder.setTotalKbp(kbp);
        intentBuilder.setTotalTax(tax);
        this.startWithDefaults(intentBuilder.createIntent(this));
    }

    @Override
    public void showCartInfo(CartInfo cartInfo, Currency currency, boolean showPlaceholders) {
        hideContentProgress();
        resetProceedButton();
        hideToolbarProgress();
        if (showPlaceholders) {
            // Placeholder rows use getItemsCount, while the count label and the broadcast use
            // getItemsQuantity.
            orderAdapter.setPlaceholderCount(cartInfo.getItemsCount());
        }
        // The grand total is converted through float before it is boxed as a Double.
        this.showCartTotal(Double.valueOf(cartInfo.getBaseGrandTotal().floatValue()), currency);
        this.updateItemCount(cartInfo.getItemsQuantity());
        cartEmptyContainer.setVisibility(View.INVISIBLE);
        orderContainer.setVisibility(View.VISIBLE);
        this.sendCartEvent(cartInfo.getItemsQuantity());
    }

    @Override
    public void onKbpChanged(CartItem cartItem) {
        presenter.addItem(cartItem);
    }

    @Override
    public void showEmptyCartState(Currency currency, boolean flag) {
        this.showEmptyCart(currency);
        this.sendCartEvent(0);
    }

    @Override
    public void onLoginSuccess(KidUserModel kidUserModel) {
        // Pending retries are cancelled before the presenter switches user, and the other tabs are
        // then refreshed, with the cart left out.
        cancelRetries();
        presenter.onKidUserChanged(kidUserModel);
        NotificationHelper.refreshExcludingCart(this);
    }

    @Override
    public void showCartSummary(Object object) {
        EventBus.getInstance().post(new CartUpdateEvent(object));
    }

    @Override
    public void showError(String message, ErrorType errorType, int code) {
        // Errors appear only inside the wallet dialog; when no dialog is open they are dropped.
        // Unexpected errors show a generic string instead of the server message.
        if (walletDialog == null) {
            return;
        }
        walletDialog.setLoading(false);
        if (errorType == ErrorType.UNEXPECTED_ERROR) {
            walletDialog.showError(this.getString(R.string.unexpected_error));
        } else {
            walletDialog.showError(message);
        }
    }

    @Override
    public void onQuantityChanged(CartItem cartItem) {
        int quantity = cartItem.getQuantity();
        // A quantity of 0 is logged as a removal and any other quantity as a change carrying the
        // new value; the presenter is told about the update in both cases.
        if (quantity == 0) {
            AnalyticsTracker.logEvent(this, AnalyticsEvent.CART_ITEM_REMOVED);
        } else {
            AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.CART_ITEM_QUANTITY_CHANGED,
                    new Pair("value", Integer.valueOf(quantity)));
        }
        presenter.updateItem(cartItem);
    }

    @Override
    public void showProductAddError(Product product) {
        this.showQuantityNotEnough(product.getName());
    }

    @Override
    public void showOrderSummary(CartSummaryViewModel cartSummaryViewModel) {
        // Closes any open wallet, error or summary dialog, so only the new summary remains on
        // screen.
        if (walletDialog != null) {
            walletDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (offerDialog != null) {
            offerDialog.dismiss();
        }
        this.offerDialog = new SummaryDialog.Builder(cartSummaryViewModel).build();
        this.offerDialog.show(this.getSupportFragmentManager());
    }

    @Override
    public void openCheckout(boolean useCustomTabs, Bundle bundle) {
        // The presenter decides between custom tabs and the in-app web view, and its bundle is
        // passed on unchanged as extras.
        Intent intent = useCustomTabs ? new Intent(this, CustomTabsActivity.class) : new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void onApply(int id, String value) {
        presenter.applyWalletId(id, value);
    }

    @Override
    protected void beforePresenterInit(Bundle bundle) {
        super.beforePresenterInit(bundle);
        // The receivers are created here, ahead of presenter setup, so that registerReceivers in
        // onCreate has them.
        currencyReceiver = new CurrencyChangeReceiver(this);
        cartUpdateReceiver = new CartUpdateReceiver(this);
    }

    @Override
    public void showCartTotal(Double d, Currency currency) {
        TextView textView = centerTitleToolbar.getValue();
        // The text is set first and the post runs after the next layout pass, so updateListPadding
        // measures the toolbar with the new total before it expands over 250 ms.
        textView.setText(PriceFormatter.spannablePrice(d, currency));
        textView.post(() -> {
            this.updateListPadding();
            ViewAnimations.expand(centerTitleToolbar, 250);
        });
    }

    @Override
    public void onLoginError(String message) {
        this.showToast(message);
    }

    @Override
    public void removeItemView(CartItem cartItem) {
        this.showQuantityNotEnough(cartItem.getName());
    }

    @Override
    public void setCurrency(Currency currency) {
        orderAdapter.setCurrency(currency);
    }

    @Override
    public void onCurrencyChanged() {
        presenter.refresh();
    }

    @Override
    public void showWalletPrompt(int id, String value) {
        this.showWalletIdDialog(id, value);
    }

    @Override
    public void showItemUpdating(CartItem cartItem) {
        // Posted to the UI thread, so the adapter is changed only from there.
        this.runOnUiThread(() -> orderAdapter.markItemUnavailable(cartItem));
    }

    @Override
    public void showCartLoading() {
        showContentProgress();
    }

    @Override
    public void showWalletLoading() {
        if (walletDialog == null) {
            return;
        }
        walletDialog.setLoading(true);
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // Enabled gives full alpha and a clickable button; disabled gives alpha 0.5 and blocks
        // clicks. The fade runs in a post on the view.
        cartOrderProceed.post(() -> ViewAnimations.animateAlpha(cartOrderProceed, enabled ? 1.0f : 0.5f, 250));
        cartOrderProceed.setClickable(enabled);
    }

    @Override
    public void hideCartLoading() {
        // Cancels queued retries and puts spinners in place of the proceed label and the toolbar
        // total.
        cancelRetries();
        showProceedProgress();
        showToolbarProgress();
    }

    @Override
    public void showLoginRequired() {
        showLoginRequiredDialog();
    }

    @Override
    public void clearView() {
        orderAdapter.clear();
        cartEmptyContainer.setVisibility(View.INVISIBLE);
        orderContainer.setVisibility(View.INVISIBLE);
        this.setRefreshing(false);
        clearItemCount();
        clearToolbarValue();
        hideContentProgress();
        hideToolbarProgress();
        resetProceedButton();
    }

    @Override
    public void showMessage(String message) {
        this.showErrorDialog(message);
    }

    void navigateToSearchView() {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.CART_SEARCH_PLACEHOLDER_TAPPED);
        // Replaces the intent's extras with an empty bundle, so restoreProductToAdd receives no
        // product extras if it reads them again.
        this.getIntent().replaceExtras(new Bundle());
        this.runOnUiThread(() -> {
            int value = BottomTab.SEARCH.getValue();
            bottomNavigationBar.clickItem(value);
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.loginReceiver = new LoginReceiver(this);
        this.registerReceivers();
        this.setupViews();
        // The presenter receives the product-to-add extras, then the saved state, and only then is
        // asked to show data.
        this.presenter.restoreProductToAdd(this.getIntent().getExtras());
        this.presenter.restoreState(bundle);
        this.presenter.showData(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_with_settings, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        this.unregisterReceivers();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onOrderProceedClicked() {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.CART_ORDER_SCREEN_PASSED);
        presenter.showPaymentSummary();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onLoginStateChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        presenter.saveState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("net.landavo.LOGIN_ACTION"));
        // Refreshes only when onCartUpdated has marked a refresh as required since the last load.
        presenter.refreshIfRequired();
    }

    @Override
    protected void onStop() {
        // The progress visibility is captured before super.onStop and restored afterwards, so any
        // change made to that view there does not persist.
        int visibility = contentProgress.getVisibility();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onStop();
        contentProgress.setVisibility(visibility);
    }

    @Override
    public void showRemoveError(String message, ErrorType errorType, RetryRequest retryRequest) {
        addRequest(retryRequest);
    }

    @Override
    public void showNoItemsYet() {
    }

    @Override
    public void onLogout() {
        // Retries queued for the old session are cancelled before the presenter handles the
        // session change.
        cancelRetries();
        presenter.onSessionChanged();
    }

    @Override
    public void showCategoryError(String message, ErrorType errorType, RetryRequest retryRequest) {
        addRequest(retryRequest);
    }

    @Override
    public void onCartUpdated() {
        // Only sets a flag; the reload happens in onStart through refreshIfRequired.
        presenter.markRefreshRequired();
    }

    /**
     * Builds an intent that opens the cart with an optional product to add, stored under the
     * "product_to_add" keys; build copies the collected extras into the intent, and calling a
     * setter again overwrites its key.
     */
    public static class IntentBuilder {
        private final Bundle extras;
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, CartActivity.class);
            extras = new Bundle();
        }

        public Intent build() {
            intent.putExtras(extras);
            return intent;
        }

        public IntentBuilder setCategoryId(int categoryId) {
            extras.putInt("product_to_add_category_id", categoryId);
            return this;
        }

        public IntentBuilder setProduct(Product product) {
            extras.putParcelable("product_to_add", product);
            return this;
        }

        public IntentBuilder setDesignId(int designId) {
            extras.putInt("product_to_add_design_id", designId);
            return this;
        }
    }

}
