/*
 * Holds the views of a collection tile in an inventory list and switches it among three mutually
 * exclusive display states: a single image, a container of several images, or a text placeholder.
 * ButterKnife.bind fills the fields through the generated
 * InventoryCollectionViewHolder_ViewBinding. The getters expose those views so callers can set
 * text, images and progress. Each show method makes exactly one of the three areas visible and
 * sets the other two to GONE, so the last call decides what the tile shows.
 */
package net.landavo.scenes.inventory.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InventoryCollectionViewHolder extends RecyclerView.ViewHolder {

    protected TextView itemTitleView;
    protected TextView itemCountView;
    protected TextView itemPlaceholder;
    protected RelativeLayout bottomContainer;
    protected GridLayout imageContainer;
    protected ImageView itemImage;
    protected ProgressBar progressBar;

    protected View itemImageContainer;
    protected View imagesContainerWrapper;

    public InventoryCollectionViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so every field is set before any show method or
        // getter is used; a missing view id makes binding throw.
        ButterKnife.bind(this, itemView);
    }

    public RelativeLayout getBottomContainer() {
        return bottomContainer;
    }

    public GridLayout getImageContainer() {
        return imageContainer;
    }

    public TextView getItemCountView() {
        return itemCountView;
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public TextView getItemPlaceholder() {
        return itemPlaceholder;
    }

    public TextView getItemTitleView() {
        return itemTitleView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden areas take no layout space.
     */
    public void showItemImage() {
        imagesContainerWrapper.setVisibility(View.GONE);
        itemPlaceholder.setVisibility(View.GONE);
        itemImageContainer.setVisibility(View.VISIBLE);
    }

    public void showImagesContainer() {
        imagesContainerWrapper.setVisibility(View.VISIBLE);
        itemPlaceholder.setVisibility(View.GONE);
        itemImageContainer.setVisibility(View.GONE);
    }

    public void showPlaceholder() {
        imagesContainerWrapper.setVisibility(View.GONE);
        itemPlaceholder.setVisibility(View.VISIBLE);
        itemImageContainer.setVisibility(View.GONE);
    }
}
