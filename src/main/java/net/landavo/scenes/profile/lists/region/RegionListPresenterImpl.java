/*
 * Loads regions through RegionRepository, acting as its list callback, and keeps the raw Region
 * list beside RegionItem rows built from it in the same order. A picked row is mapped back to its
 * Region by id. Errors reach the view with a retry that reruns fetchRegions.
 */
package net.landavo.scenes.profile.lists.region;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.lists.region.model.RegionItem;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.regions.RegionRepository;
import net.landavo.utils.offline.CallbackRetryRequest;

public class RegionListPresenterImpl implements RegionListPresenter, ListLoader.ListCallback<Region> {

	private RegionListView view;
	private RegionRepository loader;

	private ArrayList<RegionItem> items;
	private List<Region> regions;
	/**
	 * Last restored selection; it stays -1 until a preselected region is matched, and keeps its
	 * value when a later restore finds no match.
	 */
	private int selectedPosition = -1;

	public RegionListPresenterImpl(ResourceStrings resourceStrings) {
		loader = new RegionRepository(resourceStrings);
	}

	@Override
	public void onError(String message, ErrorType type) {
		view.showError(message, type, new CallbackRetryRequest(this::fetchRegions));
	}

	private void publishItems() {
		ArrayList<RegionItem> items = new ArrayList<>();
		for (Region item : regions) {
			items.add(new RegionItem(item.getRegionId(), item.getName()));
		}

		this.items = items;
		view.showRegions(items);
	}

	@Override
	public void onSuccess(List<Region> arrayList) {
		this.regions = arrayList;
		publishItems();
	}

	@Override
	public void attachView(RegionListView view) {
		this.view = view;
		this.view.onViewReady();
	}

	@Override
	public void restoreState(Bundle extras) {
		if (extras == null) {
			return;
		}

		Region selectedRegion = extras.getParcelable("selectedItemExtra");

		// Regions are null before the first successful load, so the search is skipped and only the
		// stored position is highlighted.
		if (selectedRegion != null && this.regions != null) {
			for (Region region : this.regions) {
				if (selectedRegion.compareTo(region) == 0) {
					selectedPosition = this.regions.indexOf(region);
				}
			}
		}
		view.highlightItem(selectedPosition);
	}

	@Override
	public void selectPosition(int position) {
		if (position > -1) {
			RegionItem item = this.items.get(position);
			for (Region region : regions) {
				// Matching by id rather than by index finds the Region behind the tapped row.
				if (region.getRegionId() == item.getId()) {
					view.returnResult(region);
				}
			}
		} else {
			view.returnResult(null);
		}
	}

	@Override
	public void fetchRegions() {
		view.showProgress();
		this.loader.load(this);
	}
}
