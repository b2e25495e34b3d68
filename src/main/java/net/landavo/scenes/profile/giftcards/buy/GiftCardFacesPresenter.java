/*
 * showData attaches the view and starts two independent loads, the values from the gift card
 * service and the designs from the repository, and each one reports to the view on its own.
 * addToCart first checks for an access token and only then sends one cart item built from the
 * value's id and the design's id.
 */
package net.landavo.scenes.profile.giftcards.buy;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.CartService;
import net.landavo.api.service.GiftcardService;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.commonnetwork.models.GiftcardValue;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.giftcard.GiftcardDesignRepository;
import net.landavo.utils.loaders.ListLoader;

/**
 * Loads the gift card values and designs, and puts the chosen pair into the signed-in user's
 * cart: the value is the product, the design goes with it.
 */
public class GiftCardFacesPresenter implements BaseView<GiftCardFacesView> {

    private final AppState appState;
    private final GiftcardService giftcardService;
    private final GiftcardDesignRepository designRepository;
    private final CartService cartService;
    private GiftCardFacesView view;

    public GiftCardFacesPresenter(ResourceStrings resources, AppState appState) {
        this.appState = appState;
        // Both services use the v2 path of the API host and the same app state.
        giftcardService = new GiftcardService(resources.getSuffixedPath(R.string.api_host, "v2"), appState);
        designRepository = new GiftcardDesignRepository(resources);
        cartService = new CartService(resources.getSuffixedPath(R.string.api_host, "v2"), appState);
    }

    @Override
    public void showData(GiftCardFacesView view) {
        // The view is stored first, because both callbacks report through this field.
        this.view = view;
        view.showLoading();
        // The two loads run in no set order; either may answer first.
        giftcardService.getGiftcardValues(new ResponseListener<ArrayList<GiftcardValue>>() {
            @Override
            public void onSuccess(int status, ArrayList<GiftcardValue> values) {
                GiftCardFacesPresenter.this.view.showValues(values);
            }

            @Override
            public void onError(String message, ErrorType error, int status) {
                GiftCardFacesPresenter.this.view.showError(message);
            }
        });
        designRepository.load(new ListLoader.ListCallback<GiftcardDesign>() {
            @Override
            public void onSuccess(List<GiftcardDesign> designs) {
                GiftCardFacesPresenter.this.view.showDesigns(designs);
            }

            @Override
            public void onError(String message, ErrorType error) {
                GiftCardFacesPresenter.this.view.showError(message);
            }
        });
    }

    public void addToCart(GiftcardValue value, GiftcardDesign design) {
        // Without a token, no request is sent.
        if (appState.getAccessToken() == null) {
            view.onSignInRequired();
            return;
        }
        view.showLoading();
        // Adds a quantity of one of the value's product, with the design's id attached.
        cartService.addCartItem(value.getId(), 1, false, design.getId(), null, new ResponseListener<Void>() {
            @Override
            public void onSuccess(int status, Void data) {
                view.onAddedToCart();
            }

            @Override
            public void onError(String message, ErrorType error, int status) {
                view.showError(message);
            }
        });
    }
}
