/*
 * Shows one top-banner tile with a Glide-loaded image, a title, an optional price and an optional
 * countdown timer. The constructor inflates the layout and binds the annotated view fields, after
 * which a caller fills the tile with either bindCategory or bindBannerCategories. bindCategory
 * also makes the tile clickable and routes the click to a product, category or banner, while
 * bindBannerCategories hides the price block and sets no click handler. When a started timer ends,
 * the tile hides itself and leaves its parent.
 */
package net.landavo.view.components.banner.top;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.synnapps.carouselview.CarouselViewPager;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.json.JsonBannerCategories;
import net.landavo.rest.json.JsonCategory;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.view.components.PromotionTimer;
import net.landavo.view.main.MainNavigator;

public final class BannerTopComponentImage extends LinearLayout implements PromotionTimer.OnTimerEndListener {

    @BindView(R.id.bannerTopComponentImage_image)
    ImageView image;

    @BindView(R.id.bannerTopComponentImage_name)
    TextView name;

    @BindView(R.id.bannerTopComponentImage_from)
    TextView from;

    @BindView(R.id.bannerTopComponentImage_price)
    TextView price;

    @BindView(R.id.bannerTopComponentImage_timer)
    PromotionTimer timer;

    public BannerTopComponentImage(Context context) {
        super(context);
        // Binding happens only when a context is present; without it the @BindView fields stay
        // null and the bind methods below cannot be used.
        if(getContext() != null){
            initViews(getContext());
        }
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.banner_top_image, this);
        // ButterKnife.bind fills the @BindView fields from the inflated tree, so each id must
        // exist in the layout with the declared view type.
        ButterKnife.bind(this, root);
    }

    public void bindCategory(final JsonCategory category, Activity activity, boolean hasTimer, int
            imageWidth, int imageHeight) {
        // Equal minimum and maximum sizes pin the image to exactly imageWidth by imageHeight, for
        // example 300 and 200 give a 300x200 view, matching the Glide override below.
        image.setMinimumWidth(imageWidth);
        image.setMaxWidth(imageWidth);
        image.setMinimumHeight(imageHeight);
        image.setMaxHeight(imageHeight);
        from.setText(getContext().getString(R.string.from));
        from.setTypeface(LandavoApplication.getDefaultTypeface());

        // Fall back to the first of the photo URLs when no single photo URL is set
        Glide
                .with(getContext())
                .load(category.getPhotoUrl() != null
                        ? category.getPhotoUrl()
                        : ImageUrlUtils.getFirstPhotoUrl(category.getPhotoUrls()))
                .apply(new RequestOptions().placeholder(new ProgressBar(getContext()).getIndeterminateDrawable())
                .error(R.drawable.img_loading)
                .override(imageWidth, imageHeight))
                .into(image);

        name.setText(category.getTitle());
        name.setTypeface(LandavoApplication.getDefaultTypeface());

        // A null euro price hides the whole price block instead of showing an empty value;
        // otherwise the number is turned into a float before formatting.
        if(category.getPriceInEuro() != null) {
            price.setText(PriceFormatter.formatPrice(category.getPriceInEuro()
                    .floatValue()));
            price.setTypeface(LandavoApplication.getDefaultTypeface());
        } else {
            findViewById(R.id.bannerTopComponentImage_priceLayout).setVisibility(GONE);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets are checked in a fixed order: a product id wins over a category id,
                // which wins over a banner id, and a category with none of the three ignores the
                // click.
                if(category.getProductId() != null) {
                    MainNavigator.getInstance()
                                           .openProduct(category.getProductId());
                } else if (category.getCategoryId() != null) {
                    MainNavigator.getInstance()
                                           .openCategory(category.getCategoryId());
                } else if (category.getBannerId() != null) {
                    MainNavigator.getInstance()
                                           .openBanner(category.getBannerId());
                }

            }
        });

        // Only timed tiles start a countdown and register this view as the timer's end listener.
        if(hasTimer) {
            timer.startCountdown(category.getCounterDate(), activity);
            timer.setVisibility(VISIBLE);
            timer.setOnTimerEndListener(this);
        }
    }

    public void bindBannerCategories(final JsonBannerCategories categories, Activity activity, boolean hasTimer, int imageWidth, int imageHeight) {
        // Unlike bindCategory, only the maximum size is set and the image is center-cropped.
        image.setMaxWidth(imageWidth);
        image.setMaxHeight(imageHeight);
        from.setText(getContext().getString(R.string.from));
        from.setTypeface(LandavoApplication.getDefaultTypeface());

        Glide
                .with(getContext())
                .load(categories.getPhotoUrl())
                .apply(new RequestOptions().override(imageWidth, imageHeight)
                .placeholder(new ProgressBar(getContext()).getIndeterminateDrawable())
                .error(R.drawable.img_loading)
                .placeholder(R.drawable.progress_animation)
                .centerCrop())
                .into(image);

        findViewById(R.id.bannerTopComponentImage_priceLayout).setVisibility(GONE);

        if(hasTimer) {
            timer.startCountdown(categories.getCounterDate(), activity);
            timer.setVisibility(VISIBLE);
            timer.setOnTimerEndListener(this);
        }
    }



    @Override
    public void onTimerEnd() {
        // Hiding comes first so the tile disappears even when its parent is neither a LinearLayout
        // nor a CarouselViewPager and it is not detached; a tile with no parent is just hidden.
        this.setVisibility(GONE);

        ViewParent myParent = this.getParent();
        if(myParent != null) {
            if(myParent instanceof LinearLayout) {
                ((LinearLayout)myParent).removeView(this);
            } else if(myParent instanceof CarouselViewPager) {
                ((CarouselViewPager) myParent).removeView(this);
            }
        }
    }
}
