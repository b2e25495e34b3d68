/*
 * Drives the checkout info step. It loads the currency model, then the cart, along with the
 * account's addresses and payment methods. It tracks the chosen billing and delivery addresses,
 * the payment method, the coupon and the balance, then places the order. Each network call gets a
 * small callback class that writes results into the package-visible fields and calls back into the
 * presenter, so those fields are state shared with the callbacks. The proceed button is enabled
 * only when a billing address and a payment method are chosen and tax is verified.
 */
package net.landavo.scenes.cart.steps.info;

import android.os.Bundle;

import com.braintreepayments.api.dropin.DropInResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import net.landavo.R;
import net.landavo.api.TransactionBody;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.CartService;
import net.landavo.api.service.KidRequest;
import net.landavo.api.service.OrderService;
import net.landavo.api.service.PaymentMethodService;
import net.landavo.api.service.PaymentService;
import net.landavo.api.service.VatRequest;
import net.landavo.browser.PackageChecker;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.session.AppState;
import net.landavo.data.OrderStore;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.TimerProvider;
import net.landavo.utils.currency.CurrencyRepository;

public class CheckoutInfoPresenter implements CheckoutInfoContract, PackageChecker.CheckListener {
    private final ResourceStrings resources;
    private final CurrencyRepository currencyApi;
    final AppState settings;
    final OrderStore sessionStore;
    private CartService checkoutApi;
    private KidRequest kidApi;
    private AccountRequest accountApi;
    private PaymentMethodService paymentMethodApi;
    private PaymentService braintreeApi;
    private OrderService orderApi;
    private VatRequest vatApi;
    private String redirectUri;
    /**
     * Base balance total of the last shown cart. applyBalance restores the price display to it
     * when setting a discount fails.
     */
    private Double balanceTotal = 0.0;
    /**
     * The slot, billing or delivery, that selectAddress, handleAddressResult and openAddressEditor
     * act on. It survives saveState and restoreState.
     */
    private AddressType addressType = AddressType.BILLING;
    private EurBalance eurBalance;
    /**
     * Read from the cart arguments and used only for the order summary.
     */
    private float totalTax;
    private float totalKbp;
    private KidAddressModel selectedDeliveryAddress;
    private boolean defaultPaymentSelected;
    /**
     * Null until first set. showCartInfo seeds it once from the cart, and applyCoupon skips a code
     * equal to it.
     */
    private String couponCode;
    /**
     * timer and timerTask are replaced under lock on each coupon entry.
     */
    TimerTask timerTask;
    private TimerProvider timerFactory;
    CartInfoView view;
    Timer timer;
    CartInfo cartInfo;
    ArrayList<KidAddressModel> addresses;
    ArrayList<PaymentMethod> paymentMethods;
    PaymentMethod selectedPaymentMethod;
    KidAddressModel selectedBillingAddress;
    /**
     * Set by OrderPlaceCallback and sent with the drop-in transaction.
     */
    String orderIncrementId;
    /**
     * Counts the billing-address updates sent by setBillingAddressId.
     */
    int pendingRequests;
    /**
     * Starts true. While false, proceed stays disabled and selecting the same billing address
     * again resends it.
     */
    boolean taxVerified;
    boolean taxVerificationInProgress;
    boolean phoneValidationInProgress;
    /**
     * Once markOrderSubmitted sets it, OrderPlaceCallback ignores further order answers.
     */
    boolean orderSubmitted;
    final Object lock;
    private final PackageChecker packageChecker;
    /**
     * Ids returned from the address editor, held until the next reload matches them; null means no
     * pending match.
     */
    private Integer deliveryAddressId;
    private Integer billingAddressId;

