/*
 * Holds the card read from the fragment arguments and pushes it to the attached view. showData
 * attaches the view, which calls straight back into loadCard, so readArguments must run first.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import android.os.Bundle;

import net.landavo.scenes.collectibles.models.CollectorCard;

public class CardBackPresenterImpl implements CardBackPresenter {

    private CardBackView view;
    private CollectorCard item;

    @Override
    public void showData(CardBackView view) {
        this.view = view;
        this.view.onViewAttached();
    }

    @Override
    public void loadCard() {
        // Without a card the view is left untouched and keeps its layout defaults.
        if (item == null) {
            return;
        }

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
