/*
 * Chooser adapter fixed to RegionItem rows. All list behaviour comes from BaseChooserAdapter; this
 * class only sets the item type and the starting list.
 */
package net.landavo.scenes.profile.lists.region.adapter;

import java.util.ArrayList;

import net.landavo.scenes.profile.lists.region.model.RegionItem;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;

/**
 * Adapter class for the region list.
 *
 */
public class RegionListAdapter extends BaseChooserAdapter<RegionItem> {
	public RegionListAdapter() {
		// Starts with an empty list; items are filled in later through the base adapter.
		super(new ArrayList<>());
	}
}
