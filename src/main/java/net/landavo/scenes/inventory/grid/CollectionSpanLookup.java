/*
 * Sets the grid's column count and each entry's width from the screen orientation, the device type
 * and the view type the adapter reports for that position. The first constructor argument is
 * compared with the landscape orientation constant, and the activity passes its orientation there.
 * Entries of view type 0 or 1 take a wider span, and all other entries take one column.
 */
package net.landavo.scenes.inventory.grid;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;

import net.landavo.scenes.inventory.adapter.InventoryAdapter;

public class CollectionSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private int spanCount;
    private boolean tablet;
    private InventoryAdapter adapter;

    public CollectionSpanLookup(int spanCount, boolean tablet, InventoryAdapter adapter) {
        this.spanCount = spanCount;
        this.tablet = tablet;
        this.adapter = adapter;
    }

    public int getSpanCount() {
        if (tablet) {
            // A tablet gets 4 columns in landscape and 3 otherwise; a phone gets 3 and 2.
            return spanCount == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3;
        } else {
            return spanCount == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        }
    }

    @Override
    public int getSpanSize(int position) {
        // On a phone in portrait there are 2 columns, so a type 0 entry spans 2 and fills its row
        // while other entries sit two to a row. On a phone in landscape the wide entry spans all 3
        // columns, and on a tablet in landscape it spans 3 of the 4.
        if (spanCount != Configuration.ORIENTATION_LANDSCAPE) {
            return halfSpanSize(position);
        }
        return wideSpanSize(position);
    }

    // View types 0 and 1 take a wider span than the other entries
    private int wideSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        if (viewType == 0 || viewType == 1) {
            return 3;
        }
        return 1;
    }

    private int halfSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        if (viewType == 0 || viewType == 1) {
            return 2;
        }
        return 1;
    }
}
