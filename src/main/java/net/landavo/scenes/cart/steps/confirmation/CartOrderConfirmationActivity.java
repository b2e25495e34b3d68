/*
 * Runs the order confirmation screen. createPresenter builds the presenter, and onCreate prepares
 * the item list and header tabs before calling presenter.showData(this). That call comes back
 * through onViewAttached to start loadOrderDetails. The presenter's callbacks then fill the show*
 * methods, and most of them wrap their work in runOnUiThread so they can be called from any
 * thread. Order state updates switch between a spinner and a mark. A background
 * OrderStateCheckService is restarted with the presenter's arguments and is stopped in onDestroy.
 */
package net.landavo.scenes.cart.steps.confirmation;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.data.OrderStore;
import net.landavo.scenes.cart.steps.confirmation.adapter.CartOrderAdapter;
import net.landavo.scenes.cart.steps.confirmation.service.OrderStateCheckService;
import net.landavo.session.AppState;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.offline.RetryRequest;

/**
 * View fields are assigned by CartOrderConfirmationActivity_ViewBinding and set back to null by
 * its unbind.
 */
public class CartOrderConfirmationActivity extends BaseBottomActivity<OrderConfirmationPresenter>
        implements OrderConfirmationView {

    protected TabLayout cartTabLayout;
    protected TextView discountCodeValueView;
    protected TextView orderStateValueView;
    protected TextView billingInfoValueView;
    protected TextView paymentMethodValueView;
    protected View discountCodeVerifiedView;
    protected RelativeLayout discountContainerView;
    protected RelativeLayout paymentContainerView;
    protected LinearLayout orderStateContainerView;
    protected RecyclerView orderItemsRecyclerView;
    protected ProgressBar billingInfoProgressBar;
    protected ProgressBar orderItemsProgressBar;
    protected ProgressBar orderStateProgressBar;
    protected ImageView orderStateMarkView;
    protected View orderStateCircleView;
    protected View showItemsInInventoryView;
    /**
     * Created in setupOrderItemsList during onCreate. Every method that touches it depends on that
     * having run first.
     */
    private CartOrderAdapter orderItemsAdapter;

    @Override
    public void showPaymentInfo(final String billingInfo,
                                final String paymentMethod,
                                final Float totalPrice,
                                final Float vatPrice) {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise. Here it
        // hides the billing spinner, reveals the payment section and hands both prices to the
        // adapter's summary.
        runOnUiThread(() -> {
            billingInfoProgressBar.setVisibility(View.GONE);
            billingInfoValueView.setText(billingInfo);
            paymentContainerView.setVisibility(View.VISIBLE);
            paymentMethodValueView.setText(paymentMethod);
            orderItemsAdapter.setSummaryPrices(totalPrice, vatPrice);
        });
    }

    /**
     * showOrderItems and showOrderItemsError both hide this spinner again.
     */
    @Override
    public void showOrderItemsLoading() {
        orderItemsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderItems(final ArrayList<OrderItem> items) {
        runOnUiThread(() -> {
            orderItemsProgressBar.setVisibility(View.GONE);
            // Replaces whatever the adapter showed before with the new list.
            orderItemsAdapter.setItems(items);
        });
    }

    @Override
    public void showCurrency(Currency currency) {
        // loadOrderDetails calls this before any request starts, so the adapter has its currency
        // before items or prices arrive.
        orderItemsAdapter.setCurrency(currency);
    }

    /**
     * error and errorType are not displayed; only the spinner and the retry request are handled.
     */
    @Override
    public void showOrderItemsError(final String error,
                                    final ErrorType errorType,
                                    final RetryRequest retryRequest) {
        // The spinner is hidden even on failure so it does not spin forever; the retry request
        // goes to the activity's retry handling.
        runOnUiThread(() -> orderItemsProgressBar.setVisibility(View.GONE));
        addRequest(retryRequest);
    }

    @Override
    public void showBillingError(final String error,
                                 final ErrorType errorType,
                                 final RetryRequest retryRequest) {
        // The payment container stays hidden on failure, and the retry request built by
        // OrderLoadCallback reruns loadOrder.
        runOnUiThread(() -> billingInfoProgressBar.setVisibility(View.GONE));
        addRequest(retryRequest);
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.ORDER_CONFIRMATION;
    }

    @Override
    public void showDiscountCode(final String discountCode) {
        runOnUiThread(() -> {
            // Only reached when OrderLoadCallback finds a non-empty coupon code, so the container
            // otherwise keeps its layout visibility.
            discountContainerView.setVisibility(View.VISIBLE);
            discountCodeValueView.setText(discountCode);
        });
    }

    @Override
    protected int getInnerLayoutId() {
        // Layout this screen supplies to BaseBottomActivity.
        return R.layout.activity_cart_order_confirmation;
    }

    // The header tabs only show the cart step, so touches on them are swallowed.
    @SuppressLint("ClickableViewAccessibility")
    private void disableTabTouches() {
        // A TabLayout's first child is its tab strip, with one child view per tab. The cast fails
        // if that child is not a LinearLayout.
        LinearLayout tabStrip = (LinearLayout) cartTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Returning true consumes every touch, so the user cannot change tabs. Selection only
            // happens through selectHeaderTab.
            tabStrip.getChildAt(i).setOnTouchListener((v, event) -> true);
        }
    }

    private void showCancelledState() {
        orderStateProgressBar.setVisibility(View.GONE);
        // Used for both CLOSED and CANCELED.
        showStateMark(R.drawable.ic_close);
    }

    private void showCompletedState() {
        orderStateProgressBar.setVisibility(View.GONE);
        showStateMark(R.drawable.ic_done_white);

        // showLoading made the inventory link unclickable; a COMPLETE state enables it and fades
        // it to full opacity over 500 ms.
        showItemsInInventoryView.setClickable(true);
        animateViewAlpha(showItemsInInventoryView, 1f, 500, null);
    }

    private void showProcessingState() {
        // Used for PROCESSING and for every state the switch in showOrderState does not name.
        orderStateMarkView.setVisibility(View.GONE);
        orderStateProgressBar.setVisibility(View.VISIBLE);
    }

    private void showOnHoldState() {
        orderStateProgressBar.setVisibility(View.GONE);
        showStateMark(R.drawable.ic_exclamation_mark);
    }

    private void showStateMark(int resId) {
        // Shared by the completed, on-hold and cancelled states, which differ only in the
        // drawable.
        ImageUtils.setImage(orderStateMarkView, resId);
        // The white50 filter is applied after the image is set, so it decides the final mark
        // color.
        orderStateMarkView.setColorFilter(ContextCompat.getColor(this, R.color.white50));
        orderStateMarkView.setVisibility(View.VISIBLE);
    }

    private void selectHeaderTab() {
        // getTabAt returns null when the layout has fewer than three tabs, hence the check.
        TabLayout.Tab tab = cartTabLayout.getTabAt(2);
        if (tab != null) {
            tab.select();
        }
    }

    private void setupOrderItemsList() {
        orderItemsAdapter = new CartOrderAdapter();
        orderItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderItemsRecyclerView.setAdapter(orderItemsAdapter);
    }

    @Override
    public void showOrderState(final int stateCircleColor, final OrderState state) {
        runOnUiThread(() -> {
            orderStateValueView.setText(state.getStringRes());
            setStateCircleColor(stateCircleColor);

            showStateContainer();
            // Example: ON_HOLD hides the spinner and shows the exclamation mark over the gray
            // circle the presenter picked.
            switch (state) {
                case COMPLETE:
                    showCompletedState();
                    break;
                case ON_HOLD:
                    showOnHoldState();
                    break;
                case CLOSED:
                case CANCELED:
                    showCancelledState();
                    break;
                default:
                    showProcessingState();
                    break;
            }
        });
    }

    private void setStateCircleColor(int stateCircleColor) {
        // getColorStateList resolves the resource id, so passing a raw color int here would fail.
        orderStateCircleView.setBackgroundTintList(
                ContextCompat.getColorStateList(this, stateCircleColor)
        );
    }

    private void showStateContainer() {
        int visibility = orderStateContainerView.getVisibility();
        // Only a hidden container is faded in from alpha 0. Later state updates leave its opacity
        // alone instead of restarting the fade.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            orderStateContainerView.setAlpha(0f);
            orderStateContainerView.setVisibility(View.VISIBLE);
            orderStateContainerView.animate()
                    .alpha(1f)
                    .setDuration(500L)
                    .start();
        }
    }

    @Override
    public void startOrderStateService(Bundle arguments) {
        // Stopping first ends a service still running from an earlier call before the new intent
        // with fresh arguments starts it again.
        stopStateService();
        startStateService(arguments);
    }

    private void stopStateService() {
        stopService(new Intent(this, OrderStateCheckService.class));
    }

    private void startStateService(Bundle arguments) {
        Intent intent = new Intent(this, OrderStateCheckService.class);
        // The extras carry the result receiver, order id, API host and poll rate built by the
        // presenter.
        intent.putExtras(arguments);
        startService(intent);
    }

    /**
     * A null listener also clears any listener set earlier on the view's animator.
     */
    private void animateViewAlpha(View v, float toAlpha, int duration, Animator.AnimatorListener listener) {
        v.animate()
                .setDuration(duration)
                .alpha(toAlpha)
                .setListener(listener)
                .start();
    }

    @Override
    protected BaseBottomActivity.BackMode getBackMode() {
        // Back handling uses the base activity's FORCE_HOME mode.
        return BaseBottomActivity.BackMode.FORCE_HOME;
    }

    @Override
    public void showLoading() {
        // The inventory link stays unclickable until showCompletedState re-enables it.
        showItemsInInventoryView.setClickable(false);
        billingInfoProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttached() {
        // Called back from presenter.showData, so loading starts only once the presenter holds
        // this view.
        presenter.loadOrderDetails();
    }

    @Override
    protected void onDestroy() {
        // Stopped before the base teardown so the polling service does not keep reporting to a
        // presenter whose screen is gone.
        stopStateService();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Highlights the cart entry in the bottom navigation bar.
        bottomNavigationBar.selectItem(BottomTab.CART.getValue());

        setupOrderItemsList();
        disableTabTouches();
        selectHeaderTab();
        // Must come last because showData leads to loadOrderDetails, which needs the adapter and
        // the header tabs to exist.
        this.presenter.showData(this);
    }

    @Override
    public OrderConfirmationPresenter createPresenter() {
        // The presenter's constructor reads and clears the stored order id, so a second presenter
        // built later would see no id.
        return new OrderConfirmationPresenterImpl(new AppState(this),
                new ResourceStrings(this),
                new OrderStore(this));
    }

    /**
     * Reached through ViewItemsClickListener in the same package, which is why it is not private.
     */
    protected void onViewItemsClicked() {
        navigateTo(BottomTab.INVENTOR);
    }
}
