/*
 * Holds a menu row's title view, which its view binding fills in; the base class gets a null
 * argument.
 */
package net.landavo.utils.customviews.toolbarmenu.adapter;

import android.widget.TextView;

import net.landavo.utils.bases.BaseViewHolder;

public class ToolbarItemViewHolder extends BaseViewHolder {

    protected TextView titleTextView;

    protected ToolbarItemViewHolder() {
        super(null);
    }
}
