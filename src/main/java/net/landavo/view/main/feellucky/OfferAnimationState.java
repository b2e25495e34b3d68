/*
 * The constants are declared in the order of that cycle, so ordinal() ranks a state by its place
 * in it.
 */
package net.landavo.view.main.feellucky;

/**
 * Where an offer fragment's image is: nothing tossed yet, the cube being tossed, the offer
 * appearing, shown, or disappearing.
 */
public enum OfferAnimationState {
  INITIAL, IS_TOSSING, ANIMATE_OFFER_SHOW, SHOW_OFFER, ANIMATE_OFFER_HIDE
}
