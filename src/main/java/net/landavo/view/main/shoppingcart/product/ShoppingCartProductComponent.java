/*
 * Renders one shopping-cart row from a JsonShoppingCartItem and turns taps and swipes on it into
 * cart requests. bind fills the views and, unless the row is static, wires up the quantity dialog,
 * the remove button, the buyer-protection checkbox and swipe-to-dismiss. Quantity and protection
 * changes send an EditShoppingCartItemRequest, and removal goes through a yes/no dialog to a
 * RemoveShoppingCartItemRequest. Rows coordinate through the app EventBus: a row that starts a
 * swipe posts an event that disables swiping and the protection toggle in the other registered
 * rows, and re-enables them when the swipe ends. A Handler schedules the slide between the product
 * panel and the buyer-protection info panel, which slides back on its own after five seconds.
 */
package net.landavo.view.main.shoppingcart.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.requests.cart.EditShoppingCartItemRequest;
import net.landavo.requests.cart.RemoveShoppingCartItemRequest;
import net.landavo.rest.json.JsonBuyerProtection;
import net.landavo.rest.json.JsonShoppingCartItem;
import net.landavo.helpers.keyboard.KeyboardUtil;
import net.landavo.utils.HtmlUtils;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.SwipeDismissTouchListener;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShoppingCartProductComponent extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    static final Logger logger = LoggerFactory.getLogger(ShoppingCartProductComponent.class);

    /**
     * Cart item id taken from the bound product; both the edit and the remove requests are
     * addressed by it.
     */
    private String itemId;
    private String parentId;

    private String productTitle;

    /**
     * Count from the bound item; checkbox edits resend it unchanged along with the new protection
     * flag.
     */
    private int quantity;

    private LinearLayout productHandler;

    private TextView priceText;

    private TextView buyerProtectionPrice;
    private TextView buyerProtectionIncludedText;
    private TextView buyerProtectionTitle;
    private TextView moneyGuaranteeText;
    private TextView queueText;
    private TextView serviceFeeText;
    private ImageView thumbnail;
    private ImageView buyerProtectionLogo;
    private TextView quantityText;

    private TextView titleText;
    private MaterialNumberPicker quantitySelector;

    private AppCompatImageButton removeButton;
    private CheckBox buyerProtectionCheckBox;

    // set when a swipe starts, so the next bus event (the one posted by this component) is ignored
    private boolean suppressNextEvent;
    /**
     * Checked in canDismiss and onEvent; while true, swiping cannot dismiss the row.
     */
    private boolean quantityEditOpen;

    /**
     * Position multiplier for the staggered auto-slide in updateBuyerProtection, so rows further
     * down open their protection panel later.
     */
    private int stepIndex;

    // buyer protection

    private android.os.Handler handler = new Handler();
    private LinearLayout buyerProtectionHandler;
    private LinearLayout buyerProtectionPanel;

    /**
     * Slides the product panel out and the buyer-protection info panel in, then schedules an
     * automatic slide back.
     */
    private final View.OnClickListener buyerProtectionToggle = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops any pending RevertPanelTask or staggered auto-open, so the five-second timer
            // always counts from the latest toggle.
            handler.removeCallbacksAndMessages(null);

            Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_left);
            Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);

            productHandler.startAnimation(slideOut);
            buyerProtectionPanel.startAnimation(slideIn);

            productHandler.setVisibility(View.INVISIBLE);
            buyerProtectionPanel.startAnimation(slideIn);
            buyerProtectionPanel.setVisibility(View.VISIBLE);

            // While the info panel is showing, a tap on the protection handler slides back instead
            // of opening it again; showProductPanel restores this toggle afterwards.
            buyerProtectionHandler.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProductPanel();
                }
            });

            // Five seconds later the panel returns to the product view, but only if the user has
            // not already done so.
            RevertPanelTask revertPanelTask = new RevertPanelTask();
            handler.postDelayed(revertPanelTask, 5000);
        }
    };
    private LinearLayout buyerProtectionLayout;


    public ShoppingCartProductComponent(Context context) {
        super(context);
        initViews(context);
    }

    public ShoppingCartProductComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShoppingCartProductComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor ends here, so the child views are always found before bind can use them.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.shopping_cart_product, this);
        
        productHandler = (LinearLayout) findViewById(R.id.shoppingCartProduct_handler);
        priceText = (TextView) findViewById(R.id.shoppingCartProduct_price);
        thumbnail = (ImageView) findViewById(R.id.shoppingCartProduct_thumbnail);
        titleText = (TextView) findViewById(R.id.shoppingCartProduct_title);
        buyerProtectionLayout = (LinearLayout) findViewById(R.id.shoppingCartProduct_buyerProtectionLayout);
        buyerProtectionPrice = (TextView) findViewById(R.id.shoppingCartProduct_buyerProtectionPrice);
        buyerProtectionIncludedText = (TextView) findViewById(R.id.shoppingCartProduct_buyerProtectionIncluded);
        buyerProtectionCheckBox = (CheckBox) findViewById(R.id.shoppingCartProduct_buyerProtectionSelected);

        buyerProtectionHandler = (LinearLayout) findViewById(R.id.shoppingCartProduct_buyerProtectionHandler);
        buyerProtectionLogo = (ImageView) findViewById(R.id.shoppingCartProduct_buyerProtectionLogo);

        buyerProtectionTitle = (TextView) findViewById(R.id.buyerProtectionTitle);
        moneyGuaranteeText = (TextView) findViewById(R.id.buyerProtectionMoneyGuarantee);
        queueText = (TextView) findViewById(R.id.buyerProtectionQueue);
        serviceFeeText = (TextView) findViewById(R.id.buyerProtectionServiceFee);

        buyerProtectionPanel = (LinearLayout) findViewById(R.id.shoppingCartBuyerProtection_handler);

        removeButton = (AppCompatImageButton) findViewById(R.id.shoppingCartProduct_remove);
        quantityText = (TextView) findViewById(R.id.quantity);
    }

    /**
     * Must be called before the row is used; static_component true gives a read-only row with no
     * swipe, no checkbox, no remove button and a disabled quantity label.
     */
    public void bind(final JsonShoppingCartItem item, boolean static_component, int stepIndex) {

        if (!static_component) {
            setupSwipeDismiss();
        }

        // Registration lets this row receive the swipe-coordination and edit-success events
        // handled in onEvent.
        EventBus.getInstance().register(this);

        if(this.parentId != null && this.parentId.length()>0){
            this.parentId = item.getProduct().getParentId();
        }

        this.stepIndex = stepIndex;

        suppressNextEvent = false;
        quantityEditOpen = false;
        // Cleared first so that the setChecked call inside updateBuyerProtection during binding
        // does not fire onCheckedChanged into a network request; it becomes true again once the
        // views are filled.
        bound = false;
        swipeDismissDisabled = false;
        // Picker limited to 1..99 and starting at the current count; a fresh picker is built on
        // every bind and reused by each quantity dialog.
        quantitySelector = new MaterialNumberPicker.Builder(getContext()).minValue(1).maxValue(99).defaultValue(item.getCount()).textColor(getContext().getResources().getColor(R.color.material_accent)).textSize(20.0F).enableFocusability(false).wrapSelectorWheel(true).build();

        buyerProtectionPrice.setTypeface(LandavoApplication.getDefaultTypeface());

        if (!static_component) {
            buyerProtectionCheckBox.setOnCheckedChangeListener(this);

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    confirmRemove();
                }
            });

            quantityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the picker to the count the row was bound with, so a cancelled dialog
                    // leaves no stale choice behind.
                    quantitySelector.setValue(item.getCount());

                    new MaterialDialog.Builder(getContext())
                            .title(getContext().getString(R.string.quantity))
                            .customView(quantitySelector, false)
                            .titleGravity(GravityEnum.START)
                            .positiveText(getContext().getString(R.string.ok))
                            .negativeText(getContext().getString(R.string.cancel))
                            .cancelable(true)
                            .canceledOnTouchOutside(true)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override public void onClick(MaterialDialog dialog, DialogAction which) {

                                    // Only the OK button sends the change; the label is updated
                                    // later, when the shoppingCartEditSuccessfully event arrives.
                                    sendQuantityChange(quantitySelector.getValue());

                                }
                            })
                            .show();
                }
            });

        } else {
            buyerProtectionCheckBox.setVisibility(View.INVISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
            quantityText.setEnabled(false);
        }

        quantityText.setText(getContext().getString(R.string.quantity) + ": " + item.getCount());

        if (item.getProduct().getBuyerProtection() != null) {
            buyerProtectionLayout.setVisibility(VISIBLE);

            JsonBuyerProtection buyerProtection = item.getProduct().getBuyerProtection();
            buyerProtectionPrice.setTypeface(LandavoApplication.getDefaultTypeface());

            // Shows the per-product price with tax when the server sends it, and otherwise the
            // plain protection price.
            if (buyerProtection.getPerProductPriceIncludingTax() != null) {
                buyerProtectionPrice.setText(buyerProtection.getPerProductPriceIncludingTax().getDisplay());
            } else {
                buyerProtectionPrice.setText(buyerProtection.getPrice().getDisplay());
            }

            updateBuyerProtection(item.getProduct().getBuyerProtection().isEnabled());
        } else {
            buyerProtectionLayout.setVisibility(GONE);
        }

        buyerProtectionHandler.setOnClickListener(buyerProtectionToggle);

        itemId = item.getProduct().getItemId();
        productTitle = item.getProduct().getTitle();
        quantity = item.getCount();

        // Prefers the subtotal with tax and protection included, falling back to the plain
        // subtotal when that field is null.
        if (item.getProduct().getSubTotalInclTaxWithBP() != null) {
            priceText.setText(item.getProduct().getSubTotalInclTaxWithBP().getDisplay());
        } else {
            priceText.setText(item.getProduct().getSubTotal().getDisplay());
        }

        priceText.setTypeface(LandavoApplication.getDefaultTypeface());

        titleText.setText(item.getProduct().getTitle());
        titleText.setTypeface(LandavoApplication.getDefaultTypeface());

        // Casts the context to Activity, so the row must be inflated in an activity; on API 17 and
        // above the image load is skipped once that activity is destroyed, since Glide cannot
        // start a load for a destroyed activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) getContext()).isDestroyed()) {
            // activity already destroyed, the thumbnail is not loaded
        } else {

            Glide.with(getContext()).load(ImageUrlUtils.getPhotoUrl(item.getProduct().getPhotoUrls(), ImageUrlUtils.ImageDensity.higherDenstity)).apply(RequestOptions.placeholderOf(R.drawable.img_loading).fitCenter()).into(thumbnail);
        }

        bound = true;

        // Wraps the literal brand token in a black font tag before converting the string from
        // HTML.
        buyerProtectionTitle.setText(HtmlUtils.fromHtml(getContext().getString(R.string.landavo_buyer_protection).replace("LANDAVO", "<font color='BLACK'>LANDAVO</font>")));
        buyerProtectionTitle.setTypeface(LandavoApplication.getDefaultTypeface());

        moneyGuaranteeText.setText(getContext().getString(R.string.money_back_guarantee));
        moneyGuaranteeText.setTypeface(LandavoApplication.getDefaultTypeface());
        queueText.setText(getContext().getString(R.string.support_queue_priority));
        queueText.setTypeface(LandavoApplication.getDefaultTypeface());
        JsonBuyerProtection feeProtection = item.getProduct().getBuyerProtection();
        // The placeholder {0} is replaced with the per-product price in green; without protection
        // or that price the resource text is left unset.
        if (feeProtection != null && feeProtection.getPerProductPriceIncludingTax() != null) {
            serviceFeeText.setText(HtmlUtils.fromHtml(getContext().getString(R.string.service_fee_per_item).replace("{0}", "<font color='#70b036'>" + feeProtection.getPerProductPriceIncludingTax().getDisplay() + "</font>")));
        }
        serviceFeeText.setTypeface(LandavoApplication.getDefaultTypeface());
    }

    private boolean swipeDismissDisabled;

    /**
     * Registers this row for swipe-to-dismiss on both the outer view and the product panel, since
     * the panel can sit on top and take the touches.
     */
    private void setupSwipeDismiss() {
        productHandler.setOnClickListener(this);
        // An empty listener still makes the view clickable, so it takes part in the touch stream
        // the swipe listener watches.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        SwipeDismissTouchListener swipeDismissTouchListener =
            new SwipeDismissTouchListener(this, null,
                new SwipeDismissTouchListener.DismissCallbacks() {

                // The row is taken out of its parent before the confirmation dialog appears;
                // answering no posts redrawShoppingCart so the cart can be rebuilt.
                @Override public void onDismiss(View view, Object token) {
                    if (ShoppingCartProductComponent.this.getParent() != null) {
                        ((LinearLayout) ShoppingCartProductComponent.this.getParent()).removeView(ShoppingCartProductComponent.this);
                        confirmRemove();
                    }
                }

                // Refuses while the quantity edit is open or another row's swipe has disabled this
                // one; when it allows the swipe, it sets suppressNextEvent before posting the
                // disable event so this row's own handler skips it.
                @Override public boolean canDismiss(Object token) {
                    if (quantityEditOpen || swipeDismissDisabled) {
                        return false;
                    }
                    suppressNextEvent = true;
                    EventBus.getInstance().post(AppEvent.disableSwipeDismissInShoppingCart);
                    return true;
                }

                // Posted whether or not the row was dismissed, so the other rows always get
                // swiping and the protection toggle back.
                @Override public void onSwipeEnd() {
                    EventBus.getInstance().post(AppEvent.enableSwipeDismissInShoppingCart);
                }
            });

        setOnTouchListener(swipeDismissTouchListener);
        productHandler.setOnTouchListener(swipeDismissTouchListener);
    }

    /**
     * Sets the checkbox and the matching logo and label; an unchecked row also slides its
     * protection panel open after 150 ms times stepIndex, for example 450 ms for step 3, or right
     * away for step 0.
     */
    private void updateBuyerProtection(boolean checked) {
        buyerProtectionCheckBox.setChecked(checked);

        buyerProtectionLayout.setVisibility(View.VISIBLE);

        if (checked) {
            buyerProtectionLogo.setImageResource(R.drawable.kbp);
            buyerProtectionIncludedText.setText(getContext().getString(R.string.includes));
        } else {
            buyerProtectionLogo.setImageResource(R.drawable.kbp_off);
            buyerProtectionIncludedText.setText(getContext().getString(R.string.without));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    buyerProtectionToggle.onClick(null);
                }
            }, 150 * stepIndex);
        }
    }

    private boolean bound;

    public boolean isBuyerProtectionChecked() {
        return buyerProtectionCheckBox.isChecked();
    }

    public String getProductId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override public void onClick(View v) {
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ignored until bind has finished, so only user changes to the checkbox reach the server; the
     * request keeps the bound quantity.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (bound) {
            new EditShoppingCartItemRequest(itemId)
                .setQuantity(quantity)
                .setBuyerProtection(isBuyerProtectionChecked())
                .send(getContext());
        }
    }

    /**
     * The current checkbox state is sent along, so a quantity edit does not reset the protection
     * choice.
     */
    private void sendQuantityChange(int newQuantity) {
        new EditShoppingCartItemRequest(itemId)
            .setQuantity(newQuantity)
            .setBuyerProtection(isBuyerProtectionChecked())
            .send(getContext());
    }

    private void confirmRemove() {

        // Not cancelable, so the user must answer yes or no; this matters after a swipe, when only
        // the no branch's redraw event brings the row back.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

        alertDialogBuilder.setMessage(getContext().getString(R.string.are_you_sure_you_want_to_remove_this_product));
        alertDialogBuilder.setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                new RemoveShoppingCartItemRequest(itemId)
                    .setProductTitle(productTitle)
                    .send(getContext());
            }
        });
        alertDialogBuilder.setNegativeButton(getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                EventBus.getInstance().post(AppEvent.redrawShoppingCart);
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // The suppression flag is checked first, so it swallows whichever event comes next,
        // whatever its type, and only that one.
        if (suppressNextEvent) {
            suppressNextEvent = false;
        } else if (event == AppEvent.hideQuantityEdit && quantityEditOpen) {
            KeyboardUtil.getInstance().hideKeyboard(getContext());
        } else if (event == AppEvent.enableSwipeDismissInShoppingCart) {
            swipeDismissDisabled = false;
            buyerProtectionHandler.setEnabled(true);
            buyerProtectionHandler.setClickable(true);
        } else if (event == AppEvent.disableSwipeDismissInShoppingCart) {
            swipeDismissDisabled = true;
            buyerProtectionHandler.setEnabled(false);
            buyerProtectionHandler.setClickable(false);
        } else if (event == AppEvent.shoppingCartEditSuccessfully) {
            // The label takes the picker's value because that is what the last dialog submitted.
            quantityText.setText(getContext().getString(R.string.quantity) + ": " + quantitySelector.getValue());
        }
    }

    /**
     * Reverse of buyerProtectionToggle: cancels pending callbacks, hides the info panel and slides
     * the product panel back in from the left.
     */
    private void showProductPanel() {
        Animation slideIn = AnimationUtils.loadAnimation(LandavoApplication.getInstance().getApplicationContext(), R.anim.slide_in_from_left);
        Animation slideOut = AnimationUtils.loadAnimation(LandavoApplication.getInstance().getApplicationContext(), R.anim.slide_out_to_right);

        handler.removeCallbacksAndMessages(null);

        buyerProtectionPanel.startAnimation(slideOut);
        buyerProtectionPanel.setVisibility(View.GONE);

        productHandler.setVisibility(VISIBLE);
        productHandler.startAnimation(slideIn);

        buyerProtectionHandler.setOnClickListener(buyerProtectionToggle);
    }

    /**
     * Posted by buyerProtectionToggle; isShown is false once the panel is gone or the row has left
     * the window, so nothing is animated in that case.
     */
    private class RevertPanelTask implements Runnable {
        @Override
        public void run() {
            if(buyerProtectionPanel.isShown()){
                showProductPanel();
            }
        }
    }

}
