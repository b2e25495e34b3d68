/*
 * Runs the address form: the activity fills the fields from an optional address in the intent,
 * tells the presenter which required fields hold text, and leaves the save decision to the
 * presenter. When the presenter accepts the form it calls showEditedAddress, which copies the
 * field text into the presenter's address and submits it. A success comes back through
 * onAddressSaved, which returns the address with the caller's id and finishes. Picking a country
 * is a round trip to CountryListActivity; its result goes to the presenter, which answers with
 * showCountry.
 */
package net.landavo.scenes.profile.addressbook.views.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.lists.country.CountryListActivity;
import net.landavo.session.AppState;
import net.landavo.utils.SimpleTextWatcher;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.chooser.BaseChooserActivity;

/**
 * Form for a new address, or for changing an existing one when the intent carries it. A saved
 * address is returned under "addressResult".
 */
public class AddressEditActivity extends BaseBottomActivity<AddressEditPresenter> implements AddressEditView {

    /**
     * Tags the country picker request so onActivityResult handles only that reply.
     */
    private static final int COUNTRY_REQUEST_CODE = 1236;
    /**
     * Intent extra keys; ADDRESS_ID_ARGUMENT is also the key under which the id goes back in the
     * result.
     */
    private static final String ADDRESS_ARGUMENT = "addressArgument";
    private static final String ADDRESS_ID_ARGUMENT = "addressIdArgument";
    private static final String BOTTOM_BAR_STATE_ARGUMENT = "bottomBarStateArgument";

    /**
     * The fields an address cannot be saved without; each one's view id is a key of the presenter's
     * field states.
     */
    private static final int[] REQUIRED_FIELDS = {R.id.et_address_first_name, R.id.et_address_last_name,
            R.id.et_address_street, R.id.et_address_city, R.id.et_address_zip, R.id.tv_address_country};

    /**
     * Looked up in onCreate; countryView is a TextView rather than an EditText, so it is never
     * read through field().
     */
    protected Toolbar toolbar;
    protected ProgressBar progressBar;
    protected TextView countryView;

    /**
     * The address being changed, or null for a new one.
     */
    private KidAddressModel editedAddress;

    /**
     * Builds the intent that opens the form. The id is the caller's number for the address (a
     * negative marker for a new one) and comes back with the result.
     */
    public static class IntentBuilder {
        /**
         * Every setter writes into this one intent, so a later call with the same key replaces the
         * earlier value.
         */
        private final Intent intent;

        public IntentBuilder(Context context, int addressId) {
            intent = new Intent(context, AddressEditActivity.class);
            intent.putExtra(ADDRESS_ID_ARGUMENT, addressId);
        }

        /**
         * Adds the address to edit; without it the screen starts as a new address.
         */
        public IntentBuilder(Context context, int addressId, KidAddressModel address) {
            this(context, addressId);
            intent.putExtra(ADDRESS_ARGUMENT, address);
        }

        public IntentBuilder addressId(int addressId) {
            intent.putExtra(ADDRESS_ID_ARGUMENT, addressId);
            return this;
        }

        /**
         * One of BaseBottomActivity's bar modes; -1 hides the bar.
         */
        public IntentBuilder bottomBarState(int state) {
            intent.putExtra(BOTTOM_BAR_STATE_ARGUMENT, state);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /**
     * Casts to EditText, so only the editable fields may be passed; the country view would fail
     * the cast.
     */
    private EditText field(int id) {
        return (EditText) findViewById(id);
    }

    /**
     * Returns trimmed text, so a field of spaces only is saved as empty.
     */
    private String text(int id) {
        return field(id).getText().toString().trim();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Each required text field reports to the presenter whether it holds something.
     */
    private void watchField(final int id) {
        // Adds a new watcher on each call, so calling this twice for one id would report every
        // change twice.
        field(id).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as empty: "  " reports false.
                presenter.setViewState(id, s.toString().trim().length() > 0);
            }
        });
    }

    /**
     * Reads every required field, the country view included, through the TextView type both kinds
     * share, and marks a field filled when its trimmed text is not empty.
     */
    private HashMap<Integer, Boolean> readViewStates() {
        HashMap<Integer, Boolean> states = new HashMap<>();
        for (int id : REQUIRED_FIELDS) {
            TextView view = (TextView) findViewById(id);
            states.put(id, view.getText().toString().trim().length() > 0);
        }
        return states;
    }

