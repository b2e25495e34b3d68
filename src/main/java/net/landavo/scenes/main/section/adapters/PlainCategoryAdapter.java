/*
 * Binds compact category cards into a RecyclerView that ends in a loading footer; each card shows
 * an image, a title, a price and a struck-through regular price. It follows the detailed adapter's
 * pattern: an owned category list, ten placeholder rows while the placeholder state is on, and
 * price text sizes read once in onCreateViewHolder, applied after binding and reset on recycle.
 */
package net.landavo.scenes.main.section.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.Category;
import net.landavo.scenes.main.section.viewholders.PlainCategoryViewHolder;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;
import net.landavo.utils.CardTextSizes;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;

public class PlainCategoryAdapter extends CategoryAdapter<RecyclerView.ViewHolder> {
    /**
     * Owned list; setCategories and appendCategories copy the callers' elements into it.
     */
    private final ArrayList<Category> categories;

    /**
     * Set at the first onCreateViewHolder and never cleared; bindCategory and onViewRecycled both
     * depend on it.
     */
    private CardTextSizes priceTextSizes;

    public PlainCategoryAdapter() {
        categories = new ArrayList<>();
    }

    /**
     * Only the first call reads the plain-card dimensions; these are pixel sizes, so the unit
     * below is set to pixels.
     */
    private void initPriceTextSizes(Resources resources) {
        if(priceTextSizes != null) {
            return;
        }

        int priceTextSize = resources.getDimensionPixelSize(R.dimen.home_category_plain_min_price_text_size);
        int priceSmallerSize = resources.getDimensionPixelSize(R.dimen.home_category_plain_min_price_smaller_text_size);
        int originalPriceTextSize = resources.getDimensionPixelSize(R.dimen.home_category_plain_regular_price_text_size);
        int originalPriceSmallerSize = resources.getDimensionPixelSize(R.dimen.home_category_plain_regular_price_smaller_text_size);
        CardTextSizes textSizes = new CardTextSizes();
        textSizes.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX);
        textSizes.setMinPriceTextSize(priceTextSize);
        textSizes.setMinPriceSmallerTextSize(priceSmallerSize);
        textSizes.setRegularPriceTextSize(originalPriceTextSize);
        textSizes.setRegularPriceSmallerTextSize(originalPriceSmallerSize);
        this.priceTextSizes = textSizes;
    }

    private void bindCategory(PlainCategoryViewHolder holder, Category category) {
        // categoryListener is checked at click time, so it may be set or cleared after binding.
        holder.itemView.setOnClickListener(v -> {
            if(categoryListener != null) {
                categoryListener.onCategoryClick(category, holder);
            }
        });
        holder.getTitle()
              .setText(category.getName());

        // load category image
        String iconUrl = category.getHiResImage();
        if(iconUrl == null) {
            iconUrl = category.getImage();
        }
        loadImageAndShow(iconUrl, holder.getItemImage(), holder.getImageProgress());

        Double minPrice = category.getMinPrice();
        Double regularPrice = category.getRegularPrice();
        // A price below one cent counts as no price; out of stock then shows as text in the price
        // view itself, with no separate view.
        boolean noPrice = minPrice == null || (minPrice < 0.01);

        if(noPrice) {
            holder.getPrice()
                  .setText(R.string.out_of_stock);
        } else {
            holder.getPrice()
                  .setText(
                      PriceFormatter.spannablePrice(minPrice, currency)
                  );
        }

        // noPrice is tested first, so minPrice is non-null by the time it is unboxed in the last
        // comparison; the regular price shows only if it is at least one cent and the minimum is
        // at least one cent lower, as with 8.00 against 10.00.
        if(noPrice || regularPrice == null || regularPrice < 0.01 || minPrice > regularPrice - 0.01) {
            // do not show regular price
            holder.getOriginalPrice()
                  .setVisibility(View.GONE);
        } else {
            holder.getOriginalPrice()
                  .setVisibility(View.VISIBLE);

            Spannable s = PriceFormatter.spannableNoSymbol(regularPrice, currency);
            PriceFormatter.strikethrough(s);
            holder.getOriginalPrice()
                  .setText(s);
        }

        // Unlike the detailed card, the title view is also passed, so it takes part in the size
        // adjustment along with the price views.
        priceTextSizes.applyTextSizes(
            holder.getPriceContainer(),
            holder.getTitle(),
            holder.getPrice(),
            holder.getOriginalPrice()
        );
    }

    @Override
    public int getItemCount() {
        // Ten placeholder rows or the categories, plus one footer; with no categories and no
        // placeholder, the footer is the only row.
        return (placeholderActive ? 10 : categories.size()) + 1;
    }

    @Override
    public int getPlaceholderHeight(Context context) {
        // Measured at the plain card width, while createFooterViewHolder still builds the footer
        // at the small card width.
        int cardWidth = context.getResources().getDimensionPixelSize(R.dimen.home_category_plain_width);
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.fragment_home_category_plain_placeholder_item, null);

        return measureHeight(view, cardWidth);
    }

    @Override
    public void appendCategories(List<Category> categories) {
        // The new cards go in before the footer, which moves to the end.
        int start = this.categories.size();
        this.categories.addAll(categories);
        // The footer moves after the new rows: adding two categories to four moves it from
        // position 4 to 6.
        notifyItemRangeInserted(start, categories.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs before any view type branch, so sizes exist before the first bind.
        initPriceTextSizes(parent.getResources());

        if(viewType == PLACEHOLDER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.fragment_home_category_plain_placeholder_item, parent, false);
            return new BasePlaceholderRecyclerAdapter.PlaceholderViewHolder(view);
        }
        if(viewType == 4527) {
            return createFooterViewHolder(parent);
        }

        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.fragment_home_category_plain_item, parent, false);
        return new PlainCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the binding; item positions index categories directly because the
        // footer follows them.
        if(holder instanceof PlainCategoryViewHolder) {
            bindCategory((PlainCategoryViewHolder) holder, categories.get(position));
        } else if(holder instanceof BasePlaceholderRecyclerAdapter.PlaceholderViewHolder) {
            bindPlaceholder((BasePlaceholderRecyclerAdapter.PlaceholderViewHolder) holder);
        } else if(holder instanceof CollapsibleViewHolder) {
            bindFooter((CollapsibleViewHolder) holder);
        }
    }

    @Override
    public void setCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        // Full refresh after the list is replaced, including the footer row.
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof PlainCategoryViewHolder) {
            PlainCategoryViewHolder vh = (PlainCategoryViewHolder) holder;
            // Resets the sizes on the same four views that bindCategory passed to applyTextSizes,
            // before the holder is reused.
            priceTextSizes.resetTextSizes(
                vh.getPriceContainer(),
                vh.getTitle(),
                vh.getPrice(),
                vh.getOriginalPrice()
            );
        }
    }
}
