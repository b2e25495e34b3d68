/*
 * Footer row that collapses like its parent class and runs a shimmer animation only while it is
 * shown.
 */
package net.landavo.scenes.search.holder;

import android.view.View;

import butterknife.ButterKnife;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SearchResultFooterProgressViewHolder extends CollapsibleViewHolder {

  ShimmerLayout shimmerLayout;

  public SearchResultFooterProgressViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setContentVisible(boolean visible) {
    // The size and visibility change first; then the animation is started or stopped to match.
    super.setContentVisible(visible);
    if (visible) {
      shimmerLayout.startShimmerAnimation();
    } else {
      shimmerLayout.stopShimmerAnimation();
    }
  }
}
