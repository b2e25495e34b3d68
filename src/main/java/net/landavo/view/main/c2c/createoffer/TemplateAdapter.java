/*
 * Backs a RecyclerView of JsonTemplate cells. Built with a filter, it loads page 1 at once, and
 * each time the list hits its bottom the scroll listener asks for the next page. pageNumber,
 * pageCount and loading are shared between the listener and the request callback and decide
 * whether a new request may start. Built from an array, it has no filter and never loads. getItems
 * lets a caller keep the loaded templates and rebuild the adapter from them later.
 */
package net.landavo.view.main.c2c.createoffer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonTemplate;
import net.landavo.rest.json.JsonTemplates;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.view.main.MainNavigator;

/**
 * The grid of game templates for a new offer. Given a filter, it loads the templates that match
 * it page by page, the next page when the grid is scrolled to its end, and posts
 * AppEvent.noSearchResult when nothing matches. A tapped template opens its preview.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateItemViewHolder> {

    private final Context context;
    private final List<JsonTemplate> items = new ArrayList<>();
    private TemplateSearchFilter filter;
    /**
     * The last page loaded; 0 before any, so the first request asks for page 1.
     */
    private int pageNumber;
    /**
     * Starts at 1 so the first check lets page 1 load; the server's count replaces it after each
     * page.
     */
    private int pageCount = 1;
    /**
     * Stops the scroll events that keep firing at the bottom from sending the same page twice; it
     * is cleared only in onFinish.
     */
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move down any further, that is,
            // at its end.
            if (!recyclerView.canScrollVertically(1)) {
                loadNextPage();
            }
        }
    };

    /**
     * Shows the templates of an earlier search as they are.
     */
    public TemplateAdapter(JsonTemplate[] templates, Context context) {
        // With no filter and no scroll listener, loadNextPage always returns early, so these items
        // are all it ever shows.
        this.context = context;
        items.addAll(Arrays.asList(templates));
    }

    public TemplateAdapter(RecyclerView recyclerView, TemplateSearchFilter filter, Context context) {
        this.context = context;
        this.filter = filter;
        recyclerView.addOnScrollListener(scrollListener);
        // Starts loading page 1 right away, before any scrolling.
        loadNextPage();
    }

    private void loadNextPage() {
        // With pageNumber 3 and pageCount 3, nothing more is asked for.
        if (filter == null || loading || pageNumber >= pageCount) {
            return;
        }
        loading = true;
        // Only the filter's phrase is sent, with the page after the last one loaded.
        RestClient.getInstance().searchTemplates(filter.getPhrase(), pageNumber + 1, new JsonCallback<JsonTemplates>() {
            @Override
            protected void onSuccess(Request<?> request, JsonTemplates templates) {
                // On an error the page counters stay as they were, so the next scroll to the end
                // asks for the same page again.
                if (templates.isError()) {
                    MainNavigator.getInstance().showError(templates.getErrorMessage(), templates.getErrorCode());
                    return;
                }
                // The page numbers come from the server's reply rather than being counted here.
                pageNumber = templates.getPageNumber();
                pageCount = templates.getPageCount();
                if (templates.getCategories() != null) {
                    // The new rows are announced from the old size, so the rows already shown are
                    // not bound again.
                    int start = items.size();
                    items.addAll(templates.getCategories());
                    notifyItemRangeInserted(start, templates.getCategories().size());
                }
                // Posted only when nothing at all has loaded, not when a later page brings no
                // rows.
                if (items.isEmpty()) {
                    EventBus.getInstance().post(AppEvent.noSearchResult);
                }
            }

            @Override
            protected void onFinish(Request<?> request) {
                loading = false;
            }
        });
    }

    public JsonTemplate[] getItems() {
        // Returns a new array, so changing it does not touch the adapter's list.
        return items.toArray(new JsonTemplate[items.size()]);
    }

    @Override
    public TemplateItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c2c_template_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(TemplateItemViewHolder holder, int position) {
        final JsonTemplate template = items.get(position);
        holder.title.setText(template.getTitle());
        holder.regionalLimitation.setText(template.getRegionalLimitation());
        Glide.with(context)
                .load(ImageUrlUtils.getImageUrl(template.getPhotoUrls()))
                .apply(RequestOptions.placeholderOf(R.drawable.progress_animation).error(R.drawable.img_loading))
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productId has to be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                MainNavigator.getInstance().openC2COfferPreview(Integer.parseInt(template.getProductId()));
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the listener that the second constructor added, so a detached list stops asking
        // for pages.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
