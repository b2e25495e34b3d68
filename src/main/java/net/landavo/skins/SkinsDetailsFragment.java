/*
 * Shows one skin product's details (title, price with an optional discount, rarity, wear,
 * description and image) plus a floating menu for adding it to the cart or buying it. The product
 * is read once from the fragment arguments in onFragmentCreated and kept in productDetails, which
 * every layout pass reads from. onCreateView wraps the content in a FrameLayout so that
 * onConfigurationChanged can swap the portrait or landscape layout in place. inflateAndBind
 * rebinds the view fields and, once details exist, populateViews fills them and wires the menu
 * through setupFloatingMenu and animateMenuIcon.
 */
package net.landavo.skins;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.cart.action.AddToCartAction;
import net.landavo.utils.PriceFormatter;
import org.apache.commons.lang3.StringUtils;
import net.landavo.rest.json.JsonSkinProductDetails;
import net.landavo.utils.HtmlUtils;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.view.BaseFragment;

public class SkinsDetailsFragment extends BaseFragment {

    @BindView(R.id.skin_details_title)
    TextView skinTitle;

    @BindView(R.id.skin_details_price)
    TextView skinPrice;

    @BindView(R.id.skin_details_percent_discount)
    TextView skinPercentDiscount;

    @BindView(R.id.skin_details_old_price)
    TextView skinOldPrice;

    @BindView(R.id.skin_details_item_wear)
    TextView skinWear;

    @BindView(R.id.skin_details_item_rarity)
    TextView skinRarity;

    @BindView(R.id.skin_details_image_section)
    FrameLayout skinImageSection;

    @BindView(R.id.skin_details_image)
    ImageView skinImage;

    @BindView(R.id.skin_details_image_placeholder)
    ImageView skinImagePlaceholder;

    @BindView(R.id.skin_details_description)
    TextView skinItemDescription;

    /**
     * The header text is only set when the product has a non-empty description; otherwise it keeps
     * whatever the layout defines.
     */
    @BindView(R.id.skin_details_description_header)
    TextView getSkinItemDescriptionHeader;

    @BindView(R.id.skin_details_prices_separator)
    View priceSeparator;

    @BindView(R.id.skin_details_shopping_menu_button)
    FloatingActionMenu mFloatingActionMenu;

    /**
     * Set from the arguments in onFragmentCreated; populateViews and both menu click handlers read
     * every displayed or submitted value from it.
     */
    private JsonSkinProductDetails productDetails;

    /**
     * Nothing to prepare here; setup happens in onFragmentCreated and the view methods.
     */
    @Override
    protected void onPrepare() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilds the content inside the existing root so the layout for the new orientation is
        // picked without recreating the fragment view; skipped while no view exists yet.
        if(getView() != null) {
            inflateAndBind(LayoutInflater.from(getActivity()), (ViewGroup) getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // This plain FrameLayout is the stable root whose children later re-inflations replace.
        FrameLayout layout = new FrameLayout(getActivity());
        inflateAndBind(inflater, layout);

        return layout;
    }

    /**
     * Views from the old layout are dropped here, so the fields must be rebound before any use;
     * inflate with a parent attaches the layout and returns the parent, so binding searches the
     * whole container.
     */
    private void inflateAndBind(LayoutInflater inflater, ViewGroup parent) {
        parent.removeAllViewsInLayout();
        View rootView = inflater.inflate(getLayoutResId(), parent);
        ButterKnife.bind(this, rootView);

        // Populating is skipped while productDetails is still null, leaving the freshly inflated
        // views at their layout defaults.
        if(productDetails != null) {
            populateViews(true);
        }
    }

    private int getLayoutResId() {
        // Any orientation other than landscape, including an undefined one, falls back to the
        // portrait layout.
        return getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? R.layout.skins_item_details_land : R.layout.skins_item_details;
    }

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

        // Requires the arguments to carry product details; the id is turned into a string by
        // concatenation before being reported as viewed.
        SkinArgumentsReader skinArgumentsReader = new SkinArgumentsReader(getArguments());
        productDetails = skinArgumentsReader.getProductDetails();

        AccountManagerImpl accountManager = new AccountManagerImpl(getActivity());
        accountManager.onProductViewed("" + productDetails.getProductId(), productDetails.getTitle());
    }

