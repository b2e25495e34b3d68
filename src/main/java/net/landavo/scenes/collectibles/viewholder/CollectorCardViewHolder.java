/*
 * Holds the views of one card item in a RecyclerView list, so an adapter can fill them without
 * looking views up on each bind. The constructor hands itself to ButterKnife, which fills the
 * protected fields through CollectorCardViewHolder_ViewBinding; the getters then expose every
 * field except counterView.
 */
package net.landavo.scenes.collectibles.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CollectorCardViewHolder extends RecyclerView.ViewHolder {

    protected ImageView cardImageView;
    protected View contentContainer;
    protected TextView topTextView;
    protected TextView middleTextView;
    protected TextView counterView;
    protected ImageView bottomIconView;
    protected ImageView centerImageView;
    protected ImageView cardBorderView;

    public CollectorCardViewHolder(View itemView) {
        super(itemView);
        // bind fills all eight fields before the constructor returns, and a missing view id throws
        // here, so the item layout must contain every view.
        ButterKnife.bind(this,itemView);
    }

    public ImageView getBottomIconView() {
        return bottomIconView;
    }

    public ImageView getCardBorderView() {
        return cardBorderView;
    }

    public ImageView getCardImageView() {
        return cardImageView;
    }

    public ImageView getCenterImageView() {
        return centerImageView;
    }

    public View getContentContainer() {
        return contentContainer;
    }

    public TextView getMiddleTextView() {
        return middleTextView;
    }

    public TextView getTopTextView() {
        return topTextView;
    }
}