    /**
     * Builds its own clients for the v2 store host, the kid URL and the braintree host; the
     * account client and currency repository are passed in.
     */
    public CheckoutInfoPresenter(final ResourceStrings resources, final AppState settings, final OrderStore sessionStore, final PackageChecker packageChecker, final AccountRequest accountApi, final CurrencyRepository currencyApi) {
        this.lock = new Object();
        this.orderSubmitted = false;
        this.taxVerificationInProgress = false;
        this.phoneValidationInProgress = false;
        this.taxVerified = true;
        this.pendingRequests = 0;
        this.settings = settings;
        this.resources = resources;
        this.sessionStore = sessionStore;
        final String storeUrl = resources.getSuffixedPath(R.string.api_host, "v2");
        this.checkoutApi = new CartService(storeUrl, settings);
        this.kidApi = new KidRequest(resources.getString(R.string.kid_api_url), settings);
        this.accountApi = accountApi;
        this.paymentMethodApi = new PaymentMethodService(storeUrl, settings);
        this.braintreeApi = new PaymentService(resources.getVersionedPath(R.string.braintree_host), settings);
        this.orderApi = new OrderService(storeUrl, settings);
        this.vatApi = new VatRequest(storeUrl, settings);
        // Configured redirect prefix with "payment" appended; placeOrder passes it as both
        // redirect arguments.
        this.redirectUri = String.format("%s%s", resources.getString(R.string.redirect_uri), "payment");
        this.packageChecker = packageChecker;
        // A new Timer is made for each coupon entry, because a cancelled java.util.Timer cannot
        // schedule tasks again.
        this.timerFactory = Timer::new;
        this.currencyApi = currencyApi;
    }

    /**
     * Only the first address flagged default billing is selected. With none flagged, nothing is
     * selected.
     */
    void selectDefaultBilling(final ArrayList<KidAddressModel> addresses) {
        for (int i = 0; i < addresses.size(); i++) {
            final KidAddressModel model = addresses.get(i);
            if (model.getDefaultBilling()) {
                selectAddress(model);
                break;
            }
        }
    }

    void showCartInfo(final CartInfo cartInfo) {
        view.navigateToReview();
        // The coupon is shown only the first time. A null cart coupon becomes "", so couponCode is
        // non-null afterwards.
        if (couponCode == null) {
            couponCode = cartInfo.getCouponCode() == null ? "" : cartInfo.getCouponCode();
            view.showCouponCode(couponCode);
        }
        final Float baseGrandTotal = cartInfo.getBaseGrandTotal();
        if (baseGrandTotal != null) {
            view.showTotal(Double.valueOf(baseGrandTotal), settings.getCurrencyModel());
        }
        this.balanceTotal = cartInfo.getBaseBalanceTotal().doubleValue();
        Double balanceTotal;
        // A balance of zero or less goes to the view as null, so no balance is shown. For example,
        // 0.0 gives null and 12.5 gives 12.5.
        if (this.balanceTotal > 0.0) {
            balanceTotal = this.balanceTotal;
        } else {
            balanceTotal = null;
        }
        view.showPrice(balanceTotal, settings.getCurrencyModel());
    }

    /**
     * Restores the last used payment method only when none is chosen yet and its id is in the
     * list. A missing list, id or match leaves the selection empty.
     */
    void selectPaymentMethodFromId(final ArrayList<PaymentMethod> methods) {
        if (methods == null || selectedPaymentMethod != null) {
            return;
        }
        final Integer id = settings.getLastUsedPayment();
        if (id == null) {
            return;
        }
        PaymentMethod selected = null;
        for (final PaymentMethod method : methods) {
            if (Objects.equals(method.getId(), id)) {
                selected = method;
                break;
            }
        }
        if (selected == null) {
            return;
        }
        this.selectPaymentMethod(selected);
    }

    /**
     * Moves the selected method to the front. Collections.sort is stable, so the other methods
     * keep their order. The list is shown even when nothing is selected.
     */
    private void sortPaymentMethods(final PaymentMethod selected) {
        if (selected != null) {
            Collections.sort(paymentMethods, (o1, o2) -> {
                if (Objects.equals(o1, selected)) {
                    return -1;
                }
                if (Objects.equals(o2, selected)) {
                    return 1;
                }
                return 0;
            });
        }
        view.showPaymentMethods(paymentMethods);
    }

    private void selectBillingAddress(final KidAddressModel address) {
        if (address == null) {
            return;
        }
        // A repeat of the current address is skipped unless tax is unverified. The first billing
        // choice also fills an empty delivery slot, and sending the id disables proceed.
        if (!address.equals(selectedBillingAddress) || !taxVerified) {
            selectedBillingAddress = address;
            showBillingSummary(selectedBillingAddress);
            if (selectedDeliveryAddress == null) {
                setDeliveryAddress(address);
            }
            setBillingAddressId(address.getId());
        }
    }

