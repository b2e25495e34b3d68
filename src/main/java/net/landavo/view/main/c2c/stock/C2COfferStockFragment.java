/*
 * Shows the stock of serial keys for one C2C offer. The offer id comes from the fragment
 * arguments; loadOffer fetches the offer with its first page of serials, fills the title and
 * image, and adds one row per serial to a vertical list. When more pages exist, a next-page button
 * fetches the following page through createSerialsPageCallback, and its rows are appended below
 * the earlier ones. Each row's options icon opens a dialog to change that key's state or delete
 * it; a successful delete, and a successful state change from a first-page row, reopens this
 * screen for the same offer. The loading dialog and state formatter are created in loadOffer and
 * used by every later callback, so loadOffer has to run before any page or row action.
 */
package net.landavo.view.main.c2c.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.landavo.rest.json.JsonC2CMyOfferStock;
import net.landavo.rest.json.JsonC2CMyOfferStockSerials;
import net.landavo.rest.json.JsonC2CMyOfferStockSerialsList;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.c2c.C2CStateFormatter;

public class C2COfferStockFragment extends BaseFragment {
    @BindView(R.id.c2c_offer_stock_image)
    ImageView c2cOfferStockImage;
    @BindView(R.id.c2c_offer_stock_title)
    TextView c2cOfferStockTitle;
    @BindView(R.id.c2c_offer_stock_key_list)
    LinearLayout c2cOfferStockKeyList;
    @BindView(R.id.c2c_offer_stock_backtodashboard_button)
    TextView c2cOfferStockBackToDashboardButton;
    @BindView(R.id.c2c_offer_stock_no_keys_text)
    TextView c2cOfferStockNoKeysText;
    @BindView(R.id.c2c_offer_stock_load_next_page_button)
    TextView c2cOfferStockLoadNextPageButton;

    /**
     * Created in loadOffer and used by the request callbacks below, including those made for later
     * pages and row dialogs.
     */
    LoadingDialog loadingDialog;
    /**
     * Labels the first dialog option with a serial's formatted state; it is only set in loadOffer,
     * and the row dialogs read it when an options icon is tapped.
     */
    C2CStateFormatter stateFormatter;
    String activeStatus = "active";

    private C2COfferStockArguments arguments;
    /**
     * Read in loadArguments; used to reopen this screen after a row action and to request pages
     * after the first in createSerialsPageCallback.
     */
    private String offerId;


    @Override
    protected void loadArguments(final Bundle savedInstanceState) {
        // Wraps the fragment's argument Bundle; the offer id is the only value taken from it here.
        arguments = new C2COfferStockArguments(getArguments());
        offerId = arguments.getOfferId();
    }

    @Override
    public List<Integer> getMenuIds() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, so the fragment attaches the returned root itself;
        // ButterKnife then fills the @BindView fields from this tree, and they can only be used
        // after this method has run.
        View myView = inflater.inflate(R.layout.c2c_offer_stock, container, false);
        ButterKnife.bind(this, myView);

