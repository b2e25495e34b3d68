/*
 * Implemented by a card screen; BaseFlipperPresenter chooses the side and passes its item, which
 * is null when none was loaded.
 */
package net.landavo.utils.bases.flipperview;

/**
 * Screen that shows an item of type T as a card with a front and a back side.
 */
public interface FlipperView<T> {

    /**
     * The item's content is about to be loaded.
     */
    void prepareView();

    /**
     * The content is loaded and the card side is on screen.
     */
    void onContentShown();

    void showFrontCard(T item);

    void showBackCard(T item);
}
