/*
 * Provides the shared base for the home category list adapters: it holds the currency, click
 * listener and loading flag that subclasses read while binding, and reserves the last adapter
 * position for a footer row. The subclasses here add one to their item count for that footer,
 * create it with createFooterViewHolder and bind it with bindFooter. Card images load through
 * Glide, either plainly or with top-rounded corners and a progress view that a HideOnFailListener
 * hides once the request ends.
 */
package net.landavo.scenes.main.section.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.scenes.main.section.CategoryListFragment;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;
import net.landavo.utils.glide.CornerTransform;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;

public abstract class CategoryAdapter<T extends RecyclerView.ViewHolder> extends BasePlaceholderRecyclerAdapter<T> {
    protected Currency currency;
    protected CategoryListFragment.CategoryClickListener categoryListener;
    protected boolean loading;

    /**
     * Built lazily from the first context that asks, then reused for every later image load.
     */
    private CornerTransform cornerTransform;

    private CornerTransform getCornerTransform(Context context) {
        if(cornerTransform == null) {
            // Rounds only the top corners, using the small card radius in pixels.
            int cardRadius = context.getResources().getDimensionPixelSize(R.dimen.small_card_corner_radius);
            cornerTransform = new CornerTransform(context, cardRadius, 0, CornerTransform.CornerPosition.TOP);
        }
        return cornerTransform;
    }

    public abstract int getPlaceholderHeight(Context context);

    /**
     * Returns the view's natural height at the given exact width, measuring only if the view has
     * not been measured yet; the unspecified height spec lets the content pick its own height.
     */
    protected int measureHeight(View view, int width) {
        if(view.getMeasuredHeight() == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
        }
        return view.getMeasuredHeight();
    }

    /**
     * Builds the footer at the small card width in both subclasses, passing the subclass's
     * placeholder card height as the minimum height.
     */
    protected CollapsibleViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.fragment_search_suggestions_footer_progress, parent, false);

        int minHeight = getPlaceholderHeight(parent.getContext());
        int parentWidth = parent.getResources().getDimensionPixelSize(R.dimen.small_card_width);
        return new CollapsibleViewHolder(view, parentWidth, minHeight);
    }

    protected void bindFooter(CollapsibleViewHolder holder) {
        // Footer content is visible only while loading is true; setLoading rebinds this row
        // whenever the flag changes.
        holder.setContentVisible(loading);
    }

    /**
     * Plain load with a 150 ms cross-fade, without the corner transform or any progress handling.
     */
    protected void loadImage(String url, ImageView imageView) {
        GlideHelper.withGlideRequests(imageView.getContext(), requests -> requests.load(url)
                                                                          .transition(DrawableTransitionOptions.withCrossFade(150))
                                                                          .into(imageView));
    }

    protected void loadImageAndShow(String url, ImageView imageView, View progressView) {
        // The progress view is shown before the request starts; HideOnFailListener hides it again
        // whether the image arrives or fails.
        progressView.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(imageView.getContext(), requests -> {
            GlideRequestBuilder<Drawable> rb = requests.load(url)
                                                       .transition(DrawableTransitionOptions.withCrossFade(150));
            rb.transform(getCornerTransform(imageView.getContext()));
            return rb.listener(new HideOnFailListener(this, progressView))
                     .into(imageView);
        });
    }

    public abstract void setCategories(List<Category> categories);

    public abstract void appendCategories(List<Category> categories);

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; 4527 is its view type, matched in the
        // subclasses' onCreateViewHolder. With three categories getItemCount is four, so position
        // 3 maps to 4527.
        return position == getItemCount() - 1 ? 4527 : super.getItemViewType(position);
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCategoryClickListener(CategoryListFragment.CategoryClickListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setLoading(boolean loading) {
        // Only the footer, the last row, depends on this flag, so only that item is rebound.
        this.loading = loading;
        notifyItemChanged(getItemCount() - 1);
    }
}
