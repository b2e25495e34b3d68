/*
 * Callbacks the front presenter drives: attach notification, then card display.
 */
package net.landavo.scenes.collectibles.details.parts.front;

import net.landavo.scenes.collectibles.models.CollectorCard;

public interface CardFrontView {

    void onViewAttached();

    void showCard(CollectorCard card);
}