    private boolean isRarityColorLight() {
        //rarity color is a hex string without the leading '#'
        String rarityColor = productDetails.getRarity().getColor();

        // Each substring is the single character at offset 0, 2 or 4, so only the first hex digit
        // of each two-digit channel is read; a string shorter than five characters throws.
        int rValue = Integer.parseInt(rarityColor.substring(0, 1), 16);
        int gValue = Integer.parseInt(rarityColor.substring(2, 3), 16);
        int bValue = Integer.parseInt(rarityColor.substring(4, 5), 16);

        // Example: rarity "4B69FF" gives digits 4, 6 and F, so 0.299*4 + 0.587*6 + 0.114*15 =
        // 6.43, not above 8, and the title keeps its colour; "FFFFFF" scores 15 and counts as
        // light.
        double grayRate = 0.299 * rValue;
        grayRate += 0.587 * gValue;
        grayRate += 0.114 * bValue;

        //weighted luminance of the high hex digit of each channel (0-15 scale)
        return grayRate > 8;
    }

    /**
     * needShowMenu chooses between a delayed, animated reveal of the floating menu and an
     * immediate, unanimated one.
     */
    private void populateViews(boolean needShowMenu) {
        skinTitle.setText(productDetails.getTitle());

        skinPrice.setText(PriceFormatter.format(productDetails.getPriceInEuro()));

        // Both lighter stops of the image background gradient use this colour.
        int offColor = ContextCompat.getColor(getActivity(), R.color.material_primary_light);

        // A save percentage of 12.6 rounds to 13 and shows as "13% " plus the upper-cased off
        // text; with no percentage the old price, separator and badge are all hidden so the layout
        // collapses around the current price.
        if(productDetails.getYou_save_percent() != null) {
            skinOldPrice.setVisibility(View.VISIBLE);
            skinOldPrice.setText(PriceFormatter.format(productDetails.getOriginal_price_in_euro()));
            // OR-ing the flag keeps the existing paint flags while adding strike-through.
            skinOldPrice.setPaintFlags(skinOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            skinPercentDiscount.setVisibility(View.VISIBLE);
            skinPercentDiscount.setText("" + Math.round(productDetails.getYou_save_percent()) + "% " + getString(R.string.off).toUpperCase());

            priceSeparator.setVisibility(View.VISIBLE);
        } else {
            skinOldPrice.setVisibility(View.GONE);
            priceSeparator.setVisibility(View.GONE);
            skinPercentDiscount.setVisibility(View.GONE);
        }

        final String defaultRarityColor = productDetails.getRarity().getColor();
        // The '#' is prepended because Color.parseColor expects the #RRGGBB form; a malformed
        // value makes it throw IllegalArgumentException.
        final String rarityHexColor = "#" + defaultRarityColor;

        int rarityColor = Color.parseColor(rarityHexColor);

        skinRarity.setText("\u2605 " + productDetails.getRarity().getName());
        skinRarity.setTextColor(rarityColor);

        // The gradient runs bottom to top from the rarity colour into the light colour, and alpha
        // 130 out of 255 makes the whole background roughly half transparent.
        GradientDrawable gradientDrawable = createGradientDrawable(rarityColor, offColor, offColor, 130);

        skinImageSection.setBackground(gradientDrawable);

        // The literal "false" marks products without a wear value, and the label is then blanked.
        if(!productDetails.getExterior().equals("false")) {
            skinWear.setText("\u2605 " + productDetails.getExterior());
        } else {
            skinWear.setText("");
        }

        // Only light rarity colours darken the title; otherwise the layout's title colour is kept.
        if(isRarityColorLight()) {
            skinTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.landavo_dark_grey));
        }

        if(!StringUtils.isEmpty(productDetails.getDescription())) {
            String desc = productDetails.getDescription();
            // Newlines become HTML breaks because HTML rendering would otherwise collapse them
            // into spaces.
            desc = desc.replace("\n", "<br />");
            getSkinItemDescriptionHeader.setText(getString(R.string.description));
            skinItemDescription.setText(HtmlUtils.fromHtml(desc));
        }

