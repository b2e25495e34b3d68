/*
 * Gives every position a width of one column. getSpanCount returns 1 on phones, and on tablets it
 * returns 3 when the first constructor argument equals the landscape constant and 2 otherwise.
 */
package net.landavo.scenes.inventory.grid;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;

public class TabletSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private int spanCount;
    private boolean tablet;

    public TabletSpanLookup(int spanCount, boolean tablet) {
        this.spanCount = spanCount;
        this.tablet = tablet;
    }

    public int getSpanCount() {
        if (tablet) {
            return spanCount == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
