/*
 * A form fragment for adding a new address to the session customer or editing an existing one.
 * initData chooses the address, taking saved instance state first and otherwise looking up the id
 * from the arguments. onCreateView binds the fields, and populateViews fills them, decides edit
 * mode and sets the default billing and shipping checkboxes. The FAB calls saveAddress, which
 * checks the required fields in a fixed order and then calls the API's edit or add method. The
 * matching callback either marks form errors or replaces the session address list and posts
 * showAddressesList. onSaveInstanceState copies the current field text back into the address so a
 * recreated fragment shows unsaved input.
 */
package net.landavo.view.main.settings.addressbook;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.countries.CountryUtils;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonAddress;
import net.landavo.rest.json.JsonAddresses;
import net.landavo.rest.json.error.JsonLandavoError;
import net.landavo.session.UserSession;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.NetworkUtils;
import net.landavo.view.BaseFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingleAddressFragment extends BaseFragment {
	static final Logger logger = LoggerFactory.getLogger(SingleAddressFragment.class);

	@BindView(R.id.address_new_contact_inforamtion_header) TextView mContactInformationHeader;
	@BindView(R.id.address_new_address_header) TextView mmAddressHeader;
	@BindView(R.id.address_new_first_name) EditText mFirstName;
	@BindView(R.id.address_new_last_name) EditText mLastName;
	@BindView(R.id.address_new_company) EditText mCompany;
	@BindView(R.id.address_new_telephone) EditText mTelephone;
	@BindView(R.id.address_new_fax) EditText mFax;
	@BindView(R.id.address_new_street) EditText mStreet;
	@BindView(R.id.address_new_city) EditText mCity;
	@BindView(R.id.address_new_zip_postal_code) EditText mZipPostalCode;
	@BindView(R.id.address_new_country) AutoCompleteTextView mCountry;
	@BindView(R.id.address_new_is_billing) CheckBox mIsBilling;
	@BindView(R.id.address_new_is_shipping) CheckBox mIsShipping;

	/**
	 * Wraps the fragment arguments; an address id of -1 means a new address (see getTitle).
	 */
	private AddressArguments arguments;
	private UserSession userSession;
	/**
	 * Null when no saved state exists and the id matches no address of the customer; populateViews
	 * then treats the form as a new address.
	 */
	private JsonAddress address;
	/**
	 * Set true only when populateViews finds an address; saveAddress uses it to choose between
	 * editAddress and addAddress.
	 */
	private boolean editMode;
	/**
	 * 0 for a new address, otherwise the id of the address being edited. It is copied into every
	 * JsonAddress that is saved or sent.
	 */
	private int addressId;
	private LoadingDialog loadingDialog;
	private AlertDialog.Builder alertBuilder;

	@Override
	protected void initData(final Bundle savedInstanceState) {
		this.arguments = new AddressArguments(getArguments());
		this.userSession = LandavoApplication.getInstance().getUserSession();
		// Saved state takes priority so that input typed before recreation survives; the id lookup
		// is used only when the bundle has no address.
		if (savedInstanceState != null && savedInstanceState.containsKey("KEY_ADDRESS")) {
			address = savedInstanceState.getParcelable("KEY_ADDRESS");
			if(this.address != null){
				logger.debug("savedInstanceState != null | {}", address.toJSON());
			}
		} else {
			this.address = findAddress(arguments.getAddressId());
		}
	}

	/**
	 * Walks a LinkedList copy of the customer's addresses and returns the first one whose id
	 * matches. It returns null when the list is null or nothing matches, e.g. id -1.
	 */
	private JsonAddress findAddress(final int adressId) {
		if (this.userSession.getCustomer().getAddresses() != null) {
			for (final JsonAddress adr : new LinkedList<>(this.userSession.getCustomer().getAddresses())) {
				if (adr.getAddressId() == adressId) {
					return adr;
				}
			}
		}

		return null;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// The form is captured only while the fragment is visible; otherwise nothing is written
		// and the next initData falls back to the id lookup.
		if (isVisible()) {
			if(address == null){
				// A new-address draft needs an object to hold the typed values across recreation.
				address = new JsonAddress();
			}
			address.setAddressId(addressId);
			address.setFirstName(mFirstName.getText().toString());
			address.setLastName(mLastName.getText().toString());
			address.setCompany(mCompany.getText().toString());
			address.setStreetAddress(mStreet.getText().toString());
			address.setZipPostalCode(mZipPostalCode.getText().toString());
			address.setCity(mCity.getText().toString());
			address.setFax(mFax.getText().toString());
			address.setPhone(mTelephone.getText().toString());
			// The country code is updated only when the text matches a known country name;
			// otherwise the earlier code stays in the address.
			if (!mCountry.getText().toString().equals("")) {
				if (CountryUtils.getInstance().isValidCountryName(mCountry.getText().toString())) {
					address.setCountry(CountryUtils.getInstance().getCountryCode(mCountry.getText().toString()));
				}
			}

			outState.putParcelable("KEY_ADDRESS", address);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflates without attaching, since the fragment manager adds the view itself; ButterKnife
		// then fills the @BindView fields from it.
		final View view = inflater.inflate(R.layout.account_settings_add_new_address, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void populateViews() {
		// Clears the error markers first, so a repopulated form never shows errors from an earlier
		// attempt.
		clearErrors();
		mContactInformationHeader.setText(getString(R.string.contact_informations));
		mContactInformationHeader.setTypeface(LandavoApplication.getTypeface());
		mmAddressHeader.setText(getString(R.string.address));
		mmAddressHeader.setTypeface(LandavoApplication.getTypeface());
		mFirstName.setHint(getString(R.string.first_name));
		mFirstName.setTypeface(LandavoApplication.getTypeface());
		mLastName.setHint(getString(R.string.last_name));
		mLastName.setTypeface(LandavoApplication.getTypeface());
		mCompany.setHint(getString(R.string.company));
		mCompany.setTypeface(LandavoApplication.getTypeface());
		mTelephone.setHint(getString(R.string.telephone));
		mTelephone.setTypeface(LandavoApplication.getTypeface());
		mFax.setHint(getString(R.string.fax));
		mFax.setTypeface(LandavoApplication.getTypeface());
		mStreet.setHint(getString(R.string.street));
		mStreet.setTypeface(LandavoApplication.getTypeface());
		mCity.setHint(getString(R.string.city));
		mCity.setTypeface(LandavoApplication.getTypeface());
		mZipPostalCode.setHint(getString(R.string.zip_postal_code));
		mZipPostalCode.setTypeface(LandavoApplication.getTypeface());
		mCountry.setHint(getString(R.string.country));
		mCountry.setTypeface(LandavoApplication.getTypeface());
		mIsBilling.setText(getString(R.string.use_as_my_default_billing_address));
		mIsBilling.setTypeface(LandavoApplication.getTypeface());
		mIsShipping.setText(getString(R.string.use_as_my_default_shipping_address));
		mIsShipping.setTypeface(LandavoApplication.getTypeface());
		// Suggestions are country display names; saveAddress converts the chosen name back to a
		// code.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line,
				CountryUtils.getInstance().getCountryNames());
		mCountry.setAdapter(adapter);
		mCountry.setOnItemClickListener(countryItemClickListener());
		loadingDialog = new LoadingDialog(getActivity());
		alertBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
		// A null listener on the OK button only dismisses the dialog.
		alertBuilder.setPositiveButton(getString(R.string.ok), null);
		// Both values are reset on every populate, so the result depends only on the current
		// address field.
		editMode = false;
		addressId = 0;
		// An existing address fills every field from its values and puts the form in edit mode.
		if (address != null) {
			addressId = address.getAddressId();
			mFirstName.setText(address.getFirstName());
			mLastName.setText(address.getLastName());
			mCompany.setText(address.getCompany());
			mTelephone.setText(address.getPhone());
			mFax.setText(address.getFax());
			mStreet.setText(address.getStreetAddress());
			mCity.setText(address.getCity());
			mZipPostalCode.setText(address.getZipPostalCode());
			mCountry.setText(CountryUtils.getInstance().getCountryName(address.getCountry()));
			mIsBilling.setChecked(address.isBilling());
			mIsShipping.setChecked(address.isShipping());
			editMode = true;
		} else {
			// For a new address, shipping and billing are pre-checked when the customer has no
			// address with that flag yet.
			if (!this.hasShippingAddress()) {
				mIsShipping.setChecked(true);
			}
			if (!this.hasBillingAddress()) {
				mIsBilling.setChecked(true);
			}
		}
		// A checkbox the address already holds as default billing or shipping is locked, so it
		// cannot be unchecked here.
		if(address != null){
			if (address.isBilling()) {
				mIsBilling.setEnabled(false);
			}
			if (address.isShipping()) {
				mIsShipping.setEnabled(false);
			}
		}
		// Runs last, so it overrides the choices above: with no default address in the session,
		// both boxes are forced on and locked.
		if (LandavoApplication.getInstance().getUserSession().getDefaultAddress() == null) {
			mIsShipping.setChecked(true);
			mIsBilling.setChecked(true);
			mIsBilling.setEnabled(false);
			mIsShipping.setEnabled(false);
		}
	}

	@Override
	protected void setupFab(final FloatingActionMenu fab) {
		fab.setVisibility(View.VISIBLE);
		// The FAB menu button saves instead of opening a menu, and its icon is swapped to a save
		// icon.
		fab.setOnMenuButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				saveAddress();
			}
		});
		fab.getMenuIconView().setImageResource(R.drawable.ic_save_white_24dp);
	}

	/**
	 * Covers the text inputs only; checkbox errors are shown as toasts, so there is no marker to
	 * clear.
	 */
	private void clearErrors() {
		mFirstName.setError(null);
		mLastName.setError(null);
		mCompany.setError(null);
		mStreet.setError(null);
		mZipPostalCode.setError(null);
		mCity.setError(null);
		mFax.setError(null);
		mTelephone.setError(null);
		mCountry.setError(null);
	}

	/**
	 * Maps server field names to inputs, e.g. an error with field "zip_postal_code" marks
	 * mZipPostalCode. Checkbox errors become short toasts, and unknown field names are ignored. A
	 * later error for the same field replaces the earlier one.
	 */
	private void showFormErrors(final JsonAddresses addresses) {
		if (addresses != null && addresses.hasFormErrors()) {
			for (final JsonLandavoError error : addresses.getFormErrors()) {
				switch (error.getErrorField()) {
					case "first_name":
						mFirstName.setError(error.getErrorMessage());
						break;
					case "last_name":
						mLastName.setError(error.getErrorMessage());
						break;
					case "company":
						mCompany.setError(error.getErrorMessage());
						break;
					case "street_address":
						mStreet.setError(error.getErrorMessage());
						break;
					case "zip_postal_code":
						mZipPostalCode.setError(error.getErrorMessage());
						break;
					case "city":
						mCity.setError(error.getErrorMessage());
						break;
					case "fax":
						mFax.setError(error.getErrorMessage());
						break;
					case "phone":
						mTelephone.setError(error.getErrorMessage());
						break;
					case "country":
						mCountry.setError(error.getErrorMessage());
						break;
					case "is_billing":
						Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
						break;
					case "is_shipping":
						Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Returns true if any of the customer's addresses is flagged as shipping, and false for a null
	 * or empty list.
	 */
	private boolean hasShippingAddress() {
		if (this.userSession.getCustomer().getAddresses() != null) {
			for (final JsonAddress address : new LinkedList<>(this.userSession.getCustomer().getAddresses())) {
				if (address.isShipping()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Does the same check as hasShippingAddress, but for the billing flag.
	 */
	private boolean hasBillingAddress() {
		if (this.userSession.getCustomer().getAddresses() != null) {
			for (final JsonAddress address : new LinkedList<>(this.userSession.getCustomer().getAddresses())) {
				if (address.isBilling()) {
					return true;
				}
			}
		}

		return false;
	}

	public AdapterView.OnItemClickListener countryItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

			}
		};
	}

	/**
	 * Handles the edit request. On success it stores the returned list, posts the event, shows a
	 * toast and pops the back stack to leave the form.
	 */
	public ResponseCallback<JsonAddresses> editCallback() {
		return new ResponseCallback<JsonAddresses>() {

			@Override
			protected void onStart(final Request request) {
			}

			@Override
			protected void onSuccess(final Request request, final JsonAddresses addresses) {
				loadingDialog.hideProgress();
				// Old markers are removed before the new server errors are applied, so a field
				// corrected since the last attempt loses its error.
				clearErrors();
				if (addresses.isError()) {
					// When the server reports field errors, they go to the matching inputs;
					// otherwise the general message goes into the alert.
					if (addresses.hasFormErrors()) {
						showFormErrors(addresses);
					} else {
						alertBuilder.setMessage(addresses.getErrorMessage());
						alertBuilder.show();
					}
				} else {
					userSession.getCustomer().setAddresses(addresses.getAddresses());
					EventBus.getInstance().post(AppEvent.showAddressesList);
					LandavoApplication.getInstance().showToast(getString(R.string.address_edited_succesfully));
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}

			@Override
			protected void onFailure(final Request request, final VolleyError e) {
				loadingDialog.hideProgress();
				alertBuilder.setMessage(getString(R.string.an_error_occurred_while_communicating_with_the_server));
				alertBuilder.show();
			}

			@Override
			protected void onFinish(final Request request) {
				loadingDialog.hideProgress();
			}
		};
	}

	/**
	 * Handles the add request; it follows the same error handling as editCallback but uses a
	 * different success toast.
	 */
	public ResponseCallback<JsonAddresses> addCallback() {
		return new ResponseCallback<JsonAddresses>() {

			@Override
			protected void onStart(final Request request) {
			}

			@Override
			protected void onSuccess(final Request request, final JsonAddresses addresses) {
				clearErrors();
				loadingDialog.hideProgress();
				if (addresses.isError()) {
					if (addresses.hasFormErrors()) {
						showFormErrors(addresses);
					} else {
						alertBuilder.setMessage(addresses.getErrorMessage());
						alertBuilder.show();
					}

				} else {
					userSession.getCustomer().setAddresses(addresses.getAddresses());
					EventBus.getInstance().post(AppEvent.showAddressesList);
					LandavoApplication.getInstance().showToast(getString(R.string.address_added_succesfully));
					if (!NetworkUtils.isConnected(getActivity())) {
						getActivity().getSupportFragmentManager().popBackStack();
					}
				}
			}

			@Override
			protected void onFailure(final Request request, final VolleyError e) {
				loadingDialog.hideProgress();
				alertBuilder.setMessage(getString(R.string.an_error_occurred_while_communicating_with_the_server));
				alertBuilder.show();
			}

			@Override
			protected void onFinish(final Request request) {
				loadingDialog.hideProgress();
			}

		};
	}

	/**
	 * Builds a fresh JsonAddress. Company, phone and fax are always copied, but the required
	 * fields are checked in a fixed order: first name, last name, street, city, postal code,
	 * country. Only the first empty one gets an error and nothing is sent, e.g. "Ann" with an
	 * empty last name marks only mLastName and never checks the street. The country must be
	 * non-empty and a known name. Progress is shown only right before a request goes out.
	 */
	private void saveAddress() {
		final JsonAddress address = new JsonAddress();
		address.setAddressId(addressId);

		address.setCompany(mCompany.getText().toString());
		address.setPhone(mTelephone.getText().toString());
		address.setFax(mFax.getText().toString());
		if (!mFirstName.getText().toString().equals("")) {
			address.setFirstName(mFirstName.getText().toString());
			if (!mLastName.getText().toString().equals("")) {
				address.setLastName(mLastName.getText().toString());
				if (!mStreet.getText().toString().equals("")) {
					address.setStreetAddress(mStreet.getText().toString());
					if (!mCity.getText().toString().equals("")) {
						address.setCity(mCity.getText().toString());
						if (!mZipPostalCode.getText().toString().equals("")) {
							address.setZipPostalCode(mZipPostalCode.getText().toString());
							if (!mCountry.getText().toString().equals("")
									&& CountryUtils.getInstance().isValidCountryName(mCountry.getText().toString())) {
								address.setCountry(CountryUtils.getInstance().getCountryCode(mCountry.getText().toString()));
								address.setBilling(mIsBilling.isChecked());
								address.setShipping(mIsShipping.isChecked());
								loadingDialog.showProgress();

								// Edit mode passes the flag to toJSON; the add path uses the
								// no-argument form.
								if (this.editMode) {
									LandavoApplication.getInstance().getApiClient().editAddress(
											address.toJSON(this.editMode),
											editCallback()
									);
								} else {
									LandavoApplication.getInstance().getApiClient().addAddress(
											address.toJSON(),
											addCallback()
									);
								}
							} else {
								mCountry.setError(getString(R.string.make_sure_you_entered_correct_country));
							}
						} else {
							mZipPostalCode.setError(getString(R.string.this_field_is_required));
						}
					} else {
						mCity.setError(getString(R.string.this_field_is_required));
					}
				} else {
					mStreet.setError(getString(R.string.this_field_is_required));
				}
			} else {
				mLastName.setError(getString(R.string.this_field_is_required));
			}
		} else {
			mFirstName.setError(getString(R.string.this_field_is_required));
		}
	}


	@Override
	public String getTitle() {
		// An id of -1 gives the "add" title and any other id gives the "edit" title. Before
		// initData has set the arguments, the title is empty.
		return arguments != null ? arguments.getAddressId() == -1 ? getString(R.string.add_new_address) : getString(R.string.edit_address) : "";
	}

	@Override
	public String getTitleText() {
		// Returns a non-empty value only when getTitle does, so it is empty until the arguments
		// have been read.
		if(!this.getTitle().isEmpty()) {
			return "Title*";
		}
		return "";
	}

	@Override
	public List<Integer> getMenuItemIds() {
		// The only menu item is the home action.
		final List<Integer> ids = new ArrayList<>();
		ids.add(R.id.action_home);
		return ids;
	}
}