    @Override
    public AddressEditPresenter createPresenter() {
        return new AddressEditPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected int getBottomBarMode() {
        // Falls back to VISIBLE when the builder set no bar state.
        return getIntent().getIntExtra(BOTTOM_BAR_STATE_ARGUMENT, VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.pb_address);
        countryView = (TextView) findViewById(R.id.tv_address_country);
        setupToolbar();
        countryView.setOnClickListener(v -> presenter.onCountryClick());
        findViewById(R.id.tv_address_save).setOnClickListener(v -> presenter.onSaveClicked());

        // Null when the intent carries no address, which selects the new-address title below.
        editedAddress = getIntent().getParcelableExtra(ADDRESS_ARGUMENT);
        // Restores the presenter's saved state before showData, so the view is attached to a
        // presenter that is already restored.
        presenter.restoreState(savedInstanceState);
        presenter.showData(this);
        if (editedAddress == null) {
            presenter.showNewTitle();
        } else {
            showTitle(R.string.address_edit_title, null);
            // On recreation the fields keep what the user typed, so the saved address is written
            // only on the first start and cannot overwrite edits.
            if (savedInstanceState == null) {
                showAddressForm(editedAddress);
            }
        }
        // Watchers are attached after the form is filled, so showAddressForm does not trigger
        // them. The country is left out because it is not an EditText; its state is set in
        // showCountry.
        for (int id : REQUIRED_FIELDS) {
            if (id != R.id.tv_address_country) {
                watchField(id);
            }
        }
        // Seeds every required field's state in one call, covering text written before the
        // watchers existed. For example, an edited address with all six fields set starts with six
        // true entries.
        presenter.setViewStates(readViewStates());
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, a cancelled picker or a missing intent all go straight to the
        // superclass.
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Reads the chosen KidCountry out of the result and passes it to the presenter.
            BaseChooserActivity.deliverSelectedItem(KidCountry.class, data, presenter::onCountrySelected);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has written its state, so the presenter's keys go into the
        // same bundle.
        presenter.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back the same way as the back key; the event still reaches the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAddressForm(KidAddressModel address) {
        field(R.id.et_address_first_name).setText(address.getFirstName());
        field(R.id.et_address_last_name).setText(address.getLastName());
        field(R.id.et_address_company).setText(address.getCompany());
        field(R.id.et_address_telephone).setText(address.getTelephone());
        field(R.id.et_address_street).setText(address.getStreet());
        field(R.id.et_address_city).setText(address.getCity());
        field(R.id.et_address_zip).setText(address.getZip());
        countryView.setText(address.getCountry());
    }

    @Override
    public void showTitle(int titleId, Integer addonId) {
        String title = getString(titleId);
        // With an addon the two strings are joined by one space, so title A and addon B give "A
        // B"; a null addonId shows the title alone.
        setTitle(addonId == null ? title : title + " " + getString(addonId));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Casts to TextView so the country view can be marked too; the id must belong to a view in
     * this layout.
     */
    @Override
    public void showFieldError(Integer id) {
        ((TextView) findViewById(id)).setError(getString(R.string.address_edit_field_required));
    }

    @Override
    public void onAddressSaved(Integer addressId, KidAddressModel address) {
        // Hides the progress bar that showEditedAddress showed, before leaving.
        dismissDialog();
        Intent result = new Intent();
        result.putExtra("addressResult", address);
        // Returns the caller's own id unchanged so it can tell which address came back; -12345 is
        // used only when the intent had none.
        result.putExtra(ADDRESS_ID_ARGUMENT, getIntent().getIntExtra(ADDRESS_ID_ARGUMENT, -12345));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Called once the form is valid: the presenter's address is filled from the fields and sent.
     */
    @Override
    public void showEditedAddress(KidAddressModel address) {
        // When editing, the submitted address keeps the original's id and the values set here; the
        // text fields below are then written over it in both cases.
        if (editedAddress != null) {
            address.setId(editedAddress.getId());
            address.setCountry(editedAddress.getCountry());
            address.setFax(editedAddress.getFax());
            address.setDefaultBilling(editedAddress.getDefaultBilling());
            address.setDefaultShipping(editedAddress.getDefaultShipping());
        }
        // Every value is trimmed, and optional fields left blank are sent as empty strings.
        address.setFirstName(text(R.id.et_address_first_name));
        address.setLastName(text(R.id.et_address_last_name));
        address.setCompany(text(R.id.et_address_company));
        address.setTelephone(text(R.id.et_address_telephone));
        address.setStreet(text(R.id.et_address_street));
        address.setCity(text(R.id.et_address_city));
        address.setZip(text(R.id.et_address_zip));
        // The progress bar stays visible until onAddressSaved or onError hides it.
        showLoading();
        presenter.submitAddress(address);
    }

    @Override
    public void showCountryPicker(KidCountry selectedCountry) {
        Intent intent = new Intent(this, CountryListActivity.class);
        intent.putExtra("selectedItemExtra", selectedCountry);
        startActivityForResult(intent, COUNTRY_REQUEST_CODE);
    }

    @Override
    public void dismissDialog() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onError(int stringId) {
        dismissDialog();
        showToast(stringId);
    }

    @Override
    public void showCountry(String country) {
        countryView.setText(country);
        // A chosen country clears its required-field error and counts the country as filled.
        countryView.setError(null);
        presenter.setViewState(R.id.tv_address_country, true);
    }
}
