/*
 * RecyclerView adapter base that can show placeholder rows with an optional shimmer animation.
 * While placeholderActive is true, every position reports PLACEHOLDER_VIEW_TYPE, so a subclass can
 * create PlaceholderViewHolder rows for that type. It then passes them to bindPlaceholder, which
 * starts or stops the shimmer according to shimmerEnabled.
 */
package net.landavo.utils.bases;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class BasePlaceholderRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> {

    protected boolean shimmerEnabled;
    protected boolean placeholderActive = false;

    protected void bindPlaceholder(PlaceholderViewHolder holder) {
        if (shimmerEnabled) {
            holder.startShimmer();
        } else {
            holder.stopShimmer();
        }
    }

    public void setPlaceholderActive(boolean placeholderActive) {
        this.placeholderActive = placeholderActive;
        // Each setter redraws all rows, so the new view type or shimmer state reaches items
        // already on screen.
        notifyDataSetChanged();
    }

    public BasePlaceholderRecyclerAdapter setShimmerEnabled(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
        notifyDataSetChanged();
        // Returns the adapter so calls can be chained.
        return this;
    }

    protected static final int PLACEHOLDER_VIEW_TYPE = 7523;

    // While placeholders are shown, every position uses the placeholder view type.
    @Override
    public int getItemViewType(int position) {
        return placeholderActive ? PLACEHOLDER_VIEW_TYPE : super.getItemViewType(position);
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        protected ShimmerLayout shimmerFrameLayout;

        public PlaceholderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void startShimmer() {
            shimmerFrameLayout.startShimmerAnimation();
        }

        public void stopShimmer() {
            shimmerFrameLayout.stopShimmerAnimation();
        }
    }
}
