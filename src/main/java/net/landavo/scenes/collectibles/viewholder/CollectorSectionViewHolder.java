/*
 * Holds the views of one section row: a title, a status line, a check mark, a reward container and
 * a nested RecyclerView for the section's cards. ButterKnife fills the fields in the constructor;
 * rewardContainerView has no getter, so only code in this package or subclasses reaches it.
 */
package net.landavo.scenes.collectibles.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CollectorSectionViewHolder extends RecyclerView.ViewHolder {
    protected TextView sectionTitleView;
    protected RecyclerView cardsRecyclerView;
    protected TextView collectionStatusView;
    protected ImageView checkmarkView;
    protected LinearLayout rewardContainerView;

    public CollectorSectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public RecyclerView getCardsRecyclerView() {
        return cardsRecyclerView;
    }

    public ImageView getCheckmarkView() {
        return checkmarkView;
    }

    public TextView getCollectionStatusView() {
        return collectionStatusView;
    }

    public TextView getSectionTitleView() {
        return sectionTitleView;
    }
}
