/*
 * Binds the header label view to InventoryHeaderViewHolder by id and clears it on unbind.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class InventoryHeaderViewHolder_ViewBinding implements Unbinder {
  private InventoryHeaderViewHolder target;

  public InventoryHeaderViewHolder_ViewBinding(InventoryHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if tv_header_value is absent or is not a TextView.
    target.headerValueView = Utils.findRequiredViewAsType(source, R.id.tv_header_value, "field 'headerValueView'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryHeaderViewHolder target = this.target;
    // Unbinding twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerValueView = null;
  }
}
