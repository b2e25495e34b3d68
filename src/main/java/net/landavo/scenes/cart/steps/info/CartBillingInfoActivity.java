/*
 * Shows the checkout step where the user sets billing and delivery addresses, a payment method, a
 * discount code and EUR balance, and passes every tap to the presenter built in createPresenter.
 * The presenter answers through the CartInfoView methods here, which update the section rows, open
 * popups placed over the rows, or start other activities for a result. Those results come back in
 * onActivityResult by request code and go to the presenter; newAddressType and paymentPopupShown
 * remember which address or which popup a later callback belongs to. A cancelled drop-in, a return
 * from the payment page and showEmptyCart all lead to navigateToPayment, which opens the
 * confirmation and closes this screen.
 */
package net.landavo.scenes.cart.steps.info;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.service.AccountRequest;
import net.landavo.browser.PackageChecker;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.data.OrderStore;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.confirmation.CartOrderConfirmationActivity;
import net.landavo.scenes.cart.steps.info.holders.EditItemViewHolder;
import net.landavo.scenes.cart.steps.info.holders.TextItemViewHolder;
import net.landavo.scenes.cart.steps.info.list.address.CartAddressListActivity;
import net.landavo.scenes.cart.steps.info.list.payment.CartPaymentListActivity;
import net.landavo.scenes.cart.steps.info.view.CartAddressDialog;
import net.landavo.scenes.cart.steps.info.view.CartPaymentDialog;
import net.landavo.scenes.cart.steps.info.view.eurbalance.BalanceStepFragment;
import net.landavo.scenes.cart.utils.CartUpdateReceiver;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.scenes.cart.utils.summary.SummaryDialog;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.scenes.tax.TaxPhoneValidationDialog;
import net.landavo.scenes.tax.TaxVerificationDialog;
import net.landavo.session.AppState;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.BasePopupDialog;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;
import net.landavo.utils.events.EventBus;
import net.landavo.utils.events.model.EurBalanceChangeEvent;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.offline.RetryRequest;

/**
 * Checkout step between the cart and the order confirmation: billing and delivery address,
 * payment method, discount code and EUR balance, then placing the order and paying for it.
 * CheckoutInfoPresenter drives it through CartInfoView.
 */
