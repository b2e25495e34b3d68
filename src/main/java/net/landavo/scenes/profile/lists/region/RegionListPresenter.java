/*
 * Presenter contract for the region chooser: fetching regions and answering a picked position,
 * where -1 means none.
 */
package net.landavo.scenes.profile.lists.region;

import net.landavo.scenes.profile.lists.region.model.RegionItem;
import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface RegionListPresenter extends ChooserPresenter<RegionItem, RegionListView> {
	void fetchRegions();

	void selectPosition(int position);
}
