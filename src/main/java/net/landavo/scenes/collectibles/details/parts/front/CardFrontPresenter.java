package net.landavo.scenes.collectibles.details.parts.front;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

/**
 * Presenter for the card front. readArguments must come before showData.
 */
public interface CardFrontPresenter extends BaseView<CardFrontView> {

    void loadCard();

    void readArguments(Bundle arguments);
}
