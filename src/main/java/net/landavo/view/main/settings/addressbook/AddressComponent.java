/*
 * A compound LinearLayout that shows one address and lets the user choose to edit or delete it.
 * Every constructor inflates the layout and looks up the text views. bindAddress then fills them
 * from a JsonAddress and creates the loading dialog and alert builder that deleteAddress relies
 * on, so it must run before the edit view can be used. Choosing edit hands the bound address to
 * the registered listener. Choosing delete sends the address id to the API client and, on success,
 * replaces the session customer's address list and posts showAddressesList on the event bus.
 */
package net.landavo.view.main.settings.addressbook;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.countries.CountryUtils;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonAddress;
import net.landavo.rest.json.JsonAddresses;
import net.landavo.utils.LoadingDialog;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressComponent extends LinearLayout {
	static final Logger logger = LoggerFactory.getLogger(AddressComponent.class);

	/**
	 * Callback for the "edit address" choice; it receives the address that is bound when the
	 * dialog button is pressed.
	 */
	public interface OnEditListener {
		public void onEdit(JsonAddress address);
	}

	private TextView titleView;
	private TextView nameView;
	private TextView streetView;
	private TextView cityPostalView;
	private TextView countryView;
	private TextView telephoneView;
	private TextView editView;
	/**
	 * The last address passed to bindAddress. The dialog handlers read this field at click time,
	 * so rebinding changes which address they act on.
	 */
	private JsonAddress address;
	/**
	 * Created anew in each bindAddress call and null before the first one. deleteAddress uses it
	 * to show server and network error messages.
	 */
	private AlertDialog.Builder alertBuilder;
	private LoadingDialog loadingDialog;
	/**
	 * May stay null; the edit choice then does nothing.
	 */
	private OnEditListener listener;

	public AddressComponent(final Context context) {
		super(context);
		initViews(context);
	}

	public AddressComponent(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public AddressComponent(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public void setOnEditListener(final OnEditListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates into this layout itself, so the findViewById calls below resolve the children of
	 * this component.
	 */
	private void initViews(final Context context) {
		inflate(context, R.layout.account_settings_address_component, this);
		titleView = (TextView)findViewById(R.id.address_component_title);
		nameView = (TextView)findViewById(R.id.address_component_name);
		streetView = (TextView)findViewById(R.id.address_component_street);
		cityPostalView = (TextView)findViewById(R.id.address_component_city_postalcode);
		countryView = (TextView)findViewById(R.id.address_component_country);
		telephoneView = (TextView)findViewById(R.id.address_component_telephone);
		editView = (TextView)findViewById(R.id.address_component_edit);
	}

	/**
	 * Passes an empty title, so the title view is hidden, and uses the localized "edit" text for
	 * the action label.
	 */
	public void showAddress(final JsonAddress address) {
		bindAddress("", getContext().getString(R.string.edit), address);
	}

	/**
	 * A null address hides the whole component and returns before any view is touched, so the
	 * child views keep whatever they showed before.
	 */
	public void bindAddress(final String title, final String label, final JsonAddress address) {
		if (address == null) {
			this.setVisibility(GONE);
			return;
		} else {
			this.setVisibility(VISIBLE);
		}

		loadingDialog = new LoadingDialog(getContext());
		alertBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

		this.address = address;
		editView.setText(label);
		editView.setTypeface(LandavoApplication.getTypeface());
		// Each click builds a fresh dialog. The positive button means edit and the negative button
		// means delete.
		editView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
				alertDialog.setTitle(getContext().getString(R.string.what_do_you_want_to_do));
				alertDialog.setPositiveButton(getContext().getString(R.string.edit_address), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						if (listener != null) {
							listener.onEdit(AddressComponent.this.address);
						}
					}
				});
				alertDialog.setNegativeButton(getContext().getString(R.string.delete_address), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						deleteAddress(AddressComponent.this.address.getAddressId());
					}
				});
				alertDialog.show();
			}
		});
		// A null or empty title hides the title view instead of showing blank space.
		if (title != null && title.length() > 0) {
			titleView.setText(title);
			titleView.setTypeface(LandavoApplication.getTypeface());
		} else {
			titleView.setVisibility(View.GONE);
		}
		// First and last name are joined with one space, e.g. "Ann" and "Lee" give "Ann Lee".
		nameView.setText(address.getFirstName() + " " + address.getLastName());
		nameView.setTypeface(LandavoApplication.getTypeface());
		streetView.setText(address.getStreetAddress());
		streetView.setTypeface(LandavoApplication.getTypeface());
		// City and postal code are joined with a comma, e.g. "Paris, 75001".
		cityPostalView.setText(address.getCity() + ", " + address.getZipPostalCode());
		cityPostalView.setTypeface(LandavoApplication.getTypeface());
		// The address stores a country code, which CountryUtils turns into a display name.
		countryView.setText(CountryUtils.getInstance().getCountryName(address.getCountry()));
		countryView.setTypeface(LandavoApplication.getTypeface());
		// isNotEmpty is false for both null and "", so the phone row is hidden then. Setting
		// visibility in both branches keeps a reused view from showing an older number.
		if (StringUtils.isNotEmpty(address.getPhone())) {
			telephoneView.setVisibility(View.VISIBLE);
			telephoneView.setText("T: " + address.getPhone());
			telephoneView.setTypeface(LandavoApplication.getTypeface());
		} else {
			telephoneView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the request body by hand, e.g. id 42 gives {"address_id":42}. Progress is shown
	 * first, and every callback path below hides it again.
	 */
	private void deleteAddress(final int addressId) {
		loadingDialog.showProgress();
		final String json = "{" + "\"address_id\":" + addressId + "}";
		LandavoApplication.getInstance().getApiClient().deleteAddress(json, new ResponseCallback<JsonAddresses>() {

			@Override
			protected void onStart(final Request request) {
			}

			@Override
			protected void onSuccess(final Request request, final JsonAddresses addresses) {
				loadingDialog.hideProgress();
				// A response can parse successfully and still carry an error flag; its message is
				// then shown in the alert.
				if (addresses.isError()) {
					alertBuilder.setMessage(addresses.getErrorMessage());
					alertBuilder.show();
				} else {
					// The response carries the customer's full remaining address list, which
					// replaces the list held in the session.
					LandavoApplication.getInstance().getUserSession().getCustomer().setAddresses(addresses.getAddresses());
					EventBus.getInstance().post(AppEvent.showAddressesList);
					LandavoApplication.getInstance().showToast(getContext().getString(R.string.address_deleted_succesfully));
				}
			}

			@Override
			protected void onFailure(final Request request, final VolleyError e) {
				// A Volley failure, such as no response, shows a generic communication error
				// instead of the server message.
				loadingDialog.hideProgress();
				alertBuilder.setMessage(getContext().getString(R.string.an_error_occurred_while_communicating_with_the_server));
				alertBuilder.show();
			}

			@Override
			protected void onFinish(final Request request) {
				loadingDialog.hideProgress();
			}
		});
	}
}
