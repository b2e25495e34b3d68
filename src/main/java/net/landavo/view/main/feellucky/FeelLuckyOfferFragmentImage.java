/*
 * Shows only the offer image under the cube and runs its show and hide animations through
 * OfferImageAnimator. The animation state decides what cube progress does: in INITIAL or
 * IS_TOSSING it is forwarded to the listener, otherwise it is only stored. onOfferShown animates
 * the image in, then sets SHOW_OFFER and tells the listener, which the parent uses to switch to
 * the expanded child; onOfferHidden animates it out. The image is kept square at the size passed
 * to setImageSize.
 */
package net.landavo.view.main.feellucky;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.landavo.R;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.NetworkUtils;
import net.landavo.view.main.feellucky.animation.OfferImageAnimator;

public class FeelLuckyOfferFragmentImage extends FeelLuckyOfferFragment {

  @BindView(R.id.feel_lucky_offer_image_big) ImageView image;

  private OfferImageAnimator imageAnimator;
  private int imageSize;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view;

    view = inflater.inflate(R.layout.feel_lucky_offer_image_fragment, container, false);

    ButterKnife.bind(this, view);
    imageAnimator = new OfferImageAnimator(getActivity(), image);

    return view;
  }

  @Override
  public void setArguments(Bundle args) {
  super.setArguments(args);
  // Restores the state the parent saved under "animationState" when it is present.
  if(args != null && args.getSerializable("animationState") != null) {
    setAnimationState((OfferAnimationState)args.getSerializable("animationState"));
        }
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A fresh animator is built for the bound image on each view creation, replacing the one made
    // in onCreateView.
    imageAnimator = new OfferImageAnimator(getActivity(), image);
    if(getAnimationState() == OfferAnimationState.ANIMATE_OFFER_SHOW ||
    getAnimationState() == OfferAnimationState.ANIMATE_OFFER_HIDE)
      // An unfinished animation is treated as if the offer were already shown
      setAnimationState(OfferAnimationState.SHOW_OFFER);
    if (offer != null) {
      populateOffer();
    }

    // Progress that arrived before the view existed, as when a toss swapped this child in, first
    // plays the hide animation; afterwards it is forwarded, tossing starts and cubeProgress is
    // cleared.
    if (cubeProgress != 0f && getAnimationState() != OfferAnimationState.IS_TOSSING) {
      image.setVisibility(View.VISIBLE);
      setAnimationState(OfferAnimationState.ANIMATE_OFFER_HIDE);
      imageAnimator.setHideEndListener(new OfferImageAnimator.HideEndListener() {
        @Override
        public void onAnimationEnd() {
          if (listener != null) {
            listener.onCubeProgress(cubeProgress);
          }
          setAnimationState(OfferAnimationState.IS_TOSSING);
          cubeProgress = 0f;
        }
      });
      imageAnimator.animate();
    }

    // A size set before the view was bound is applied now; a size of 0 is not applied here.
    if (imageSize > 0) {
      applyImageSize();
    }
  }

  @Override
  public void setImageSize(final int imageSize) {
    this.imageSize = imageSize;
    if (image != null) {
      applyImageSize();
    }
  }

  /**
   * Makes the image a square of imageSize pixels; expects image to be bound.
   */
  private void applyImageSize() {
    ViewGroup.LayoutParams params = image.getLayoutParams();
    params.width = imageSize;
    params.height = imageSize;
    image.setLayoutParams(params);
    image.requestLayout();
  }

  @Override
  public void onCubeProgress(final float progress) {
    cubeProgress = progress;
    // INITIAL moves to IS_TOSSING on the first delta; during the show or hide animation, or in
    // SHOW_OFFER, the delta is only stored.
    if (getAnimationState() == OfferAnimationState.IS_TOSSING || getAnimationState() == OfferAnimationState.INITIAL) {
      setAnimationState(OfferAnimationState.IS_TOSSING);
      if (listener != null) {
        listener.onCubeProgress(progress);
      }
    }
  }

  @Override
  public void onOfferHidden() {
    if (getAnimationState() == OfferAnimationState.SHOW_OFFER) {
      imageAnimator.animate(false);
    }
  }

  @Override
  public void onOfferShown() {
    setAnimationState(OfferAnimationState.ANIMATE_OFFER_SHOW);
    // Without an animator the state stays ANIMATE_OFFER_SHOW and the listener is not told.
    if (imageAnimator != null) {
      imageAnimator.setShowEndListener(new OfferImageAnimator.ShowEndListener() {
        @Override
        public void onAnimationEnd() {
          setAnimationState(OfferAnimationState.SHOW_OFFER);
          if (listener != null) {
            listener.onAnimationEnd();
          }
        }
      });
      imageAnimator.animate(true);
    }
  }

  @Override
  public ImageView getOfferImage() {
    return image;
  }

  @Override
  protected void populateOffer() {
    // Expects offer to be set, which onViewCreated checks before calling.
    if (image == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
      return;
    }

    Glide.with(getActivity())
        .load(ImageUrlUtils.getUrl(offer.getPhotoUrls(), ImageUrlUtils.ImageDensity.highestDensity))
        .apply(new RequestOptions().skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate())
        .into(image);
  }

  @Override
  public boolean isOfferShown() {
    // True only after the show animation has finished.
    return getAnimationState() == OfferAnimationState.SHOW_OFFER;
  }
}
