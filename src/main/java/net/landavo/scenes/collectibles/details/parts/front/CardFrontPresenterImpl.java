/*
 * Keeps the card read from the fragment arguments and passes it to the view when attaching
 * triggers loadCard.
 */
package net.landavo.scenes.collectibles.details.parts.front;

import android.os.Bundle;

import net.landavo.scenes.collectibles.models.CollectorCard;

public class CardFrontPresenterImpl implements CardFrontPresenter {

    private CardFrontView view;
    private CollectorCard item;

    @Override
    public void showData(CardFrontView view) {
        this.view = view;
        this.view.onViewAttached();
    }

    @Override
    public void loadCard() {
        // item is passed as is; it is null when readArguments got no arguments or found no card
        // under the key.
        view.showCard(item);
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        item = arguments.getParcelable("cardItemArgument");
    }
}
