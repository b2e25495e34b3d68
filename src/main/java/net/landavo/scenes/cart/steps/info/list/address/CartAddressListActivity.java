/*
 * Shows the user's addresses as a choosable list and returns the chosen one to the caller.
 * Attaching the presenter in onCreate makes it call prepareView, which starts loadAddresses;
 * results come back through showAddresses, which also reapplies the preselected address from the
 * intent. Tapping a row goes through the presenter to returnAddress, which finishes with the
 * address and an edited flag. The edit button routes through the presenter to editAddress, and a
 * saved edit returns via onActivityResult to the presenter, which re-renders the list.
 */
package net.landavo.scenes.cart.steps.info.list.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.cart.steps.info.list.address.adapter.CartAddressAdapter;
import net.landavo.scenes.cart.steps.info.list.address.adapter.CartAddressItem;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.offline.RetryRequest;

public class CartAddressListActivity extends
        BaseChooserActivity<CartAddressPresenter, CartAddressAdapter>
        implements
        CartAddressView, CartAddressAdapter.OnEditListener {
    /**
     * Title string resource id from the launching intent; it stays null when the extra is absent.
     */
    private Integer sceneTitle;
    /**
     * Becomes true once an edit is saved here, and is sent back with the chosen address.
     */
    private boolean addressEdited = false;

    /**
     * Removes row dividers and replaces the list selector with a fully transparent drawable,
     * leaving the selected-row look to the adapter.
     */
    private void configureListView() {
        this.listView.setDivider(null);
        this.listView.setSelector(new ColorDrawable(0));
    }
    /**
     * The key check keeps sceneTitle null when the extra is absent, instead of taking getInt's
     * default of 0.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null && bundle.containsKey("sceneTitleArgument")) {
            this.sceneTitle = bundle.getInt("sceneTitleArgument");
        }
    }

    @Override
    public CartAddressPresenter createPresenter() {
        return new CartAddressPresenterImpl(new ResourceStrings(CartAddressListActivity.this), new AppState(CartAddressListActivity.this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected CartAddressAdapter createAdapter() {
        return new CartAddressAdapter(CartAddressListActivity.this);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        ActionBar actionbar = this.getSupportActionBar();
        if (actionbar != null) {
            // The title is set only when the "sceneTitleArgument" extra was given.
            if (this.sceneTitle != null) {
                actionbar.setTitle(this.sceneTitle);
            }
            actionbar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
        }
    }
    @Override
    public void showProgress() {
        // Posted to the UI thread so the presenter can call this from any thread.
        this.runOnUiThread(() -> this.progressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void prepareView() {
        this.presenter.loadAddresses();
    }

    @Override
    public void editAddress(int curr, KidAddressModel model) {
        // curr is the address id supplied by the presenter; the editor's result comes back in
        // onActivityResult under request code 1223.
        AddressEditActivity.IntentBuilder addr = new AddressEditActivity.IntentBuilder(this, -12346, model);
        addr.addressId(curr);
        addr.bottomBarState(-1);
        this.startActivityForResult((addr).build(), 1223);
    }

    @Override
    public void returnAddress(KidAddressModel model) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("addressResult", model);
        bundle.putBoolean("addressEditedResult", this.addressEdited);
        this.finishWithResult(bundle);
    }

    @Override
    public void highlightItem(int idx) {
        this.adapter.setSelectedPosition(idx);
    }
    @Override
    protected void beforePresenterInit(Bundle bundle) {
        super.beforePresenterInit(bundle);
        this.readArguments(this.getIntent().getExtras());
    }

    @Override
    protected void onActivityResult(int req, int result, Intent data) {
        super.onActivityResult(req, result, data);
        // only a successful return from the address editor is handled
        if (req != 1223 || result != RESULT_OK || data == null) {
            return;
        }

        // The presenter swaps the edited address into its list and re-renders the rows.
        this.presenter.onAddressSaved(data.getExtras());

        // A result is set now so that leaving without picking an address still reports the edit to
        // the caller.
        Intent intent = new Intent();
        Bundle b = new Bundle();

        b.putBoolean("addressEditedResult", true);
        intent.putExtras(b);
        CartAddressListActivity.this.setResult(RESULT_OK, intent);
        this.addressEdited = true;
    }

    @Override
    public void showAddresses(final ArrayList<CartAddressItem> items) {
        // restoreState runs first, so the adapter gets the preselected position before
        // replaceItems runs.
        presenter.restoreState(getIntent().getExtras());
        runOnUiThread(() -> {
            adapter.replaceItems(items);
            progressBar.setVisibility(View.GONE);
        });
    }


    @Override
    public void showError(String message, ErrorType errorType, RetryRequest retry) {
        // Hides the spinner and hands the retry to the base class; the retry reruns loadAddresses.
        // Message and type are not displayed here.
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        showRetry(retry);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.configureListView();
        this.presenter.attachView(this);
    }

    @Override
    protected void onItemSelected(int i) {
        this.presenter.onItemChosen(i);
    }

    @Override
    public void onEditClick(int idx) {
        this.presenter.onEditRequested(idx);
    }

    /**
     * Builds the launch intent: a non-null address becomes selectedItemExtra, which the presenter
     * matches by id to highlight a row, and a non-null title becomes sceneTitleArgument.
     */
    public static class IntentBuilder {
        private final KidAddressModel address;
        private Integer sceneTitle;

        public IntentBuilder(KidAddressModel selectedAddress) {
            this.address = selectedAddress;
        }

        public Intent build(Context context) {
            Bundle args = new Bundle();
            Intent builtIntent = new Intent(context, CartAddressListActivity.class);
            if (this.address != null) {
                args.putParcelable("selectedItemExtra", this.address);
            }

            if (this.sceneTitle != null) {
                args.putInt("sceneTitleArgument", this.sceneTitle);
            }

            builtIntent.putExtras(args);
            return builtIntent;
        }

        public CartAddressListActivity.IntentBuilder sceneTitle(Integer sceneTitle) {
            this.sceneTitle = sceneTitle;
            return this;
        }

    }
}
