/*
 * Screen for picking a region, or clearing the current pick, from a list that the presenter
 * fetches through a repository. Attaching the presenter calls onViewReady, which starts the fetch
 * behind a progress bar; showRegions or showError hides the bar when the fetch ends. The launch
 * extras name the preselected region, and the pick, or null, is returned through finishWithResult.
 */
package net.landavo.scenes.profile.lists.region;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Region;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.lists.region.adapter.RegionListAdapter;
import net.landavo.scenes.profile.lists.region.model.RegionItem;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.offline.RetryRequest;

public class RegionListActivity extends BaseChooserActivity<RegionListPresenter, RegionListAdapter> implements RegionListView {

	@Override
	public RegionListPresenter createPresenter() {
		return new RegionListPresenterImpl(new ResourceStrings(this));
	}

	@Override
	protected ScreenName getAnalyticsTracker() {
		return null;
	}

	@Override
	protected RegionListAdapter createAdapter() {
		return new RegionListAdapter();
	}

	@Override
	protected String getToolbarTitle() {
		return getResources().getString(R.string.settings_region_label);
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
		}
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewReady() {
		presenter.fetchRegions();
		// The regions may not have arrived yet, in which case the presenter only highlights its
		// stored position; showRegions repeats this call once the list is in place.
		presenter.restoreState(getIntent().getExtras());
	}

	@Override
	public void returnResult(Region region) {
		Bundle result = new Bundle();
		result.putParcelable("selectedItemResult", region);
		finishWithResult(result);
	}

	@Override
	public void highlightItem(int position) {
		getAdapter().setSelectedPosition(position);
	}

	@Override
	public void showError(String message, ErrorType errorType, RetryRequest retry) {
		progressBar.setVisibility(View.GONE);
		// Only a non-null retry adds a request with the failure placeholder text; otherwise the
		// error just stops the progress bar.
		if (retry != null) {
			addRequest(retry, true, R.string.error_view_failure_placeholder);
		}
	}

	@Override
	public void showRegions(ArrayList<RegionItem> items) {
		progressBar.setVisibility(View.GONE);
		getAdapter().replaceItems(items);
		presenter.restoreState(getIntent().getExtras());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter.attachView(this);
	}

	@Override
	protected void onItemSelected(int position) {
		// Tapping the already selected region clears the selection
		if (getAdapter().getSelectedPosition() == position) {
			getAdapter().clearSelection();
			// Passing -1 makes the presenter return a null region: tapping row 3 while row 3 is
			// selected finishes with no region.
			presenter.selectPosition(-1);
		} else {
			getAdapter().setSelectedPosition(position);
			presenter.selectPosition(position);
		}
	}

}
