/*
 * Connects SearchActivity's view fields to the views in its layout by id, wires the filters button
 * click, and clears all of them again on unbind. The constructor looks up each required view, and
 * the error message it carries names the field and, for the filters button, the click method too.
 * unbind can run only once: a second call finds the target cleared and throws.
 */
package net.landavo.scenes.search;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
    private SearchActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view after the activity's
     * field has been cleared.
     */
    private View filtersView;

    public SearchActivity_ViewBinding(SearchActivity target, View view) {
        super(target, view);

        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputIcon = Utils.findRequiredViewAsType(view, R.id.search_input_icon, "field 'inputIcon'", ImageView.class);
        target.searchInput = Utils.findRequiredViewAsType(view, R.id.search_input, "field 'searchInput'", EditText.class);
        target.searchInputContainer = Utils.findRequiredViewAsType(view, R.id.search_input_container, "field 'searchInputContainer'", RelativeLayout.class);
        target.searchList = Utils.findRequiredViewAsType(view, R.id.search_list, "field 'searchList'", RecyclerView.class);
        target.inputProgress = Utils.findRequiredViewAsType(view, R.id.search_input_progress, "field 'inputProgress'", ProgressBar.class);
        target.listProgress = Utils.findRequiredViewAsType(view, R.id.search_list_progress, "field 'listProgress'", ProgressBar.class);
        target.listErrorText = Utils.findRequiredViewAsType(view, R.id.search_list_error, "field 'listErrorText'", TextView.class);
        target.emptyListText = Utils.findRequiredViewAsType(view, R.id.search_empty_list, "field 'emptyListText'", TextView.class);
        target.inputClear = Utils.findRequiredViewAsType(view, R.id.search_input_clear, "field 'inputClear'", ImageView.class);

        // Found as a plain View first because it serves both the field and the click handler;
        // castView then checks that it is a FloatingActionButton.
        View filtersButtonView = Utils.findRequiredView(view, R.id.filters_button, "field 'filtersButton' and method 'onFiltersButtonClick'");
        target.filtersButton = Utils.castView(filtersButtonView, R.id.filters_button, "field 'filtersButton'", FloatingActionButton.class);
        filtersView = filtersButtonView;
        // Clicks go through SearchFiltersClickListener, which is given this binding and the
        // activity.
        filtersButtonView.setOnClickListener(new SearchFiltersClickListener(this, target));

        target.aboveRecyclerContainer = Utils.findRequiredViewAsType(view, R.id.above_recycler_container, "field 'aboveRecyclerContainer'", ViewGroup.class);
        target.centerTittleToolbar = Utils.findRequiredView(view, R.id.center_title_toolbar, "field 'centerTittleToolbar'");
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first makes a second unbind fail straight away instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.inputIcon = null;
        target.searchInput = null;
        target.searchInputContainer = null;
        target.searchList = null;
        target.inputProgress = null;
        target.listProgress = null;
        target.listErrorText = null;
        target.emptyListText = null;
        target.inputClear = null;
        target.filtersButton = null;
        target.aboveRecyclerContainer = null;
        target.centerTittleToolbar = null;

        // The listener is removed before the reference is dropped, so the button no longer points
        // back into the activity.
        filtersView.setOnClickListener(null);
        filtersView = null;

        super.unbind();
    }
}
