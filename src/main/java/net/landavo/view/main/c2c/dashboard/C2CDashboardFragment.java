/*
 * Runs a customer-to-customer dashboard with two collapsible sections, "my sales" and "my offers",
 * each filled page by page from RestClient responses. Expanding a section empties its list and
 * requests page 1 without criteria. The JsonCallback handlers then add one row view per item and
 * wire a load-next-page button that asks for the following page. Search popups post AppEvents to
 * onEvent, which sets the search-active and filtered flags; these flags make the next response
 * replace the list and make later pages reuse the search criteria. Tapping a sale loads its order
 * into a details popup, and tapping an offer opens a menu whose status action rebinds that offer's
 * row from the reply.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonC2CMyOfferDetails;
import net.landavo.rest.json.JsonC2CMyOffers;
import net.landavo.rest.json.JsonC2CMySales;
import net.landavo.rest.json.JsonC2CMySalesDetails;
import net.landavo.rest.json.JsonC2CMySalesOrderDetails;
import net.landavo.utils.ArrowToggleUtils;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.c2c.C2CStateFormatter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every request this class issues shows the shared progressDialog in its callback's onStart and
 * dismisses it in onFinish. The four boolean flags are shared between onEvent, the toggles and
 * those callbacks.
 */
public class C2CDashboardFragment extends BaseFragment {
    /**
     * Supplies the third label of the offer action menu, chosen from the offer's status id.
     */
    C2CStateFormatter statusFormatter;
    /**
     * Rebuilt by buildMyOffersPopup after every successful list response of either section.
     * onEvent dismisses it, so it must have been built before a search event arrives.
     */
    DialogPlus myOffersSearchPopup;
    DialogPlus mySalesSearchPopup;
    /**
     * Rebuilt around a new SaleDetailsView each time a sale order loads.
     */
    DialogPlus saleDetailsPopup;
    /**
     * Created once in setupViews and wrapped by each rebuilt popup, so its chosen criteria survive
     * rebuilds. Both onEvent and the next-page listener read them.
     */
    c2cMyOffersSearchView myOffersSearchView;
    private MySalesSearchView mySalesSearchView;
    SaleDetailsView saleDetails;
    /**
     * A single instance is shared by every request callback below, so overlapping requests show
     * and dismiss the same dialog.
     */
    LoadingDialog progressDialog;
    /**
     * Set by the sales search event and cleared by the next successful sales response, which then
     * empties the list before adding rows.
     */
    private boolean mySalesSearchActive = false;
    /**
     * Set by the offers search event and by the status-change menu item. Cleared by the next
     * offers response, or in onFinish of either offer callback.
     */
    private boolean myOffersSearchActive = false;
    /**
     * True from a sales search until the section is re-expanded. It decides whether next-page
     * clicks call searchMySales with the search view's values or plain getMySales.
     */
    private boolean mySalesFiltered = false;
    /**
     * Same role for offers: when true, next-page requests pass the search view's order, status,
     * phrase and sort instead of empty strings.
     */
    private boolean myOffersFiltered = false;
    /**
     * These fields are assigned by ButterKnife.bind in onCreateView and stay null before that.
     */
    @BindView(R.id.c2cdashboard_title_text)
    TextView c2cDashboardTitleText;
    @BindView(R.id.c2cdashboard_mysales_header_arrow)
    ImageView c2cDashboardMySalesHeaderArrow;
    @BindView(R.id.c2cdashboard_mysales_header)
    RelativeLayout c2cDashboardMySalesHeader;
    @BindView(R.id.c2cdashboard_mysales)
    TextView c2cDashboardMySalesText;
    @BindView(R.id.c2cdashboard_mysales_search_button)
    TextView getC2cDashboardMySalesSearchButton;
    @BindView(R.id.c2cdashboard_mysales_nosales_text)
    TextView getC2cDashboardMySalesNoSalesText;
    @BindView(R.id.c2c_dashboard_mysales_content_list)
    LinearLayout c2cDashboardMySalesContentList;
    @BindView(R.id.c2cdashboard_mysales_load_next_page_button)
    TextView c2cDashboardMySalesLoadNextPageButton;
    @BindView(R.id.c2cdashboard_mysales_content)
    LinearLayout c2cDashboardMysalesContent;
    @BindView(R.id.c2cdashboard_myoffers_header_arrow)
    ImageView c2cDashboardMyOffersHeaderArrow;
    @BindView(R.id.c2cdashboard_myoffers_header)
    RelativeLayout c2cDashboardMyOffersHeader;
    @BindView(R.id.c2cdashboard_myoffers)
    TextView c2cDashboardMyOffersText;
    @BindView(R.id.c2cdashboard_myoffers_search_button)
    TextView getC2cDashboardMyOffersSearchButton;
    @BindView(R.id.c2cdashcoard_myoffers_no_offers_text)
    TextView getC2cDashboardMyOffersNoOffersText;
    @BindView(R.id.c2c_dashboard_myoffers_content_list)
    LinearLayout c2cDashboardMyoffersContentList;
    @BindView(R.id.c2cdashboard_myoffers_load_next_page_button)
    TextView c2cDashboardMyOffersLoadNextPageButton;
    @BindView(R.id.c2cdashboard_myoffers_content)
    LinearLayout c2cDashboardMyoffersContent;
    @BindView(R.id.c2cdashboard_create_offer_button)
    TextView createOffersButton;
    @BindView(R.id.c2cdashboard_create_ingame_offer_button)
    TextView createInGameOfferButton;

