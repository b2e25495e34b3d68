/*
 * Finds the activity's toolbar, centred-title toolbar, grid and swipe-refresh layout by id in the
 * given view and assigns them to its protected fields. Utils.findRequiredViewAsType throws when a
 * required view is missing, so the layout must contain all four ids.
 */
package net.landavo.scenes.inventory.collections;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;
import net.landavo.utils.customviews.centertitletoolbar.CenterTitleToolbar;

public class InventoryCollectionActivity_ViewBinding extends BaseBottomActivity_ViewBinding
{
	private InventoryCollectionActivity target;

	public InventoryCollectionActivity_ViewBinding(
		InventoryCollectionActivity target,
		View source)
	{
		// The superclass binding receives the same target and source before this class fills the
		// four views the activity declares.
		super(target, source);
		this.target = target;
		target.centerTitleToolbar = Utils.findRequiredViewAsType(source, R.id.center_title_toolbar, "field 'centerTitleToolbar'", CenterTitleToolbar.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inventory_items, "field 'itemsRecyclerView'", RecyclerView.class);
		target.itemsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inventory_items, "field 'itemsRefreshLayout'", SwipeRefreshLayout.class);
	}
}
