/*
 * Shows the categories of one banner as a paged grid, with the banner image placed in the main
 * activity's shared parallax header. loadNextPage advances currentPage and requests that page from
 * the API service. categoriesCallback then appends the results, records the page number and count,
 * and draws the banner, or steps the page back on failure. When the view is destroyed its state is
 * bundled into ViewStateStore. onCreateView restores it from there when the system gives no saved
 * state, so the adapter and page counters carry over to the recreated view.
 */
package net.landavo.view.main.landingpage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonBannerCategories;
import net.landavo.utils.LayoutWithLandavo;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.EndlessScrollListener;
import net.landavo.view.components.banner.top.BannerTopComponentImage;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandingPageBanner extends BaseFragment {

    /**
     * Called when a page comes back with no categories; onViewReady installs one that replaces the
     * grid with a message.
     */
    public interface EmptyResultListener {
        void onNoResults();
    }

    private static final Logger logger = LoggerFactory.getLogger(LandingPageBanner.class);

    @BindView(R.id.banner_categories_recycler)
    RecyclerView categoriesRecyclerView;

    @BindView(R.id.banner_categories_progressbar)
    CircleProgressBar circleProgressBar;

    @BindView(R.id.category_layout_with_landavo)
    LayoutWithLandavo layoutWithLandavo;
    /**
     * Set by the scroll listener before loadNextPage and cleared by the callback; the listener
     * only loads when both this and loading are false.
     */
    private boolean loadingMore = false;

    private LandingPageBannerCategoriesAdapter adapter;
    private LandavoApplication app = LandavoApplication.getInstance();

    /**
     * pageCount -1 means no page has been received, so loadNextPage starts again from page 1;
     * currentPage holds the last page requested.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private boolean loading = false;
    private BannerRequest bannerArgs;

    /**
     * True when no saved state was restored; onViewReady then builds an empty adapter and loads.
     */
    private boolean firstLoad;

    /**
     * Counters from the restored state, applied in onViewReady only when the existing adapter is
     * kept.
     */
    private int savedPageNumber;
    private int savedPageCount;
    public LandingPageBanner.EmptyResultListener emptyListener;

    private JsonBannerCategories banners;

    /**
     * One callback shared by every page request.
     */
    private ResponseCallback<JsonBannerCategories> categoriesCallback = new ResponseCallback<JsonBannerCategories>() {

        @Override
        protected void onSuccess(Request request, JsonBannerCategories response) {
            // The loading dialog belongs to page 1 only: it is shown in onStart and hidden here,
            // and later pages use just the progress bar.
            if (currentPage == 1) {
                EventBus.getInstance().post(AppEvent.hideLoadingDialog);
            }
            loadingMore = false;
            // Stored even for error or empty responses, so state saving and rotation use the
            // latest response.
            banners = response;
            // loadingMore is already cleared. On an error currentPage goes back to the failed page;
            // on empty results it keeps its increment while pageCount stays unchanged.
            if (response.isError()) {
                currentPage--;
                MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
            } else if (response.getJsonProductsAndCategories() == null || response.getJsonProductsAndCategories().size() == 0) {
                circleProgressBar.setVisibility(View.GONE);
                emptyListener.onNoResults();
                EventBus.getInstance().post(AppEvent.noSearchResult);
            } else {
                // Example: a response for page 2 of 5 sets currentPage 2 and pageCount 5, so the
                // next call requests page 3; after page 5, 5 + 1 > 5 stops loading.
                currentPage = response.getPageNumber();
                pageCount = response.getPageCount();
                circleProgressBar.setVisibility(View.GONE);

                if (response.getPhotoUrl() != null && !response.getPhotoUrl().isEmpty()) {
                    // The shared header is emptied first so successive pages do not stack banners.
                    MainViewActivity.parallaxContent.removeAllViews();
                    showBanner(response);
                }

                // Later pages are appended to the existing list; the first result with no adapter
                // builds one.
                if (adapter != null) {
                    adapter.getCategories().addAll(response.getJsonProductsAndCategories());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new LandingPageBannerCategoriesAdapter(getContext(), response.getJsonProductsAndCategories());
                    categoriesRecyclerView.setAdapter(adapter);
                }

            }
        }

        @Override
        protected void onStart(Request request) {
            if (currentPage == 1) {
                EventBus.getInstance().post(AppEvent.showLoadingDialog);
            }
        }

        @Override
        protected void onFinish(Request request) {
            loading = false;
        }

        @Override
        protected void onError(Request request, VolleyError error) {
            if (currentPage == 1) {
                EventBus.getInstance().post(AppEvent.hideLoadingDialog);
            }
            loading = false;
            loadingMore = false;
            // Steps back so the next attempt repeats the failed page: if page 3 fails, currentPage
            // becomes 2 and the next load asks for 3 again.
            currentPage--;
            MainNavigator.getInstance().showError(error);
        }
    };

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Rebuilt from the arguments each time; its banner id goes into every page request.
        bannerArgs = new BannerRequest(getArguments());

        // All four keys must be present, otherwise this counts as a first load.
        // onSaveInstanceState writes the three numbers only when an adapter exists.
        // KEY_LIST_POSITION is checked here but not read.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_BANNER_CATEGORIES")
                                               && savedInstanceState.containsKey("KEY_LIST_POSITION")
                                               && savedInstanceState.containsKey("KEY_LIST_PAGE_COUNT")
                                               && savedInstanceState.containsKey("KEY_LIST_PAGE_NUMBER")) {
            banners = savedInstanceState.getParcelable("KEY_BANNER_CATEGORIES");
            savedPageCount = savedInstanceState.getInt("KEY_LIST_PAGE_COUNT");
            savedPageNumber = savedInstanceState.getInt("KEY_LIST_PAGE_NUMBER");
            firstLoad = false;
        } else {
            banners = null;
            firstLoad = true;
        }

        if (banners != null) {
            showBanner(banners);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (banners != null) {
            outState.putParcelable("KEY_BANNER_CATEGORIES", banners);
        }

        if (adapter != null) {
            // The cast relies on setupScrolling having installed a GridLayoutManager.
            outState.putInt("KEY_LIST_POSITION",
                    ((GridLayoutManager) categoriesRecyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition());
            outState.putInt("KEY_LIST_PAGE_COUNT", getPageCount());
            outState.putInt("KEY_LIST_PAGE_NUMBER", getCurrentPage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keep the state so it can be restored when the view is created again
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        // Keyed by this fragment's toString, so onCreateView of the same instance finds the
        // bundle.
        ViewStateStore.getInstance().put(this.toString(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Clears the shared header so a banner from an earlier screen does not remain.
        MainViewActivity.parallaxContent.removeAllViews();
        View root = inflater.inflate(R.layout.banner_categories, container, false);
        ButterKnife.bind(this, root);

        layoutWithLandavo.setVisibility(View.GONE);

        // The store is read only when the system gave no saved state.
        if (savedInstanceState == null) {
            restoreState(ViewStateStore.getInstance().get(this.toString()));
        }

        return root;
    }

    private GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), getSpanCount(getOrientation()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the first visible item, installs a layout manager with the column count for the
        // new orientation, scrolls back to that item, then redraws the banner for the new size.
        int scrollPosition = -1;
        if (categoriesRecyclerView != null) {
            if (categoriesRecyclerView.getLayoutManager() != null) {
                scrollPosition = ((GridLayoutManager) this.categoriesRecyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
            }
            setupScrolling();
        }
        if (scrollPosition >= 0) {
            categoriesRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        }

        MainViewActivity.parallaxContent.removeAllViews();
        showBanner(this.banners);
    }

    /**
     * Width comes from the screen width and height from getBannerHeight; the countdown flag is set
     * when the response has a counter date.
     */
    private void showBanner(JsonBannerCategories banners) {
        if (banners != null && getContext() != null) {
            BannerTopComponentImage banner = new BannerTopComponentImage(getContext());
            banner.bindBannerCategories(banners, getActivity(), banners.getCounterDate() != null, getScreenSize()[0],
                    (int) getBannerHeight(true));
            MainViewActivity.parallaxContent.addView(banner);

            // In landscape the content overlaps the header by the banner height divided by 2.5 (a
            // 500 px banner gives 200 px). The header gets the banner's height and the app bar
            // starts collapsed.
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !banners.isEmpty()) {
                AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) MainViewActivity.contentFrame.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setOverlayTop((int) (getBannerHeight(true) / 2.5));
                }

                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, (int) getBannerHeight(true)));

                MainViewActivity.appBarLayout.setExpanded(false);
            }
        }
    }

    @Override
    protected void onViewReady() {
        // On first load, or when no adapter was kept, the adapter starts empty; otherwise adapter
        // is kept from before and the saved page numbers are restored.
        boolean reload = firstLoad || this.adapter == null;
        if (reload) {
            this.adapter = new LandingPageBannerCategoriesAdapter(getContext(), new ArrayList<>());
        }

        setupScrolling();

        categoriesRecyclerView.setAdapter(this.adapter);
        categoriesRecyclerView.setHasFixedSize(true);

        this.emptyListener = new LandingPageBanner.EmptyResultListener() {
            @Override
            public void onNoResults() {
                layoutWithLandavo.setVisibility(View.VISIBLE);
                layoutWithLandavo
                        .showMessage(LayoutWithLandavo.DisplayState.CHANGEFILTERS_SKINS,
                                getString(R.string.there_are_no_current_offers_filter));
                categoriesRecyclerView.setVisibility(View.GONE);
            }
        };

        // A kept adapter keeps its items, so only the counters are restored and the next scroll
        // continues after savedPageNumber.
        if (reload) {
            this.loadNextPage();
        } else {
            this.setPageCount(savedPageCount);
            this.setCurrentPage(savedPageNumber);
        }
    }

    private void setupScrolling() {
        categoriesRecyclerView.setLayoutManager(createLayoutManager());
        // The listener's page number is ignored; loadNextPage tracks pages itself.
        categoriesRecyclerView.addOnScrollListener(
                new EndlessScrollListener((GridLayoutManager) categoriesRecyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int pageNum, int totalItemsCount) {
                        if (!loading && !loadingMore) {
                            loadingMore = true;
                            loadNextPage();
                        }
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "Landing Page Banner";
    }

    @Override
    public String getTitle() {
        return "Landavo";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        return new ArrayList<>();
    }

    /**
     * On the first call (pageCount -1) currentPage is reset to 0 and then increased to 1. Later
     * calls return once the next page would exceed pageCount.
     */
    public void loadNextPage() {
        if (this.pageCount == -1) {
            this.currentPage = 0;
        } else {
            if (this.currentPage + 1 > this.pageCount) {
                return;
            }
        }
        this.loading = true;
        this.currentPage++;

        circleProgressBar.setVisibility(View.VISIBLE);

        app.getApiService().getBannerCategories(bannerArgs.getBannerId(), this.currentPage, categoriesCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the loading dialog on return unless a request is still running.
        if (!this.loading) {
            EventBus.getInstance().post(AppEvent.hideLoadingDialog);
        }
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
