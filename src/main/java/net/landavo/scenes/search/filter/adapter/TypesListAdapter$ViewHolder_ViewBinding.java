/*
 * Attaches the name TextView and checkmark ImageView of a type-list row to the holder's fields by
 * id, and clears both in unbind. Construction fails if either view is missing or has the wrong
 * type.
 */
package net.landavo.scenes.search.filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TypesListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private TypesListAdapter.ViewHolder target;

    public TypesListAdapter$ViewHolder_ViewBinding(TypesListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.nameView = Utils.findRequiredViewAsType(source, R.id.search_filter_type_item_name, "field 'nameView'", TextView.class);
        target.checkmarkView = Utils.findRequiredViewAsType(source, R.id.search_filter_type_item_checkmark, "field 'checkmarkView'", ImageView.class);
    }

    @Override
    public void unbind() {
        TypesListAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, since the target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.checkmarkView = null;
    }
}
