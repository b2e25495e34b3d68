/*
 * Glide request listener that hides the holder's progress view when an image load finishes,
 * whether it succeeded or failed.
 */
package net.landavo.scenes.inventory.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProgressHidingListener implements RequestListener<Drawable> {
  final InventoryItemViewHolder holder;

  ProgressHidingListener(InventoryItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
      DataSource dataSource, boolean isFirstResource) {
    holder.progressBar.setVisibility(View.GONE);
    // Returning false keeps Glide's default handling, so the image is still set on the target.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target,
      boolean isFirstResource) {
    // The progress view is hidden on failure too, so a failed load does not leave it showing;
    // returning false lets Glide apply its own error handling.
    holder.progressBar.setVisibility(View.GONE);
    return false;
  }
}
