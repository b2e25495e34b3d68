/*
 * Holds the views of one search result row: an image with its loading progress, a title, several
 * icons, the price texts and container, stock and discount texts, and a price progress bar.
 * ButterKnife.bind fills the fields in the constructor, and the getters pass them to the code that
 * binds data. The image container and one icon field have no getter.
 */
package net.landavo.scenes.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

  /**
   * All fields stay null until ButterKnife.bind runs, and they are null again after the binding is
   * unbound.
   */
  ImageView itemImage;

  ProgressBar itemImageProgress;

  FrameLayout itemImageContainer;

  TextView itemTitle;

  ImageView itemIconMetaCritic;

  ImageView platformIconView;

  ImageView itemIconRegion;

  TextView discountPrice;

  TextView price;

  RelativeLayout priceContainer;

  TextView outOfStock;

  TextView metacriticValue;

  ViewGroup metacriticContainer;

  TextView discountPercentView;

  ProgressBar priceProgressBar;

  public SearchResultViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  public TextView getDiscountPercentView() {
    return discountPercentView;
  }

  public TextView getDiscountPrice() {
    return discountPrice;
  }

  public ImageView getItemIconRegion() {
    return itemIconRegion;
  }

  public ImageView getItemImage() {
    return itemImage;
  }

  public ProgressBar getItemImageProgress() {
    return itemImageProgress;
  }

  public TextView getItemTitle() {
    return itemTitle;
  }

  public ViewGroup getMetacriticContainer() {
    return metacriticContainer;
  }

  public TextView getMetacriticValue() {
    return metacriticValue;
  }

  public TextView getOutOfStock() {
    return outOfStock;
  }

  public ImageView getPlatformIconView() {
    return platformIconView;
  }

  public TextView getPrice() {
    return price;
  }

  public RelativeLayout getPriceContainer() {
    return priceContainer;
  }

  public ProgressBar getPriceProgressBar() {
    return priceProgressBar;
  }
}
