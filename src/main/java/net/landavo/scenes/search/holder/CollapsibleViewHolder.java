/*
 * Row holder whose item can be collapsed and restored inside a RecyclerView. The size to restore
 * comes from the constructor or is taken from the layout params on first use.
 */
package net.landavo.scenes.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CollapsibleViewHolder extends RecyclerView.ViewHolder {

  private Integer savedWidth;

  private Integer savedHeight;

  public CollapsibleViewHolder(View itemView) {
    super(itemView);
  }

  public CollapsibleViewHolder(View itemView, int width, int height) {
    super(itemView);
    savedHeight = height;
    savedWidth = width;
  }

  // Hides the item by collapsing it to zero size; restores the original size when shown again.
  public void setContentVisible(boolean visible) {
    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
    // Captures the size only once. Example: a row of height 120 that is hidden drops to 0 and goes
    // back to 120 when shown.
    if (savedHeight == null) {
      savedHeight = layoutParams.height;
      savedWidth = layoutParams.width;
    }

    if (visible) {
      layoutParams.height = savedHeight;
      layoutParams.width = savedWidth;
      itemView.setVisibility(View.VISIBLE);
    } else {
      itemView.setVisibility(View.GONE);
      layoutParams.height = 0;
      layoutParams.width = 0;
    }

    itemView.setLayoutParams(layoutParams);
  }
}
