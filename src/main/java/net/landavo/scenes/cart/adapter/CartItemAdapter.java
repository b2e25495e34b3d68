/*
 * Shows cart items in a RecyclerView, where each row stays a placeholder until its category is in
 * CategoryCache. On a cache miss, onBindViewHolder asks categoryLoader for the category, and
 * CategoryLoadCallback re-notifies the row once it arrives. The items list is shared state: null
 * entries stand for placeholders, updateItems diffs the new list against a copy of the old one,
 * and quantity and kbp taps change a CartItem in place before the listeners are told. Rows whose
 * id is in unavailableItemIds show spinners instead of controls until the next updateItems clears
 * the set. swipeStates lets a rebound row reopen the way the user left it.
 */
package net.landavo.scenes.cart.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.scenes.cart.viewholder.CartOrderViewHolder;
import net.landavo.utils.CardTextSizes;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.customviews.swipe.SwipeRevealLayout;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.loaders.categories.CategoryCache;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.giftcard.GiftcardDesignCallback;

public class CartItemAdapter extends RecyclerView.Adapter<CartOrderViewHolder> {

    private final GiftcardDesignCallback giftcardLoader;
    private final CategoryLoader categoryLoader;
    private final ArrayList<CartItem> items;
    /**
     * Item ids whose rows show progress spinners and take no quantity taps; filled by
     * markItemUnavailable and emptied at the end of updateItems.
     */
    private final Set<Integer> unavailableItemIds;
    /**
     * Keyed by adapter position, not item id; entries are not shifted when rows move, and only a
     * row removed by changeQuantity has its entry dropped.
     */
    private final HashMap<Integer, Boolean> swipeStates;

    private KbpChangeListener kbpChangeListener;
    private QuantityChangeListener quantityChangeListener;
    /**
     * Built once, on the first onCreateViewHolder.
     */
    private CardTextSizes textSizes;
    /**
     * Stays null until setCurrency is called and is passed as is to PriceFormatter at bind time.
     */
    private Currency currency;

    public CartItemAdapter(GiftcardDesignCallback giftcardLoader, CategoryLoader categoryLoader) {
        this.giftcardLoader = giftcardLoader;
        this.categoryLoader = categoryLoader;

        items = new ArrayList<>();
        unavailableItemIds = new HashSet<>();
        swipeStates = new HashMap<>();
    }

    /**
     * The null guard makes this run once; every holder created later reuses the same sizes.
     */
    private void initTextSizes(Resources resources) {
        if (textSizes != null) {
            return;
        }

        int minPriceTextSize = resources.getDimensionPixelSize(R.dimen.small_card_min_price_text_size);
        int minPriceSmallerTextSize = resources.getDimensionPixelSize(R.dimen.small_card_min_price_smaller_text_size);
        int regularPriceTextSize = resources.getDimensionPixelSize(R.dimen.small_card_regular_price_text_size);
        int regularPriceSmallerTextSize = resources.getDimensionPixelSize(R.dimen.small_card_regular_price_smaller_text_size);

        CardTextSizes sizes = new CardTextSizes();
        // The unit is pixels because getDimensionPixelSize has already converted the dimension
        // resources to pixels.
        sizes.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX);
        sizes.setMinPriceTextSize(minPriceTextSize);
        sizes.setMinPriceSmallerTextSize(minPriceSmallerTextSize);
        sizes.setRegularPriceTextSize(regularPriceTextSize);
        sizes.setRegularPriceSmallerTextSize(regularPriceSmallerTextSize);

