/*
 * Runs the address book screen and acts as the view for AddressBookPresenterImpl. onCreate builds
 * the list adapter, restores saved state and hands itself to the presenter, whose callbacks then
 * show the loading placeholder, the addresses or an error. Taps on an address or on the footer go
 * back to the presenter, which answers by opening the details screen or the editor. The add button
 * is hidden before a child screen opens and shown again in onStart. When either child screen
 * returns RESULT_OK, the presenter is marked dirty and fetches the list again.
 */
package net.landavo.scenes.profile.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.profile.addressbook.adapter.AddressBookAdapter;
import net.landavo.scenes.profile.addressbook.views.details.AddressDetailsActivity;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.offline.RetryRequest;

public class AddressBookActivity extends BaseBottomActivity<AddressBookPresenter> implements AddressBookView {

    /**
     * Request codes that let onActivityResult tell a return from the details screen apart from a
     * return from the new-address editor; the two visibility listeners pass them when starting
     * those screens.
     */
    static final int ADDRESS_DETAILS_CODE = 1234;
    static final int CREATE_NEW_ADDRESS_CODE = 1235;

    protected RecyclerView addressBookRecyclerView;

    protected FloatingActionButton addNewAddressFab;

    @Override
    public AddressBookPresenter createPresenter() {
        return new AddressBookPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    protected void addNewAddressAction()
    {
       // The editor is not opened here: NewAddressListener starts it only once the hide animation
       // reports that the button is hidden.
       addNewAddressFab.hide(new NewAddressListener(this));
    }

    @Override
    public void openAddressDetails(int index, KidAddressModel address) {
        Intent intent = new AddressDetailsActivity.IntentBuilder(this, index, address).build();
        // Same deferral as addNewAddressAction: DetailsLaunchListener starts the details screen
        // with this intent only after the button is hidden.
        addNewAddressFab.hide(new DetailsLaunchListener(this, intent));
    }

    @Override
    public void openNewAddressEditor() {
        // -12345 marks an address that does not exist yet
        AddressEditActivity.IntentBuilder builder = new AddressEditActivity.IntentBuilder(this, -12345);
        builder.bottomBarState(-1);
        // Unlike the add button path, this opens the editor at once without hiding the button
        // first; the footer row reaches it through onAddAddress and the presenter.
        startForResultWithState(builder.build(), CREATE_NEW_ADDRESS_CODE);
    }

    @Override
    public void showAddresses(List<KidAddressModel> addresses) {
        RecyclerView.Adapter adapter = addressBookRecyclerView.getAdapter();
        if (adapter instanceof AddressBookAdapter)
        {
            AddressBookAdapter bookAdapter = (AddressBookAdapter)adapter;
            // The placeholder goes off before the list is set, so the notifyDataSetChanged inside
            // setAddresses sees the address count plus header and footer instead of five
            // placeholder rows.
            bookAdapter.setPlaceholderActive(false);
            bookAdapter.setAddresses(addresses);
        }
    }

    @Override
    public void showError(String message, RetryRequest retryRequest) {
        showToast(message);
        RecyclerView.Adapter adapter = addressBookRecyclerView.getAdapter();
        if (adapter instanceof AddressBookAdapter)
        {
            AddressBookAdapter bookAdapter = (AddressBookAdapter)adapter;
            bookAdapter.setShimmerEnabled(false);
        }
        // A null retry request leaves nothing queued; otherwise it is handed on to run later, and
        // when it runs the presenter's reload forces a fresh fetch.
        if (retryRequest != null)
        {
            addRequest(retryRequest);
        }
    }

    private void onAddressClicked(int index)
    {
        presenter.openAddress(index);
    }

    private void onAddAddress() {
        presenter.addAddress();
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Brings back the button that was hidden before a child screen was launched; null means no
        // callback when it appears.
        addNewAddressFab.show(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode)
        {
            case ADDRESS_DETAILS_CODE:
                if (resultCode == RESULT_OK)
                {
                    // markDirty must come first: without it loadAddresses would find the cached
                    // list and show it again instead of fetching the changed addresses.
                    presenter.markDirty();
                    presenter.loadAddresses();
                }
                break;
            case CREATE_NEW_ADDRESS_CODE:
                if (resultCode == RESULT_OK)
                {
                    presenter.markDirty();
                    presenter.loadAddresses();
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.ADDRESS_BOOK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before showData, because showData calls onViewReady, which
        // may show addresses at once.
        setupAdapter();
        cancelRetries();
        // Restoring before showData matters: on recreation the saved list is in place when
        // onViewReady calls loadAddresses, so it is shown with no request; on first launch the
        // bundle is null and a fetch starts.
        presenter.restoreState(savedInstanceState);
        presenter.showData(this);
    }

    private void setupAdapter() {
        // The toolbar callback has to be set before the adapter is attached, because the header
        // holder receives it when it is created, not when it is bound.
        AddressBookAdapter adapter = new AddressBookAdapter()
                .setAddressClickListener(this::onAddressClicked)
                .setFooterListener(this::onAddAddress)
                .setToolbarListener(this::setupToolbar);

        addressBookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressBookRecyclerView.setAdapter(adapter);
    }

    private void setupToolbar(Toolbar toolbar)
    {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        cancelRetries();
        RecyclerView.Adapter adapter = addressBookRecyclerView.getAdapter();
        if (adapter instanceof AddressBookAdapter)
        {
            // Shimmer and placeholder both go on, giving the header plus four placeholder rows;
            // showAddresses turns the placeholder off, while showError turns off only the shimmer.
            BasePlaceholderRecyclerAdapter bookAdapter = (AddressBookAdapter)adapter;
            bookAdapter.setShimmerEnabled(true);
            bookAdapter.setPlaceholderActive(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewReady() {
        presenter.loadAddresses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in setupToolbar reports android.R.id.home and is handled like the back
        // button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }
}
