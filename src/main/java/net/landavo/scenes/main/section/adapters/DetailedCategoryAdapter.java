/*
 * Binds detailed category cards into a RecyclerView that ends in a loading footer. Each card shows
 * an image, a title, platform and region icons, a metacritic badge, the lowest price, a
 * struck-through regular price and a discount. Categories sit in an adapter-owned list that
 * setCategories replaces and appendCategories extends; while the placeholder state is on, ten
 * placeholder rows stand in for them. Price text sizes are read once at the first
 * onCreateViewHolder, applied after each card is bound and reset on recycle. Platform and region
 * icons arrive through callbacks that drop their result if the holder has moved.
 */
package net.landavo.scenes.main.section.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.main.section.viewholders.DetailedCategoryViewHolder;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;
import net.landavo.utils.CardTextSizes;
import net.landavo.utils.MetacriticColors;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.regions.RegionLoader;

public class DetailedCategoryAdapter extends CategoryAdapter<RecyclerView.ViewHolder> {
    private final RegionLoader regionImageLoader;
    private final PlatformCallback platformImageLoader;

    /**
     * Owned list: setCategories and appendCategories copy the caller's elements in, so later
     * changes to the passed list do not reach the adapter.
     */
    private final ArrayList<Category> categories;
    /**
     * Null until the first onCreateViewHolder; binding and recycling rely on it, which holds
     * because a holder is always created before it is bound or recycled.
     */
    private CardTextSizes priceTextSizes;

    public DetailedCategoryAdapter(PlatformCallback platformImageLoader, RegionLoader regionImageLoader) {
        this.platformImageLoader = platformImageLoader;
        this.regionImageLoader = regionImageLoader;
        categories = new ArrayList<>();
    }

    /**
     * Signed change from original to new price, rounded to a whole percent: original 20.0 and new
     * 15.0 give 100 * 15 / 20 - 100 = -25.
     */
    private int discountPercent(Double original, Double newPrice) {
        return (int) Math.round(100 * newPrice / original - 100);
    }

    /**
     * A null score falls back to the empty-value string; otherwise the number is formatted into
     * the value string.
     */
    private String metacriticText(Resources resources, Integer metacriticValue) {
        if(metacriticValue == null) {
            return resources.getString(R.string.metacritic_empty);
        } else {
            return resources.getString(R.string.metacritic_value_format, metacriticValue);
        }
    }

