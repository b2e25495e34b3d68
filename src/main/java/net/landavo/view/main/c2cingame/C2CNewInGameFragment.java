/*
 * Lets the user load paged in-game items for the text in the search field, pick some of them, and
 * turn the picks into offers. The field is prefilled with the user's Steam trade URL when one is
 * stored. search() resets paging and the item adapter, then requests page 1; one callback shape
 * appends each page, records the page numbers and offers a next-page button. The proceed button
 * has two stages: first it moves the selected items into a second list, then it rewires itself to
 * send those items with the stored query and show the returned secret code.
 */
package net.landavo.view.main.c2cingame;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonC2CCreatedTrade;
import net.landavo.rest.json.JsonC2CTradeItems;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.LayoutWithLandavo;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.MessageDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringUtils;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class C2CNewInGameFragment extends BaseFragment {

    @BindView(R.id.ingame_search_view)
    EditText inGameItemsSearchView;
    @BindView(R.id.ingame_search_button)
    ImageButton inGameItemsSearchButton;
    @BindView(R.id.ingameitemsfragment_continue_button)
    TextView proceedButton;
    @BindView(R.id.ingameitemsfragment_nextpage_button)
    TextView nextPageButton;
    @BindView(R.id.ingame_layout_with_landavo)
    LayoutWithLandavo mNoResultLayout;
    @BindView(R.id.ingame_recyclerView)
    RecyclerView inGameRecyclerView;
    @BindView(R.id.ingame_recyclerCreateView)
    RecyclerView inGameRecyclerCreateView;
    /**
     * Accumulates items across every loaded page of the current search; search() swaps in a fresh
     * adapter before each page-1 request, and the callback appends to it.
     */
    C2CInGameItemRecyclerViewAdapter inGameItemsAdapter;
    /**
     * Built from the selected items when the user proceeds; its items are exactly what the offer
     * request sends.
     */
    C2CInGameCreateItemRecyclerViewAdapter createItemsAdapter;
    private RequestManager imageLoader;
    private AccountManagerImpl accountManager;
    /**
     * Text of the search field captured when search() runs; later pages and offer creation reuse
     * it even if the field is edited afterwards.
     */
    private String searchQuery;
    /**
     * Both are -1 after search() until a response arrives, then hold the server's current page
     * number and page total.
     */
    private int currentPage;
    private int pageCount;
    /**
     * Created in initViews(); every request callback shows and dismisses it, so initViews() must
     * have run before any request.
     */
    LoadingDialog loadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ingameitemsfragment, container, false);
        // Binding here fills the @BindView fields that initViews() and search() depend on.
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Starts a fresh query: paging returns to the -1 state, the result list replaces the create
     * list, a new adapter replaces earlier results and the proceed button goes back to its
     * first-stage role. Only then is page 1 requested, so the callback appends to the new adapter.
     */
    public void search() {
        currentPage = -1;
        pageCount = -1;
        nextPageButton.setVisibility(View.GONE);
        searchQuery = inGameItemsSearchView.getText().toString();
        // The image loader and account manager are kept in fields because the create-stage adapter
        // reuses them.
        imageLoader = Glide
                .with(getContext());
        accountManager = new AccountManagerImpl(getActivity());
        inGameRecyclerView.setVisibility(View.VISIBLE);
        inGameRecyclerCreateView.setVisibility(View.GONE);
        mNoResultLayout.setVisibility(View.GONE);
        inGameItemsAdapter = new C2CInGameItemRecyclerViewAdapter(imageLoader, accountManager);
        inGameRecyclerView.setAdapter(inGameItemsAdapter);
        proceedButton.setText(getString(R.string.next));
        proceedButton.setOnClickListener(createProceedClickListener());

        // If the client throws UnsupportedEncodingException, only the stack trace is printed; the
        // user gets no other message.
        try {
            LandavoApplication.getInstance().getApiClient().getC2CInGameItems(1, searchQuery, createTradeCallback());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        loadingHelper = new LoadingDialog(getActivity());
        inGameRecyclerView.setLayoutManager(createLayoutManager());
        inGameRecyclerCreateView.setLayoutManager(createLayoutManager());
        inGameItemsSearchView.setHint(getString(R.string.trade_url));

        // The stored trade URL is copied in only when a user exists and the URL is not blank, so a
        // search can run without typing.
        if (LandavoApplication.getInstance().getUserManager().getUser() != null && StringUtils.isNotBlank(LandavoApplication.getInstance().getUserManager()
                .getUser().getSteamTradeUrl())) {
            inGameItemsSearchView.setText(LandavoApplication.getInstance().getUserManager()
                    .getUser().getSteamTradeUrl());
        }

        inGameItemsSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves
                // other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        inGameItemsSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.create_ingame_offer);
    }

    @Override
    public String getScreenName() {
        return "Create In-game offer";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        List<Integer> menuItemIds = new ArrayList<>();
        menuItemIds.add(R.id.action_home);
        return menuItemIds;
    }

    /**
     * Each RecyclerView needs its own layout manager, hence a new instance per call.
     */
    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Each page request gets a new callback, but all of them write to the same paging fields and
     * adapter.
     */
    private ResponseCallback<JsonC2CTradeItems> createTradeCallback() {
        return new ResponseCallback<JsonC2CTradeItems>() {
            @Override
            protected void onStart(Request request) {
                loadingHelper.show();
            }

            @Override
            protected void onFinish(Request request) {
                loadingHelper.dismiss();
            }

            @Override
            protected void onSuccess(Request request, JsonC2CTradeItems response) {
                // Common errors are handled centrally first; only the rest are shown through the
                // navigator.
                if (response.isError()) {
                    if (!ErrorUtils.handleCommonError(response)) {
                        MainNavigator.getInstance().showErrorMessage(response.getErrorMessage(), response.getErrorCode());
                    }
                } else {
                    // An empty or missing list shows the no-results message, yet paging and the
                    // proceed button are still updated below.
                    if (response.getItems() == null || response.getItems().size() == 0) {
                        mNoResultLayout.showMessage(LayoutWithLandavo.DisplayState.NORMAL, getString(R.string.there_is_no_ingame_items));
                        mNoResultLayout.setVisibility(View.VISIBLE);
                    }

                    currentPage = response.getCurrentPage();
                    pageCount = response.getPageCount();
                    // Example: page 1 of 3 makes the button visible; on page 3 of 3 this branch is
                    // skipped, and loadNextPage() refuses to go further.
                    if (currentPage < pageCount) {
                        nextPageButton.setVisibility(View.VISIBLE);
                        nextPageButton.setText(getString(R.string.load_next_page));
                        nextPageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadNextPage();
                            }
                        });
                    }

                    // The adapter is normally the one search() created; otherwise one is built
                    // directly from this response along with the helpers it needs.
                    if (inGameItemsAdapter != null) {
                        if (response.getItems() != null) {
                            inGameItemsAdapter.getItems().addAll(response.getItems());
                        }
                        inGameItemsAdapter.notifyDataSetChanged();
                    } else {
                        imageLoader = Glide
                                .with(getContext());
                        accountManager = new AccountManagerImpl(getActivity());
                        inGameItemsAdapter = new C2CInGameItemRecyclerViewAdapter(imageLoader, accountManager, response);
                        inGameRecyclerView.setAdapter(inGameItemsAdapter);
                    }
                    // Shown after any non-error response, even an empty one; the proceed listener
                    // itself rejects an empty selection.
                    proceedButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onError(Request request, VolleyError error) {
                MainNavigator.getInstance().showRequestError(error);
            }
        };
    }

    /**
     * Requests the page after currentPage using the stored query. Traces: before the first
     * response (pageCount -1) currentPage goes 0 then 1, so page 1 is requested; at page 2 of 3
     * page 3 is requested; at 3 of 3 it returns with no request. currentPage is advanced before
     * the call and then overwritten by the server's value.
     */
    public void loadNextPage() {
        // a page count of -1 means no page has been loaded yet
        if (pageCount == -1) {
            currentPage = 0;
        } else if ((currentPage + 1) > pageCount) {
            return;
        }
        currentPage += 1;

        try {
            LandavoApplication.getInstance().getApiClient().getC2CInGameItems(currentPage, searchQuery, createTradeCallback());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage of the proceed button: with at least one selected item it hides paging, replaces
     * the result list with a create list built from the selection, and rewires the same button to
     * create offers; with nothing selected it only shows a toast.
     */
    public View.OnClickListener createProceedClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inGameItemsAdapter != null && inGameItemsAdapter.getSelectedItems().size() > 0) {
                    nextPageButton.setVisibility(View.GONE);
                    inGameRecyclerView.setVisibility(View.GONE);
                    inGameRecyclerCreateView.setVisibility(View.VISIBLE);
                    createItemsAdapter = new C2CInGameCreateItemRecyclerViewAdapter(imageLoader, accountManager, inGameItemsAdapter.getSelectedItems());
                    inGameRecyclerCreateView.setAdapter(createItemsAdapter);
                    proceedButton.setText(getString(R.string.create_ingame_offer));
                    proceedButton.setOnClickListener(createOfferClickListener());
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_choose_option), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Second stage: sends all items of the create list together with the stored query in a single
     * request.
     */
    public View.OnClickListener createOfferClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createItemsAdapter is set before this listener is installed, so it is present
                // whenever this runs.
                RestClient.getInstance().createInGameOffers(createItemsAdapter.getItems(), searchQuery, new ResponseCallback<JsonC2CCreatedTrade>() {
                    @Override
                    protected void onStart(Request request) {
                        loadingHelper.show();
                    }

                    @Override
                    protected void onFinish(Request request) {
                        loadingHelper.dismiss();
                    }

                    @Override
                    protected void onSuccess(Request request, JsonC2CCreatedTrade response) {
                        if (response.isError()) {
                            if (!ErrorUtils.handleCommonError(response)) {
                                // In-game specific errors appear as a short toast instead of going
                                // through the navigator.
                                if (response.isC2CInGameError()) {
                                    Toast.makeText(getContext(), response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    MainNavigator.getInstance().showErrorMessage(response.getErrorMessage(), response.getErrorCode());
                                }

                            }
                        } else {
                            MessageDialog dialog = new MessageDialog(getContext());
                            // The message resource's {} placeholder receives the returned secret
                            // code, and its literal backslash-n sequences become the system line
                            // separator before the text is parsed as HTML; the dialog is not
                            // cancelable.
                            dialog
                                    .setCancelable(false)
                                    .setTitle(getString(R.string.offers_created_successfully))
                                    .setMessage(Html.fromHtml(getString(R.string.ingame_offer_created).replace("{}", response.getSecretCode()).replace("\\n", System.getProperty("line.separator"))))
                                    .setPositiveButtonText(getString(R.string.continue_to_c2C_dashboard))
                                    .setOnDialogButtonListener(new MessageDialog.OnDialogButtonListener() {
                                        @Override
                                        public void onButtonClick(int whichClicked, String tag) {
                                            // Only the positive button has an action, opening the
                                            // C2C dashboard; any other button does nothing.
                                            switch (whichClicked) {
                                                case Dialog.BUTTON_POSITIVE:
                                                    MainNavigator.getInstance().showC2CDashboard(true);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                            dialog.show();
                        }
                    }

                    @Override
                    protected void onError(Request request, VolleyError error) {
                        MainNavigator.getInstance().showRequestError(error);
                    }
                });
            }
        };
    }


}