public class CartBillingInfoActivity extends BaseBottomActivity<CheckoutInfoContract>
        implements CartInfoView, TaxPhoneValidationDialog.PhoneVerifyListener,
        TaxVerificationDialog.VerificationCodeListener, CartAddressDialog.AddressDialogListener,
        CartPaymentDialog.PaymentSelectionListener, CartPaymentDialog.PaymentCancelListener {

    /**
     * Request codes for startActivityForResult; each must be distinct so onActivityResult can tell
     * which screen answered.
     */
    private static final int ADDRESS_LIST_REQUEST = 1301;
    private static final int NEW_ADDRESS_REQUEST = 1302;
    private static final int PAYMENT_LIST_REQUEST = 1303;
    private static final int DROP_IN_REQUEST = 1304;
    private static final int PAYMENT_PAGE_REQUEST = 1305;
    /**
     * Milliseconds for every fade run by animateViewAlpha.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * These views are not assigned in this class; they must already be set when onCreate calls
     * setupHeader and setupSections, which use them.
     */
    protected Toolbar toolbar;
    protected CartCenterToolbar cartCenterToolbar;
    protected TabLayout cartTabLayout;
    protected TextView cartProceedPaymentLabelView;
    protected ProgressBar cartProceedProgressBar;
    protected View proceedToPaymentBtn;
    protected View billingAddress;
    protected View deliveryAddress;
    protected View paymentMethodView;
    protected View discountCodeView;
    protected View eurBalanceView;
    /**
     * False while the presenter writes the code into the input, so its own text is not sent back
     * as a new coupon.
     */
    boolean discountApplied;

    /**
     * Row wrappers created in setupSections; each gives access to the header, value, progress and
     * container views of one section.
     */
    private TextItemViewHolder billingAddressItem;
    private TextItemViewHolder deliveryAddressItem;
    private TextItemViewHolder paymentMethodItem;
    private TextItemViewHolder eurBalanceItem;
    private EditItemViewHolder discountCodeItem;
    /**
     * Kept so the loading and error callbacks can reach the open dialog; null when none is shown,
     * which those callbacks check.
     */
    private TaxPhoneValidationDialog phoneDialog;
    private TaxVerificationDialog verificationDialog;
    /**
     * Created in onStart and disposed in onStop, so balance events are handled only between the
     * two.
     */
    private Disposable balanceSubscription;
    /**
     * Which popup is open: the address and the payment popup share onCancel, their "show more"
     * row.
     */
    private boolean paymentPopupShown;
    /**
     * The address type a new address is made for, so the editor's answer goes to that address.
     */
    private CheckoutInfoPresenter.AddressType newAddressType = CheckoutInfoPresenter.AddressType.BILLING;

    /**
     * Builds the intent that opens this step with the cart and the totals the cart screen summed
     * up; the keys match restoreCartArgument.
     */
    public static class IntentBuilder {
        /**
         * Both totals are optional; a null total leaves its extra out of the intent rather than
         * writing a default.
         */
        private CartInfo cartInfo;
        private Float totalKbp;
        private Float totalTax;

        public IntentBuilder setCartInfo(CartInfo cartInfo) {
            this.cartInfo = cartInfo;
            return this;
        }

        public IntentBuilder setTotalKbp(Float totalKbp) {
            this.totalKbp = totalKbp;
            return this;
        }

        public IntentBuilder setTotalTax(Float totalTax) {
            this.totalTax = totalTax;
            return this;
        }

        /**
         * Example: setTotalTax(2.5f) with no kbp total gives an intent with cartArgument and
         * totalTaxArgument, the latter stored as a plain float.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, CartBillingInfoActivity.class);
            intent.putExtra("cartArgument", cartInfo);
            if (totalTax != null) {
                intent.putExtra("totalTaxArgument", totalTax.floatValue());
            }
            if (totalKbp != null) {
                intent.putExtra("totalKbpArgument", totalKbp.floatValue());
            }
            return intent;
        }
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_cart_billing_info;
    }

    @Override
    public CheckoutInfoContract createPresenter() {
        // One ResourceStrings and one AppState are shared by the presenter and the AccountRequest,
        // whose base path comes from R.string.api_host and "v2" through getSuffixedPath.
        ResourceStrings resources = new ResourceStrings(this);
        AppState appState = new AppState(this);
        return new CheckoutInfoPresenter(resources, appState, new OrderStore(this),
                new PackageChecker(getPackageManager()),
                new AccountRequest(resources.getSuffixedPath(R.string.api_host, "v2"), appState),
                new CurrencyRepository(resources));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.BILLING_INFO;
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        // Back leads to the cart this step was opened from.
        return BaseBottomActivity.BackMode.DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row holders must exist before showData, because the presenter's callbacks write into
        // them.
        setupHeader();
        setupSections();
        // Intent arguments are applied first, then the saved Bundle, which is null on a first
        // launch.
        presenter.restoreCartArgument(getIntent().getExtras());
        presenter.restoreState(savedInstanceState);
        // The activity keeps newAddressType itself, so it restores it here; without this, an
        // address created across a recreation would go to the billing address, the default.
        if (savedInstanceState != null && savedInstanceState.containsKey("newAddressTypeState")) {
            newAddressType = (CheckoutInfoPresenter.AddressType) savedInstanceState.getSerializable("newAddressTypeState");
        }
        // Attaching the view makes the presenter call showAddressDialog, which loads the data.
        presenter.showData(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The balance popup posts the amount it took; applying it is the presenter's job.
        balanceSubscription = EventBus.getInstance().toObservable(EurBalanceChangeEvent.class)
                .subscribe(event -> presenter.applyBalance(event.getUsedBalance()));
    }

    @Override
    protected void onStop() {
        // Each dispose pairs with the subscription made in onStart; the next onStart subscribes
        // again.
        balanceSubscription.dispose();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own keys; newAddressTypeState must match the key onCreate
        // reads.
        presenter.saveState(outState);
        outState.putSerializable("newAddressTypeState", newAddressType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Most request codes act only on RESULT_OK with data; DROP_IN_REQUEST also moves on to the
        // confirmation when cancelled, and PAYMENT_PAGE_REQUEST moves on whatever the result.
        switch (requestCode) {
            case ADDRESS_LIST_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // The second argument names the extra that the presenter reads the chosen
                    // address from.
                    presenter.handleAddressResult(data.getExtras(), "addressResult");
                }
                break;
            case NEW_ADDRESS_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // The answer goes to the type recorded in selectAddress before the editor
                    // started; any type other than DELIVERY counts as billing.
                    if (newAddressType == CheckoutInfoPresenter.AddressType.DELIVERY) {
                        presenter.onDeliveryAddressSelected(data.getExtras());
                    } else {
                        presenter.onBillingAddressSelected(data.getExtras());
                    }
                }
                break;
            case PAYMENT_LIST_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // selectedItemResult names the extra that holds the chosen payment method.
                    presenter.handlePaymentMethodResult(data.getExtras(), "selectedItemResult");
                }
                break;
            case DROP_IN_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // The drop-in result is read under the library's own extra key.
                    DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
                    presenter.handleBraintreeResult(result);
                } else {
                    // The order is placed but not paid; the confirmation shows its state.
                    navigateToPayment();
                }
                break;
            case PAYMENT_PAGE_REQUEST:
                // The result code and data are not examined here, so leaving the payment page
                // always moves to the confirmation.
                navigateToPayment();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupHeader() {
        // The tabs only show which step this is: the second of three.
        LinearLayout tabStrip = (LinearLayout) cartTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener((v, event) -> true);
        }
        // Index 1 is the second tab; getTabAt returns null when there are fewer tabs, which is why
        // it is checked.
        TabLayout.Tab tab = cartTabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        }
        // Tapping the total in the toolbar asks the presenter to compute the order totals again.
        cartCenterToolbar.getValue().setOnClickListener(v -> presenter.updateOrderTotals());
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_24px);
        toolbar.setNavigationOnClickListener(v -> navigateBack());
    }

    private void setupSections() {
        billingAddressItem = new TextItemViewHolder(billingAddress);
        deliveryAddressItem = new TextItemViewHolder(deliveryAddress);
        paymentMethodItem = new TextItemViewHolder(paymentMethodView);
        eurBalanceItem = new TextItemViewHolder(eurBalanceView);
        discountCodeItem = new EditItemViewHolder(discountCodeView);

        billingAddressItem.getHeaderView().setText(R.string.cart_billing_info_billing_address);
        deliveryAddressItem.getHeaderView().setText(R.string.cart_billing_info_delivery_address);
        paymentMethodItem.getHeaderView().setText(R.string.cart_billing_info_payment_method);
        eurBalanceItem.getHeaderView().setText(R.string.cart_billing_info_eur_balance);
        discountCodeItem.getHeaderView().setText(R.string.cart_billing_info_discount_code);

        // Row taps only inform the presenter; any change on screen comes back through the view
        // callbacks.
        billingAddressItem.getContainerView().setOnClickListener(v -> presenter.selectBillingAddressType());
        deliveryAddressItem.getContainerView().setOnClickListener(v -> presenter.selectDeliveryAddressType());
        paymentMethodItem.getContainerView().setOnClickListener(v -> presenter.reloadPaymentMethod());
        eurBalanceItem.getContainerView().setOnClickListener(v -> presenter.showBalance());
        discountCodeItem.getValueEdit().addTextChangedListener(new InputTextWatcher(this));
        // discountApplied becomes true once the watcher is attached, and only showCouponCode
        // lowers it, for the length of its own setText.
        discountApplied = true;
    }

    private View sectionOf(CheckoutInfoPresenter.AddressType type) {
        // Any type other than DELIVERY maps to the billing row.
        return type == CheckoutInfoPresenter.AddressType.DELIVERY ? deliveryAddress : billingAddress;
    }

    void animateViewAlpha(View view, float alpha, Animator.AnimatorListener listener) {
        // Each call replaces the listener on the view's animator, so a new fade on the same view
        // drops the listener of an unfinished fade; passing null clears it.
        view.animate()
                .alpha(alpha)
                .setDuration(ANIMATION_DURATION)
                .setListener(listener)
                .start();
    }

    /**
     * Brings an address section back to full opacity once the popup over it has closed.
     */
    void animateAddressSection(CheckoutInfoPresenter.AddressType type, Animator.AnimatorListener listener) {
        // sectionOf picks the row, so DELIVERY restores the delivery row and any other type the
        // billing row.
        animateViewAlpha(sectionOf(type), 1.0f, listener);
    }

    /**
     * Shows a popup right over the section it belongs to, as wide as the section.
     */
    private void showPopup(BasePopupDialog.Builder<? extends BasePopupDialog> builder, View section,
                           BasePopupDialog.DismissListener dismissListener, String tag) {
        // getLocationInWindow fills in x and y; only y is used, so a section whose top is at y=640
        // gives yPosition(640) and the popup starts at that row.
        int[] location = new int[2];
        section.getLocationInWindow(location);
        builder.requiredWidth(section.getWidth());
        builder.yPosition(location[1]);
        BasePopupDialog dialog = builder.build();
        // Address and payment dialogs also get this activity as their typed listener, and the
        // payment dialog its cancel listener, so their choices come back through the popup
        // callbacks at the end of this class.
        dialog.setDismissListener(dismissListener);
        if (dialog instanceof CartAddressDialog) {
            ((CartAddressDialog) dialog).setDismissListener((CartAddressDialog.AddressDialogListener) this);
        } else if (dialog instanceof CartPaymentDialog) {
            ((CartPaymentDialog) dialog).setDismissListener((CartPaymentDialog.PaymentSelectionListener) this)
                    .setCancelListener(this);
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void showProceedProgress() {
        // INVISIBLE keeps the label's space while the spinner shows; disabling the button stops
        // further clicks until hideProceedProgress.
        cartProceedPaymentLabelView.setVisibility(View.INVISIBLE);
        cartProceedProgressBar.setVisibility(View.VISIBLE);
        proceedToPaymentBtn.setEnabled(false);
    }

    private void hideProceedProgress() {
        // Every request error passes through showRequestError, so the button comes back after any
        // failure.
        cartProceedProgressBar.setVisibility(View.GONE);
        cartProceedPaymentLabelView.setVisibility(View.VISIBLE);
        proceedToPaymentBtn.setEnabled(true);
    }

    private void showAddressProgress() {
        // Both rows are dimmed and disabled together; showAddressesLoaded later hides the spinners
        // and fades the rows back to full opacity.
        billingAddressItem.getProgressBar().setVisibility(View.VISIBLE);
        deliveryAddressItem.getProgressBar().setVisibility(View.VISIBLE);
        billingAddressItem.getContainerView().setEnabled(false);
        deliveryAddressItem.getContainerView().setEnabled(false);
        billingAddressItem.getContainerView().setAlpha(0.5f);
        deliveryAddressItem.getContainerView().setAlpha(0.5f);
    }

    private void showRequestError(RetryRequest retryRequest) {
        hideProceedProgress();
        // The message and error type given to the error callbacks are not used here; only the
        // retry request is passed on to addRequest.
        addRequest(retryRequest);
    }

    protected void onProceedPaymentClicked() {
        // The progress shows before placeOrder, so the button is already disabled if the presenter
        // answers at once.
        showProceedProgress();
        presenter.placeOrder();
    }

    @Override
    public void setProceedEnabled(boolean enabled) {
        // The proceed button is usable once address, payment method and tax are in order.
        if (!enabled) {
            // Disabling happens at once, before the fade, so a dimmed button cannot be tapped;
            // enabling waits for the listener passed with the fade.
            proceedToPaymentBtn.setEnabled(false);
        }
        animateViewAlpha(proceedToPaymentBtn, enabled ? 1.0f : 0.5f,
                enabled ? new ViewEnableListener(this, proceedToPaymentBtn) : null);
    }

    @Override
    public void openPaymentPage(boolean useCustomTabs, Bundle arguments) {
        // The payment page of the placed order: in a Custom Tab when a browser supports them.
        Intent intent = new Intent(this, useCustomTabs ? CustomTabsActivity.class : WebViewActivity.class);
        intent.putExtras(arguments);
        // The result of this request is not read; onActivityResult always moves to the
        // confirmation.
        startActivityForResult(intent, PAYMENT_PAGE_REQUEST);
    }

    @Override
    public void showAddressDialog() {
        // Only asks the presenter to load; no dialog is opened here.
        presenter.loadData();
    }

    @Override
    public void showBillingAddressText(String text) {
        billingAddressItem.getValueView().setText(text);
    }

    @Override
    public void showDeliveryAddressText(String text) {
        deliveryAddressItem.getValueView().setText(text);
    }

    @Override
    public void showPaymentError(String message, ErrorType errorType, RetryRequest retryRequest) {
        showRequestError(retryRequest);
    }

    @Override
    public void showBillingAddressError(String message, ErrorType errorType, RetryRequest retryRequest) {
        showRequestError(retryRequest);
    }

    @Override
    public void showLoadError(String message, ErrorType errorType, RetryRequest retryRequest) {
        showRequestError(retryRequest);
    }

    @Override
    public void showPaymentMethod(String title, String imageUrl) {
        paymentMethodItem.getValueView().setText(title);
        // The image loads asynchronously into the row's icon view.
        GlideHelper.withGlideRequests(this, requests -> requests.load(imageUrl).into(paymentMethodItem.getIconView()));
    }

    @Override
    public void showDropIn(DropInRequest dropInRequest) {
        // The drop-in's answer arrives in onActivityResult under DROP_IN_REQUEST.
        startActivityForResult(dropInRequest.getIntent(this), DROP_IN_REQUEST);
    }

    @Override
    public void navigateToPayment() {
        // The presenter is told the order went out before the confirmation starts; finish then
        // takes this step off the back stack.
        presenter.markOrderSubmitted();
        startWithDefaults(new Intent(this, CartOrderConfirmationActivity.class));
        finish();
    }

    @Override
    public void navigateToReview() {
        // Opens no screen; it only hides the spinner on the toolbar total.
        setPriceLoading(false);
    }

    @Override
    public void showCartLoading() {
        setPriceLoading(true);
    }

    @Override
    public void showPaymentMethods(ArrayList<PaymentMethod> methods) {
        // Set before the popup opens, so onCancel knows the payment popup is the open one.
        paymentPopupShown = true;
        // The row fades out and the popup takes its place; PopupLayoutRestoreListener is given the
        // row to act on when the popup is dismissed.
        animateViewAlpha(paymentMethodItem.getContainerView(), 0.0f, null);
        showPopup(new CartPaymentDialog.PaymentDialogBuilder(methods), paymentMethodView,
                new PopupLayoutRestoreListener(this, paymentMethodItem.getContainerView()), "CartPaymentDialog");
    }

    @Override
    public void showSelectedPaymentMethod(ArrayList<PaymentMethod> methods, PaymentMethod selected) {
        Intent intent = new CartPaymentListActivity.Builder()
                .setPaymentItems(methods)
                .setSelectedPayment(selected)
                .build(this);
        // The chosen method comes back under PAYMENT_LIST_REQUEST.
        startActivityForResult(intent, PAYMENT_LIST_REQUEST);
    }

    @Override
    public void showAddresses(ArrayList<KidAddressModel> addresses, CheckoutInfoPresenter.AddressType type) {
        // Cleared so onCancel treats the show-more row as belonging to the address popup.
        paymentPopupShown = false;
        animateViewAlpha(sectionOf(type), 0.0f, null);
        CartAddressDialog.AddressDialogBuilder builder = new CartAddressDialog.AddressDialogBuilder(addresses);
        // Only the delivery popup gets its own footer title; the billing popup keeps the builder's
        // default.
        if (type == CheckoutInfoPresenter.AddressType.DELIVERY) {
            builder.setFooterTitle(getString(R.string.cart_billing_info_address_delivery_dialog_footer));
        }
        // PopupCancelListener is given the address type the popup was opened for.
        showPopup(builder, sectionOf(type), new PopupCancelListener(this, type), "CartAddressDialog");
    }

    @Override
    public void showSelectedAddress(KidAddressModel selected, CheckoutInfoPresenter.AddressType type) {
        // The list screen is titled after the address type; its answer comes back under
        // ADDRESS_LIST_REQUEST.
        Intent intent = new CartAddressListActivity.IntentBuilder(selected)
                .sceneTitle(type == CheckoutInfoPresenter.AddressType.DELIVERY
                        ? R.string.cart_billing_info_delivery_address : R.string.cart_billing_info_billing_address)
                .build(this);
        startActivityForResult(intent, ADDRESS_LIST_REQUEST);
    }

    @Override
    public void selectAddress(CheckoutInfoPresenter.AddressType addressType) {
        // A new address for the given type; -12345 marks an address that does not exist yet.
        newAddressType = addressType;
        // newAddressType is recorded first, because onActivityResult reads it when the editor
        // answers and onSaveInstanceState keeps it across recreation.
        AddressEditActivity.IntentBuilder builder = new AddressEditActivity.IntentBuilder(this, -12345);
        builder.bottomBarState(-1);
        startForResultWithState(builder.build(), NEW_ADDRESS_REQUEST);
    }

    @Override
    public void showTotal(Double total, Currency currency) {
        // PriceFormatter builds styled text from the amount and the currency the presenter gives.
        cartCenterToolbar.setValueText(PriceFormatter.spannablePrice(total, currency));
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focused = getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    public void showCartAction(CartSummaryViewModel cartSummaryViewModel) {
        SummaryDialog.Builder builder = new SummaryDialog.Builder(cartSummaryViewModel);
        // Tab index 1 matches the second step selected in setupHeader.
        builder.setTabIndex(1);
        builder.build().show(getSupportFragmentManager());
    }

    @Override
    public void showEmptyCart() {
        // The payment was refused; the order stays unpaid, as its confirmation shows.
        navigateToPayment();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void refreshCart() {
        // The placed order took the cart's items, so the cart screen loads again when shown.
        LocalBroadcastManager.getInstance(this).sendBroadcast(CartUpdateReceiver.createCartUpdateIntent());
    }

    @Override
    public void showCartSummary(EurBalance eurBalance, CartInfo order) {
        // Here the popup is placed over the balance row before the row fades out;
        // PopupLayoutResetListener is given the row to act on when it closes.
        showPopup(new BalanceStepFragment.Factory(eurBalance, order), eurBalanceView,
                new PopupLayoutResetListener(this, eurBalanceItem.getContainerView()), "BalanceStepFragment");
        animateViewAlpha(eurBalanceItem.getContainerView(), 0.0f, null);
    }

    // Payment methods

    @Override
    public void onPaymentMethodFailed(String messageId, ErrorType errorType, RetryRequest retryRequest) {
        // Both payment failures hide the row's spinner and then share the request error path,
        // which also brings back the proceed button.
        paymentMethodItem.getProgressBar().setVisibility(View.GONE);
        showRequestError(retryRequest);
    }

    @Override
    public void onPaymentMethodsFailed(String messageId, ErrorType errorType, RetryRequest retryRequest) {
        paymentMethodItem.getProgressBar().setVisibility(View.GONE);
        showRequestError(retryRequest);
    }

    @Override
    public void showPaymentMethodsLoading() {
        // The row is dimmed and disabled while methods load; showPaymentMethodsLoaded ends that
        // state.
        paymentMethodItem.getProgressBar().setVisibility(View.VISIBLE);
        paymentMethodItem.getContainerView().setEnabled(false);
        paymentMethodItem.getContainerView().setAlpha(0.5f);
    }

    @Override
    public void showPaymentMethodsLoaded(boolean noneOffered) {
        paymentMethodItem.getProgressBar().setVisibility(View.GONE);
        // With no methods offered, the row only shows a notice and is not faded back, so it keeps
        // the state that showPaymentMethodsLoading left it in.
        if (noneOffered) {
            paymentMethodItem.getValueView().setText(R.string.cart_billing_info_no_payment_methods);
        } else {
            animateViewAlpha(paymentMethodItem.getContainerView(), 1.0f,
                    new LayoutEnableListener(this, paymentMethodItem.getContainerView()));
        }
    }

    // Addresses

    @Override
    public void onAddressListLoaded(ArrayList<KidAddressModel> addresses) {
        // An empty list is what turns the billing row into the add-address prompt.
        showAddressesLoaded(addresses.isEmpty());
    }

    @Override
    public void onAddressesCleared() {
        // Clearing the addresses puts both address rows back into their loading state.
        showAddressProgress();
    }

    @Override
    public void onAddressesRefreshed() {
        // Refreshing uses the same loading state as clearing.
        showAddressProgress();
    }

    @Override
    public void onAddressLoadFailed(String messageId, ErrorType type, RetryRequest retry) {
        // The spinners are hidden and the retry goes down the shared request error path.
        billingAddressItem.getProgressBar().setVisibility(View.GONE);
        deliveryAddressItem.getProgressBar().setVisibility(View.GONE);
        showRequestError(retry);
    }

    @Override
    public void onAddressSaveFailed(String messageId, ErrorType type, RetryRequest retry) {
        // A failed save is shown the same way as a failed load.
        onAddressLoadFailed(messageId, type, retry);
    }

    @Override
    public void showAddressesLoaded(boolean noAddress) {
        // Without an address yet, a tap adds one.
        billingAddressItem.getProgressBar().setVisibility(View.GONE);
        deliveryAddressItem.getProgressBar().setVisibility(View.GONE);
        // Only the billing row gets the add-address text; the delivery row keeps the text it had.
        if (noAddress) {
            billingAddressItem.getValueView().setText(R.string.cart_billing_info_add_address);
        }
        animateViewAlpha(billingAddressItem.getContainerView(), 1.0f,
                new LayoutEnableListener(this, billingAddressItem.getContainerView()));
        animateViewAlpha(deliveryAddressItem.getContainerView(), 1.0f,
                new LayoutEnableListener(this, deliveryAddressItem.getContainerView()));
    }

    // Discount code

    @Override
    public void showCouponCode(String code) {
        // setText fires the text watcher synchronously, so lowering the flag around this one call
        // is enough for the watcher to skip it.
        discountApplied = false;
        discountCodeItem.getValueEdit().setText(code);
        discountApplied = true;
    }

    @Override
    public void showCouponError(String description) {
        // The error replaces both the spinner and the accepted icon.
        discountCodeItem.getProgressBar().setVisibility(View.GONE);
        discountCodeItem.getRightIconView().setVisibility(View.GONE);
        discountCodeItem.getErrorView().setText(description);
        discountCodeItem.getErrorView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setCouponAccepted(boolean accepted) {
        // True when the code was accepted; any other failure than a refused code ends up false.
        if (accepted) {
            discountCodeItem.getProgressBar().setVisibility(View.GONE);
            discountCodeItem.getErrorView().setVisibility(View.GONE);
            discountCodeItem.getRightIconView().setVisibility(View.VISIBLE);
        } else {
            // A refusal reuses showCouponError with a fixed message rather than the server's text.
            showCouponError(getString(R.string.cart_billing_info_discount_code_failed));
        }
    }

    @Override
    public void clearCouponState() {
        // Hides all three coupon indicators and leaves the typed code in place.
        discountCodeItem.getProgressBar().setVisibility(View.GONE);
        discountCodeItem.getErrorView().setVisibility(View.GONE);
        discountCodeItem.getRightIconView().setVisibility(View.GONE);
    }

    @Override
    public void showCouponLoading() {
        // Called off the main thread, from the coupon's delay timer.
        runOnUiThread(() -> {
            discountCodeItem.getErrorView().setVisibility(View.GONE);
            discountCodeItem.getRightIconView().setVisibility(View.GONE);
            discountCodeItem.getProgressBar().setVisibility(View.VISIBLE);
        });
    }

    // VAT phone verification

    @Override
    public void showPhoneDialog(String country) {
        // The dialog is kept so showPhoneLoading and showPhoneError can reach it.
        phoneDialog = TaxPhoneValidationDialog.newInstance(country);
        phoneDialog.show(getSupportFragmentManager(), "TaxPhoneValidationDialog");
    }

    @Override
    public void showPhoneError(String messageId, ErrorType errorType) {
        // An error that arrives after the dialog was dismissed and cleared is dropped.
        if (phoneDialog != null) {
            phoneDialog.setLoading(false);
            phoneDialog.showPhoneError(messageId);
        }
    }

    @Override
    public void showSmsCodeError(String messageId, ErrorType errorType) {
        if (verificationDialog != null) {
            verificationDialog.setLoading(false);
            verificationDialog.showSmsError(messageId);
        }
    }

    @Override
    public void onSmsCodeVerified() {
        // Clearing the field after dismiss stops later loading or error calls from touching a
        // closed dialog.
        if (verificationDialog != null) {
            verificationDialog.dismiss();
            verificationDialog = null;
        }
    }

    @Override
    public void showPhoneLoading() {
        if (phoneDialog != null) {
            phoneDialog.setLoading(true);
        }
    }

    @Override
    public void showSmsCodeLoading() {
        if (verificationDialog != null) {
            verificationDialog.setLoading(true);
        }
    }

    @Override
    public void showSmsCodeDialog(String verificationId) {
        // The code was sent; the verification id comes with it.
        if (phoneDialog != null) {
            // The phone dialog is closed and cleared before the code dialog opens, so at most one
            // of the two is referenced at a time.
            phoneDialog.dismiss();
            phoneDialog = null;
        }
        verificationDialog = new TaxVerificationDialog.VerificationDialogBuilder(verificationId).build();
        verificationDialog.show(getSupportFragmentManager(), "TaxVerificationDialog");
    }

    @Override
    public void onPhoneVerify(String phoneNumber) {
        // The number from the phone dialog goes straight to the presenter.
        presenter.requestSmsCode(phoneNumber);
    }

    @Override
    public void onCodeVerify(String smsCode, String verificationId) {
        // The verification id given to showSmsCodeDialog comes back here with the typed code, so
        // the code is checked against that request.
        presenter.verifySmsCode(smsCode, verificationId);
    }

    // EUR balance

    @Override
    public void showPrice(Double newPrice, Currency newCurrency) {
        // A null price means no balance is used, and the row says so; otherwise the amount gets a
        // leading minus, so 5.00 shows as "- " followed by the formatted price.
        if (newPrice == null) {
            eurBalanceItem.getValueView().setText(R.string.cart_billing_info_eur_balance_unused);
        } else {
            eurBalanceItem.getValueView().setText(String.format("- %s", PriceFormatter.spannablePrice(newPrice, newCurrency)));
        }
    }

    @Override
    public void showPriceError(String message, ErrorType errorType, int errorCode) {
        // onPriceStop runs first, so the error appears on a row that is enabled and fading back
        // in.
        onPriceStop();
        eurBalanceItem.getErrorView().setText(message);
        eurBalanceItem.getErrorView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setPriceLoading(Boolean loading) {
        // The total in the toolbar waits for the cart to come back with the new amounts.
        cartCenterToolbar.setValueProgressBarVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPriceStart() {
        // The row is dimmed and disabled at once; EurBalanceHideListener is told when the fade
        // ends.
        eurBalanceItem.getErrorView().setVisibility(View.GONE);
        eurBalanceItem.getProgressBar().setVisibility(View.VISIBLE);
        eurBalanceView.setEnabled(false);
        animateViewAlpha(eurBalanceView, 0.5f, new EurBalanceHideListener(this));
    }

    @Override
    public void onPriceStop() {
        eurBalanceItem.getProgressBar().setVisibility(View.GONE);
        // The row is enabled again before the fade, so it accepts taps while it brightens.
        eurBalanceView.setEnabled(true);
        animateViewAlpha(eurBalanceView, 1.0f, new EurBalanceShowListener(this));
    }

    // Popups

    @Override
    public void onAddressChosen(KidAddressModel address) {
        // An address picked in the popup goes straight to the presenter.
        presenter.selectAddress(address);
    }

    @Override
    public void onAddNewAddress() {
        // The popup's add entry only notifies the presenter through refreshAddressType.
        presenter.refreshAddressType();
    }

    /**
     * The "show more" row of either popup: the whole list of the kind of popup that was open.
     */
    @Override
    public void onCancel() {
        // paymentPopupShown was set by whichever of showPaymentMethods and showAddresses ran last.
        if (paymentPopupShown) {
            presenter.showPaymentMethodSelection();
        } else {
            presenter.openAddressEditor();
        }
    }

    @Override
    public void onPaymentSelected(PaymentMethod paymentMethod) {
        // A method picked in the payment popup goes straight to the presenter.
        presenter.selectPaymentMethod(paymentMethod);
    }
}
