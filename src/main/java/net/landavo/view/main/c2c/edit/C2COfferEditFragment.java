/*
 * Shows one C2C offer for editing: it loads the offer's details, lets the user change the
 * want-to-receive and customer-pays prices and enter a key label and serials, then saves them.
 * readArguments supplies offerId, onCreateView binds the views, and loadOfferDetails sets the
 * fixed texts and requests the offer. Only a successful details response fills the fields and
 * installs the focus and save listeners, so price recalculation and saving cannot start before the
 * offer has loaded. All three requests share one progress dialog and the same error routing:
 * common errors first, then a toast for C2C errors, otherwise the navigator's error screen.
 */
package net.landavo.view.main.c2c.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonC2CCalculatedPrice;
import net.landavo.rest.json.JsonC2CMyOfferDetails;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringUtils;

public class C2COfferEditFragment extends BaseFragment {

    /**
     * Parsed form of the fragment's argument bundle; only the offer id is taken from it.
     */
    private C2COfferEditArguments editArguments;

    /**
     * Offer id sent with the details, price-calculation and update requests alike.
     */
    private String offerId;

    @BindView(R.id.c2c_offer_edit_image) ImageView c2cOfferEditImage;
    @BindView(R.id.c2c_offer_edit_title) TextView c2cOfferEditTitle;
    @BindView(R.id.c2c_offer_edit_status) TextView c2cOfferEditStatus;


    @BindView(R.id.c2c_offer_edit_prices_layout) LinearLayout c2cOfferEditPricesLayout;
    @BindView(R.id.c2c_offer_edit_prices_field) TextView c2cOfferEditPricesField;

    @BindView(R.id.c2c_offer_edit_wtr_price_text) TextView c2cOfferEditWTRPriceText;
    @BindView(R.id.c2c_offer_edit_wtr_price_value) EditText c2cOfferEditWTRPriceValue;

    @BindView(R.id.c2c_offer_edit_cp_price_text) TextView c2cOfferEditCPPriceText;
    @BindView(R.id.c2c_offer_edit_cp_price_value) EditText getC2cOfferEditCPPriceValue;


    @BindView(R.id.c2c_offer_edit_serials_layout) LinearLayout c2cOfferEditSerialsLayout;
    @BindView(R.id.c2c_offer_edit_serials_field) TextView c2cOfferEditSerialsField;

    @BindView(R.id.c2c_offer_edit_enter_keys_text) TextView c2cOfferEditEnterKeysText;

    @BindView(R.id.c2c_offer_edit_enter_keys_label_value) EditText c2cOfferEditEnterKeysLabelValue;
    @BindView(R.id.c2c_offer_edit_enter_keys_serials_value) EditText c2cOfferEditEnterKeysSerialsValue;


    @BindView(R.id.c2c_offer_edit_save_button) TextView c2cOfferEditSaveButton;

    @Override
    protected void readArguments(Bundle arguments) {
       // Wraps the fragment's own getArguments() bundle rather than the parameter; offerId is
       // copied out once here and reused by every request below.
       editArguments = new C2COfferEditArguments(getArguments());
       offerId = editArguments.getOfferId();
    }

    @Override
    public List<Integer> getToolbarMenuIds() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is not used; this method returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // false leaves attaching the view to the container, because a fragment's view is added to
        // the container by the framework.
        View view = inflater.inflate(R.layout.c2c_offer_edit, container, false);
        // Fills the @BindView fields, which stay null until this point, so loadOfferDetails must
        // run only after the view is created.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One dialog shared by the details, price and update requests; it is created in
     * loadOfferDetails, which the price and save listeners rely on because they are only installed
     * after that method's request succeeds.
     */
    LoadingDialog progressDialog;

