/*
 * Feeds a RecyclerView with search results: a count header at position 0, one row per
 * SearchCategory, and a footer whose progress shows while more results load. While the inherited
 * placeholderActive flag is on, it instead shows ten rows: the header plus nine placeholders.
 * setResults, appendResults, clearResults and setLoadingMore refresh the whole list, while
 * setCategoryPrices and setCurrency only take effect on the next bind. Binding a result row starts
 * async work: a price request when the category has no cached price, platform and region logo
 * lookups, and a Glide image load. The price and logo callbacks remember the position they were
 * made for and touch the holder only if it still sits there.
 */
package net.landavo.scenes.search.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Map;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.ProductPrice;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.search.grid.ProductPriceLoader;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;
import net.landavo.scenes.search.holder.ResultCountViewHolder;
import net.landavo.scenes.search.holder.SearchResultFooterProgressViewHolder;
import net.landavo.scenes.search.holder.SearchResultViewHolder;
import net.landavo.scenes.search.network.models.SearchCategory;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.utils.CardTextSizes;
import net.landavo.utils.MetacriticColors;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideUtils;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.regions.RegionLoader;

public class SearchResultsAdapter extends BasePlaceholderRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Current page plus any appended pages. It is null until setResults and after clearResults,
     * which leaves only the header row.
     */
    private SearchResult results;
    private OnCategoryClickListener categoryClickListener;
    /**
     * Controls whether the footer's progress content is shown; it is changed only through
     * setLoadingMore.
     */
    private boolean loadingMore = false;
    /**
     * Cached prices keyed by category id. It must be set through setCategoryPrices before the
     * first result row binds, because bindResult reads it without a null check.
     */
    private Map<Integer, Double> categoryPrices;
    /**
     * Passed to PriceFormatter for every price text and read at bind time, so a change shows only
     * after rows rebind.
     */
    private Currency currency;
    private final PlatformCallback platformLoader;
    private final RegionLoader regionLoader;
    private final ProductPriceLoader priceLoader;
    /**
     * Shared by all rows: it applies content-dependent text sizes after prices bind, and resets
     * them on recycle.
     */
    private final CardTextSizes priceViewHelper;
    @SuppressLint("UseSparseArrays")
    public SearchResultsAdapter(PlatformCallback platformLoader, RegionLoader regionLoader, ProductPriceLoader priceLoader) {
        super();
        this.platformLoader = platformLoader;
        this.regionLoader = regionLoader;
        this.priceLoader = priceLoader;
        priceViewHelper = new CardTextSizes();
        priceViewHelper.setMinPriceTextSize(22);
        priceViewHelper.setMinPriceSmallerTextSize(16);
        priceViewHelper.setRegularPriceTextSize(16);
        priceViewHelper.setRegularPriceSmallerTextSize(8);
    }

    /**
     * Receives a category price requested by bindResult and binds it with the item's official
     * price. The item's own minPrice from the search response is kept as the fallback for a failed
     * request.
     */
    private class PriceLoadCallback implements ProductPriceLoader.PriceCallback {
        private final int position;
        private final SearchResultViewHolder holder;
        private final Double minPrice;
        private final Double officialPrice;

        private PriceLoadCallback(int position, SearchResultViewHolder holder, Double minPrice, Double officialPrice) {
            this.position = position;
            this.holder = holder;
            this.minPrice = minPrice;
            this.officialPrice = officialPrice;
        }

        // Only bind if the holder still shows the item it was requested for.
        private void onPriceLoaded(Double price) {
            if (holder.getAdapterPosition() == position) {
                bindPrices(holder, officialPrice, price);
            }
        }

        @Override
        public void onError(String message, ErrorType errorType) {
            // On failure the row still leaves its loading state and shows the item's minPrice.
            // That value may be null, which bindOfficialPrice renders as out of stock.
            onPriceLoaded(minPrice);
        }

        @Override
        public void onSuccess(ProductPrice response) {
            // The fetched minimum price is used for this row only; nothing here writes it into
            // categoryPrices.
            onPriceLoaded(response.getMinPrice());
        }
    }

    /**
     * Shows the platform logo once the platform lookup answers, or hides it while keeping its
     * space on error. Both paths are skipped if the holder has since been rebound to another
     * position.
     */
    private static class PlatformLogoCallback implements PlatformCallback.PlatformListener {
        private final int position;
        private final RecyclerView.ViewHolder holder;
        private final ImageView logo;

        private PlatformLogoCallback(int position, RecyclerView.ViewHolder holder, ImageView logo) {
            this.position = position;
            this.holder = holder;
            this.logo = logo;
        }

        @Override
        public void onPlatform(Platform entity) {
            if (holder.getAdapterPosition() == position) {
                logo.setVisibility(View.VISIBLE);
                GlideHelper.withGlideRequests(logo.getContext(), requests ->
                    requests.load(entity.getMobileImageUrl()).into(logo));
            }
        }

        @Override
        public void onError(String message, ErrorType errorType) {
            if (holder.getAdapterPosition() == position) {
                logo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same pattern as PlatformLogoCallback, for the region icon of a row.
     */
    private static class RegionLogoCallback implements RegionLoader.Callback {
        private final int position;
        private final RecyclerView.ViewHolder holder;
        private final ImageView logo;

        private RegionLogoCallback(int position, RecyclerView.ViewHolder holder, ImageView logo) {
            this.position = position;
            this.holder = holder;
            this.logo = logo;
        }

        @Override
        public void onRegionLoaded(Region response) {
            if (holder.getAdapterPosition() == position) {
                logo.setVisibility(View.VISIBLE);
                GlideHelper.withGlideRequests(logo.getContext(), requests ->
                    requests.load(response.getMobileImageUrl()).into(logo));
            }
        }

        @Override
        public void onError(String message, ErrorType errorType) {
            if (holder.getAdapterPosition() == position) {
                logo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the signed percentage change from price to discountPrice, rounded to the nearest
     * integer. For example, 20.0 and 15.0 give 75.0 - 100.0 = -25. bindDiscount calls it only when
     * both values are at least 0.01 and discountPrice is at least 0.01 below price, so the result
     * is zero or negative and price is never zero.
     */
    private int computeDiscountPercent(Double price, Double discountPrice) {
        double doubleDiscount = discountPrice * 100.0 / price - 100.0;
        int discount = (int)Math.round(doubleDiscount);
        return discount;
    }

    /**
     * Builds the score label from string resources, with a separate empty-score string for null.
     */
    private String metacriticText(Resources res, Integer metacriticScore) {
        if (metacriticScore == null)
            return res.getString(R.string.metacritic_empty);
        else
            return res.getString(R.string.metacritic_value_format, metacriticScore);
    }

    /**
     * Binds one result row; only the title and the Metacritic score are shown when category,
     * platform or region id is missing.
     */
    private void bindResult(int position, SearchResultViewHolder holder, SearchCategory resultItem) {
        holder.getItemTitle().setText(resultItem.getName());

        if (resultItem.getCategoryId() == null
            || resultItem.getPlatformId() == null
            || resultItem.getRegionId() == null) {
            // Without these ids the price, logos, image and click listener are cleared, so a
            // recycled holder does not keep the previous row's values.
            holder.getPriceContainer().setVisibility(View.GONE);
            holder.getPriceProgressBar().setVisibility(View.GONE);
            holder.getPlatformIconView().setVisibility(View.INVISIBLE);
            holder.getItemIconRegion().setVisibility(View.INVISIBLE);
            loadImage(holder.getItemImage(), holder.getItemImageProgress(), null);
            holder.itemView.setOnClickListener(null);
            bindMetacritic(holder, resultItem);
            return;
        }

        // A cached price binds at once, with no progress shown and no request made.
        Double price = categoryPrices.get(resultItem.getCategoryId());
        if (price == null) {
            holder.getPriceContainer().setVisibility(View.GONE);
            holder.getPriceProgressBar().setVisibility(View.VISIBLE);
            // The holder stays in its loading state until PriceLoadCallback binds either the
            // fetched price or the item's minPrice.
            priceLoader.loadPrice(resultItem.getCategoryId(), new PriceLoadCallback(position, holder, resultItem.getMinPrice(), resultItem.getOfficialPrice()));
        } else {
            bindPrices(holder, resultItem.getOfficialPrice(), price);
        }

        // Logo lookups run for every bound row with ids. Only their callbacks set the logos'
        // visibility, so until they answer the logos keep the holder's previous state.
        platformLoader.loadCategory(resultItem.getPlatformId(), new PlatformLogoCallback(position, holder, holder.getPlatformIconView()));
        regionLoader.loadCategory(resultItem.getRegionId(), new RegionLogoCallback(position, holder, holder.getItemIconRegion()));

        // Prefers the first media image and falls back to the category image. An empty media list
        // counts as absent, and a null category image url clears the view through loadImage.
        if (resultItem.getMediaImagesUrls() != null && resultItem.getMediaImagesUrls().size() > 0) {
            loadImage(holder.getItemImage(), holder.getItemImageProgress(), resultItem.getMediaImagesUrls().get(0));
        } else {
            loadImage(holder.getItemImage(), holder.getItemImageProgress(), resultItem.getCategoryImageUrl());
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // receives taps; with none set, the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (categoryClickListener != null)
                categoryClickListener.onCategoryClick(resultItem);
        });
        bindMetacritic(holder, resultItem);
    }

    /**
     * With no url, progress is hidden and the view's request is cleared so a recycled view
     * drops its old image.
     */
    private void loadImage(ImageView view, View progress, String url) {
        if(url != null) {
            // Glide cross-fades the new image in over 150 ms. ImageLoadListener hides the progress
            // view whether the load succeeds or fails.
            GlideHelper.withGlideRequests(view.getContext(), requestManager ->
                requestManager.load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(150))
                    .listener(new ImageLoadListener(this, progress))
                    .into(view));
        } else {
            if (progress != null)
                progress.setVisibility(View.GONE);
            GlideUtils.getGlideRequests(view).clear(view);
        }
    }

    private void bindOfficialPrice(SearchResultViewHolder holder, Double officialPrice) {
        // A missing or zero price counts as out of stock. The label is shown and the price text
        // blanked, so a recycled row does not keep an older price.
        if(officialPrice == null || officialPrice == 0.0) {
            holder.getOutOfStock().setVisibility(View.VISIBLE);
            holder.getPrice().setText("");
        } else {
            holder.getOutOfStock().setVisibility(View.GONE);
            holder.getPrice().setText(PriceFormatter.spannablePrice(officialPrice, currency));
        }
    }

    private void bindDiscount(SearchResultViewHolder holder, Double originalPrice, Double discountPrice) {
        // The struck original price and the percentage show only when both prices are at least
        // 0.01 and the discounted one is at least 0.01 lower. For example, 10.00 against 9.995
        // fails the last test.
        if(discountPrice == null
            || originalPrice == null
            || discountPrice < 0.01
            || originalPrice < 0.01
            || discountPrice > (originalPrice - 0.01)) {

            // The struck price is removed from layout, while the percent view stays INVISIBLE and
            // so keeps its space.
            holder.getDiscountPrice().setVisibility(View.GONE);
            holder.getDiscountPercentView().setVisibility(View.INVISIBLE);
            return;
        }

        Spannable price = PriceFormatter.spannableNoSymbol(originalPrice, currency);
        holder.getDiscountPrice().setVisibility(View.VISIBLE);
        PriceFormatter.strikethrough(price);
        holder.getDiscountPrice().setText(price);
        // A negative percent goes into the format string as is, e.g. -25 when 20.00 drops to
        // 15.00.
        int percent = computeDiscountPercent(originalPrice, discountPrice);
        holder.getDiscountPercentView().setVisibility(View.VISIBLE);
        holder.getDiscountPercentView().setText(
            holder.getDiscountPercentView().getResources().getString(R.string.discound_percent_format, percent)
        );
    }

    private void bindMetacritic(SearchResultViewHolder holder, SearchCategory resultItem) {
        // A null score is bound as 0, for both the label and the tint looked up from
        // MetacriticColors.
        Integer metacriticScore = resultItem.getMetacriticScore() == null ? 0 : resultItem.getMetacriticScore();
        TextView metacriticView = holder.getMetacriticValue();
        Context context = metacriticView.getContext();
        metacriticView.setText(metacriticText(context.getResources(), metacriticScore));

        // getColor yields a colour resource id, which is resolved here into a state list for the
        // container's background tint.
        int bgColor = MetacriticColors.getColor(metacriticScore);
        holder.getMetacriticContainer().setBackgroundTintList(
            ContextCompat.getColorStateList(context, bgColor));
    }

    /**
     * Ends a row's price loading state. The large price text shows discountPrice, the cached or
     * fetched category price. officialPrice appears only as the struck original when it exceeds
     * that price by at least 0.01.
     */
    private void bindPrices(SearchResultViewHolder holder, Double officialPrice, Double discountPrice) {
        holder.getPriceContainer().setVisibility(View.VISIBLE);
        holder.getPriceProgressBar().setVisibility(View.GONE);
        bindOfficialPrice(holder, discountPrice);
        bindDiscount(holder, officialPrice, discountPrice);
        // Sizes are applied after the texts are set, since they depend on the content; onViewRecycled resets
        // them on recycle.
        priceViewHelper.applyTextSizes(holder.getPriceContainer(), holder.getPrice(), holder.getDiscountPrice());
    }

    // Results plus the count header and the footer.
    @Override
    public int getItemCount() {
        // With results present, the count is the items plus header and footer; for example, 5
        // items give 7 rows with the footer at 6. Without results it is only the header.
        return placeholderActive ? 10 : results != null && results.getItems() != null ? results.getItems().size() + 2 : 1;
    }

    /**
     * Replaces the cached price map without refreshing; rows bound afterwards use it.
     */
    public void setCategoryPrices(Map<Integer, Double> categoryPrices) {
        this.categoryPrices = categoryPrices;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    /**
     * Adds the new page's items into the list already held by results, so setResults must have
     * supplied a result with a non-null list first. The count header keeps the first page's total.
     */
    public void appendResults(SearchResult results) {
        this.results.getItems().addAll(results.getItems());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PLACEHOLDER_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_result_placeholder_item, parent, false);
                return new BasePlaceholderRecyclerAdapter.PlaceholderViewHolder(view);

            case 22:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_result_placeholder_item, parent, false);
                return new SearchResultFooterProgressViewHolder(view);

            case 20:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_result_count_item, parent, false);
                return new ResultCountViewHolder(view);

            case 21:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_result_item, parent, false);
                return new SearchResultViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the count row even in placeholder mode, so it is handled before the
        // placeholder check. It shows a single space while results are absent or placeholders are
        // active.
        if (position == 0) {
            TextView textView = ((ResultCountViewHolder) holder).getTextView();
            textView.setText(results == null || placeholderActive ? " "
                : textView.getResources().getString(R.string.search_result_count_label
                    , String.valueOf(results.getNumberOfTotalItems())));
            return;
        }
        // In placeholder mode every other row, including the last, binds as a placeholder,
        // matching the order of checks in getItemViewType.
        if (placeholderActive) {
            bindPlaceholder((PlaceholderViewHolder) holder);
            return;
        }
        if (position == getItemCount() - 1) {
            ((CollapsibleViewHolder) holder).setContentVisible(loadingMore);
            return;
        }

        // Positions are shifted by one for the header, so position 1 binds item 0 and the footer
        // follows the last item.
        SearchCategory resultItem = results.getItems().get(position - 1);
        bindResult(position, (SearchResultViewHolder)holder, resultItem);
    }

    /**
     * Replaces the data wholesale; the price map and the loadingMore flag are left as they were.
     */
    public void setResults(SearchResult results) {
        this.results = results;
        notifyDataSetChanged();
    }

    // 20: result count, PLACEHOLDER_VIEW_TYPE: placeholder, 22: footer, 21: result item.
    @Override
    public int getItemViewType(int position) {
        // The checks run in the same order as in onBindViewHolder, so each position gets a holder
        // of the type its bind casts to.
        if (position == 0)
            return 20;
        if (placeholderActive)
            return PLACEHOLDER_VIEW_TYPE;
        if (position == getItemCount() - 1)
            return 22;
        return 21;
    }

    public void setLoadingMore(boolean loadingMore) {
        // The flag is set true only with more than 6 results; clearing it always applies.
        if (!loadingMore || (results != null && results.getItems().size() > 6)) {
            this.loadingMore = loadingMore;
        }
        // Refreshes even when a request to set the flag true is ignored.
        notifyDataSetChanged();
    }

    public void clearResults() {
        // With results null, getItemCount falls back to the single header row unless placeholders
        // are active.
        this.results = null;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Other holder types have no price views, so only result rows get their sizes reset.
        super.onViewRecycled(holder);
        if (holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
            priceViewHelper.resetTextSizes(resultHolder.getPriceContainer(), resultHolder.getPrice(), resultHolder.getDiscountPrice());
        }
    }
}
