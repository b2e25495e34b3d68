/*
 * Calls the collector cards presenter makes on its screen; the presenter invokes initView from
 * showData once this view is attached.
 */
package net.landavo.scenes.collectibles;

import java.util.ArrayList;

import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.collectibles.models.CollectorSection;

public interface CollectorCardsView {

    void setTitle(String title);
    void initView();

    void openCardDetails(CollectorCard card);
    void showGroups(ArrayList<CollectorSection> groups);

}