        return myView;
    }

    @Override
    protected void loadOffer(){
        stateFormatter = new C2CStateFormatter();
        loadingDialog = new LoadingDialog(getContext());
        // A single request brings the offer header and its first serials page; everything that
        // fills the screen runs inside its response.
        RestClient.getInstance().fetchOffer(offerId, new JsonCallback<JsonC2CMyOfferStock>() {
            @Override
            protected void onFailure(Request request) {
                loadingDialog.hideLoading();
            }

            @Override
            protected void onFinish(Request request) {
                loadingDialog.showLoading();
            }

            @Override
            protected void onResponse(Request request, final JsonC2CMyOfferStock response) {
                // ErrorUtils.handleCommonError gets the first chance at any error; only when it
                // returns false is a C2C error shown as a toast and any other error sent to the
                // navigator's error screen with its code.
                if (response.isError()) {
                    if(!ErrorUtils.handleCommonError(response)) {
                        // Something went wrong - show error
                        if(response.isC2CError()) {
                            Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                        }
                    }
                } else {
                    // No errors - fill view with data
                    c2cOfferStockTitle.setText(response.getTitle());
                    // Texts are set before visibility is decided, so whichever of the no-keys text
                    // and the next-page button ends up visible already has its label.
                    c2cOfferStockNoKeysText.setText(getString(R.string.there_is_no_keys));
                    c2cOfferStockLoadNextPageButton.setText(getString(R.string.load_next_page));

                    // The photo URLs are reduced to one image URL; the animated placeholder shows
                    // while it loads, and img_loading replaces it if loading fails.
                    Glide.with(getContext()).load(ImageUrlUtils.toImageUrl(response.getPhotoUrls())).apply(RequestOptions.placeholderOf(R.drawable.progress_animation).error(R.drawable.img_loading)).into(c2cOfferStockImage);

                    // A page count of zero means the offer has no keys: only the no-keys text is
                    // shown and no rows are built.
                    if(response.getSerialsFirstPage().getPageCount() > 0) {
                       c2cOfferStockNoKeysText.setVisibility(View.GONE);

                        // Example: 3 pages with page 1 returned gives 3 > 1, so the button shows
                        // and a tap asks for page 2; when page 3 later arrives, 3 > 3 is false and
                        // the page callback hides the button.
                        if(response.getSerialsFirstPage().getPageCount() > response.getSerialsFirstPage().getPageNumber()) {
                            c2cOfferStockLoadNextPageButton.setVisibility(View.VISIBLE);
                            c2cOfferStockLoadNextPageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                         public void onClick(View v) {
                                    // Uses the offer id from the response and asks for the page
                                    // after the first; each later page rebinds this button with
                                    // its own page number in createSerialsPageCallback.
                                    RestClient.getInstance().fetchSerialsPage(response.getOfferId(),
                                            (response.getSerialsFirstPage().getPageNumber()+1),
                                            createSerialsPageCallback());
                                }
                            });
                        } else {
                            c2cOfferStockLoadNextPageButton.setVisibility(View.GONE);
                        }

                        // The loop variable is final so that each row's click and dialog listeners
                        // keep that row's own serial.
                        for(final JsonC2CMyOfferStockSerials serials : response.getSerialsFirstPage().getSerials()) {
                            C2COfferStockKeyElement element = new C2COfferStockKeyElement(getContext());
                            element.bindSerial(serials);

                            // Through the element's override, this listener lands on the row's
                            // options icon rather than on the whole row.
                            element.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Option order matters: index 0 is the state change, labelled
                                    // with the formatted current state, and index 1 is delete, and
                                    // the switch below relies on these positions. The delete label
                                    // gets its first letter upper-cased, so a label such as
                                    // "delete" becomes "Delete"; an empty string would throw in
                                    // substring(0, 1).
                                    final CharSequence[] items = {
                                            stateFormatter.format(serials.getState_id()),
                                            getString(R.string.delete).substring(0, 1).toUpperCase()+getString(R.string.delete).substring(1)
                                    };
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setTitle(serials.getTitle());
                                    builder.setItems(items, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int item) {
                                            switch (item) {
                                                case 0: // Change state
                                                    // Only the serial's id is sent; on success the whole
                                                    // screen is reopened for this offer, so the rows are
                                                    // rebuilt from fresh data instead of being updated
                                                    // in place.
                                                    RestClient.getInstance().changeSerialState(serials.getId(), new ResponseCallback<JsonC2CMyOfferStock>() {
                                                        @Override
                                                        protected void onFailure(Request request) {
                                                            loadingDialog.hideLoading();
                                                        }

                                                        @Override
                                                        protected void onFinish(Request request) {
                                                            loadingDialog.showLoading();
                                                        }

                                                        @Override
                                                        protected void onError(Request request, VolleyError networkError) {
                                                        }

                                                        @Override
                                                        protected void onResponse(Request request, final JsonC2CMyOfferStock response) {
                                                            if (response.isError()) {
                                                                if(!ErrorUtils.handleCommonError(response)) {
                                                                    // Something went wrong - show error
                                                                    if(response.isC2CError()) {
                                                                        Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                                                                    }
                                                                }
                                                            } else {
                                                                // Response ok
                                                                MainNavigator.getInstance().openOfferStock(offerId);
                                                            }
                                                        }
                                                    });
                                                    break;
                                                case 1: // Delete
                                                    // Uses the same error handling as the state change
                                                    // and also reopens the screen on success, which
                                                    // rebuilds the list without the removed key.
                                                    RestClient.getInstance().deleteSerial(serials.getId(), new ResponseCallback<JsonC2CMyOfferStock>() {
                                                        @Override
                                                        protected void onFailure(Request request) {
                                                            loadingDialog.hideLoading();
                                                        }

                                                        @Override
                                                        protected void onFinish(Request request) {
                                                            loadingDialog.showLoading();
                                                        }

                                                        @Override
                                                        protected void onError(Request request, VolleyError networkError) {
                                                        }

                                                        @Override
                                                        protected void onResponse(Request request, final JsonC2CMyOfferStock response) {
                                                            if (response.isError()) {
                                                                if(!ErrorUtils.handleCommonError(response)) {
                                                                    // Something went wrong - show error
                                                                    if(response.isC2CError()) {
                                                                        Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                                                                    }
                                                                }
                                                            } else {
                                                                // Response ok
                                                                MainNavigator.getInstance().openOfferStock(offerId);
                                                            }
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    builder.show();
                                }
                            });
                            // Rows are added in the order the response lists the serials.
                            c2cOfferStockKeyList.addView(element);
                        }
                    } else {
                        c2cOfferStockNoKeysText.setVisibility(View.VISIBLE);
                    }

                    // The back-to-dashboard button is set up after any successful load, whatever
                    // the key count.
                    c2cOfferStockBackToDashboardButton.setVisibility(View.VISIBLE);
                    c2cOfferStockBackToDashboardButton.setText(getString(R.string.go_back_to_dashboard));
                    c2cOfferStockBackToDashboardButton.setTypeface(LandavoApplication.getTypeface());
                    c2cOfferStockBackToDashboardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainNavigator.getInstance().openDashboard(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.offer_stock);
    }

    @Override
    public String getScreenName() {
        // A fixed name that identifies this screen, independent of the translated toolbar title.
        return "C2C Offer Stock";
    }

    /**
     * Builds the callback for every page after the first, and a new one is made for each request.
     * Each successful page rebinds the next-page button to its own page number plus one, so the
     * button always moves on from the last page loaded. Its rows join the same list after those
     * already shown. Its failure, finish and network-error hooks are empty, so page loads do not
     * touch the loading dialog.
     */
    public ResponseCallback<JsonC2CMyOfferStockSerialsList> createSerialsPageCallback() {
        return new ResponseCallback<JsonC2CMyOfferStockSerialsList>() {
            @Override
            protected void onFailure(Request request) {
            }
            @Override
            protected void onFinish(Request request) {
            }
            @Override
            protected void onError(Request request, VolleyError networkError) {
            }
            @Override
            protected void onResponse(Request request, final JsonC2CMyOfferStockSerialsList response) {
                if(response.isError()) {
                    if(!ErrorUtils.handleCommonError(response)) {
                        // Something went wrong - show error
                        if(response.isC2CError()) {
                            Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                        }
                    }
                } else {
                    // Response ok
                    if(response.getPageCount() > 0) {
                        c2cOfferStockNoKeysText.setVisibility(View.GONE);

                        if(response.getPageCount() > response.getPageNumber()) {
                            c2cOfferStockLoadNextPageButton.setVisibility(View.VISIBLE);
                            c2cOfferStockLoadNextPageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Here the offer id comes from the fragment's arguments rather
                                    // than from a response.
                                    RestClient.getInstance().fetchSerialsPage(offerId,
                                            response.getPageNumber() + 1,
                                            createSerialsPageCallback());
                                }
                            });
                        } else {
                            c2cOfferStockLoadNextPageButton.setVisibility(View.GONE);
                        }

                        for (final JsonC2CMyOfferStockSerials serials : response.getSerials()) {
                            C2COfferStockKeyElement element = new C2COfferStockKeyElement(getContext());
                            element.bindSerial(serials);

                            element.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same option layout as on first-page rows: index 0 changes
                                    // the state and index 1 deletes.
                                    final CharSequence[] items = {
                                            stateFormatter.format(serials.getState_id()),
                                            getString(R.string.delete).substring(0, 1).toUpperCase() + getString(R.string.delete).substring(1)
                                    };
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setTitle(serials.getTitle());
                                    builder.setItems(items, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int item) {
                                            switch (item) {
                                                case 0: // Change state
                                                    RestClient.getInstance().changeSerialState(serials.getId(), new ResponseCallback<JsonC2CMyOfferStock>() {
                                                        @Override
                                                        protected void onFailure(Request request) {
                                                            loadingDialog.hideLoading();
                                                        }

                                                        @Override
                                                        protected void onFinish(Request request) {
                                                            loadingDialog.showLoading();
                                                        }

                                                        @Override
                                                        protected void onError(Request request, VolleyError networkError) {
                                                        }

                                                        @Override
                                                        protected void onResponse(Request request, final JsonC2CMyOfferStock response) {
                                                            // Errors are shown only when the common handler
                                                            // declines them; a refused state change
                                                            // (isYouCannotChangeKeyState) is shown as a toast,
                                                            // and any other error goes to the error screen.
                                                            if (response.isError() && !ErrorUtils.handleCommonError(response)) {
                                                                // Something went wrong - show error
                                                                if (response.isYouCannotChangeKeyState()) {
                                                                    Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                                                                }
                                                            }
                                                        }
                                                    });
                                                    break;
                                                case 1: // Delete
                                                    RestClient.getInstance().deleteSerial(serials.getId(), new ResponseCallback<JsonC2CMyOfferStock>() {
                                                        @Override
                                                        protected void onFailure(Request request) {
                                                            loadingDialog.hideLoading();
                                                        }

                                                        @Override
                                                        protected void onFinish(Request request) {
                                                            loadingDialog.showLoading();
                                                        }

                                                        @Override
                                                        protected void onError(Request request, VolleyError networkError) {
                                                        }

                                                        // Unlike the state change above, every delete error
                                                        // that the common handler leaves is sent to the
                                                        // error screen; no toast is used.
                                                        @Override
                                                        protected void onResponse(Request request, final JsonC2CMyOfferStock response) {
                                                            // On success the screen is reloaded, so the
                                                            // deleted row leaves the list.
                                                            if (response.isError() && !ErrorUtils.handleCommonError(response)) {
                                                                // Something went wrong - show error
                                                                MainNavigator.getInstance().showError(response.getErrorMessage(), response.getErrorCode());
                                                            } else if (!response.isError()) {
                                                                // Response ok
                                                                MainNavigator.getInstance().openOfferStock(offerId);
                                                            }
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    builder.show();
                                }
                            });
                            // Appended below the rows from earlier pages, so the list grows as
                            // pages load.
                            c2cOfferStockKeyList.addView(element);
                        }

                    } else {
                        c2cOfferStockNoKeysText.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }
}
