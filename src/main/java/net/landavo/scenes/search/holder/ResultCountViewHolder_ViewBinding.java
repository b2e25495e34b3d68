/*
 * Assigns the row's TextView, found by id, to the holder's textView field and clears it on unbind.
 * A missing view or wrong type fails at construction, and a second unbind throws because the
 * target is already cleared.
 */
package net.landavo.scenes.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ResultCountViewHolder_ViewBinding implements Unbinder {

    private ResultCountViewHolder target;

    public ResultCountViewHolder_ViewBinding(ResultCountViewHolder target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.search_result_count_item, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultCountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
