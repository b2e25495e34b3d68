/*
 * Keeps a growing list of results and pages through them with RestClient. page is the last page
 * loaded and pageCount is the total the server reported; loadNextPage asks for page + 1 only while
 * no request is in flight and pages remain. Each response appends its results, redraws the grid
 * and posts an event on the app's event bus. The search is also written into the user session.
 */
package net.landavo.view.main.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonCategories;
import net.landavo.rest.json.JsonCategory;
import net.landavo.session.UserSession;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.PriceFormatter;
import net.landavo.view.main.MainNavigator;

/**
 * The results of a search in a grid: a game opens its landing page. Made with the search's
 * arguments, it runs the search and loads the next page whenever the list is scrolled to its end;
 * made with restored results, it only shows them.
 */
public class SearchAdapter extends RecyclerView.Adapter<CategoryItemViewHolder> {

    private final Context context;
    private final List<JsonCategory> items = new ArrayList<>();
    /**
     * Null for restored results, which makes loadNextPage do nothing.
     */
    private SearchArguments arguments;
    private LoadingListener loadingListener;
    /**
     * Both page and pageCount are taken from each response, not counted locally.
     */
    private int page;
    private int pageCount;
    /**
     * True from a request's onStart until its onFinish, so scrolling during a request does not
     * start a second one.
     */
    private boolean loading;

    public SearchAdapter(JsonCategory[] results, Context context) {
        this.context = context;
        // There are no arguments and no scroll listener, so restored results are shown but never
        // extended.
        items.addAll(Arrays.asList(results));
    }

    public SearchAdapter(RecyclerView recyclerView, SearchArguments arguments, Context context) {
        this.context = context;
        this.arguments = arguments;
        // Example: a starting page of 3 gives page 2 and pageCount 3, so the first check passes
        // and page 3 is requested. After the server reports page 5 of 5, page equals pageCount and
        // no more requests are made.
        this.page = arguments.getPage() - 1;
        this.pageCount = arguments.getPage();
        rememberSearch(arguments);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // False once the list cannot scroll any further down.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    /**
     * The session keeps the current search, so that the sort screen can run it again.
     */
    private static void rememberSearch(SearchArguments arguments) {
        UserSession session = LandavoApplication.getInstance().getSession();
        session.setSearchQuery(arguments.getSearchQuery());
        session.setFilterType(arguments.getFilterType());
        // The filter type must be non-null. For any non-empty type, the value must be a decimal
        // integer or parseInt throws. "genre" sets the genre id and any other type sets the
        // category id; a search by phrase, with an empty type, leaves both ids as they were.
        if ("genre".equals(arguments.getFilterType())) {
            session.setGenreId(Integer.parseInt(arguments.getFilterValue()));
        } else if (!arguments.getFilterType().isEmpty()) {
            session.setCategoryId(Integer.parseInt(arguments.getFilterValue()));
        }
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public JsonCategory[] getItems() {
        // A copy, which the first constructor takes back when results are restored.
        return items.toArray(new JsonCategory[items.size()]);
    }

    private void loadNextPage() {
        if (arguments == null || loading || page >= pageCount) {
            return;
        }
        RestClient.getInstance().search(arguments.getSearchQuery(), arguments.getFilterType(), arguments.getFilterValue(),
                page + 1, LandavoApplication.getInstance().getSession().getAdvancedSearch(), new ResponseCallback<JsonCategories>() {
                    @Override
                    protected void onStart(Request request) {
                        setLoading(true);
                    }

                    @Override
                    protected void onSuccess(Request request, JsonCategories response) {
                        if (response.isError()) {
                            MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                            // An error response changes neither page nor the list, so the next
                            // scroll asks for the same page again.
                            return;
                        }
                        page = response.getPageNumber();
                        pageCount = response.getPageCount();
                        if (response.getCategories() != null) {
                            items.addAll(response.getCategories());
                            notifyDataSetChanged();
                        }
                        // Posted after every successful page, including a page with no categories.
                        // Whether results were found is judged by the whole list, not by this
                        // page.
                        EventBus.getInstance().post(items.isEmpty() ? AppEvent.noSearchResult : AppEvent.showAdvancedSearchButtons);
                    }

                    @Override
                    protected void onError(Request request, VolleyError error) {
                        MainNavigator.getInstance().showError(error);
                    }

                    @Override
                    protected void onFinish(Request request) {
                        setLoading(false);
                    }
                });
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loadingListener != null) {
            loadingListener.onLoadingChanged(loading);
        }
    }

    @Override
    public CategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_single_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryItemViewHolder holder, int position) {
        final JsonCategory category = items.get(position);
        holder.title.setText(category.getTitle());
        Glide.with(context)
                .load(ImageUrlUtils.selectPhotoUrl(category.getPhotoUrls()))
                .apply(new RequestOptions().placeholder(R.drawable.img_loading))
                .into(holder.image);
        // A price means the game has offers; without one the tile says that there are none.
        if (category.getPriceInEuro() != null) {
            // Both branches set both visibilities, because a recycled holder keeps whatever the
            // previously bound game set.
            holder.priceFromLabel.setText(context.getString(R.string.from));
            holder.priceValue.setText(PriceFormatter.format(category.getPriceInEuro().floatValue()));
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.subscribe.setVisibility(View.GONE);
        } else {
            holder.subscribe.setText(context.getString(R.string.there_are_no_current_offers));
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is captured on each bind, so a recycled holder opens the game it
                // currently shows.
                MainNavigator.getInstance().openCategory(category.getCategoryId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