    /**
     * Registering here, at construction, means onEvent can receive search events before any view
     * exists.
     */
    public C2CDashboardFragment()
    {
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.c2c_dashboard, container, false);
        // setupViews dereferences the bound fields, so this bind must have run before it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the context-dependent helpers and applies each text with the application typeface.
     * It then wires the section headers to the toggles and the two create buttons to
     * MainNavigator.
     */
    @Override
    protected void setupViews()
    {
        statusFormatter = new C2CStateFormatter();
        // Both search views are built once here rather than per popup, so a user's selections
        // persist between openings of the search popup.
        myOffersSearchView = new c2cMyOffersSearchView(getContext());
        mySalesSearchView = new MySalesSearchView(getContext());
        progressDialog = new LoadingDialog(getContext());

        c2cDashboardTitleText.setText(getString(R.string.welcome_c2c));
        c2cDashboardTitleText.setTypeface(LandavoApplication.getTypeface());

        getC2cDashboardMySalesNoSalesText.setText(getString(R.string.there_is_no_sales));
        getC2cDashboardMySalesNoSalesText.setTypeface(LandavoApplication.getTypeface());

        c2cDashboardMySalesText.setText(getString(R.string.my_sales));
        c2cDashboardMySalesText.setTypeface(LandavoApplication.getTypeface());

        c2cDashboardMySalesLoadNextPageButton.setText(getString(R.string.load_next_page));
        c2cDashboardMySalesLoadNextPageButton.setTypeface(LandavoApplication.getTypeface());

        getC2cDashboardMyOffersNoOffersText.setText(getString(R.string.there_is_no_offers));
        getC2cDashboardMyOffersNoOffersText.setTypeface(LandavoApplication.getTypeface());

        c2cDashboardMyOffersText.setText(getString(R.string.my_offers));
        c2cDashboardMyOffersText.setTypeface(LandavoApplication.getTypeface());

        c2cDashboardMyOffersLoadNextPageButton.setText(getString(R.string.load_next_page));
        c2cDashboardMyOffersLoadNextPageButton.setTypeface(LandavoApplication.getTypeface());

        createInGameOfferButton.setText(getString(R.string.create_ingame_offer));
        createInGameOfferButton.setTypeface(LandavoApplication.getTypeface());

        createOffersButton.setText(getString(R.string.create_new_offer));
        createOffersButton.setTypeface(LandavoApplication.getTypeface());


        // Each header click flips its section; expanding triggers a fresh page-1 load, collapsing
        // keeps the rows.
        c2cDashboardMyOffersHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMyOffers();
            }
        });
        c2cDashboardMySalesHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMySales();
            }
        });

        createInGameOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNavigator.getInstance().openCreateInGameOffer();

            }
        });

        createOffersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNavigator.getInstance().openCreateOffer();
            }
        });

    }

    /**
     * The visibility check runs after toggleSection, so it reads the section's state after the
     * toggle.
     */
    private void toggleMyOffers()
    {
        ArrowToggleUtils.toggleSection(c2cDashboardMyoffersContent,c2cDashboardMyOffersHeaderArrow,R.drawable.ic_arrow_drop_up_black_36dp,R.drawable.ic_arrow_drop_down_black_36dp);

        if(c2cDashboardMyoffersContent.getVisibility()==View.VISIBLE)
        {
            // Expanding resets the section to its empty look: no-offers text shown, list hidden
            // and emptied. Rows reappear only when the response brings a non-empty page.
            getC2cDashboardMyOffersNoOffersText.setVisibility(View.VISIBLE);
            c2cDashboardMyoffersContentList.setVisibility(View.GONE);
            c2cDashboardMyoffersContentList.removeAllViewsInLayout();
            // Clearing the filter makes later next-page clicks request unfiltered pages, matching
            // this unfiltered reload.
            myOffersFiltered = false;
            // Page 1 with empty strings for order, status, phrase and sort requests the unfiltered
            // list. myOffersSearchActive is not set, so the response adds to the list just emptied
            // here.
            RestClient.getInstance().getMyOffers(1, "","","","",createMyOffersCallback());
        }
        else
        {
            // Collapsing only hides the search button; the list stays in place until the next
            // expand clears it.
            getC2cDashboardMyOffersSearchButton.setVisibility(View.GONE);
        }

    }
    /**
     * Mirrors toggleMyOffers for sales, using getMySales, which takes only a page number.
     */
    private void toggleMySales()
    {
        ArrowToggleUtils.toggleSection(c2cDashboardMysalesContent,c2cDashboardMySalesHeaderArrow,R.drawable.ic_arrow_drop_up_black_36dp,R.drawable.ic_arrow_drop_down_black_36dp);

        if(c2cDashboardMysalesContent.getVisibility()==View.VISIBLE)
        {
            getC2cDashboardMySalesNoSalesText.setVisibility(View.VISIBLE);
            c2cDashboardMySalesContentList.setVisibility(View.GONE);
            c2cDashboardMySalesContentList.removeAllViewsInLayout();
            // Drops any earlier sales search, so next-page clicks fall back to getMySales.
            mySalesFiltered = false;
            RestClient.getInstance().getMySales(1,createMySalesCallback());
            getC2cDashboardMyOffersSearchButton.setVisibility(View.GONE);

        }

    }
    @Override
    public void onDestroyView() {
        // The state is stored in ViewStateStore under this instance's toString, so only a lookup
        // with the same key finds it.
        super.onDestroyView();
        Bundle state = new Bundle();
        onSaveInstanceState(state);
        ViewStateStore.getInstance().saveState(this.toString(), state);
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_offers);
    }

    @Override
    public String getScreenName() {
        return "C2C Dashboard";
    }

    @Override
    public List<Integer> getMenuIds() {
        List<Integer> list = new ArrayList<>();

        list.add(R.id.action_home);
        return list;
    }
    /**
     * Handles the two search events posted from the search popups. Each dismisses its popup, sets
     * the active flag so the response replaces the list, and sets the filtered flag so later pages
     * keep the criteria.
     */
    @Subscribe
    public void onEvent(AppEvent event){
        if(event== AppEvent.c2cMyOfferSearch)
        {


            myOffersSearchPopup.dismiss();
            myOffersSearchActive = true;
            myOffersFiltered = true;

            // Argument order is page, ascending/descending choice, status, phrase, sort field. The
            // status is sent as String.valueOf of whatever getSelectedStatus returns.
            RestClient.getInstance().getMyOffers(1,myOffersSearchView.getAscDescChosen()
                    ,String.valueOf(myOffersSearchView.getSelectedStatus()),
                    myOffersSearchView.getSearchPhrase(),
                    myOffersSearchView.getSortByChosen(),
                    createMyOffersCallback());

        }
        else if(event== AppEvent.c2cMySalesSearch)
        {


            mySalesSearchPopup.dismiss();
            mySalesSearchActive = true;
            mySalesFiltered = true;

            // Sales search passes status text, phrase and order id, starting again from page 1.
            RestClient.getInstance().searchMySales(1,String.valueOf(mySalesSearchView.getSelectedStatus())
                    ,mySalesSearchView.getSearchPhrase(),
                    mySalesSearchView.getOrder_id(),
                    createMySalesCallback());

        }
    }

    /**
     * A new callback is created for every request, so each response's page number is captured by
     * the next-page listener it installs.
     */
    ResponseCallback<JsonC2CMySales> createMySalesCallback() {
        return new JsonCallback<JsonC2CMySales>(){

            @Override
            protected void onStart(Request request)
            {
                progressDialog.show();
            }

            @Override
            protected void onResponse(Request request, JsonC2CMySales sales) {
                if(sales.isError())
                {
                    // Errors first go to the common handler. Only when it returns false is a C2C
                    // error shown as a toast; any other error goes through MainNavigator.showError
                    // with its code.
                    if(!ErrorUtils.handleCommonError(sales))
                    {
                        if(sales.isC2CError())
                        {
                            Toast.makeText(getContext(), sales.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                            MainNavigator.getInstance().showError(sales.getErrorMessage(),sales.getErrorCode());
                    }
                }
                else {

                    // A new search replaces the current list instead of appending to it
                    if (mySalesSearchActive) {
                        mySalesSearchActive = false;
                        // Emptying the list and restoring the empty look here means only pages
                        // that actually contain sales make the rows visible again.
                        c2cDashboardMySalesContentList.removeAllViewsInLayout();

                        getC2cDashboardMySalesNoSalesText.setVisibility(View.VISIBLE);
                        c2cDashboardMySalesContentList.setVisibility(View.GONE);
                        getC2cDashboardMySalesSearchButton.setVisibility(View.GONE);
                    }
                    // Both popups are rebuilt on each successful load, so after either section
                    // loads, both search buttons have a popup to show.
                    buildMyOffersPopup();
                    buildMySalesPopup();
                    getC2cDashboardMySalesSearchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mySalesSearchPopup.show();
                        }
                    });

                    // A page count above zero means there is data: hide the empty text, show the
                    // list and search button, then append one row per sale. Rows of later pages
                    // are appended after earlier ones.
                    if (sales.getPageCount() > 0) {
                        getC2cDashboardMySalesNoSalesText.setVisibility(View.GONE);
                        getC2cDashboardMySalesSearchButton.setVisibility(View.VISIBLE);
                        c2cDashboardMySalesContentList.setVisibility(View.VISIBLE);

                        for (final JsonC2CMySalesDetails sale : sales.getSales()) {
                            C2CSaleListElement element = new C2CSaleListElement(getContext());
                            element.bindDetails(sale);
                            element.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The sale's id is what is sent as the order id when fetching
                                    // order details.
                                    loadSaleOrder(sale.getSaleId());
                                }
                            });
                            c2cDashboardMySalesContentList.addView(element);
                        }

                    }


                    // Example: pageCount 3 and pageNumber 1 shows the button, and a click requests
                    // page 2. When page 3 arrives, 3 > 3 is false, so the button is hidden.
                    if (sales.getPageCount() > sales.getPageNumber()) {
                        c2cDashboardMySalesLoadNextPageButton.setVisibility(View.VISIBLE);

                        // The listener is replaced on each response. It reads mySalesFiltered and
                        // the search view's values at click time, not when the listener was set.
                        c2cDashboardMySalesLoadNextPageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mySalesFiltered)
                                    RestClient.getInstance().searchMySales(sales.getPageNumber() + 1, String.valueOf(mySalesSearchView.getSelectedStatus()),
                                            mySalesSearchView.getSearchPhrase(), mySalesSearchView.getOrder_id(), createMySalesCallback());
                                else
                                    RestClient.getInstance().getMySales(sales.getPageNumber() + 1, createMySalesCallback());
                            }
                        });
                    } else {
                        c2cDashboardMySalesLoadNextPageButton.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            protected void onFinish(Request request) {
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Fetches one sale order. On success it wraps the details in a new SaleDetailsView, rebuilds
     * the popup around it and shows it; errors use the same routing as the list callbacks.
     */
    private void loadSaleOrder(String orderId)
    {
        RestClient.getInstance().getSaleOrderDetails(orderId,new ResponseCallback<JsonC2CMySalesOrderDetails>() {
            @Override
            protected void onStart(Request request) {
                progressDialog.show();
            }

            @Override
            protected void onFinish(Request request) {
                progressDialog.dismiss();
            }

            @Override
            protected void onError(Request request, VolleyError error) {

            }

            @Override
            protected void onResponse(Request request, JsonC2CMySalesOrderDetails details) {
                if(details.isError())
                {
                    if(!ErrorUtils.handleCommonError(details))
                    {
                        if(details.isC2CError())
                        {
                            Toast.makeText(getContext(), details.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                            MainNavigator.getInstance().showError(details.getErrorMessage(),details.getErrorCode());
                    }
                }
                else
                {
                    saleDetails = new SaleDetailsView(getContext(),details);
                    // buildSaleDetailsPopup reads the saleDetails field, so it must be assigned
                    // first, as on the line above.
                    buildSaleDetailsPopup();
                    saleDetailsPopup.show();
                }
            }
        });
    }
    
    /**
     * Handles the reply to a status change. Instead of reloading the list, it updates in place
     * every row whose product id matches the returned offer id.
     */
    public ResponseCallback<JsonC2CMyOfferDetails> createMyOfferDetailsCallback()
    {
        return new ResponseCallback<JsonC2CMyOfferDetails>() {
            @Override
            protected void onStart(Request request) {
                progressDialog.show();
            }

            @Override
            protected void onFinish(Request request) {
                // Clears the flag that the status-change menu item set. Otherwise the next offers
                // list response would take the search branch and empty the list.
                myOffersSearchActive = false;
                progressDialog.dismiss();
            }

            @Override
            protected void onError(Request request, VolleyError error) {

            }

            @Override
            protected void onResponse(Request request, JsonC2CMyOfferDetails details) {

                if(details.isError())
                {
                    if(!ErrorUtils.handleCommonError(details))
                    {
                        if(details.isC2CError())
                        {
                            Toast.makeText(getContext(), details.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                            MainNavigator.getInstance().showError(details.getErrorMessage(),details.getErrorCode());
                    }
                }
                else
                {
                    // Refresh the list entry of the updated offer
                    for(int i = 0; i<c2cDashboardMyoffersContentList.getChildCount(); i++)
                    {
                        // The instanceof check skips children that are not offer rows, so only
                        // offer rows are cast.
                        if(c2cDashboardMyoffersContentList.getChildAt(i) instanceof C2COfferListElement)
                        {
                            C2COfferListElement childAt = (C2COfferListElement) c2cDashboardMyoffersContentList.getChildAt(i);
                            // Each matching row is rebound and gets a listener built from the new
                            // details. Its menu then shows the status action for the updated
                            // status id.
                            if(childAt.getProductId().equals(details.getOfferId()))
                            {
                                childAt.bindDetails(details);
                                childAt.setOnClickListener(createOfferClickListener(details));
                            }
                        }
                    }
                }
            }
        };

    }
    /**
     * Builds the offers list callback used by the toggle, the search event and next-page clicks.
     * Its flow mirrors createMySalesCallback, with offer rows and the offer details listener.
     */
    public ResponseCallback<JsonC2CMyOffers> createMyOffersCallback() {
        return new JsonCallback<JsonC2CMyOffers>(){
            @Override
            protected void onStart(Request request)
            {
                progressDialog.show();
            }

            @Override
            protected void onResponse(Request request, JsonC2CMyOffers offers) {
                if(offers.isError())
                {
                    if(!ErrorUtils.handleCommonError(offers))
                    {
                        if(offers.isC2CError())
                        {
                            Toast.makeText(getContext(), offers.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else {
                            MainNavigator.getInstance().showError(offers.getErrorMessage(), offers.getErrorCode());
                        }
                    }
                }
                else
                {
                    // Set by a search event or a status change. It makes this response replace the
                    // list rather than append to it.
                    if(myOffersSearchActive)
                    {
                        myOffersSearchActive = false;
                        c2cDashboardMyoffersContentList.removeAllViewsInLayout();

                        getC2cDashboardMyOffersNoOffersText.setVisibility(View.VISIBLE);
                        c2cDashboardMyoffersContentList.setVisibility(View.GONE);
                        getC2cDashboardMyOffersSearchButton.setVisibility(View.GONE);
                    }
                    buildMyOffersPopup();
                    buildMySalesPopup();
                    getC2cDashboardMyOffersSearchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOffersSearchPopup.show();
                        }
                    });

                    // The next-page check sits inside this branch, so an empty result leaves the
                    // next-page button as it was.
                    if(offers.getPageCount()>0)
                    {
                        getC2cDashboardMyOffersSearchButton.setVisibility(View.VISIBLE);
                        getC2cDashboardMyOffersNoOffersText.setVisibility(View.GONE);
                        c2cDashboardMyoffersContentList.setVisibility(View.VISIBLE);

                        for(final JsonC2CMyOfferDetails details : offers.getOffers())
                        {
                            C2COfferListElement element = new C2COfferListElement(getContext());
                            element.bindDetails(details);
                            // Each row's listener captures that row's own details, so the menu
                            // acts on the tapped offer.
                            element.setOnClickListener(createOfferClickListener(details));
                            c2cDashboardMyoffersContentList.addView(element);
                        }

                        if(offers.getPageCount()>offers.getPageNumber())
                        {
                            c2cDashboardMyOffersLoadNextPageButton.setVisibility(View.VISIBLE);

                            c2cDashboardMyOffersLoadNextPageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Filtered paging rereads the search view's current criteria.
                                    // Unfiltered paging sends the same empty strings as
                                    // toggleMyOffers.
                                    if(myOffersFiltered)
                                        RestClient.getInstance().getMyOffers(offers.getPageNumber()+1,myOffersSearchView.getAscDescChosen(),
                                                String.valueOf(myOffersSearchView.getSelectedStatus()),
                                                myOffersSearchView.getSearchPhrase(),
                                                myOffersSearchView.getSortByChosen(),
                                                createMyOffersCallback());
                                    else
                                        RestClient.getInstance().getMyOffers(offers.getPageNumber()+1,"","","","",createMyOffersCallback());
                                }
                            });
                        }
                        else
                        {
                            c2cDashboardMyOffersLoadNextPageButton.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            protected void onFinish(Request request) {
                // Clearing here too covers responses that took the error branch, which leaves the
                // flag untouched.
                if(myOffersSearchActive)
                    myOffersSearchActive = false;
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Builds a listener that opens a three-item dialog titled with the offer title. The item index
     * maps to the switch: 0 edit, 1 stock, 2 the status action labelled by statusFormatter for the
     * offer's current status.
     */
    private View.OnClickListener createOfferClickListener(final JsonC2CMyOfferDetails offer)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {getString(R.string.edit)
                        ,getString(R.string.stock),
                        statusFormatter.getStatusActionLabel(offer.getStatusId())};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(offer.getTitle());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                MainNavigator.getInstance().openEditOffer(offer.getOfferId());
                                break;
                            case 1:
                                MainNavigator.getInstance().openOfferStock(offer.getOfferId());
                                break;
                            case 2:
                                // Changes the offer's status; the reply refreshes its list entry
                                myOffersSearchActive = true;
                                RestClient.getInstance().changeOfferStatus(offer.getOfferId(), createMyOfferDetailsCallback());
                            default:

                        }

                    }
                });

                builder.show();


            }
        };

    }
    /**
     * The popup sits at the top with wrap-content height and holds the long-lived offers search
     * view.
     */
    public void buildMyOffersPopup()
    {
        myOffersSearchPopup = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(myOffersSearchView))
                .setGravity(Gravity.TOP)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }
    /**
     * Same layout as the offers popup, wrapping the sales search view.
     */
    public void buildMySalesPopup()
    {
        mySalesSearchPopup = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(mySalesSearchView))
                .setGravity(Gravity.TOP)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * Requires saleDetails to be set; loadSaleOrder assigns it right before calling this.
     */
    public void buildSaleDetailsPopup()
    {
        saleDetailsPopup = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(saleDetails))
                .setGravity(Gravity.TOP)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }
}
