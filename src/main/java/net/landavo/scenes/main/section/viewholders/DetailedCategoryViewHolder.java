/*
 * Holds the views of one detailed category card in a RecyclerView row: the image with its progress
 * view, title, metacritic, platform and region icons, price, original price, discount percent,
 * out-of-stock text and the card itself. The constructor hands the row to ButterKnife, which fills
 * the protected fields through DetailedCategoryViewHolder_ViewBinding in the same package. The
 * getters only return those fields for whoever fills the row.
 */
package net.landavo.scenes.main.section.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailedCategoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every field stays null until the binding in the constructor runs, and is null again once
     * that binding is unbound.
     */
    protected ImageView itemImage;
    protected TextView title;
    protected ImageView iconMetacritic;
    protected ImageView iconPlatform;
    protected ImageView iconRegion;
    protected TextView itemPriceIntegerPart;
    protected TextView originalPrice;
    protected RelativeLayout priceContainerView;
    protected View imageProgress;
    protected TextView metacriticValue;
    protected ViewGroup metacriticContainer;
    protected TextView discoundPercent;
    protected TextView outOfStock;
    protected CardView cardView;

    public DetailedCategoryViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds DetailedCategoryViewHolder_ViewBinding for this class and runs its
        // constructor, which throws if any required view id is missing from itemView.
        ButterKnife.bind(this, itemView);
    }

    public CardView getCardView() {
        return cardView;
    }

    public TextView getDiscountPercent() {
        return discoundPercent;
    }

    public ImageView getIconMetacritic() {
        return iconMetacritic;
    }

    public ImageView getIconPlatform() {
        return iconPlatform;
    }

    public ImageView getIconRegion() {
        return iconRegion;
    }

    public View getImageProgress() {
        return imageProgress;
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public TextView getItemPriceIntegerPart() {
        return itemPriceIntegerPart;
    }

    public ViewGroup getMetacriticContainer() {
        return metacriticContainer;
    }

    public TextView getMetacriticValue() {
        return metacriticValue;
    }

    public TextView getOriginalPrice() {
        return originalPrice;
    }

    public TextView getOutOfStock() {
        return outOfStock;
    }

    public RelativeLayout getPriceContainerView() {
        return priceContainerView;
    }

    public TextView getTitle() {
        return title;
    }
}
