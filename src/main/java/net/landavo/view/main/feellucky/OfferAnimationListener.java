/*
 * Holds no state; how far the cube turns for a given progress value is up to the implementer.
 */
package net.landavo.view.main.feellucky;

/**
 * Told by an offer fragment of the toss progress that the cube should show, and when the offer's
 * show animation has ended.
 */
public interface OfferAnimationListener {

  void onCubeProgress(float progress);

  void onAnimationEnd();
}
