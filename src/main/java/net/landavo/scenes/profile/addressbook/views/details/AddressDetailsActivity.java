/*
 * Shows one KidAddressModel, read from the extras or from saved state after recreation, and offers
 * edit and remove. Edit starts AddressEditActivity for a result; a RESULT_OK that carries an
 * addressResult extra replaces the address and redraws it. Remove shows a spinner and sends a KID
 * request with this activity as the listener, then finishes on success. The address and the
 * changed flag both go into the saved state, so a recreated screen keeps the edited address and
 * its result.
 */
package net.landavo.scenes.profile.addressbook.views.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.session.AppState;

/**
 * Shows one address of the address book, with actions to change it in the address form or to
 * remove it. It finishes with RESULT_OK once it has changed something, so the list reloads.
 */
public class AddressDetailsActivity extends AppCompatActivity implements ResponseListener<KidArrayResponseModel<KidAddressModel>> {

    /**
     * Request code that onActivityResult checks to tell the edit form's result apart from any
     * other.
     */
    private static final int EDIT_ADDRESS_CODE = 1237;
    /**
     * The same key serves the intent extra and the saved state, so onCreate can read either bundle
     * with one lookup.
     */
    private static final String ADDRESS_ARGUMENT = "addressArgument";
    /**
     * Only read when the edit form is opened; 0 is used if it is missing.
     */
    private static final String INDEX_ARGUMENT = "addressIndexArgument";

    /**
     * Replaced when the edit form returns a saved address, and written to the saved state.
     */
    private KidAddressModel address;
    private ProgressBar progressBar;
    /**
     * Set once the address was changed, so the result stays RESULT_OK after recreation.
     */
    private boolean changed;

    /**
     * The index is the address's position in the address book's list.
     */
    public static class IntentBuilder {
        private final Intent intent;

        /**
         * The address goes in as a Parcelable extra and is read back with getParcelable in
         * onCreate.
         */
        public IntentBuilder(Context context, int index, KidAddressModel address) {
            intent = new Intent(context, AddressDetailsActivity.class);
            intent.putExtra(INDEX_ARGUMENT, index);
            intent.putExtra(ADDRESS_ARGUMENT, address);
        }

        public Intent build() {
            return intent;
        }
    }

    private void showAddress() {
        ((TextView) findViewById(R.id.tv_address_name)).setText(String.format("%s %s", address.getFirstName(), address.getLastName()));
        ((TextView) findViewById(R.id.tv_address_company)).setText(address.getCompany());
        ((TextView) findViewById(R.id.tv_address_street)).setText(address.getStreet());
        ((TextView) findViewById(R.id.tv_address_city)).setText(String.format("%s %s", address.getZip(), address.getCity()));
        ((TextView) findViewById(R.id.tv_address_country)).setText(address.getCountry());
        ((TextView) findViewById(R.id.tv_address_telephone)).setText(address.getTelephone());
        // Unlike the list row, a non-default address hides the star with GONE here, so it takes no
        // space.
        findViewById(R.id.iv_address_favourite).setVisibility(Boolean.TRUE.equals(address.getDefaultBilling()) ? View.VISIBLE : View.GONE);
    }

    private void editAddress() {
        // The index and address come from this screen's own extras and state, so the form edits
        // the same entry; its result returns under EDIT_ADDRESS_CODE.
        Intent intent = new AddressEditActivity.IntentBuilder(this, getIntent().getIntExtra(INDEX_ARGUMENT, 0), address)
                .bottomBarState(-1)
                .build();
        startActivityForResult(intent, EDIT_ADDRESS_CODE);
    }

    private void removeAddress() {
        // The spinner stays visible until one of the listener callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        ResourceStrings resources = new ResourceStrings(this);
        // This activity is the response listener, so onSuccess and onError below handle the remove
        // result.
        new KidRequest(resources.getString(R.string.kid_api_url), new AppState(this)).removeKidAddress(address, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        // Saved state takes precedence over the intent, so an address edited before recreation is
        // not replaced by the original extra.
        address = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getParcelable(ADDRESS_ARGUMENT);
        // The flag is only restored from saved state; a fresh start begins unchanged.
        changed = savedInstanceState != null && savedInstanceState.getBoolean("changedState");
        if (changed) {
            // A recreated instance starts with no result, so the restored flag sets it again.
            setResult(RESULT_OK);
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        progressBar = (ProgressBar) findViewById(R.id.pb_address);
        findViewById(R.id.tv_address_edit).setOnClickListener(v -> editAddress());
        findViewById(R.id.tv_address_remove).setOnClickListener(v -> removeAddress());
        showAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent or a cancelled form changes nothing.
        if (requestCode == EDIT_ADDRESS_CODE && resultCode == RESULT_OK && data != null) {
            KidAddressModel saved = data.getParcelableExtra("addressResult");
            // Without an addressResult extra the old address stays on screen, but the screen still
            // counts as changed.
            if (saved != null) {
                address = saved;
                showAddress();
            }
            changed = true;
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ADDRESS_ARGUMENT, address);
        // The key "changedState" must match the one onCreate reads.
        outState.putBoolean("changedState", changed);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the Up tap as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int status, KidArrayResponseModel<KidAddressModel> data) {
        progressBar.setVisibility(View.GONE);
        // The response body is not used; RESULT_OK alone tells the caller to reload, and the
        // screen closes because its address no longer exists.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String alertMessage, ErrorType error, int status) {
        progressBar.setVisibility(View.GONE);
        // The toast ignores the server's message and error type, and the screen stays open so the
        // user can try again.
        Toast.makeText(this, R.string.address_remove_error, Toast.LENGTH_SHORT).show();
    }
}
