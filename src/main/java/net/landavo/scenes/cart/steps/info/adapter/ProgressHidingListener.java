/*
 * Glide request listener that hides a payment row's loading spinner once the image load ends,
 * whether it succeeded or failed.
 */
package net.landavo.scenes.cart.steps.info.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProgressHidingListener implements RequestListener<Drawable> {
  final PaymentMethodAdapter adapter;
  final ProgressBar progressBar;

  ProgressHidingListener(PaymentMethodAdapter adapter, ProgressBar progressBar) {
    this.adapter = adapter;
    this.progressBar = progressBar;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    progressBar.setVisibility(View.GONE);
    // Returning false lets Glide go on to set the drawable on the target.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    progressBar.setVisibility(View.GONE);
    // Returning false leaves the failure to Glide's usual handling of the target.
    return false;
  }
}