        this.textSizes = sizes;
    }

    /**
     * Cross-fades over 150 ms; ImageLoadListener hides imageProgress whether the load succeeds or
     * fails.
     */
    private void loadImage(ImageView itemImage, View imageProgress, String url) {
        GlideHelper.withGlideRequests(itemImage.getContext(), requests -> {
            return requests
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(150))
                    .listener(new ImageLoadListener(this, imageProgress))
                    .into(itemImage);
        });
    }

    /**
     * Compares by position only, with no move detection. For example, old [A, B, C] and new [A, D]
     * give a change at 1 (ids differ) and a removal at 2; old size 2 and new size 4 give inserts
     * at 2 and 3.
     */
    private void dispatchChanges(List<CartItem> oldItems, ArrayList<CartItem> newItems) {
        for (int i = 0; i < newItems.size(); i++) {
            CartItem newItem = newItems.get(i);
            if (i >= oldItems.size()) {
                notifyItemInserted(i);
                continue;
            }
            CartItem oldItem = oldItems.get(i);

            // Null old entries are placeholders and are always rebound. Unavailable ids are always
            // notified so that their rows rebind after updateItems has cleared the set, which
            // drops the spinners.
            if (oldItem == null
                    || unavailableItemIds.contains(newItem.getItemId())
                    || !newItem.getItemId().equals(oldItem.getItemId())
                    || !newItem.getQuantity().equals(oldItem.getQuantity())) {
                notifyItemChanged(i);
            }
        }

        // Removes from the highest index down so each index is still valid when it is notified;
        // old size 5 and new size 3 remove 4, then 3.
        for (int i = oldItems.size() - 1; i > newItems.size() - 1; i--) {
            notifyItemRemoved(i);
        }
    }

    /**
     * Used both for null placeholder entries and for real items whose category is not cached yet.
     */
    private void bindPlaceholder(CartOrderViewHolder holder, int position, CartItem item) {
        hideViews(holder);
        holder.getCardProgress().setVisibility(View.VISIBLE);
    }

    /**
     * Without a design, the image is the category's hi-res image, falling back to its normal
     * image. With a design, the design is fetched asynchronously, and GiftcardLoadCallback loads
     * its URL only if the holder still sits at this position.
     */
    private void bindLoaded(CartOrderViewHolder holder, int position, CartItem item, Category category) {
        showViews(holder);
        holder.getCardProgress().setVisibility(View.INVISIBLE);

        if (item.getDesign() == null) {
            String url = category.getHiResImage() == null ? category.getImage() : category.getHiResImage();
            loadImage(holder.getItemImage(), holder.getImageProgress(), url);
        } else {
            giftcardLoader.loadCategory(item.getDesign(), new GiftcardLoadCallback(position, holder));
        }

        holder.getTitle().setText(item.getName());
        bindPrice(holder, item);
        bindQuantityControls(holder, item);
        bindBuyerProtection(holder, item);
        bindSwipe(holder);
    }

    /**
     * The section appears only when both base protection amounts are non-null. Protection that is
     * switched on and has an amount above zero shows "+ price" at full opacity with the coloured
     * icon; anything else shows the label at half opacity with the gray icon.
     */
    private void bindBuyerProtection(CartOrderViewHolder holder, CartItem item) {
        boolean kbpAvailable = item.getBaseBuyerProtectionAmount() != null && item.getBaseTaxBuyerProtectionAmount() != null;

        if (!kbpAvailable) {
            holder.getKbpContainer().setVisibility(View.GONE);
            return;
        }

        holder.getKbpContainer().setVisibility(View.VISIBLE);

        updateBuyerProtectionState(holder, item);

        CheckBox checkbox = holder.getKbpCheckBox();
        TextView protectionValueView = holder.getKbpValueView();

        checkbox.setChecked(item.getKbp());
        checkbox.setOnCheckedChangeListener((view, state) -> onKbpToggled(holder, state));

        double protectionAmount = item.getBaseBuyerProtectionAmount().doubleValue();

        if (item.getKbp() && protectionAmount > 0) {
            protectionValueView.setText(String.format("+ %s", PriceFormatter.spannablePrice(protectionAmount, currency)));
            protectionValueView.setAlpha(1.0f);
            ImageUtils.setTextSizeFromDimen(protectionValueView, R.dimen.text_medium);
            ImageUtils.setImage(holder.getKbpIconView(), R.drawable.ic_kbp);
        } else {
            protectionValueView.setText(R.string.cart_item_buyer_protection_label);
            protectionValueView.setAlpha(0.5f);
            ImageUtils.setTextSizeFromDimen(protectionValueView, R.dimen.text_small);
            ImageUtils.setImage(holder.getKbpIconView(), R.drawable.ic_kbp_gray);
        }
    }

    /**
     * The layout's own open or close reports, and the toggle button, both record the new state
     * under the holder's current adapter position.
     */
    private void bindSwipe(CartOrderViewHolder holder) {
        if (holder.itemView instanceof SwipeRevealLayout) {
            SwipeRevealLayout swipe = (SwipeRevealLayout) holder.itemView;
            swipe.setStateChangeListener(isOpen -> swipeStates.put(holder.getAdapterPosition(), isOpen));
        }

        holder.getShowActionsBtn().setOnClickListener(view -> {
            if (holder.itemView instanceof SwipeRevealLayout) {
                SwipeRevealLayout swipe = (SwipeRevealLayout) holder.itemView;

                if (swipe.isOpened()) {
                    swipe.close(true);
                } else {
                    swipe.open(true);
                }

                swipeStates.put(holder.getAdapterPosition(), swipe.isOpened());
            }
        });
    }

    /**
     * getAdapterPosition returns -1 while the holder has no valid position, so such taps are
     * ignored. Items with quantity 0 are left alone. For example, quantity 3 plus 1 gives 4 and
     * refreshes the views in place without a rebind. Quantity 1 minus 1 gives 0: the listener gets
     * the item with quantity 0, and then the row is removed from the list and notified.
     */
    private void changeQuantity(CartOrderViewHolder holder, int addition) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        CartItem item = items.get(position);

        if (quantityChangeListener == null || item.getQuantity() == 0) {
            return;
        }

        int newQuantity = item.getQuantity() + addition;
        item.setQuantity(newQuantity);

        // The listener is told before the removal, so it receives the item while it is still in
        // items.
        quantityChangeListener.onQuantityChanged(item);

        if (newQuantity == 0) {
            items.remove(item);
            swipeStates.remove(position);
            notifyItemRemoved(position);
        } else {
            updateQuantityViews(holder, item);
        }
    }

    /**
     * Unavailable items get no click listener on either button, so taps do nothing while the
     * spinner shows.
     */
    private void bindQuantityControls(CartOrderViewHolder holder, CartItem item) {
        updateQuantityViews(holder, item);

        if (unavailableItemIds.contains(item.getItemId())) {
            holder.getQuantityDecrease().setOnClickListener(null);
        } else {
            holder.getQuantityDecrease().setOnClickListener((view) -> changeQuantity(holder, -1));
        }

        holder.getQuantityIncrease().setOnClickListener(
                unavailableItemIds.contains(item.getItemId())
                        ? null
                        : (view) -> changeQuantity(holder, 1)
        );

        ImageUtils.setFormattedText(holder.getItemsCounterView(), R.string.cart_items_counter_label, item.getQuantity());
    }

    /**
     * Uses the same guards as changeQuantity. Only the clickable and spinner state is refreshed
     * here; the value text and the icon change on the next bind.
     */
    private void onKbpToggled(CartOrderViewHolder holder, boolean state) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        CartItem item = items.get(position);

        if (kbpChangeListener == null || item.getQuantity() == 0) {
            return;
        }

        item.setKbp(state);
        kbpChangeListener.onKbpChanged(item);
        updateBuyerProtectionState(holder, item);
    }

    /**
     * INVISIBLE rather than GONE keeps the row's size while the card progress shows.
     */
    private void hideViews(CartOrderViewHolder holder) {
        holder.getImageContainer().setVisibility(View.INVISIBLE);
        holder.getTitle().setVisibility(View.INVISIBLE);
        holder.getPriceContainer().setVisibility(View.INVISIBLE);
        holder.getItemsCounterView().setVisibility(View.INVISIBLE);
        holder.getKbpContainer().setVisibility(View.INVISIBLE);
        holder.getQuantityContainer().setVisibility(View.INVISIBLE);
        holder.getShowActionsBtn().setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the unit price with tax only when both the row total with tax and the unit price with
     * tax are present, otherwise the base price; with neither, null is passed to the formatter.
     */
    private void bindPrice(CartOrderViewHolder holder, CartItem item) {
        Double price = null;

        if (item.getBaseRowTotalIncludingTax() != null && item.getBasePriceInclTax() != null) {
            price = item.getBasePriceInclTax().doubleValue();
        } else if (item.getBasePrice() != null) {
            price = item.getBasePrice().doubleValue();
        }

        holder.getItemPrice().setText(PriceFormatter.spannablePrice(price, currency));
    }

    /**
     * Restores the swipe position without animation. A position with no stored state closes the
     * row, so a reused holder does not keep another row's open state.
     */
    private void showViews(CartOrderViewHolder holder) {
        holder.getImageContainer().setVisibility(View.VISIBLE);
        holder.getTitle().setVisibility(View.VISIBLE);
        holder.getPriceContainer().setVisibility(View.VISIBLE);
        holder.getItemsCounterView().setVisibility(View.VISIBLE);
        holder.getKbpContainer().setVisibility(View.VISIBLE);
        holder.getQuantityContainer().setVisibility(View.VISIBLE);
        holder.getShowActionsBtn().setVisibility(View.VISIBLE);

        int position = holder.getAdapterPosition();

        // containsKey is checked first because get returns null for a missing key, and unboxing
        // that null would throw.
        if (swipeStates.containsKey(position) && swipeStates.get(position)) {
            if (holder.itemView instanceof SwipeRevealLayout) {
                ((SwipeRevealLayout) holder.itemView).open(false);
            }
        } else {
            if (holder.itemView instanceof SwipeRevealLayout) {
                ((SwipeRevealLayout) holder.itemView).close(false);
            }
        }
    }

    private void updateBuyerProtectionState(CartOrderViewHolder holder, CartItem item) {
        if (unavailableItemIds.contains(item.getItemId())) {
            holder.getKbpCheckBox().setClickable(false);
            holder.getKbpProgressBar().setVisibility(View.VISIBLE);
            holder.getKbpValueView().setVisibility(View.INVISIBLE);
        } else {
            holder.getKbpCheckBox().setClickable(true);
            holder.getKbpProgressBar().setVisibility(View.GONE);
            holder.getKbpValueView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * For an unavailable item, the spinner replaces the buttons and the trash icon, and the value
     * is blanked. At quantity 1 the decrease button loses its dash and the trash icon shows; a tap
     * still calls changeQuantity with -1, so the row drops to 0 and is removed.
     */
    private void updateQuantityViews(CartOrderViewHolder holder, CartItem item) {
        if (unavailableItemIds.contains(item.getItemId())) {
            holder.getQuantityProgress().setVisibility(View.VISIBLE);
            holder.getQuantityIncrease().setVisibility(View.INVISIBLE);
            holder.getQuantityDecrease().setVisibility(View.INVISIBLE);
            holder.getTrashIcon().setVisibility(View.INVISIBLE);

            holder.getQuantityValue().setText("");

            return;
        }

        holder.getQuantityProgress().setVisibility(View.INVISIBLE);
        holder.getQuantityIncrease().setVisibility(View.VISIBLE);
        holder.getQuantityDecrease().setVisibility(View.VISIBLE);
        holder.getQuantityValue().setText(String.valueOf(item.getQuantity()));

        if (item.getQuantity() == 1) {
            holder.getQuantityDecrease().setText("");
            holder.getTrashIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getQuantityDecrease().setText("—");
            holder.getTrashIcon().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both setters return the adapter so the calls can be chained.
     */
    public CartItemAdapter setKbpChangeListener(KbpChangeListener kbpChangeListener) {
        this.kbpChangeListener = kbpChangeListener;
        return this;
    }

    public CartItemAdapter setQuantityChangeListener(QuantityChangeListener quantityChangeListener) {
        this.quantityChangeListener = quantityChangeListener;
        return this;
    }

    /**
     * Each null entry binds as a placeholder with a spinner; a later updateItems compares against
     * these nulls and rebinds every such row.
     */
    public void setPlaceholderCount(Integer count) {
        items.clear();
        for (int i = 0; i < count; i++) {
            items.add(null);
        }

        notifyDataSetChanged();
    }

    public void updateItems(List<CartItem> newItems) {
        // A copy is needed because items is cleared and refilled in place; without it,
        // dispatchChanges would compare the new list with itself.
        ArrayList<CartItem> oldItems = new ArrayList<>(items);

        items.clear();
        items.addAll(newItems);

        dispatchChanges(oldItems, items);

        // Cleared after the dispatch, so the rows notified for being unavailable rebind with
        // normal controls.
        unavailableItemIds.clear();
    }

    /**
     * indexOf relies on CartItem equality; an item not in the list is ignored. Otherwise the id is
     * marked and the row is rebound to show spinners.
     */
    public void markItemUnavailable(CartItem item) {
        int itemIndex = items.indexOf(item);

        if (itemIndex < 0) {
            return;
        }

        unavailableItemIds.add(item.getItemId());
        notifyItemChanged(itemIndex);
    }

    /**
     * Rebinds every row because prices are formatted only at bind time.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        notifyDataSetChanged();
    }

    /**
     * Listener closures capture the holder, so they are detached here so that a reused holder
     * cannot act on the item it showed before; the price and protection texts are reset too.
     */
    @Override
    public void onViewRecycled(CartOrderViewHolder holder) {
        super.onViewRecycled(holder);

        holder.getQuantityDecrease().setOnClickListener(null);
        holder.getQuantityIncrease().setOnClickListener(null);
        holder.getKbpCheckBox().setOnCheckedChangeListener(null);
        holder.getShowActionsBtn().setOnClickListener(null);

        holder.getKbpValueView().setText(R.string.cart_item_buyer_protection_label);
        holder.getItemPrice().setText("");

        if (holder.itemView instanceof SwipeRevealLayout) {
            ((SwipeRevealLayout) holder.itemView).setStateChangeListener(null);
        }
    }

    @Override
    public void onBindViewHolder(CartOrderViewHolder holder, int position) {
        // The position comes from RecyclerView, and a null item is a placeholder, so no category
        // lookup is made for it.
        final CartItem item = items.get(position);

        Category cartCategory = null;
        if (item != null) {
            Integer id = item.getCategoryId();
            cartCategory = CategoryCache.getCategory(id);
            if (cartCategory == null) {
                // The callback captures this bind's position and holder so that a late result can
                // be checked against where the holder is now.
                categoryLoader.loadCategory(id, new CategoryLoadCallback(position, holder));
            }
        }

        if (cartCategory == null) {
            bindPlaceholder(holder, position, item);
        } else {
            bindLoaded(holder, position, item, cartCategory);
        }
    }

    @Override
    public CartOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        initTextSizes(parent.getResources());
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cart_order_item, parent, false);
        return new CartOrderViewHolder(v);
    }

    /**
     * Refreshes everything without a diff and, unlike updateItems, leaves unavailableItemIds
     * untouched.
     */
    public void replaceItems(List<CartItem> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Only items are emptied; swipeStates and unavailableItemIds keep their entries.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public interface QuantityChangeListener {
        void onQuantityChanged(CartItem item);
    }

    public interface KbpChangeListener {
        void onKbpChanged(CartItem item);
    }

    /**
     * The loaded category is not used directly: the row is re-notified only if the holder still
     * shows the same position and that position is in range, and the rebind reads CategoryCache
     * again.
     */
    private class CategoryLoadCallback implements CategoryLoader.CategoryCallback {
        private final int position;
        private final CartOrderViewHolder holder;

        private CategoryLoadCallback(int position, CartOrderViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onSuccess(Category category) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == position && position < getItemCount()) {
                notifyItemChanged(position);
            }
        }

        /**
         * On failure the row stays a placeholder with its card spinner showing.
         */
        @Override
        public void onError(String message, ErrorType errorType) {
            // ignored
        }
    }

    /**
     * On error only the image spinner is hidden; a design that arrives after the holder has moved
     * to another position is dropped.
     */
    private class GiftcardLoadCallback implements GiftcardDesignCallback.GiftcardDesignListener {
        private final int position;
        private final CartOrderViewHolder holder;

        private GiftcardLoadCallback(int position, CartOrderViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onError(String message, ErrorType errorType) {
            holder.getImageProgress().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDesign(GiftcardDesign design) {
            if (holder.getAdapterPosition() == position) {
                loadImage(holder.getItemImage(), holder.getImageProgress(), design.getImageUrl());
            }
        }
    }
}