    @Override
    protected void loadOfferDetails() {
        progressDialog = new LoadingDialog(getContext());
        // The status line is made visible before the request returns, so it shows with empty text
        // until the offer loads.
        c2cOfferEditStatus.setVisibility(View.VISIBLE);
        final String euro = getString(R.string.euro_symbol);
        // The label gets the euro symbol after a space, so the field reads as the want-to-receive
        // text followed by " €".
        c2cOfferEditWTRPriceText.setText(getString(R.string.want_to_receive) + " " + euro);
        c2cOfferEditWTRPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditCPPriceText.setText(getString(R.string.customer_pays) + " " + euro);
        c2cOfferEditCPPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditPricesField.setText(getString(R.string.current_best_price_is));
        c2cOfferEditPricesField.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditSerialsField.setText(getString(R.string.how_to_put_serials));
        c2cOfferEditSerialsField.setTypeface(LandavoApplication.getDefaultTypeface());
        // When key labels are disabled in the settings, the label field is hidden but still read
        // on save, so its current text is sent.
        if(!LandavoApplication.getInstance().getSettings().isKeyLabelEnabled()) {
            c2cOfferEditEnterKeysLabelValue.setVisibility(View.GONE);
        }
        c2cOfferEditEnterKeysLabelValue.setHint(getString(R.string.insert_label));
        c2cOfferEditEnterKeysLabelValue.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditEnterKeysSerialsValue.setHint(getString(R.string.insert_serials));
        c2cOfferEditEnterKeysSerialsValue.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditEnterKeysText.setText(getString(R.string.enter_serial_keys_here));
        c2cOfferEditEnterKeysText.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferEditSaveButton.setText(getString(R.string.save_and_return));
        c2cOfferEditSaveButton.setTypeface(LandavoApplication.getDefaultTypeface());

        // The dialog is shown when the request starts and dismissed when it finishes, whatever the
        // outcome.
        RestClient.getInstance().getC2COfferDetails(offerId, new JsonCallback<JsonC2CMyOfferDetails>() {
            @Override
            protected void onRequestStarted(Request request) {
                progressDialog.show();
            }

            @Override
            protected void onRequestFinished(Request request) {
                progressDialog.dismiss();
            }

            @Override
            protected void onResponse(Request request, JsonC2CMyOfferDetails jsonC2CMyOfferDetails) {
                // A reply that arrives after the user left the screen is dropped.
                if (!isAdded()) return;
                if (jsonC2CMyOfferDetails.isError()) {
                    // A false result means the common handler did not take the error, so it is
                    // reported here: a long toast for C2C errors, otherwise the navigator's error
                    // view with message and code.
                    if (!ErrorUtils.handleCommonError(jsonC2CMyOfferDetails)) {
                        if(jsonC2CMyOfferDetails.isC2CError()) {
                            Toast.makeText(getContext(), jsonC2CMyOfferDetails.getErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            MainNavigator.getInstance().showError(jsonC2CMyOfferDetails.getErrorMessage(), jsonC2CMyOfferDetails.getErrorCode());
                        }
                    }
                } else {
                    // Success branch: fills every field from the response and only now attaches
                    // the focus and save listeners.
                    c2cOfferEditTitle.setText(jsonC2CMyOfferDetails.getTitle());
                    c2cOfferEditStatus.setVisibility(View.VISIBLE);
                    c2cOfferEditStatus.setTypeface(LandavoApplication.getDefaultTypeface());
                    c2cOfferEditStatus.setText(getString(R.string.status) + " : " + jsonC2CMyOfferDetails.getStatus());
                    // The lower price is converted to float and formatted with the euro symbol,
                    // then appended straight after the label text with no separator.
                    String bestPriceFormatted = PriceFormatter.format(jsonC2CMyOfferDetails.getLowerPriceInEuro().floatValue(), euro);
                    c2cOfferEditPricesField.setText(getString(R.string.current_best_price_is) + bestPriceFormatted);
                    // Concatenating with "" turns the price object into its text form for the
                    // editable field.
                    c2cOfferEditWTRPriceValue.setText(jsonC2CMyOfferDetails.getWantToReceivePriceInEuro() + "");
                    // Losing focus on this field asks the server to recalculate; typing alone
                    // sends nothing.
                    c2cOfferEditWTRPriceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                if (StringUtils.isNotBlank(c2cOfferEditWTRPriceValue.getText().toString())) {
                                    // Only the want-to-receive price is sent, with 0 for the other
                                    // price; the response then fills in both fields. Text that is
                                    // not a number requests no price.
                                    float wtrPrice;
                                    try {
                                        wtrPrice = Float.parseFloat(c2cOfferEditWTRPriceValue.getText().toString());
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    RestClient.getInstance().calculatePrice(offerId, wtrPrice, 0f, getPriceCalculatedCallback());
                                }
                            }
                        }
                    });
                    // Mirror of the want-to-receive field: on focus loss only the customer-pays
                    // price is sent, with 0 for the other, and the response rewrites both fields.
                    getC2cOfferEditCPPriceValue.setText(jsonC2CMyOfferDetails.getCustomerPaysPriceInEuro() + "");
                    getC2cOfferEditCPPriceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                if (StringUtils.isNotBlank(getC2cOfferEditCPPriceValue.getText().toString())) {
                                    float cpPrice;
                                    try {
                                        cpPrice = Float.parseFloat(getC2cOfferEditCPPriceValue.getText().toString());
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    RestClient.getInstance().calculatePrice(offerId, 0f, cpPrice, getPriceCalculatedCallback());
                                }
                            }
                        }
                    });
                    // Loads the first-choice photo URL into the header image, showing the progress
                    // animation while loading and the img_loading drawable if the load fails.
                    Glide.with(getContext()).load(ImageUrlUtils.getMainPhotoUrl(jsonC2CMyOfferDetails.getPhotoUrls()))
                            .apply(RequestOptions.placeholderOf(R.drawable.progress_animation)
                            .error(R.drawable.img_loading))
                            .into(c2cOfferEditImage);

