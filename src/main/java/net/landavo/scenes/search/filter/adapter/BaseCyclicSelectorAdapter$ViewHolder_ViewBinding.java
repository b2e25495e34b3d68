/*
 * Connects a selector row's name TextView to the holder's field and later detaches it. The
 * constructor finds the view in the row by id and stores it on the holder; unbind clears the
 * field.
 */
package net.landavo.scenes.search.filter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class BaseCyclicSelectorAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BaseCyclicSelectorAdapter.ViewHolder target;

    public BaseCyclicSelectorAdapter$ViewHolder_ViewBinding(BaseCyclicSelectorAdapter.ViewHolder target, View source) {
        this.target = target;
        target.itemName = Utils.findRequiredViewAsType(source, R.id.search_filter_platform_name, "field 'itemName'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseCyclicSelectorAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
    }
}
