/*
 * Shows or hides a RecyclerView row by toggling its visibility and shrinking its layout params to
 * zero, then restores the size recorded on the first call.
 */
package net.landavo.scenes.inventory.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CollapsibleViewHolder extends RecyclerView.ViewHolder {

    private Integer savedHeight;
    private Integer savedWidth;

    public CollapsibleViewHolder(View itemView) {
        super(itemView);
    }

    public void setExpanded(boolean isVisible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The size is captured only on the first call, so a later collapse to 0 by 0 never
        // overwrites it. For example, WRAP_CONTENT recorded first comes back on expand.
        if(savedHeight == null){
            savedHeight = params.height;
            savedWidth = params.width;
        }
        if(isVisible){
            params.height = savedHeight;
            params.width = savedWidth;
            itemView.setVisibility(View.VISIBLE);
        }else{
            // GONE together with a zero size keeps the collapsed row from taking any space in the
            // list.
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }
}
