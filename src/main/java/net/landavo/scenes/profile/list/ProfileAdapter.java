/*
 * Feeds a RecyclerView of profile inventory cards, handing counts, view types and binding to a
 * ProfileListPresenter while the inherited placeholderActive flag is off. While the flag is on,
 * the adapter instead reports ten rows, all of the placeholder view type. setItems replaces the
 * presenter's data and refreshes the whole list. Each bound row gets the click listener, and
 * recycling clears that listener along with the title. measureItemHeight gives callers the height
 * of one card measured at the small card width.
 */
package net.landavo.scenes.profile.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.profile.item.ItemViewHolder;
import net.landavo.scenes.profile.item.ProfileItemView;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;

public final class ProfileAdapter extends BasePlaceholderRecyclerAdapter<RecyclerView.ViewHolder> {
    public static final ProfileAdapterCompanion Companion = new ProfileAdapterCompanion();
    private OnItemClickListener itemClickListener;
    private final ProfileListPresenter presenter;

    public interface OnItemClickListener {
        void onItemClick(int position, ProfileItemView view);
    }

    public static final class ProfileAdapterCompanion {
        private ProfileAdapterCompanion() {
        }
    }

    /**
     * Measures only when the view has no height yet, so a view that was already measured keeps its
     * height. A freshly inflated card measured at 300 pixels wide returns its natural height for
     * that width.
     */
    private final int measureHeight(View view, int parentSize) {
        if (view.getMeasuredHeight() == 0) {
            // The width is fixed to the given size, and the height is left unbounded.
            view.measure(View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return view.getMeasuredHeight();
    }

    public final int measureItemHeight(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int width = context.getResources().getDimensionPixelSize(R.dimen.small_card_width);
        // The card is inflated without a parent, so the root's layout params are dropped and it is
        // measured on its own.
        View view = LayoutInflater.from(context).inflate(R.layout.profile_inventory_item, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return measureHeight(view, width);
    }

    public final void setItems(ArrayList<ProfileItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // The data lives in the presenter, and notifyDataSetChanged rebinds every row because no
        // diff is computed.
        this.presenter.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindRow((ItemViewHolder) holder, position);
        } else if (holder instanceof PlaceholderViewHolder) {
            bindPlaceholder((PlaceholderViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
        RecyclerView.ViewHolder holder;
        // Any type other than the placeholder type gets a real card, so ProfileListModel's type
        // 1123 falls into the default branch.
        switch (viewType) {
            case PLACEHOLDER_VIEW_TYPE:
                View layout = inflater.inflate(R.layout.profile_inventory_item_placeholder, parent, false);
                holder = new PlaceholderViewHolder(layout);
                break;
            default:
                View itemLayout = inflater.inflate(R.layout.profile_inventory_item, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(itemLayout, "layout");
                holder = new ItemViewHolder(itemLayout);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Clearing the title and listener keeps a recycled holder from showing old text or
            // firing a stale listener before it is rebound.
            itemHolder.setTitle(null);
            itemHolder.setClickListener(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While placeholderActive is set, the position is ignored and every row is a placeholder.
        // This must match getItemCount, which reports 10 in that state.
        return this.placeholderActive ? PLACEHOLDER_VIEW_TYPE : this.presenter.getItemViewType(position);
    }

    private final void bindRow(ItemViewHolder holder, int position) {
        // The listener is set before the presenter binds the row, and it is null if
        // setItemClickListener was never called.
        holder.setClickListener(this.itemClickListener);
        this.presenter.bindItem(position, holder);
    }

    public ProfileAdapter(ProfileListPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return this.placeholderActive ? 10 : this.presenter.getItemCount();
    }

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
