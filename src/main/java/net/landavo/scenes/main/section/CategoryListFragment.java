/*
 * Shows one horizontal, paging row of categories and acts as the CategoryListView that
 * CategoryListPresenter drives. onViewCreated restores the presenter's saved state, attaches this
 * view, builds the list and adapter, then asks for the first page. Later pages come from
 * PaginationScrollListener calling the presenter's loadPage. Currency and region change callbacks
 * only mark the presenter for a reload, which runs on the next onStart. The scene type from the
 * arguments picks the adapter and the request the presenter sends, and three optional listener
 * interfaces report clicks, errors and loading to a host.
 */
package net.landavo.scenes.main.section;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.main.section.adapters.CategoryAdapter;
import net.landavo.scenes.main.section.adapters.DetailedCategoryAdapter;
import net.landavo.scenes.main.section.adapters.PlainCategoryAdapter;
import net.landavo.scenes.main.section.viewholders.DetailedCategoryViewHolder;
import net.landavo.scenes.main.section.viewholders.PlainCategoryViewHolder;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.regions.RegionLoader;
import net.landavo.utils.offline.RetryRequest;
import net.landavo.utils.offline.RetryRequestFragment;
import net.landavo.utils.region.RegionChangeReceiver;

public class CategoryListFragment extends RetryRequestFragment<CategoryListPresenter>
		implements CategoryListView, CurrencyChangeReceiver.CurrencyListener,
		RegionChangeReceiver.RegionChangeListener {

	protected RecyclerView categoriesList;
	TextView errorText;

	/**
	 * Read from the arguments in createPresenter; 1 selects the plain adapter and any other value
	 * the detailed one; without arguments it stays 0.
	 */
	private int sceneType;

	/**
	 * Built in setupList, so it is null until onViewCreated, which is why setCategoryClickListener
	 * checks it.
	 */
	private CategoryAdapter adapter;
	private EndlessRecyclerViewScrollListener scrollListener;
	private CurrencyChangeReceiver currencyReceiver;
	private RegionChangeReceiver regionReceiver;
	private CategoryClickListener categoryClickListener;
	private ErrorListener errorListener;
	private CategoriesLoadedListener loadedListener;

	/**
	 * One overload per view holder type; the adapter receives this listener through
	 * setCategoryClickListener.
	 */
	public interface CategoryClickListener {
		void onCategoryClick(Category category, DetailedCategoryViewHolder holder);

		void onCategoryClick(Category category, PlainCategoryViewHolder holder);
	}

	public interface ErrorListener {
		void onError(RetryRequest request);
	}

	/**
	 * Called after the first page is shown, with this fragment's tag and whether that page was
	 * empty.
	 */
	public interface CategoriesLoadedListener {
		void onCategoriesLoaded(String tag, boolean empty);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void showCategories(List<Category> categories, boolean anim) {
		adapter.setPlaceholderActive(false);
		adapter.setShimmerEnabled(false);
		adapter.setCategories(categories);
		// The placeholders give way to the first page, so paging starts again from it (the
		// presenter sets the page next); otherwise a row shorter than the placeholders would count
		// as invalidated and ask for its first page once more.
		scrollListener.reset();
		categoriesList.setOnTouchListener(null);
		errorText.setVisibility(View.GONE);
		if (anim) {
			categoriesList.setAlpha(0f);
			categoriesList.setVisibility(View.VISIBLE);
			categoriesList.animate().alpha(1f).setDuration(200).start();
		} else {
			categoriesList.setAlpha(1f);
			categoriesList.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void showLoading() {
		categoriesList.setVisibility(View.VISIBLE);
		adapter.setPlaceholderActive(true);
		adapter.setShimmerEnabled(true);
		errorText.setVisibility(View.GONE);
		// Consumes every touch, so the placeholder row can't be scrolled or tapped while loading;
		// showCategories removes this listener.
		categoriesList.setOnTouchListener((v, e) -> true);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onLoadError(String errorMessage, ErrorType type, RetryRequest request) {
		// Placeholders stay but stop shimmering. The retry request goes out only when both it and
		// a listener exist; otherwise nothing more happens here.
		adapter.setPlaceholderActive(true);
		adapter.setShimmerEnabled(false);
		if (request != null && errorListener != null) {
			errorListener.onError(request);
		}
	}

	@Override
	public void onNextPageError(String errorMessage, ErrorType type, RetryRequest request) {
		adapter.setLoading(false);
		// The failed page is queued with the fragment's retry handling; running that request calls
		// loadPage for the same page.
		addRequest(request);
	}

	@Override
	public void showFirstPage(List<Category> categories) {
		showCategories(categories, false);
	}

	@Override
	public void notifyItemChanged(int changed) {
		// Sets the scroll listener's page counter to the presenter's currentPage, e.g. 1 after the
		// first page or the saved page after a restore.
		scrollListener.setCurrentPage(changed);
	}

	@Override
	public void appendCategories(List<Category> categories) {
		adapter.setLoading(false);
		adapter.appendCategories(categories);
	}

	@Override
	public void showCategoriesLoaded(List<Category> categories) {
		showCategories(categories, false);
		if (loadedListener != null) {
			// categories must be non-null here, since isEmpty is called on it directly.
			loadedListener.onCategoriesLoaded(getTag(), categories.isEmpty());
		}
	}

	@Override
	public void showLoadingMore() {
		// Posting moves the adapter change out of the current call: loadPage reaches here from the
		// scroll listener's onLoadMore, inside RecyclerView's scroll callback, where RecyclerView
		// warns against adapter changes.
		new Handler().postDelayed(() -> adapter.setLoading(true), 1);
	}

	@Override
	public void hideLoadingMore() {
		adapter.setLoading(false);
	}

	@Override
	public void onCurrencyChanged(Currency currency) {
		// loadInitial calls this with the stored currency before any data is shown, so rows render
		// in it.
		adapter.setCurrency(currency);
	}

	@Override
	public void onCurrencyChanged() {
		// Only marks the presenter; the request itself waits for onResumeReload on the next
		// onStart. Resetting the scroll listener now keeps its counter in step with the
		// presenter's currentPage of 0.
		presenter.requestReload();
		scrollListener.reset();
	}

	@Override
	public void onRegionChanged() {
		// Same deferred reload as a currency change.
		presenter.requestReload();
		scrollListener.reset();
	}

	/**
	 * The scene type goes into the arguments under scene_type, so it survives recreation;
	 * readArguments reads it back.
	 */
	public static CategoryListFragment newInstance(int sceneType) {
		CategoryListFragment fragment = new CategoryListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("scene_type", sceneType);

		fragment.setArguments(bundle);

		return fragment;
	}

	private void readArguments() {
		Bundle args = getArguments();

		if (args != null) {
			this.sceneType = args.getInt("scene_type");
		}
	}

	@Override
	protected CategoryListPresenter createPresenter() {
		// Arguments must be read before the constructor call, because the presenter copies
		// sceneType when it is created.
		readArguments();
		return new CategoryListPresenter(sceneType, new ResourceStrings(getActivity()), new AppState(getActivity()));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_home_categories;
	}

	@Override
	protected ScreenName getAnalyticsTracker() {
		return null;
	}

	public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
		this.categoryClickListener = categoryClickListener;
		// Before onViewCreated there is no adapter yet; createAdapter applies the stored listener
		// then.
		if (adapter != null) {
			adapter.setCategoryClickListener(this.categoryClickListener);
		}
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setLoadedListener(CategoriesLoadedListener loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	protected void beforePresenterInit(Bundle savedInstanceState) {
		super.beforePresenterInit(savedInstanceState);
		// Both receivers must exist before onCreate registers them, so this hook has to have run
		// by then.
		currencyReceiver = new CurrencyChangeReceiver(this);
		regionReceiver = new RegionChangeReceiver(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole lifetime, not only while its view exists; onDestroy
		// unregisters the same instances.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(currencyReceiver, new IntentFilter("net.landavo.CURRENCY_ACTION"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(regionReceiver, new IntentFilter("net.landavo.REGION_ACTION"));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(currencyReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(regionReceiver);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores categories, page and last-page flag so restoreState in onViewCreated can show
		// them again without a request.
		presenter.saveState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Does nothing unless requestReload ran since the last start; on the first start
		// needsReload is false.
		presenter.onResumeReload();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: state is restored and the view attached before setupList builds the
		// adapter and scroll listener. All of these must come before loadInitial, which calls back
		// into the view, the adapter and the scroll listener.
		presenter.restoreState(savedInstanceState);
		presenter.showData(this);
		setupList();
		loadCategories();
	}

	private void setupList() {
		LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
		this.scrollListener = new PaginationScrollListener(this, manager);
		this.scrollListener.setVisibleThreshold(5);

		categoriesList.setLayoutManager(manager);
		createAdapter();
		categoriesList.setFocusable(false);
		categoriesList.setFocusableInTouchMode(false);
		int placeholderHeight = adapter.getPlaceholderHeight(getActivity());
		// The minimum height matches the placeholder row, so the list keeps its height when it
		// holds few or no items.
		categoriesList.setMinimumHeight(placeholderHeight);
		categoriesList.setAdapter(adapter);
		categoriesList.addOnScrollListener(scrollListener);
	}

	private void createAdapter() {
		CategoryAdapter<RecyclerView.ViewHolder> adapter;
		// Scene type 1 gets the plain adapter and every other value the detailed one. The detailed
		// adapter takes the presenter twice, as platform callback and region loader; both casts
		// hold because the presenter implements both interfaces.
		if (sceneType != 1) {
			adapter = new DetailedCategoryAdapter((PlatformCallback) presenter, (RegionLoader) presenter);
		} else {
			adapter = new PlainCategoryAdapter();
		}
		this.adapter = adapter;
		if (categoryClickListener != null) {
			this.adapter.setCategoryClickListener(categoryClickListener);
		}
	}

	private void loadCategories() {
		// Either requests the first page or, with restored categories, redraws them.
		presenter.loadInitial();
	}

}
