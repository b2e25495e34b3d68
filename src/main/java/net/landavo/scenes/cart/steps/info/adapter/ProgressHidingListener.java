package net.landavo.scenes.cart.steps.info.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import b.b.a.c.a_2;
import b.b.a.c.b.w;
import b.b.a.g.d_2;

/**
 * Glide request listener that hides the row's progress bar when the image loads or fails.
 */
class ProgressHidingListener implements d_2<Drawable> {
  final PaymentMethodAdapter adapter;
  final ProgressBar progressBar;

  ProgressHidingListener(PaymentMethodAdapter adapter, ProgressBar progressBar) {
    this.adapter = adapter;
    this.progressBar = progressBar;
  }

  @Override
  public boolean a(Drawable resource, Object model, b.b.a.g.a.h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
    progressBar.setVisibility(View.GONE);
    // Returning false lets Glide go on and set the loaded image on the target.
    return false;
  }

  @Override
  public boolean a(w e, Object model, b.b.a.g.a.h_2<Drawable> target, boolean isFirstResource) {
    progressBar.setVisibility(View.GONE);
    // Returning false keeps Glide's own failure handling, such as an error drawable.
    return false;
  }
}