                    c2cOfferEditSaveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Validation only checks that both prices are non-blank; something
                            // like "abc" passes and is then not sent.
                            if (validatePriceFields()) {
                                float wantToReceivePrice;
                                float customerPaysPrice;
                                try {
                                    // Both prices must parse; if either fails, the method returns
                                    // without a request and without marking the field.
                                    wantToReceivePrice = Float.parseFloat(c2cOfferEditWTRPriceValue.getText().toString());
                                    customerPaysPrice = Float.parseFloat(getC2cOfferEditCPPriceValue.getText().toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Label and serials are sent as typed, with no check; blank values
                                // are passed on unchanged.
                                String label = c2cOfferEditEnterKeysLabelValue.getText().toString();
                                String serials = c2cOfferEditEnterKeysSerialsValue.getText().toString();
                                // Sends both prices together; the server response, not the local
                                // values, decides whether the edit succeeded.
                                RestClient.getInstance().updateOffer(offerId, wantToReceivePrice, customerPaysPrice, label, serials, new ResponseCallback<JsonC2CMyOfferDetails>() {
                                    @Override
                                    protected void onRequestStarted(Request request) {
                                        progressDialog.show();
                                    }

                                    @Override
                                    protected void onRequestFinished(Request request) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    protected void onResponse(Request request, JsonC2CMyOfferDetails jsonC2CMyOfferDetails) {
                                        // A response arriving after the fragment was removed is
                                        // ignored, so getContext() and getString() are not called
                                        // on a detached fragment.
                                        if (!isAdded()) return;
                                        if (jsonC2CMyOfferDetails.isError()) {
                                            if (!ErrorUtils.handleCommonError(jsonC2CMyOfferDetails)) {
                                                if(jsonC2CMyOfferDetails.isC2CError()) {
                                                    Toast.makeText(getContext(), jsonC2CMyOfferDetails.getErrorMessage(), Toast.LENGTH_LONG).show();
                                                } else {
                                                    MainNavigator.getInstance().showError(jsonC2CMyOfferDetails.getErrorMessage(), jsonC2CMyOfferDetails.getErrorCode());
                                                }
                                            }
                                        } else {
                                            // On success the user sees a short confirmation and is
                                            // taken back from this screen.
                                            Toast.makeText(getContext(), getString(R.string.offer_details_changed_successfully), Toast.LENGTH_SHORT).show();
                                            MainNavigator.getInstance().goBack(false);
                                        }
                                    }

                                    @Override
                                    protected void onError(Request request, VolleyError throwable) {
                                        // Network-level failures, as opposed to error responses,
                                        // go to the navigator's request-error display.
                                        MainNavigator.getInstance().showRequestError(throwable);
                                    }
                                });
                            }
                        }
                    });
                }


            }
        });
    }

    /**
     * Returns true only when both price fields hold non-blank text; blankness is judged with
     * StringUtils, so whitespace-only text counts as empty.
     */
    private boolean validatePriceFields() {
        boolean validated = false;
        if (StringUtils.isNotBlank(getC2cOfferEditCPPriceValue.getText().toString()) && StringUtils.isNotBlank(c2cOfferEditWTRPriceValue.getText().toString())) {
            validated = true;
        } else {
            // Each blank field gets its own error, so both can be marked at once; for example
            // customer-pays "5" with want-to-receive " " marks only the want-to-receive field and
            // returns false.
            if (StringUtils.isBlank(getC2cOfferEditCPPriceValue.getText().toString())) {
                getC2cOfferEditCPPriceValue.setError(getString(R.string.this_field_can_not_be_empty));
            }

            if (StringUtils.isBlank(c2cOfferEditWTRPriceValue.getText().toString())) {
                c2cOfferEditWTRPriceValue.setError(getString(R.string.this_field_can_not_be_empty));
            }
        }
        return validated;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.edit_offer);
    }

    @Override
    public String getScreenName() {
        return "C2C Edit Offer";
    }

    /**
     * Each call returns a new callback, used by both price fields; on success it overwrites both
     * fields with the server's figures.
     */
    public ResponseCallback<JsonC2CCalculatedPrice> getPriceCalculatedCallback() {
        return new ResponseCallback<JsonC2CCalculatedPrice>() {
            @Override
            protected void onRequestStarted(Request request) {
                progressDialog.show();
            }

            @Override
            protected void onRequestFinished(Request request) {
                progressDialog.dismiss();
            }

            @Override
            protected void onResponse(Request request, JsonC2CCalculatedPrice jsonC2CCalculatedPrice) {
                if (jsonC2CCalculatedPrice.isError()) {
                    if (!ErrorUtils.handleCommonError(jsonC2CCalculatedPrice)) {
                        if (jsonC2CCalculatedPrice.isC2CError()) {
                            Toast.makeText(getContext(), jsonC2CCalculatedPrice.getErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            MainNavigator.getInstance().showError(jsonC2CCalculatedPrice.getErrorMessage(), jsonC2CCalculatedPrice.getErrorCode());
                        }
                    }
                } else {
                    // setText does not move focus, so writing the recalculated prices back does
                    // not trigger another calculation.
                    c2cOfferEditWTRPriceValue.setText(jsonC2CCalculatedPrice.getWantToReceivePriceInEuro() + "");
                    getC2cOfferEditCPPriceValue.setText(jsonC2CCalculatedPrice.getCustomerPaysPriceInEuro() + "");

                }
            }

            @Override
            protected void onError(Request request, VolleyError throwable) {

            }
        };
    }
}
