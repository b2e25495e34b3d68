/*
 * Shows the full offer once the cube has stopped: title, price, a large image, and buttons that
 * add the product to the cart or open its category. populateOffer fills these from the offer
 * field, and onCreateView picks a portrait or landscape layout. Cube progress goes straight to the
 * animation listener, and the hide, show and sizing hooks the parent calls do nothing here.
 * isOfferShown always answers true, so a toss started from this state makes the parent fetch
 * another game.
 */
package net.landavo.view.main.feellucky;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.landavo.R;
import net.landavo.cart.action.AddToCartAction;
import net.landavo.utils.PriceFormatter;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.NetworkUtils;
import net.landavo.view.main.MainNavigator;

public class FeelLuckyOfferFragmentExpanded extends FeelLuckyOfferFragment {

  @BindView(R.id.feel_lucky_offer_title) TextView offerTitle;
  @BindView(R.id.feel_lucky_offer_price_from) TextView offerPriceFrom;
  @BindView(R.id.feel_lucky_offer_price) TextView offerPrice;
  @BindView(R.id.feel_lucky_see_more_button) Button seeMoreButton;
  @BindView(R.id.feel_lucky_offer_image_big) ImageView image;
  @BindView(R.id.feel_lucky_buy_button) FloatingActionButton buyButton;
  @BindView(R.id.feel_lucky_offer_image_placeholder) ImageView imagePlaceholder;

  private AccountManager accountManager;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view;
    // The layout follows the application context's current orientation.
    if (getContext().getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      view = inflater.inflate(R.layout.feel_lucky_offer_fragment, container, false);
    } else {
      view = inflater.inflate(R.layout.feel_lucky_offer_fragment_land, container, false);
    }

    ButterKnife.bind(this, view);
    accountManager = new AccountManagerImpl(getActivity());

    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Always records SHOW_OFFER under "shouldShowOffer", whatever the animation state is.
    outState.putSerializable("shouldShowOffer", OfferAnimationState.SHOW_OFFER);
  }

  @Override
  public void setArguments(Bundle args) {
    // Only delegates; unlike the image child, no animation state is read from the arguments.
    super.setArguments(args);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    offerPriceFrom.setText(getString(R.string.from));
    seeMoreButton.setText(getString(R.string.offer_details));
    buyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Clicks before an offer is set do nothing; the euro price is passed as a float.
        if (offer != null) {
          new AddToCartAction(offer.getProductId())
              .setTitle(offer.getTitle())
              .setPrice(offer.getPriceInEuro().floatValue())
              .execute(getActivity());
        }
      }
    });
    // The placeholder appears 200 ms after view creation, whether or not the image has loaded.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        imagePlaceholder.setVisibility(View.VISIBLE);
      }
    }, 200);
    populateOffer();
  }

  /**
   * Ignored, so the image keeps the size its layout gives it.
   */
  @Override
  public void setImageSize(final int imageSize) {
  }

  @Override
  public void onCubeProgress(final float progress) {
    // Unlike the image child, progress is forwarded in every state.
    cubeProgress = progress;
    if (listener != null) {
      listener.onCubeProgress(progress);
    }
  }

  @Override
  public void onOfferHidden() {

  }

  @Override
  public void onOfferShown() {

  }

  @Override
  public ImageView getOfferImage() {
    return image;
  }

  @Override
  public void populateOffer() {
    // Any unbound view or missing offer skips filling; the same happens when
    // NetworkUtils.isNetworkAvailable returns false.
    if (offerTitle == null || offerPrice == null || image == null ||
        offer == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
      return;
    }

    offerTitle.setText(offer.getTitle());
    offerPrice.setText(PriceFormatter.format(offer.getPriceInEuro().floatValue()));
    // Loads the highest-density photo URL, bypassing Glide's memory cache, keeping the source data
    // in the disk cache, and showing it without a fade.
    Glide.with(getActivity())
        .load(ImageUrlUtils.getUrl(offer.getPhotoUrls(), ImageUrlUtils.ImageDensity.highestDensity))
        .apply(new RequestOptions().skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate())
        .into(image);
  }

  @Override
  public boolean isOfferShown() {
    return true;
  }

  @OnClick(R.id.feel_lucky_see_more_button)
  public void onSeeMoreClicked() {
    // Needs a category id and an account manager; the open is tracked before navigating.
    if (offer != null && offer.getCategoryId() != null && accountManager != null) {
      accountManager.trackCategoryOpened(offer.getCategoryId().toString(), offer.getTitle());
      MainNavigator.getInstance().openCategory(offer.getCategoryId());
    }
  }
}
