/*
 * Keeps the offer, listener and cube progress in package-visible fields that subclasses read, and
 * leaves all drawing to the abstract methods.
 */
package net.landavo.view.main.feellucky;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import net.landavo.rest.json.JsonCategory;

/**
 * A child of FeelLuckyFragment that shows the rolled offer: the image alone while the cube is
 * tossed, or the whole offer. The parent hands it the offer, its size and the toss progress; it
 * tells the parent's listener what the cube should show and when its animation has ended.
 */
public abstract class FeelLuckyOfferFragment extends Fragment {

  OfferAnimationListener listener;
  JsonCategory offer;
  float cubeProgress;
  /**
   * Starts at INITIAL and changes only through setAnimationState; setPreviousFragment doesn't copy
   * it, so a new child starts at INITIAL.
   */
  private OfferAnimationState animationState = OfferAnimationState.INITIAL;

  /**
   * The new child takes over the offer, the listener and the toss progress of the one it
   * replaces.
   */
  public void setPreviousFragment(FeelLuckyOfferFragment previous) {
    listener = previous.listener;
    offer = previous.offer;
    // The image size isn't copied; setImageSize has to be called on the new child.
    cubeProgress = previous.cubeProgress;
  }

  public void setAnimationListener(OfferAnimationListener listener) {
    this.listener = listener;
  }

  public void setCategory(JsonCategory offer) {
    this.offer = offer;
    // Subclasses refill their views from offer here each time the offer is set.
    populateOffer();
  }

  public OfferAnimationState getAnimationState() {
    return animationState;
  }

  public void setAnimationState(OfferAnimationState animationState) {
    this.animationState = animationState;
  }

  public abstract void setImageSize(int imageSize);

  public abstract void onCubeProgress(float progress);

  public abstract void onOfferHidden();

  public abstract void onOfferShown();

  public abstract ImageView getOfferImage();

  protected abstract void populateOffer();

  public abstract boolean isOfferShown();
}
