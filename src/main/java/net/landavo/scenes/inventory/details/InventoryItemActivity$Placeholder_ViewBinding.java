/*
 * Finds the placeholder's shimmer view in the inflated placeholder layout and clears it on unbind.
 * The binding holds its target until unbind. A second unbind throws, because by then the target is
 * null.
 */
package net.landavo.scenes.inventory.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.landavo.R;

public class InventoryItemActivity$Placeholder_ViewBinding implements Unbinder {
  private InventoryItemActivity.Placeholder target;

  public InventoryItemActivity$Placeholder_ViewBinding(InventoryItemActivity.Placeholder target, View source) {
    this.target = target;

    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmerLayout'", ShimmerLayout.class);
  }

  @Override
  public void unbind() {
    InventoryItemActivity.Placeholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLayout = null;
  }
}