    /**
     * Only the first call reads the dimensions; later calls return at once, so the first Resources
     * passed decide the sizes for the adapter's lifetime.
     */
    private void initPriceTextSizes(Resources resources) {
        if(priceTextSizes != null) {
            return;
        }

        int priceTextSize = resources.getDimensionPixelSize(R.dimen.small_card_min_price_text_size);
        int priceSmallerSize = resources.getDimensionPixelSize(R.dimen.small_card_min_price_smaller_text_size);
        int originalPriceTextSize = resources.getDimensionPixelSize(R.dimen.small_card_regular_price_text_size);
        int originalPriceSmallerSize = resources.getDimensionPixelSize(R.dimen.small_card_regular_price_smaller_text_size);
        CardTextSizes textSizes = new CardTextSizes();
        // getDimensionPixelSize already returns pixels, so the unit is set to pixels to stop the
        // sizes being scaled a second time.
        textSizes.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX);
        textSizes.setMinPriceTextSize(priceTextSize);
        textSizes.setMinPriceSmallerTextSize(priceSmallerSize);
        textSizes.setRegularPriceTextSize(originalPriceTextSize);
        textSizes.setRegularPriceSmallerTextSize(originalPriceSmallerSize);
        this.priceTextSizes = textSizes;
    }

    private void bindMetacritic(DetailedCategoryViewHolder holder, Category category) {
        Integer metacriticValue = category.getMetacriticScore();

        TextView metacriticValueView = holder.getMetacriticValue();
        Context context = metacriticValueView.getContext();
        metacriticValueView.setText(metacriticText(context.getResources(), metacriticValue));

        int metacriticColor = MetacriticColors.getColor(metacriticValue);
        // getColor yields a color resource id, resolved here into a tint list for the badge
        // background.
        ColorStateList tintList = ContextCompat.getColorStateList(context, metacriticColor);
        holder.getMetacriticContainer()
              .setBackgroundTintList(tintList);
    }

    private void bindMinPrice(DetailedCategoryViewHolder holder, Category category) {
        Double minPrice = category.getMinPrice();
        // A missing price or one below one cent counts as out of stock; the price turns INVISIBLE
        // rather than GONE, so it keeps its space.
        if(minPrice == null || minPrice < 0.01) {
            holder.getItemPriceIntegerPart()
                  .setVisibility(View.INVISIBLE);

            holder.getOutOfStock()
                  .setVisibility(View.VISIBLE);

        } else {
            holder.getItemPriceIntegerPart()
                  .setVisibility(View.VISIBLE);
            holder.getOutOfStock()
                  .setVisibility(View.GONE);
            holder.getItemPriceIntegerPart()
                  .setText(PriceFormatter.spannablePrice(minPrice, currency));
        }
    }

    private void bindRegularPrice(DetailedCategoryViewHolder holder, Category category) {
        Double minPrice = category.getMinPrice();
        Double regularPrice = category.getRegularPrice();
        // The regular price and discount appear only when both prices are at least one cent and
        // the minimum is at least one cent below the regular price; minimum 9.995 against regular
        // 10.00 fails because 9.995 > 9.99.
        if(minPrice == null || regularPrice == null || minPrice < 0.01 || regularPrice < 0.01 || minPrice > regularPrice - 0.01) {
            // do not show regular price and discount
            holder.getOriginalPrice()
                  .setVisibility(View.GONE);
            // The discount goes INVISIBLE and keeps its space, while the original price goes GONE.
            holder.getDiscountPercent()
                  .setVisibility(View.INVISIBLE);
        } else {
            Spannable s = PriceFormatter.spannableNoSymbol(regularPrice, currency);

            holder.getOriginalPrice()
                  .setVisibility(View.VISIBLE);
            TextView originalPriceView = holder.getOriginalPrice();
            // Strikes through the spannable in place, before it is set on the view.
            PriceFormatter.strikethrough(s);
            originalPriceView.setText(s);

            // The regular price is the original and the minimum the new one, so a real discount
            // gives a negative number, such as -25 for 20.00 down to 15.00.
            int discountPercent = discountPercent(category.getRegularPrice(), category.getMinPrice());
            holder.getDiscountPercent()
                  .setVisibility(View.VISIBLE);
            holder.getDiscountPercent()
                  .setText(
                      holder.getDiscountPercent()
                            .getResources()
                            .getString(
                                R.string.discound_percent_format,
                                discountPercent
                            )
                  );
        }
    }

    private void bindCategory(DetailedCategoryViewHolder holder, Category category, int position) {
        // The listener is read at click time, so one set after binding still gets clicks; the
        // holder is passed along with the category.
        holder.itemView.setOnClickListener(v -> {
            if(categoryListener != null) {
                categoryListener.onCategoryClick(category, holder);
            }
        });

        holder.getTitle()
              .setText(category.getName());

        // load category image
        String iconUrl = category.getHiResImage();
        // Prefers the high-resolution image and falls back to the regular one only when it is
        // null.
        if(iconUrl == null) {
            iconUrl = category.getImage();
        }
        loadImageAndShow(iconUrl, holder.getItemImage(), holder.getImageProgress());

        // Load platform image
        holder.getIconPlatform()
              .setVisibility(View.INVISIBLE);
        // The icon was hidden just above so a recycled holder never shows the previous card's
        // platform; it reappears only when the callback delivers a platform for this same
        // position, and with no platform id it stays hidden.
        Integer platformId = category.getPlatform();
        if(platformId != null) {
            platformImageLoader.loadCategory(
                platformId,
                new PlatformImageHolder(position, holder, holder.getIconPlatform())
            );
        }

        bindMetacritic(holder, category);
        bindMinPrice(holder, category);
        bindRegularPrice(holder, category);

        // load region
        if(category.getRegion() == null) {
            // With no region id, the regional limitations image is loaded straight into the region
            // icon, with no position check.
            loadImage(
                category.getRegionalLimitationsImage(),
                holder.getIconRegion()
            );
        } else {
            // RegionImageHolder drops the loader's result if the holder was rebound in the
            // meantime.
            regionImageLoader.loadCategory(
                category.getRegion(),
                new RegionImageHolder(position, holder, holder.getIconRegion())
            );
        }
        // Applied last, after all price texts are set; priceTextSizes is non-null here because
        // onCreateViewHolder sets it up first.
        priceTextSizes.applyTextSizes(
            holder.getPriceContainerView(),
            holder.getItemPriceIntegerPart(),
            holder.getOriginalPrice()
        );
    }

    @Override
    public int getItemCount() {
        // Ten placeholder rows or one row per category, plus the footer either way; an empty list
        // still yields one row, the footer.
        return (placeholderActive ? 10 : categories.size()) + 1;
    }

    @Override
    public int getPlaceholderHeight(Context context) {
        // Inflates a fresh placeholder with no parent and measures it at the small card width;
        // each call inflates and measures a new view.
        int cardWidth = context.getResources().getDimensionPixelSize(R.dimen.small_card_width);
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.fragment_home_category_detailed_placeholder_item, null);

        return measureHeight(view, cardWidth);
    }

    @Override
    public void appendCategories(List<Category> categories) {
        // The new cards go in before the footer, which moves to the end.
        int start = this.categories.size();
        this.categories.addAll(categories);
        // Five existing categories plus three new ones insert rows 5 to 7, and the footer moves
        // from position 5 to 8; an empty list inserts nothing.
        notifyItemRangeInserted(start, categories.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs before the view type branches, so sizes exist before the first bind; only the first
        // call does any work.
        initPriceTextSizes(parent.getResources());
        if(viewType == PLACEHOLDER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.fragment_home_category_detailed_placeholder_item, parent, false);
            return new BasePlaceholderRecyclerAdapter.PlaceholderViewHolder(view);
        }
        if(viewType == 4527) {
            return createFooterViewHolder(parent);
        }

        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.fragment_home_category_detailed_item, parent, false);
        return new DetailedCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class; item positions index categories directly because the
        // footer comes after all of them.
        if(holder instanceof DetailedCategoryViewHolder) {
            bindCategory((DetailedCategoryViewHolder) holder, categories.get(position), position);
        } else if(holder instanceof BasePlaceholderRecyclerAdapter.PlaceholderViewHolder) {
            bindPlaceholder((BasePlaceholderRecyclerAdapter.PlaceholderViewHolder) holder);
        } else if(holder instanceof CollapsibleViewHolder) {
            bindFooter((CollapsibleViewHolder) holder);
        }
    }

    @Override
    public void setCategories(List<Category> categories) {
        // Replaces the owned list's contents and redraws every row, footer included.
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof DetailedCategoryViewHolder) {
            DetailedCategoryViewHolder vh = (DetailedCategoryViewHolder) holder;
            // Resets the sizes on the same three views that bindCategory passed to applyTextSizes,
            // before the holder is reused.
            priceTextSizes.resetTextSizes(
                vh.getPriceContainerView(),
                vh.getItemPriceIntegerPart(),
                vh.getOriginalPrice()
            );
        }
    }

    /**
     * Carries the bound position and holder, so a late region result can be checked against where
     * the holder now sits.
     */
    private static class RegionImageHolder implements RegionLoader.Callback {

        private final int position;
        private final RecyclerView.ViewHolder holder;
        private final ImageView imageView;

        private RegionImageHolder(int position, RecyclerView.ViewHolder holder, ImageView imageView) {
            this.position = position;
            this.holder = holder;
            this.imageView = imageView;
        }

        @Override
        public void onRegionLoaded(Region region) {
            // getAdapterPosition changes once the holder is rebound elsewhere or removed, so a
            // stale result is ignored instead of drawing another card's region.
            if(holder.getAdapterPosition() != position) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);

            GlideHelper.withGlideRequests(imageView.getContext(), requests -> requests.load(region.getMobileImageUrl())
                                                                               .into(imageView));
        }

        /**
         * Errors change nothing; the region icon is left as it was.
         */
        @Override
        public void onError(String title, ErrorType type) {
        }
    }

    /**
     * Same position check as RegionImageHolder, for the platform icon that bindCategory hid before
     * the lookup.
     */
    private static class PlatformImageHolder implements PlatformCallback.PlatformListener {
        private final int position;
        private final RecyclerView.ViewHolder holder;
        private final ImageView imageView;

        private PlatformImageHolder(int position, RecyclerView.ViewHolder holder, ImageView imageView) {
            this.position = position;
            this.holder = holder;
            this.imageView = imageView;
        }

        @Override
        public void onPlatform(Platform model) {
            if(holder.getAdapterPosition() != position) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);

            GlideHelper.withGlideRequests(imageView.getContext(), requests -> requests.load(model.getMobileImageUrl())
                                                                               .into(imageView));
        }

        /**
         * Errors change nothing here, so the icon keeps the INVISIBLE state set in bindCategory.
         */
        @Override
        public void onError(String title, ErrorType type) {
        }
    }
}
