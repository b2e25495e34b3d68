/*
 * Turns a list of JsonCategory items into single-banner rows. The first leftBannerCount positions
 * are wide image-only banners, and the rest are small-image rows with a title and a price. A row
 * whose item has a counter date shows an MPromotionTimer. The adapter keeps every such timer it
 * binds in promotionTimers, so that startTimers and stopTimers can reach all of them at once. The
 * timersStarted flag makes a timer bound later follow the current running state. The context is
 * held only weakly.
 */
package net.landavo.view.main.homem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.rest.json.JsonCategory;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.view.components.MPromotionTimer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.ViewHolder> {
    static final Logger LOG = LoggerFactory.getLogger(BannersAdapter.class);

    private final int imageSize;
    private final int leftBannerCount;
    private final WeakReference<Context> contextRef;
    /**
     * A copy of the caller's list, or null when none was given. getItemCount then returns 0, so no
     * row is ever bound.
     */
    private List<JsonCategory> categories;
    /**
     * Grows as rows with a counter date are bound. It is never cleared, so a timer stays listed
     * even after its holder shows an item without a date.
     */
    private final List<MPromotionTimer> promotionTimers;
    private boolean timersStarted;

    BannersAdapter(Context context, List<JsonCategory> categories) {
        this.contextRef = new WeakReference<>(context);
        if (categories != null) {
            this.categories = new ArrayList<>(categories);
        }
        // A width of 360 dp in pixels, used as both the minimum and maximum width of a banner
        // image.
        this.imageSize = DensityUtils.dpToPx(360, context);
        // Read from the app config rather than from the given list, so the caller must place
        // exactly that many banners at the front of the list.
        this.leftBannerCount = net.landavo.config.AppConfig.getInstance().getHomeContent().getBanners().size();
        this.promotionTimers = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.home_single_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JsonCategory category = categories.get(position);
        // Each branch sets the visibility of the title's container, because a recycled holder may
        // have last shown the other kind of row.
        if (position < leftBannerCount) {
            ((LinearLayout) holder.title.getParent()).setVisibility(View.GONE);//hide the title's container
            holder.leftImageLayout.setVisibility(View.VISIBLE);
            // The height is the width divided by 1.7777777910232544 and truncated by the int cast.
            // For example, an imageSize of 640 px gives 359.99… and so 359 px, not 360.
            setImageSize(holder.imageLeft, imageSize, (int) (imageSize / 1.7777777910232544), imageSize, (int) (imageSize / 1.7777777910232544));
            // Uses the photoUrls list through selectPhotoUrl when it exists, and otherwise falls
            // back to the single photo URL. The override decodes the image at the same size that
            // is set on the view.
            Glide.with(contextRef.get()).load(category.getPhotoUrls() != null
                    ? ImageUrlUtils.selectPhotoUrl(category.getPhotoUrls())
                    : category.getPhotoUrl())
                    .apply(new RequestOptions().override(imageSize, (int) (imageSize / 1.7777777910232544))
                    .placeholder(R.drawable.img_loading))
                    .into(holder.imageLeft);

        } else {

            ((LinearLayout) holder.title.getParent()).setVisibility(View.VISIBLE);
            holder.title.setText(category.getTitle());
            // Rows past the banners need a non-null euro price, because floatValue is called on it
            // directly.
            holder.price.setText(PriceFormatter.format(category.getPriceInEuro().floatValue()));

            holder.leftImageLayout.setVisibility(View.VISIBLE);
            // The minimum and maximum are both 110 × 80 dp, so the small image keeps one fixed
            // size in every priced row.
            setImageSize(holder.imageLeft, DensityUtils.dpToPx(110, contextRef.get()), DensityUtils.dpToPx(80, contextRef.get()),
                    DensityUtils.dpToPx(110, contextRef.get()), DensityUtils.dpToPx(80, contextRef.get()));
            Glide.with(contextRef.get()).load(category.getPhotoUrls() != null
                    ? ImageUrlUtils.selectPhotoUrl(category.getPhotoUrls())
                    : category.getPhotoUrl())
                    .apply(new RequestOptions().override(DensityUtils.dpToPx(110, contextRef.get()), DensityUtils.dpToPx(80, contextRef.get()))
                    .placeholder(R.drawable.img_loading))
                    .into(holder.imageLeft);
        }

        if (category.getCounterDate() != null) {
            holder.promotionTimer.setVisibility(View.VISIBLE);
            holder.promotionTimer.setCounterDate(category.getCounterDate());
            // A recycled holder's timer is listed only once, however often it is bound.
            if (!promotionTimers.contains(holder.promotionTimer)) {
                promotionTimers.add(holder.promotionTimer);
            }
            // A timer bound while the timers run starts at once.
            if (timersStarted) {
                holder.promotionTimer.start();
            }
        } else {
            // A hidden timer stays in promotionTimers, and startTimers and stopTimers still act on
            // it.
            holder.promotionTimer.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the minimum and maximum bounds separately, so callers can pass equal values to pin an
     * image to one size.
     */
    private void setImageSize(ImageView imageView, int width, int height, int maxWidth, int maxHeight) {
        imageView.setMinimumWidth(width);
        imageView.setMinimumHeight(height);
        imageView.setMaxWidth(maxWidth);
        imageView.setMaxHeight(maxHeight);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    /**
     * Starts every timer collected so far from bound items, and those bound later until
     * stopTimers.
     */
    public void startTimers() {
        // The flag is set before the loop, so a row bound afterwards starts its timer inside
        // onBindViewHolder.
        timersStarted = true;
        if (promotionTimers != null) {
            for (MPromotionTimer promotionTimer : promotionTimers) {
                promotionTimer.start();
            }
        }
    }

    /**
     * Clears the flag so rows bound later stay stopped, and stops every listed timer. The list
     * itself is kept, so a later startTimers restarts the same timers.
     */
    public void stopTimers() {
        timersStarted = false;
        if (promotionTimers != null) {
            for (MPromotionTimer promotionTimer : promotionTimers) {
                promotionTimer.stop();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_tsb_title)
        TextView title;
        @BindView(R.id.home_tsb_image_left_layout)
        FrameLayout leftImageLayout;
        @BindView(R.id.home_tsb_image_left)
        ImageView imageLeft;
        @BindView(R.id.home_tsb_price_value)
        TextView price;
        @BindView(R.id.home_tsb_promotion_timer)
        MPromotionTimer promotionTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through BannersAdapter$ViewHolder_ViewBinding. Each field
            // is non-null once this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
