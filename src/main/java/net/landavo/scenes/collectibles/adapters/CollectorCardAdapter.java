/*
 * Shows collector cards in a RecyclerView, with owned-looking and locked-looking styles.
 * onBindViewHolder reads the card at a position, lays out its text with bindCardText, then styles
 * it with bindOwnershipState according to isClickable. Every bind sets visibility, text size,
 * colour filter, image alpha, background and click listener again, so a recycled holder keeps
 * nothing from the card it showed before. replaceCards copies the new cards into the adapter's own
 * list and redraws every row. The click listener set through setListener is read when a click
 * happens, so it may be set before or after binding.
 */
package net.landavo.scenes.collectibles.adapters;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.collectibles.viewholder.CollectorCardViewHolder;

public class CollectorCardAdapter extends RecyclerView.Adapter<CollectorCardViewHolder> {

    /**
     * Owned by the adapter: replaceCards copies items in, so changes to the caller's list are not
     * seen until the next replaceCards.
     */
    private final ArrayList<CollectorCard> cards = new ArrayList<>();

    /**
     * May be null; clicks on clickable cards are then ignored.
     */
    private OnCardClickListener listener;

    /**
     * Applies one shared filter that sets saturation to 0, which renders colour images in gray.
     * Each view also gets the given image alpha (0–255).
     */
    private void applyGrayscale(int alpha, ImageView... imageViews) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        for (ImageView imageView : imageViews) {
            imageView.setColorFilter(filter);
            imageView.setImageAlpha(alpha);
        }
    }

    /**
     * Returns without changing anything if the view has no context.
     */
    private void setGrayBackground(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        int backgroundColor = context.getResources().getColor(R.color.gray600);
        view.setBackgroundColor(backgroundColor);
    }

    private void setViewBackground(View view, int backgroundColor) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        view.setBackgroundColor(backgroundColor);
    }

    /**
     * Both branches hide the bottom icon and the top text, so only the middle text shows. With no
     * subtitle, the title is shown at 12sp. With a subtitle, the subtitle is shown at 6sp instead.
     */
    private void bindCardText(CollectorCardViewHolder holder, CollectorCard model) {
        TextView topTextView = holder.getTopTextView();
        TextView middleTextView = holder.getMiddleTextView();

        CharSequence text;
        String subtitle = model.getSubtitle();
        if (subtitle == null) {
            holder.getBottomIconView().setVisibility(View.GONE);
            topTextView.setVisibility(View.GONE);
            holder.getMiddleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text = model.getTitle();
        } else {
            holder.getBottomIconView().setVisibility(View.GONE);
            topTextView.setVisibility(View.GONE);
            topTextView.setText(model.getTitle());
            holder.getMiddleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            text= model.getSubtitle();
        }

        middleTextView.setText(text);
    }

    /**
     * Clickable cards get full alpha (255), no filter and a green background. Other cards get the
     * gray filter at alpha 130, about half opacity, and a gray background. Both branches set all
     * four images, so recycled holders are fully restyled.
     */
    private void bindOwnershipState(CollectorCardViewHolder holder, boolean isClickable) {
        ImageView mainImageView = holder.getCardImageView();
        ImageView bottomImageView = holder.getBottomIconView();
        ImageView levelIconView = holder.getCenterImageView();
        ImageView borderImageView = holder.getCardBorderView();
        if (isClickable) {
            clearGrayscale(255, mainImageView, bottomImageView, levelIconView, borderImageView);

            View container = holder.getContentContainer();
            int backgroundColor = container.getContext().getResources().getColor(R.color.discoundGreen);
            setViewBackground(container, backgroundColor);
        } else {
            applyGrayscale(130, mainImageView, bottomImageView, levelIconView, borderImageView);

            setGrayBackground(holder.getContentContainer());
        }
    }

    /**
     * Passing null removes any gray filter left from an earlier non-clickable bind.
     */
    private void clearGrayscale(int alpha, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.setColorFilter(null);
            imageView.setImageAlpha(alpha);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Calls notifyDataSetChanged, so every visible row is rebound. Passing an empty list clears
     * the grid.
     */
    public void replaceCards(ArrayList<CollectorCard> cardObjects) {
        this.cards.clear();
        this.cards.addAll(cardObjects);
        notifyDataSetChanged();
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CollectorCardViewHolder collectorCardViewHolder, int i) {
        // The lambda below captures this model, so a click reports the card that was bound at that
        // moment.
        CollectorCard model = cards.get(i);
        bindCardText(collectorCardViewHolder, model);
        bindOwnershipState(collectorCardViewHolder, model.isClickable());

        // The listener is only attached for clickable cards. Non-clickable cards clear any
        // listener a recycled holder kept from an earlier clickable card.
        if (model.isClickable()) {
            collectorCardViewHolder.itemView.setOnClickListener(view -> {
                if (listener == null) {
                    return;
                }
                listener.onCardClick(model);
            });
        } else {
            collectorCardViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public CollectorCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collector_card_layout, viewGroup, false);
        return new CollectorCardViewHolder(v);
    }

    public interface OnCardClickListener {
        void onCardClick(CollectorCard card);
    }
}
