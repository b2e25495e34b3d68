/*
 * Binds and clears the inventory screen's two view fields. The constructor looks up each required
 * id in the source view, checks its type and writes it into the activity; unbind sets them back to
 * null before the base binding clears its own fields.
 */
package net.landavo.scenes.inventory;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

/**
 * Binds the overview's toolbar and collection list from the inflated layout.
 */
public class InventoryActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private InventoryActivity target;

  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inventory_collections, "field 'collectionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InventoryActivity target = this.target;
    // A second unbind call fails here, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collectionsRecyclerView = null;

    super.unbind();
  }
}
