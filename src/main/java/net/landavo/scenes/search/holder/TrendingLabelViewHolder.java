/*
 * Holds one label TextView for a list row, filled by ButterKnife.bind; with no getter, only
 * subclasses and this package can reach it.
 */
package net.landavo.scenes.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TrendingLabelViewHolder extends RecyclerView.ViewHolder {

  protected TextView label;

  public TrendingLabelViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
