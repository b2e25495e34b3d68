/*
 * Callbacks the back presenter drives: attach notification, then card display.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import net.landavo.scenes.collectibles.models.CollectorCard;

public interface CardBackView {

    void onViewAttached();

    void showCard(CollectorCard card);
}
