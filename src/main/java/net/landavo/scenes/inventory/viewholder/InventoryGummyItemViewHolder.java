/*
 * Item holder whose card container is a GummyFoilLayout; setFoilActive switches that layout
 * between two states and returns the holder for chaining.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;

import net.landavo.utils.customviews.foil.GummyFoilLayout;

public class InventoryGummyItemViewHolder extends InventoryItemViewHolder {

    protected GummyFoilLayout cardContainerView;

    public InventoryGummyItemViewHolder(View itemView) {
        super(itemView);
    }

    public InventoryItemViewHolder setFoilActive(boolean isActive){

        // The two state codes are passed to GummyFoilLayout.setState as they stand.
        if(isActive)
            cardContainerView.setState(-12345);
        else
            cardContainerView.setState(-12346);

        return this;
    }
}
