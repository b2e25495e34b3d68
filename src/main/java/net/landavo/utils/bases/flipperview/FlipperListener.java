package net.landavo.utils.bases.flipperview;

/**
 * Told by the two sides of a card. Sides are 0 for the front and 1 for the back.
 */
public interface FlipperListener {

    /**
     * The side asks to turn the card over: the front (0) to show the back, the back (1) to show
     * the front again.
     */
    void onCardNavigation(int side);

    /**
     * The side is now the one shown.
     */
    void onCardSideChanged(int side);
}
