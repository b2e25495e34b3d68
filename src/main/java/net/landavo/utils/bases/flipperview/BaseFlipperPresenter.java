/*
 * Holds a card screen's item and shown side and tells a FlipperView which side to draw.
 * loadArguments and restoreState must run before attachView, because attaching draws the card at
 * once from item and cardSide. After that, the front and back actions set cardSide and draw the
 * other side. A cardSide of 1 means the back, and any other value means the front.
 */
package net.landavo.utils.bases.flipperview;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import net.landavo.utils.bases.BaseView;

/**
 * Keeps the item of a card screen and which side of the card is shown (0 front, 1 back), and
 * turns the card over on request.
 */
public class BaseFlipperPresenter<T extends Parcelable, V extends FlipperView<T>> implements BaseView<V> {

    /**
     * Public, as the callbacks of a subclass that finish its loading read it.
     */
    public T item;
    /**
     * Null until attachView. restoreCard and both card actions call through it, so none of them
     * may run before the view is attached.
     */
    protected V view;
    protected int cardSide = 0;

    /**
     * The card screen hands its view over through attachView.
     */
    @Override
    public void showData(V view) {
        attachView(view);
    }

    /**
     * Shows the card once the view is attached.
     */
    public void attachView(V view) {
        this.view = view;
        restoreCard();
    }

    /**
     * Reads the item from the launch arguments under "itemArgument".
     */
    public void loadArguments(Bundle arguments) {
        if (arguments == null) {
            Log.d(BaseFlipperPresenter.class.getSimpleName(), "Arguments bundle should not be null");
            return;
        }
        // A bundle without the key leaves item null, and the view's show methods then receive that
        // null.
        item = arguments.getParcelable("itemArgument");
    }

    /**
     * Reads back the side that was shown, saved under "shownItemState".
     */
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        cardSide = savedState.getInt("shownItemState", 0);
    }

    /**
     * Shows the side that was shown last, the front on a first start.
     */
    public void restoreCard() {
        if (cardSide == 1) {
            view.showBackCard(item);
        } else {
            view.showFrontCard(item);
        }
    }

    /**
     * The front asked to turn the card over.
     */
    public void onFrontCardAction() {
        cardSide = 1;
        view.showBackCard(item);
    }

    /**
     * The back asked to turn the card over.
     */
    public void onBackCardAction() {
        cardSide = 0;
        view.showFrontCard(item);
    }

    /**
     * Does not redraw; the new side appears at the next restoreCard, for example when a view is
     * attached again.
     */
    public void setCardSide(int cardSide) {
        this.cardSide = cardSide;
    }
}
