/*
 * Binds the search fragment's four views to its fields and clears them again. Each lookup in the
 * constructor is required and checked for type: a missing id or a view of the wrong class throws
 * IllegalStateException. `unbind` works only once per instance.
 */
package net.landavo.view.main.c2c.createoffer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.LayoutWithLandavo;

public class NewC2COfferSearchFragment_ViewBinding implements Unbinder {
    private NewC2COfferSearchFragment target;

    public NewC2COfferSearchFragment_ViewBinding(NewC2COfferSearchFragment target, View source) {
        this.target = target;

        target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_search_empty, "field 'mNoResultLayout'", LayoutWithLandavo.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.newc2c_search_items_grid, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.newc2c_search_text, "field 'searchText'", EditText.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.newc2c_search_button, "field 'searchButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        NewC2COfferSearchFragment target = this.target;
        // A second unbind finds `target` already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the fragment holds no views after its view
        // is destroyed.
        target.mNoResultLayout = null;
        target.mSearchRecyclerView = null;
        target.searchText = null;
        target.searchButton = null;
    }
}
