/*
 * Runs the gift card purchase screen. setupViews fetches the available values and designs. On a
 * reply without the error flag it reveals the redeem and add-to-cart buttons and builds a value
 * grid and a design list from that reply. Tapping a value or a design stores its id in
 * selectedProductId or selectedDesignId and rebuilds that section from the same reply, so the
 * chosen item is drawn with the checked layout. addToCart sends both stored ids and opens the
 * shopping cart on success; until both are chosen it only shows a toast. All requests share one
 * LoadingDialog created in setupViews.
 */
package net.landavo.view.main.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.helpers.common.DensityUtils;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonCardDesigns;
import net.landavo.rest.json.JsonCardProducts;
import net.landavo.rest.json.JsonCurrencies;
import net.landavo.rest.json.JsonGiftCardDetails;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiftCardView extends BaseFragment {

    static final Logger logger = LoggerFactory.getLogger(GiftCardView.class);

    @BindView(R.id.giftcard_redeem_button)
    TextView giftcardRedeemButton;
    @BindView(R.id.giftcard_add_to_cart_button)
    TextView giftcardAddToCartButton;

    @BindView(R.id.giftcard_value_layout)
    LinearLayout giftcardValueLayout;
    @BindView(R.id.giftcard_design_layout)
    LinearLayout giftcardDesignLayout;

    @BindView(R.id.giftcard_value_table)
    TableLayout giftCardValueTableLayout;

    @BindView(R.id.giftcard_select_value_text)
    TextView giftcardSelectValueText;
    @BindView(R.id.giftcard_select_design_text)
    TextView giftcardSelectDesignText;

    private LoadingDialog progressDialog;

    /**
     * An empty string means nothing is chosen. addToCart tests for it, and the populate methods
     * compare ids against it, so an item whose id is empty would be drawn checked while still
     * counting as unselected.
     */
    private String selectedProductId = "";
    private String selectedDesignId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.giftcard_layout, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setupViews() {

        // Shared by this request and the one in addToCart; each callback shows it when its request
        // starts and dismisses it when the request finishes.
        progressDialog = new LoadingDialog(getActivity());

        // Details are fetched each time setupViews runs. Button texts, visibility and headings are
        // set only after a reply with no error flag that arrives while the fragment is added.
        RestClient.getInstance().getGiftCardDetails(new ResponseCallback<JsonGiftCardDetails>() {
            @Override
            protected void onStart(Request
                    request) {
                progressDialog.show();
            }

            @Override
            protected void onFinish(Request
                    request) {
                progressDialog.dismiss();
            }

            @Override
            protected void onSuccess(Request
                    request, JsonGiftCardDetails data) {
                // The error flag is tested before isAdded, so a server error is reported through
                // the navigator even if the fragment has already left the screen.
                if (data.isError()) {
                    MainNavigator.getInstance().showError(data.getErrorMessage(), data.getErrorCode());
                } else if (isAdded()) {

                    giftcardRedeemButton.setText(getString(R.string.redeem_an_existing_gift_card));
                    giftcardRedeemButton.setVisibility(View.VISIBLE);

                    giftcardAddToCartButton.setText(getString(R.string.add_to_shopping_cart));
                    giftcardAddToCartButton.setVisibility(View.VISIBLE);

                    giftcardSelectValueText.setText(getString(R.string.select_card_value));
                    giftcardSelectDesignText.setText(getString(R.string.pick_a_design));

                    // Both sections are built from this one reply object; later taps reuse it
                    // rather than fetching the details again.
                    populateValues(data);
                    populateDesigns(data);
                }
            }

            @Override
            protected void onError(Request
                    request, VolleyError error) {
                MainNavigator.getInstance().showRequestError(error);
            }
        });
    }

    @OnClick(R.id.giftcard_redeem_button)
    public void showRedeem() {
        MainNavigator.getInstance().showGiftCardRedeem();
    }

    @OnClick(R.id.giftcard_add_to_cart_button)
    public void addToCart() {
        logger.debug(selectedProductId + " " + selectedDesignId, selectedProductId + " " + selectedDesignId);

        // Both ids start empty and are set only by taps in the populated lists, so the user must
        // tap one value and one design before a request is sent.
        if (selectedProductId.equals("") || selectedDesignId.equals("")) {
            Toast.makeText(getContext(), getString(R.string.you_need_to_select_value_and_design_first), Toast.LENGTH_SHORT).show();
        } else {
            // The ids are passed as they are now; changing the selection while the request is in
            // flight does not change what is sent.
            RestClient.getInstance().addGiftCardToCart(selectedProductId, selectedDesignId, new ResponseCallback<JsonShoppingCart>() {
                @Override
                protected void onStart(Request
                        request) {
                    progressDialog.show();
                }

                @Override
                protected void onFinish(Request
                        request) {
                    progressDialog.dismiss();
                }

                @Override
                protected void onSuccess(Request
                        request, JsonShoppingCart data) {
                    if (data.isError()) {
                        // A flagged reply shows the server's message and code; the cart opens only
                        // for a reply without the flag.
                        MainNavigator.getInstance().showError(data.getErrorMessage(), data.getErrorCode());
                    } else {
                        MainNavigator.getInstance().showShoppingCart();
                    }
                }

                @Override
                protected void onError(Request
                        request, VolleyError error) {
                    MainNavigator.getInstance().showRequestError(error);
                }
            });
        }
    }

    /**
     * Rebuilds the value grid from scratch. Each product becomes one inflated item, drawn checked
     * if its id matches selectedProductId, and items are placed three to a TableRow. For example,
     * 7 products give rows of 3, 3 and 1. The trailing partial row is added after the loop only
     * when count is above zero, so 6 products give exactly two rows and no empty third one.
     * Tapping an item records its id and calls this method again, which clears and redraws the
     * grid so the check mark moves.
     */
    private void populateValues(final JsonGiftCardDetails data) {

        giftCardValueTableLayout.removeAllViews();

        // The table is cleared before this check, so with no context the grid stays empty instead
        // of showing stale items.
        if (getContext() != null) {
            int count = 0;
            TableRow tr = new TableRow(getContext());
            for (final JsonCardProducts product : data.getAvailable_card_products()) {
                View v;
                if (product.getProduct_id().equals(selectedProductId)) {
                    v = View.inflate(getActivity(), R.layout.currency_item_checked, null);
                } else {
                    v = View.inflate(getActivity(), R.layout.currency_item, null);
                }

                TextView textItem = (TextView) v.findViewById(R.id.currencyItem_text);

                // Resolves the product's currency through the app-wide settings, so the value is
                // formatted in that product's currency.
                JsonCurrencies currentCurrency = LandavoApplication.getInstance().getSettings().getCurrencies().get(product.getProduct_currency());

                textItem.setText(PriceFormatter.format(product.getProduct_value(), currentCurrency));
                textItem.setTypeface(LandavoApplication.getDefaultTypeface());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this product and the whole reply, so a tap redraws
                        // the grid from the same data without a network call.
                        selectedProductId = product.getProduct_id();
                        populateValues(data);
                    }
                });

                tr.addView(v);
                count++;
                // three values per table row
                if (count == 3) {
                    giftCardValueTableLayout.addView(tr);
                    count = 0;
                    // A new row is started only after the full one has been attached, so no row
                    // ever holds more than three items.
                    tr = new TableRow(getActivity());
                }
            }
            if (count > 0) {
                giftCardValueTableLayout.addView(tr);
            }
        }

    }

    /**
     * Rebuilds the design list the same way as the values, but with one item per design stacked in
     * a single layout, without rows. The design whose id matches selectedDesignId gets the checked
     * layout. Glide loads each photo asynchronously and shows the animated placeholder until the
     * image arrives.
     */
    private void populateDesigns(final JsonGiftCardDetails data) {

        giftcardDesignLayout.removeAllViews();

        for (final JsonCardDesigns design : data.getAvailable_giftcard_designs()) {
            View v;
            if (design.getGiftcard_design_id().equals(selectedDesignId)) {
                v = View.inflate(getActivity(), R.layout.design_item_checked, null);
            } else {
                v = View.inflate(getActivity(), R.layout.design_item, null);
            }

            ImageView imageView = (ImageView) v.findViewById(R.id.currencyItem_image);

            // The target size is handed to Glide's override, so each photo is decoded at this size
            // rather than at its full resolution.
            int imageViewWidth = DensityUtils.dpToPx(256, getContext());
            int imageViewHeight = DensityUtils.dpToPx(168, getContext());

            Glide.with(getContext())
                    .load(design.getGiftcard_design_photo_url())
                    .apply(RequestOptions.overrideOf(imageViewWidth, imageViewHeight)
                    .placeholder(R.drawable.progress_animation))
                    .into(imageView);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like a value tap, this stores the id and redraws only the design list from
                    // the same reply.
                    selectedDesignId = design.getGiftcard_design_id();
                    populateDesigns(data);
                }
            });

            giftcardDesignLayout.addView(v);
        }

    }

    @Override
    public String getTitle() {
        return getString(R.string.gift_cards);
    }

    @Override
    public String getScreenName() {
        // A fixed, untranslated name, unlike the localized title returned by getTitle.
        return "Gift Cards";
    }

    @Override
    public List<Integer> getNavigationItemIds() {
        List<Integer> navigationIds = new ArrayList<>();
        navigationIds.add(R.id.action_home);
        return navigationIds;
    }

}
