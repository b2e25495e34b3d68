package net.landavo.scenes.collectibles.details.parts.back;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

/**
 * Presenter for the card back. readArguments must run before showData for the card to appear.
 */
public interface CardBackPresenter extends BaseView<CardBackView> {

    void loadCard();

    void readArguments(Bundle arguments);
}