    /**
     * The answer comes back through onResolved or onInvalid below.
     */
    void startWebFlow(final String url) {
        packageChecker.setPackageName(resources.getString(R.string.api_host));
        packageChecker.setListener(this);
        packageChecker.check(url);
    }

    void applyPaymentMethod(final PaymentMethod method) {
        // Disables the next button until the cart has the method set.
        view.setProceedEnabled(false);
        checkoutApi.setPaymentMethod(method.getCode(), new PaymentMethodCallback(this, method));
    }

    private void setDeliveryAddress(final KidAddressModel deliveryAddress) {
        selectedDeliveryAddress = deliveryAddress;
        showDeliverySummary(selectedDeliveryAddress);
        updateNextButton();
    }

    private void cancelTimer() {
        synchronized (lock) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    // Debounces coupon validation: only the last code entered within 500 ms is checked.
    private void scheduleCoupon(final String code) {
        synchronized (lock) {
            // Nesting on lock is allowed because Java monitors are reentrant. A task that was
            // scheduled but has not run yet is dropped by cancel.
            cancelTimer();
            // A null code clears the coupon state without scheduling a check.
            if (code == null) {
                view.clearCouponState();
                return;
            }
            timer = timerFactory.getTimer();
            timerTask = new CouponValidationTask(this, code);
            // For example, a code typed at 0 ms and another at 200 ms leave only the second check,
            // which runs at 700 ms.
            timer.schedule(timerTask, 500L);
        }
    }

    /**
     * With an empty list, the view is sent to billing address selection and no list is shown.
     * Otherwise the given address, if any, moves to the front (stable sort) and the list is shown
     * for addressType.
     */
    private void sortAddresses(final KidAddressModel address) {
        if (addresses.isEmpty()) {
            view.selectAddress(AddressType.BILLING);
            return;
        }
        if (address != null) {
            Collections.sort(addresses, (o1, o2) -> {
                if (o1.getId().equals(address.getId())) {
                    return -1;
                }
                if (o2.getId().equals(address.getId())) {
                    return 1;
                }
                return 0;
            });
        }
        view.showAddresses(addresses, addressType);
    }

    final void fetchBraintreeToken() {
        braintreeApi.fetchClientToken(settings.getCurrency(), new BraintreeTokenCallback(this));
    }

    private void showBillingSummary(final KidAddressModel address) {
        // Formats the address as "street, city zip", for example "Main St 1, Springfield 12345".
        final String format = String.format("%s, %s %s", address.getStreet(), address.getCity(), address.getZip());
        view.showBillingAddressText(format);
    }

    private void showDeliverySummary(final KidAddressModel address) {
        final String format = String.format("%s, %s %s", address.getStreet(), address.getCity(), address.getZip());
        view.showDeliveryAddressText(format);
    }

    final void loadBillingAddresses() {
        // Fetches only when no list is cached; otherwise tells from the cached list whether there
        // is no address yet.
        if (addresses == null) {
            view.onAddressesRefreshed();
            kidApi.getKidAddresses(new AddressesLoadCallback(this));
        } else {
            view.showAddressesLoaded(addresses.isEmpty());
        }
    }

    /**
     * Reuses the stored cart when present; resetCartAndReload clears it to force a fetch.
     */
    final void loadCart() {
        if (cartInfo == null) {
            view.showCartLoading();
            checkoutApi.getCartInfo(new CartInfoLoadCallback(this));
        } else {
            showCartInfo(cartInfo);
        }
    }

    final void loadCurrencies() {
        currencyApi.fetch(settings.getCurrency(), new CurrencyLoadCallback(this));
    }

    /**
     * Fetches only while no list is held; otherwise it only reports whether the held list is
     * empty.
     */
    final void loadPaymentMethods() {
        if (paymentMethods == null) {
            view.showPaymentMethodsLoading();
            paymentMethodApi.getPaymentMethods(settings.getCurrency(), new PaymentMethodsLoadCallback(this));
        } else {
            view.showPaymentMethodsLoaded(paymentMethods.isEmpty());
        }
    }

    /**
     * Always fetches, unlike loadBillingAddresses. The reload callback matches the selections
     * again.
     */
    private void loadDeliveryAddresses() {
        view.onAddressesCleared();
        kidApi.getKidAddresses(new AddressesReloadCallback(this));
    }

    final void resetCartAndReload() {
        cartInfo = null;
        loadCart();
    }

    /**
     * Applies both pending editor ids, billing and delivery, to the fresh list. A null id matches
     * nothing, because equals(null) is false.
     */
    final void matchBillingAddressById() {
        for (final KidAddressModel address : addresses) {
            if (address.getId().equals(billingAddressId)) {
                selectBillingAddress(address);
            }
            if (address.getId().equals(deliveryAddressId)) {
                setDeliveryAddress(address);
            }
        }
        // The editor's ids are matched once; a later choice (popup or list) then wins.
        billingAddressId = null;
        deliveryAddressId = null;
    }

    /**
     * Swaps both current selections for the objects with the same id in the fresh list, so edited
     * fields show. A selection absent from the new list stays as it was.
     */
    final void matchDeliveryAddressById() {
        for (final KidAddressModel address : addresses) {
            if (selectedBillingAddress != null && address.getId().equals(selectedBillingAddress.getId())) {
                selectBillingAddress(address);
            }
            if (selectedDeliveryAddress != null && address.getId().equals(selectedDeliveryAddress.getId())) {
                setDeliveryAddress(address);
            }
        }
    }

    @Override
    public void showPaymentMethodSelection() {
        view.showSelectedPaymentMethod(paymentMethods, selectedPaymentMethod);
    }

    @Override
    public void selectBillingAddressType() {
        addressType = AddressType.BILLING;
        sortAddresses(selectedBillingAddress);
    }

    @Override
    public void updateOrderTotals() {
        // Does nothing until a cart is loaded or restored.
        if (cartInfo == null) {
            return;
        }
        final CartSummaryViewModel model = new CartSummaryViewModel(cartInfo.getBaseGrandTotal(), cartInfo.getBaseSubTotal(), cartInfo.getBaseSubTotalWithDiscount(), cartInfo.getBaseBalanceTotal(), totalTax, totalKbp, cartInfo.getBasePaymentCharge());
        view.showCartAction(model);
    }

    @Override
    public void refreshAddressType() {
        view.selectAddress(addressType);
    }

    @Override
    public void placeOrder() {
        view.hideKeyboard();
        // The answer goes to OrderPlaceCallback, which starts the payment flow.
        orderApi.createOrder(settings.getCurrency(), redirectUri, redirectUri, new OrderPlaceCallback(this));
    }

    void updateNextButton() {
        // For example, with a billing address and a method chosen but taxVerified false, proceed
        // stays disabled.
        view.setProceedEnabled(selectedBillingAddress != null && selectedPaymentMethod != null && taxVerified);
    }

    void setBillingAddressId(final int id) {
        view.setProceedEnabled(false);
        ++pendingRequests;
        checkoutApi.setBillingAddress(id, new ProceedStepCallback(this));
    }

    @Override
    public void restoreState(final Bundle bundle) {
        // A null bundle means there is no saved state, so the defaults stay.
        if (bundle == null) {
            return;
        }
        defaultPaymentSelected = bundle.getBoolean("defaultPaymentState", false);
        selectedPaymentMethod = bundle.getParcelable("selectedPaymentMethodState");
        selectedBillingAddress = bundle.getParcelable("selectedBillingAddressState");
        addresses = bundle.getParcelableArrayList("billingAddressesState");
        paymentMethods = bundle.getParcelableArrayList("paymentMethodsState");
        couponCode = bundle.getString("insertedDiscountCode", null);
        // Defaults to false when the key is missing, unlike the constructor's true. addressType is
        // kept when its key is absent.
        taxVerified = bundle.getBoolean("taxVerificationState");
        taxVerificationInProgress = bundle.getBoolean("taxVerificationInProgressState");
        phoneValidationInProgress = bundle.getBoolean("phoneValidationInProgressState");
        if (bundle.containsKey("addressTypeState")) {
            addressType = (AddressType) bundle.getSerializable("addressTypeState");
        }
    }

    @Override
    public void handleAddressResult(final Bundle bundle, final String key) {
        if (bundle == null) {
            return;
        }
        final KidAddressModel address = bundle.getParcelable(key);
        final boolean edited = bundle.getBoolean("addressEditedResult", false);
        // The address goes to the slot of the current addressType. An edited flag then forces a
        // full address reload, even when no address came back.
        if (address != null) {
            if (addressType == AddressType.DELIVERY) {
                setDeliveryAddress(address);
            } else {
                selectBillingAddress(address);
            }
        }
        if (edited) {
            this.resetAddresses();
        }
    }

    @Override
    public void handleBraintreeResult(final DropInResult result) {
        final TransactionBody body = new TransactionBody();
        // Needs cartInfo, and orderIncrementId from the order created before.
        body.setAmount(PriceFormatter.formatRounded(Double.valueOf(cartInfo.getBaseGrandTotal()), settings.getCurrencyModel()));
        body.setCurrency(settings.getCurrency());
        body.setOrderId(orderIncrementId);
        body.setPaymentMethodNonce(result.getPaymentMethodNonce().getNonce());
        braintreeApi.submitTransaction(body, new TransactionResultCallback(this));
    }

    @Override
    public void applyBalance(final Double amount) {
        // The requested amount is shown at once. On success the cart is fetched again for the new
        // totals; on failure the display reverts to balanceTotal.
        view.showPrice(amount, settings.getCurrencyModel());
        view.onPriceStart();
        checkoutApi.setCartDiscount(Float.valueOf(amount.floatValue()), new CallbackDispatcher((status, ignore) -> {
            view.setPriceLoading(Boolean.valueOf(true));
            view.onPriceStop();
            resetCartAndReload();
            updateNextButton();
        }, (message, type, status) -> {
            view.showPrice(this.balanceTotal, settings.getCurrencyModel());
            view.showPriceError(message, type, status);
        }));
    }

    @Override
    public void onResolved(final String url) {
        final Bundle bundle = new Bundle();
        bundle.putString("apiHostArgument", url);
        view.openPaymentPage(false, bundle);
    }

    @Override
    public void onResolved(final String hostName, final String packageName) {
        final Bundle bundle = new Bundle();
        bundle.putString("apiHostArgument", hostName);
        bundle.putString("packageNameArgument", packageName);
        view.openPaymentPage(true, bundle);
    }

    @Override
    public void onInvalid() {
        view.showToast(resources.getString(R.string.unexpected_error));
    }

    @Override
    public void selectPaymentMethod(final PaymentMethod pm) {
        // pm must be non-null, since equals is called on it. Choosing the current method again
        // sends nothing.
        if (pm.equals(selectedPaymentMethod)) {
            return;
        }
        selectedPaymentMethod = pm;
        view.showPaymentMethod(pm.getTitle(), pm.getImageUrl());
        applyPaymentMethod(pm);
    }

    @Override
    public void selectAddress(final KidAddressModel model) {
        if (addressType == AddressType.DELIVERY) {
            setDeliveryAddress(model);
        } else {
            selectBillingAddress(model);
        }
    }

    @Override
    public void showData(CartInfoView view) {
        this.view = view;
        this.view.showAddressDialog();
    }

    @Override
    public void loadData() {
        loadCurrencies();
        loadBillingAddresses();
        loadPaymentMethods();
        if (selectedPaymentMethod != null) {
            view.showPaymentMethod(selectedPaymentMethod.getTitle(), selectedPaymentMethod.getImageUrl());
        }
        if (selectedBillingAddress != null) {
            this.showBillingSummary(selectedBillingAddress);
        }
        if (selectedDeliveryAddress != null) {
            this.showDeliverySummary(selectedDeliveryAddress);
        }
        if (couponCode != null && !couponCode.isEmpty()) {
            this.view.showCouponCode(couponCode);
        }
        this.updateNextButton();
    }

    @Override
    public void saveState(final Bundle bundle) {
        // Keys must match those read in restoreState.
        bundle.putBoolean("defaultPaymentState", defaultPaymentSelected);
        bundle.putParcelable("selectedPaymentMethodState", selectedPaymentMethod);
        bundle.putParcelable("selectedBillingAddressState", selectedBillingAddress);
        bundle.putString("insertedDiscountCode", couponCode);
        bundle.putParcelableArrayList("billingAddressesState", addresses);
        bundle.putParcelableArrayList("paymentMethodsState", paymentMethods);
        bundle.putBoolean("taxVerificationState", taxVerified);
        bundle.putBoolean("phoneValidationInProgressState", phoneValidationInProgress);
        bundle.putBoolean("taxVerificationInProgressState", taxVerificationInProgress);
        bundle.putSerializable("addressTypeState", addressType);
    }

    @Override
    public void handlePaymentMethodResult(final Bundle bundle, final String key) {
        if (bundle == null) {
            return;
        }
        selectPaymentMethod(bundle.getParcelable(key));
    }

    void validateCoupon(final String code) {
        view.showCouponLoading();
        checkoutApi.applyCoupon(code, new CouponApplyCallback(this, code));
    }

    /**
     * Needs a selected billing address. The id is read now and passed to PhoneValidationCallback,
     * which resends that same address.
     */
    @Override
    public void verifySmsCode(final String smsCode, final String verificationId) {
        final int id = selectedBillingAddress.getId();
        view.showSmsCodeLoading();
        vatApi.sendVatCode(id, smsCode, verificationId, new PhoneValidationCallback(this, id));
    }

    public void resetAddresses() {
        // Clearing the list also makes loadBillingAddresses fetch again on its next call.
        this.addresses = null;
        this.updateNextButton();
        loadDeliveryAddresses();
    }

    @Override
    public void requestSmsCode(final String phoneNumber) {
        final String country = selectedBillingAddress.getCountry();
        final int id = selectedBillingAddress.getId();
        view.showPhoneLoading();
        vatApi.generateCode(phoneNumber, country, id, new SmsCodeRequestCallback(this));
    }

    @Override
    public void reloadPaymentMethod() {
        sortPaymentMethods(selectedPaymentMethod);
    }

    public void onPause() {
        // do nothing
    }

    @Override
    public void onBillingAddressSelected(final Bundle result) {
        // A null result still reloads the list.
        if (result == null) {
            this.resetAddresses();
            return;
        }
        // The id of the address the editor returns; an answer without one matches no address.
        final KidAddressModel address = result.getParcelable("addressResult");
        // A result without an address leaves billingAddressId null, so the reload matches no
        // address.
        this.billingAddressId = address == null ? null : address.getId();
        this.resetAddresses();
    }

    @Override
    public void restoreCartArgument(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        cartInfo = bundle.getParcelable("cartArgument");
        totalTax = bundle.getFloat("totalTaxArgument", 0.0f);
        totalKbp = bundle.getFloat("totalKbpArgument", 0.0f);
    }

    @Override
    public void onDeliveryAddressSelected(final Bundle result) {
        if (result == null) {
            this.resetAddresses();
            return;
        }
        final KidAddressModel address = result.getParcelable("addressResult");
        this.deliveryAddressId = address == null ? null : address.getId();
        this.resetAddresses();
    }

    @Override
    public void openAddressEditor() {
        // The editor opens on the address in the slot of the current addressType, which may be
        // null.
        final KidAddressModel address = addressType == AddressType.DELIVERY ? selectedDeliveryAddress : selectedBillingAddress;
        view.showSelectedAddress(address, addressType);
    }

    @Override
    public void applyCoupon(final String code) {
        // An equal code is skipped, so entering the same code twice schedules one check. A null
        // code clears couponCode and the coupon state.
        if (couponCode != null && couponCode.equals(code)) {
            return;
        }
        couponCode = code;
        scheduleCoupon(code);
    }

    @Override
    public void selectDeliveryAddressType() {
        addressType = AddressType.DELIVERY;
        sortAddresses(selectedDeliveryAddress);
    }

    @Override
    public void markOrderSubmitted() {
        orderSubmitted = true;
    }

    @Override
    public void showBalance() {
        // The balance is read fresh each time, so the popup offers what the account holds now.
        accountApi.getEurBalance(new CallbackDispatcher<>((status, balance) -> {
            this.eurBalance = balance;
            // The popup gets both the fresh balance and the current cart.
            this.view.showCartSummary(this.eurBalance, this.cartInfo);
        }, (message, type, status) -> view.showPriceError(message, type, status)));
    }

    enum AddressType {BILLING, DELIVERY}
}
