/*
 * View contract for the region chooser: progress, errors with an optional retry, the region rows,
 * readiness, and the chosen Region or null.
 */
package net.landavo.scenes.profile.lists.region;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.profile.lists.region.model.RegionItem;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface RegionListView extends ChooserView {
	void showProgress();
	void showError(String message, ErrorType errorType, RetryRequest retry);
	void showRegions(ArrayList<RegionItem> items);

	void onViewReady();

	void returnResult(Region region);
}
