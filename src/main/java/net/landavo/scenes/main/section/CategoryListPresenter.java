/*
 * Holds the loaded categories and paging state for one category row and turns view events into
 * catalog requests. loadInitial either fetches the first page through FirstPageCallback or redraws
 * cached categories. loadPage fetches later pages through NextPageCallback, and both callbacks
 * write currentPage, categories and lastPageReached straight into this object. A reload takes two
 * steps: requestReload resets paging and sets a flag, and onResumeReload, on the next start, drops
 * the cache and calls loadInitial. Platform and region lookups from the detailed adapter are
 * passed on to the two repositories.
 */
package net.landavo.scenes.main.section;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.landavo.R;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.main.api.CatalogRepository;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.platform.PlatformRepository;
import net.landavo.utils.regions.RegionLoader;
import net.landavo.utils.regions.RegionRepository;
import net.landavo.utils.offline.CallbackRetryRequest;

public class CategoryListPresenter implements CategoryListContract, CallbackRetryRequest.RetryAction, RegionLoader {

	/**
	 * Set once a later page comes back empty; loadPage then sends no request until requestReload
	 * clears it.
	 */
	boolean lastPageReached;

	/**
	 * Last page loaded: 1 after the first page, then each later page number as it succeeds.
	 */
	int currentPage;

	/**
	 * null means nothing is loaded, which makes loadInitial request the first page; otherwise it
	 * holds every category shown so far.
	 */
	ArrayList<Category> categories;

	CategoryListView view;

	private int sceneType;

	private CatalogRepository categoryApi;

	private PlatformRepository platformRepository;

	private RegionLoader regionRepository;
	private final AppState settings;

	@Override
	public void perform() {
		loadInitial();
	}

	@Override
	public void loadCategory(int platformId, PlatformCallback.PlatformListener listener) {
		platformRepository.loadCategory(platformId, listener);
	}

	@Override
	public void loadCategory(int region, RegionLoader.Callback callback) {
		regionRepository.loadCategory(region, callback);
	}

	public CategoryListPresenter(int sceneType, ResourceStrings resources, AppState settings) {
		this.sceneType = sceneType;
		this.settings = settings;
		categoryApi = new CatalogRepository(resources.getVersionedPath(R.string.api_host));
		platformRepository = new PlatformRepository(resources);
		regionRepository = new RegionRepository(resources);
	}

	private void dispatchRequest(int sceneType, RequestParameters parameters, ResponseListener<List<Category>> callback) {
		// Scene types 0 and 2 share one call. Any value outside 0 to 3 sends nothing, so neither
		// callback runs.
		switch (sceneType) {
			case 0:
			case 2:
				categoryApi.loadNewest(parameters, callback);
				break;
			case 1:
				categoryApi.loadPreorders(parameters, callback);
				break;
			case 3:
				categoryApi.loadBestsellers(parameters, callback);
				break;
		}
	}

	// Categories without a price (or priced below 0.01) go after the priced ones.
	void sortByPrice(List<Category> categories) {
		// Collections.sort is stable, so each group keeps its order: minimum prices 0, 5, null, 3
		// become 5, 3, 0, null.
		Collections.sort(categories, (lhs, rhs) -> {
			Boolean lhsFree = lhs.getMinPrice() == null || lhs.getMinPrice() < 0.01;
			Boolean rhsFree = rhs.getMinPrice() == null || rhs.getMinPrice() < 0.01;

			if (!lhsFree.equals(rhsFree)) {
				return lhsFree ? 1 : -1;
			}

			return 0;
		});
	}

	public void restoreState(Bundle outState) {
		// On a fresh start there is no bundle and the defaults stay: no categories, page 0, not at
		// the last page.
		if (outState == null) return;
		categories = outState.getParcelableArrayList("curr_categories");
		currentPage = outState.getInt("current_page");
		lastPageReached = outState.getBoolean("last_page_reached");
	}

	@Override
	public void showData(CategoryListView view) {
		this.view = view;
	}

	public void saveState(Bundle outState) {
		outState.putParcelableArrayList("curr_categories", categories);
		outState.putInt("current_page", currentPage);
		outState.putBoolean("last_page_reached", lastPageReached);
	}

	public void loadPage(int page) {
		// Once paging has ended, this hides the footer spinner instead of sending a request.
		if (lastPageReached) {
			view.hideLoadingMore();
			return;
		}
		RequestParameters parameters = new RequestParameters();
		parameters.setPage(page);

		Region region = settings.getRegion();
		if (region != null) {
			parameters.setRegion(region.getRegionId());
		}

		view.showLoadingMore();
		// The callback keeps the page number, so it is used for currentPage and for any retry.
		dispatchRequest(sceneType, parameters, new NextPageCallback(this, page));
	}

	private boolean needsReload = false;
	/**
	 * Called from onStart. The flag is cleared first, so each requestReload causes at most one
	 * reload.
	 */
	public void onResumeReload() {
		if (!needsReload) return;
		needsReload = false;
		categories = null;
		loadInitial();
	}

	public void loadInitial() {
		view.onCurrencyChanged(settings.getCurrencyModel());
		if (categories == null) {
			view.showLoading();
			FirstPageCallback callback = new FirstPageCallback(this);
			// The first-page request carries no page number; parameters stays null when no region
			// is stored.
			RequestParameters parameters = null;
			Region region = settings.getRegion();
			if (region != null) {
				parameters = new RequestParameters();
				parameters.setRegion(region.getRegionId());
			}
			dispatchRequest(sceneType, parameters, callback);
		} else {
			view.showFirstPage(categories);
			// Cached path: the scroll listener's counter is set back to the saved page so paging
			// continues after it.
			view.notifyItemChanged(currentPage);
		}
	}

	public void requestReload() {
		// Paging fields reset now, but categories stay until onResumeReload clears them and
		// reloads.
		needsReload = true;
		lastPageReached = false;
		currentPage = 0;
	}
}
