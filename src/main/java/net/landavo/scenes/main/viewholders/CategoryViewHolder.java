/*
 * Plain holder, not a RecyclerView.ViewHolder, keeping one TextView.
 */
package net.landavo.scenes.main.viewholders;

import android.widget.TextView;

public class CategoryViewHolder {
    protected TextView textView;
}
