/*
 * Shows one tab of categories as a grid and downloads more pages from the shared category manager
 * as the user scrolls. onViewReady reads the tab name, and every download and stored list is keyed
 * by that name. loadNextPage sets the loadingPage flag, shows the progress bar and calls
 * loadCategories. loadCategories appends the manager's last response to the adapter and clears the
 * flag. The scroll listener starts no new download while the flag is set. updateEmptyView shows a
 * placeholder whenever the adapter is missing or holds no items.
 */
package net.landavo.view.main.homem;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.List;

import net.landavo.R;
import net.landavo.config.AppConfig;
import net.landavo.config.AppConfig.LoadCallback;
import net.landavo.view.BaseFragment;
import net.landavo.view.components.EndlessScrollListener;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoriesFragment extends BaseFragment implements HomeTab {

	static final Logger logger = LoggerFactory.getLogger(CategoriesFragment.class);

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@BindView(R.id.tab_category_layout_with_landavo)
	LinearLayout layoutWithLandavo;
	@BindView(R.id.lwk_goHome)
	TextView lwk_goHome;
	@BindView(R.id.home_tfc_progressbar)
	CircleProgressBar progressBar;
	@BindView(R.id.home_tfc_recycler)
	RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private CategoriesAdapter adapter;
	private String tabName;
	/**
	 * True from the moment loadNextPage starts a download until loadCategories gets a success or
	 * error, so scrolling cannot start a second download, and the placeholder shows the loading
	 * text meanwhile.
	 */
	private boolean loadingPage;

	/**
	 * Reads the categories from the manager's getLastResponse, not from a callback argument, then
	 * hides the progress bar and passes the outcome on to the given callback.
	 */
	public void loadCategories(final LoadCallback callback) {
		AppConfig.getInstance().getCategoryManager().downloadNextPageOfCategories(tabName, true, new LoadCallback() {

			@Override
			public void onSuccess() {
				loadingPage = false;

				// If either the response or its category list is null, nothing is appended, but
				// the bar is still hidden and success is still reported.
				if (AppConfig.getInstance().getCategoryManager().getLastResponse() != null && AppConfig.getInstance().getCategoryManager().getLastResponse().getCategories() != null)
					adapter.addCategories(AppConfig.getInstance().getCategoryManager().getLastResponse().getCategories());

				progressBar.setVisibility(View.GONE);
				callback.onSuccess();
			}

			@Override
			public void onError() {
				logger.error("downloadNextPageOfCategories error");
				loadingPage = false;
				progressBar.setVisibility(View.GONE);
				callback.onError();
			}

			@Override
			public void onErrorMessage(String errorMsg) {

			}
		});
	}

	@Override
	public String getTitle() {
		return "Categories";
	}

	@Override
	public String getScreenName() {
		return "Categories";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.error("onCreateView:{}", tabName);

		View root = inflater.inflate(R.layout.home_tab_categories, container, false);
		ButterKnife.bind(this, root);

		return root;
	}

	@Override
	public List<Integer> getMenuItemIds() {
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Uses the arguments when onViewReady has not set tabName yet; a RuntimeException while
		// reading them is printed and swallowed, so saving state does not throw.
		try {
			if (tabName != null)
				outState.putString("KEY_TAB_NAME", tabName);
			else {
				outState.putString("KEY_TAB_NAME", getTabNameFromArgs());
			}
		} catch ( RuntimeException e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Kept in a field so onViewReady can fall back on it when the arguments lack the tab name.
		savedState = savedInstanceState;
		super.onActivityCreated(savedInstanceState);

	}

	Bundle savedState;

	@Override
	protected void onViewReady() {

		layoutWithLandavo.setVisibility(View.GONE);

		loadingPage = false;

		// The tab name comes from the arguments, or else from the saved state
		Bundle bundle = getArguments();
		if (bundle.containsKey("KEY_TAB_NAME")) {
			tabName = bundle.getString("KEY_TAB_NAME");
		} else if (savedState != null && savedState.containsKey("KEY_TAB_NAME")) {
			tabName = savedState.getString("KEY_TAB_NAME");
		} else {
			tabName = null;
		}

		// Without a tab name no layout manager, adapter or scroll listener is set up, so
		// loadIfEmpty and onReselected then do nothing because of their null checks.
		if (tabName != null) {
			layoutManager = new GridLayoutManager(getActivity(), 2);
			updateSpanCount();
			recyclerView.setLayoutManager(layoutManager);
			// With no manager the adapter stays null: an error is shown, the recycler gets no
			// adapter, loadIfEmpty skips and updateEmptyView shows the placeholder.
			if (AppConfig.getInstance().getCategoryManager() != null) {
				// Seeded with the categories the manager already holds for this tab, so a download
				// only happens when that list is empty.
				adapter = new CategoriesAdapter(getActivity(), AppConfig.getInstance().getCategoryManager().getCategories(tabName));
			} else {
				MainNavigator.getInstance().showError(getString(R.string.ups_technical_problems), 100);
			}

			recyclerView.setAdapter(adapter);
			loadIfEmpty();

			updateEmptyView();
			// pageNum is ignored; loadNextPage itself stops once the manager reports no further
			// page for the tab.
			recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
				@Override
				public void onLoadMore(int pageNum, int totalItemsCount) {
					if ( !loadingPage )
						loadNextPage();
				}
			});

		} else {
			logger.error("TAB_NAME doesnt exists in Bundle!");
		}
	}

	/**
	 * Landscape gives 4 columns on a tablet and 3 on a phone; portrait gives 3 on a tablet and 2
	 * on a phone.
	 */
	private void updateSpanCount() {
		if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
			if (isTablet(getContext())) {
				layoutManager.setSpanCount(4);
			} else {
				layoutManager.setSpanCount(3);
			}
		} else {
			if (isTablet(getContext())) {
				layoutManager.setSpanCount(3);
			} else {
				layoutManager.setSpanCount(2);
			}
		}
	}

	/**
	 * The no-offers text is replaced by the loading text while loadingPage is true. Example: an
	 * empty tab's first download shows "loading"; the success callback runs this again with the
	 * flag cleared and shows either the list or "no offers".
	 */
	private void updateEmptyView() {
		if (adapter == null || adapter.getItemCount() == 0) {
			layoutWithLandavo.setVisibility(View.VISIBLE);

			lwk_goHome.setText(getString(R.string.there_are_no_current_offers));
			if (loadingPage) lwk_goHome.setText(getString(R.string.loading));
		} else {
			layoutWithLandavo.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns without touching the flag or the bar when nothing is left. The flag is set before
	 * updateEmptyView so an empty tab shows the loading text.
	 */
	private void loadNextPage() {
		if ( !AppConfig.getInstance().getCategoryManager().hasNextPage(tabName) )
			return;

		loadingPage = true;
		updateEmptyView();
		progressBar.setVisibility(View.VISIBLE);
		loadCategories(new LoadCallback() {
			@Override
			public void onSuccess() {
				updateEmptyView();
			}

			@Override
			public void onError() {
			}

			@Override
			public void onErrorMessage(String errorMsg) {

			}
		});
	}

	@Override
	public void onSelected() {
		// A selection can arrive while the fragment is detached; then it only logs.
		if ( getActivity() == null )
			logger.error("onSelected:'{}'", getActivity());
		else
			loadIfEmpty();
	}

	@Override
	public void onReselected() {
		loadIfEmpty();
		// Scrolls back to the top only when the list is not already showing its first item.
		if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0)
			recyclerView.smoothScrollToPosition(0);
	}

	@Override
	public void onUnselected() {

	}

	@Override
	public String getTabName() {
		// Reads the arguments, not the tabName field, so it works before onViewReady has run.
		return getTabNameFromArgs();
	}

	private String getTabNameFromArgs() {
		Bundle bundle = getArguments();
		if (bundle.containsKey("KEY_TAB_NAME")) {
			return bundle.getString("KEY_TAB_NAME");
		}

		return null;
	}

	/**
	 * Downloads only when an adapter exists and is empty. View setup, selection and reselection
	 * all call this, so a tab gets its first page once and is not reloaded after it has items.
	 */
	private void loadIfEmpty() {
		if ( adapter != null && adapter.getItemCount() == 0 )
			loadNextPage();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the column count for the new orientation.
		updateSpanCount();
	}

}
