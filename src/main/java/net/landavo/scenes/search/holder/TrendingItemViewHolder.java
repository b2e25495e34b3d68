/*
 * Holds one title TextView for a list row; ButterKnife.bind fills it in the constructor, and
 * getTitle exposes it.
 */
package net.landavo.scenes.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TrendingItemViewHolder extends RecyclerView.ViewHolder {
  protected TextView title;

  public TrendingItemViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public TextView getTitle() {
    return title;
  }
}