        // Bypasses the memory cache, keeps only the original downloaded data in the disk cache,
        // and disables the default transition.
        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(productDetails.getPhotoUrls()))
                .apply(new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, and the placeholder
                        // stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // unbind in the binding class nulls this field, so it may already be null
                        // when the load finishes.
                        if(skinImagePlaceholder != null) {
                            skinImagePlaceholder.setVisibility(View.GONE);
                        }

                        // Returning false lets Glide still set the drawable on skinImage.
                        return false;
                    }
                })
                .into(skinImage);

        setupFloatingMenu();

        if(needShowMenu) {
            // The Handler posts to the current thread's looper, and the 400 ms delay defers the
            // animated reveal.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFloatingActionMenu.showMenu(true);
                }
            }, 400);
        } else {
            mFloatingActionMenu.showMenu(false);
        }

    }

    @Override
    public List<Integer> getPinnedIds() {
        // Always a fresh empty list, so no ids are pinned.
        return new ArrayList<>();
    }

    /**
     * Colours are listed from the bottom edge upward; darkAlpha applies to the whole drawable on
     * the 0-255 scale.
     */
    public GradientDrawable createGradientDrawable(int seedColor, int light, int veryLight, int darkAlpha) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{seedColor, light, veryLight});

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setAlpha(darkAlpha);

        return gradientDrawable;

    }

    /**
     * Makes the menu visible but hides it at once without animation, so the later showMenu call in
     * populateViews performs the reveal. Both buttons share the accent colours and build an
     * AddToCartAction from the same product fields, differing only in addToCart versus buyNow.
     */
    protected void setupFloatingMenu() {
        mFloatingActionMenu.setVisibility(View.VISIBLE);
        mFloatingActionMenu.hideMenu(false);

        FloatingActionButton addCartItem = new FloatingActionButton(getActivity());
        addCartItem.setButtonSize(1);
        addCartItem.setLabelText(getString(R.string.add_to_shopping_cart));
        addCartItem.setImageResource(R.drawable.ic_shopping_cart_white_18dp);
        addCartItem.setColorNormal(ContextCompat.getColor(getContext(), R.color.material_accent));
        addCartItem.setColorPressed(ContextCompat.getColor(getContext(), R.color.material_accent_dark));

        addCartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddToCartAction(productDetails.getProductId())
                        .setTitle(productDetails.getTitle())
                        .setPrice(productDetails.getPriceInEuro())
                        .addToCart()
                        .execute(getContext());
            }
        });

        mFloatingActionMenu.addMenuButton(addCartItem);

        FloatingActionButton buyNow = new FloatingActionButton(getActivity());
        // Tapping outside the expanded menu closes it.
        mFloatingActionMenu.setClosedOnTouchOutside(true);
        buyNow.setButtonSize(1);
        buyNow.setLabelText(getString(R.string.buy));
        buyNow.setImageResource(R.drawable.ic_attach_money_white_18dp);
        buyNow.setColorNormal(ContextCompat.getColor(getContext(), R.color.material_accent));
        buyNow.setColorPressed(ContextCompat.getColor(getContext(), R.color.material_accent_dark));
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddToCartAction(productDetails.getProductId())
                        .setTitle(productDetails.getTitle())
                        .setPrice(productDetails.getPriceInEuro())
                        .buyNow("0")
                        .execute(getContext());
            }
        });

        mFloatingActionMenu.addMenuButton(buyNow);

        animateMenuIcon();
    }

    @Override
    public String getAnalyticsCategory() {
        return "Landavo";
    }

    @Override
    public String getScreenName() {
        return "Skin Details";
    }

    /**
     * On toggle, the menu icon shrinks to 20% in 50 ms, then grows back in 150 ms; overshoot
     * tension 2 makes the regrowth pass beyond full size before settling.
     */
    private void animateMenuIcon() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(mFloatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Swapping the image as the scale-in starts hides the change while the icon is at
                // its smallest; isOpened() picks the cart icon when true and the close icon
                // otherwise.
                mFloatingActionMenu.getMenuIconView().setImageResource(mFloatingActionMenu.isOpened() ? R.drawable.ic_shopping_cart_white_24dp : R.drawable.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair behind the shrink pair, and each Y animator runs
        // together with its X partner.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu uses this set for its icon toggle animation.
        mFloatingActionMenu.setIconToggleAnimatorSet(set);
    }
}
