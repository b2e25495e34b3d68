/*
 * Holds the views of one plain category card in a RecyclerView row: the image and its progress
 * view, title, price, original price, price container and the card. ButterKnife fills the
 * protected fields through PlainCategoryViewHolder_ViewBinding when the holder is built, and the
 * getters just return them.
 */
package net.landavo.scenes.main.section.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlainCategoryViewHolder extends RecyclerView.ViewHolder {
    protected ImageView itemImage;
    protected TextView title;
    protected TextView price;
    protected TextView originalPrice;
    protected RelativeLayout priceContainer;
    protected View imageProgress;
    protected CardView cardView;

    public PlainCategoryViewHolder(View itemView) {
        super(itemView);
        // Throws if the row lacks any of the seven required view ids.
        ButterKnife.bind(this, itemView);
    }

    public CardView getCardView() {
        return cardView;
    }

    public View getImageProgress() {
        return imageProgress;
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public TextView getOriginalPrice() {
        return originalPrice;
    }

    public TextView getPrice() {
        return price;
    }

    public RelativeLayout getPriceContainer() {
        return priceContainer;
    }

    public TextView getTitle() {
        return title;
    }
}
