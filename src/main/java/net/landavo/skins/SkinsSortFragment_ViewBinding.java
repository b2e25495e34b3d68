/*
 * Fills a SkinsSortFragment's two spinners and three text views from a root view, and clears them
 * again on unbind. Every lookup happens in the constructor, so the fragment's fields are usable as
 * soon as it returns. Unbind may run only once, because a second call throws.
 */
package net.landavo.skins;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SkinsSortFragment_ViewBinding implements Unbinder {
    private SkinsSortFragment target;

    public SkinsSortFragment_ViewBinding(SkinsSortFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not the stated class,
        // and the quoted text names the field in that error.
        target.ascDescSpinner = Utils.findRequiredViewAsType(source, R.id.advanced_skin_search_order, "field 'ascDescSpinner'", Spinner.class);
        target.sortBySpinner = Utils.findRequiredViewAsType(source, R.id.advanced_skin_search_sort, "field 'sortBySpinner'", Spinner.class);
        target.ascDescLabel = Utils.findRequiredViewAsType(source, R.id.advanced_skin_search_order_label, "field 'ascDescLabel'", TextView.class);
        target.sortByLabel = Utils.findRequiredViewAsType(source, R.id.advanced_skin_search_sort_label, "field 'sortByLabel'", TextView.class);
        target.sortBy = Utils.findRequiredViewAsType(source, R.id.advanced_skin_search_sort_by_text, "field 'sortBy'", TextView.class);
    }

    @Override
    public void unbind() {
        SkinsSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ascDescSpinner = null;
        target.sortBySpinner = null;
        target.ascDescLabel = null;
        target.sortByLabel = null;
        target.sortBy = null;
    }
}
