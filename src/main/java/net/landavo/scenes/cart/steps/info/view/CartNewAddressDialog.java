/*
 * Declares the views of a new-address form popup and the hooks that its binding calls when a
 * field's text changes or when the submit or close view is clicked.
 * CartNewAddressDialog_ViewBinding sets the seven view fields and clears them again on unbind.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.view.View;
import android.widget.EditText;

import net.landavo.utils.bases.BasePopupDialog;

public class CartNewAddressDialog extends BasePopupDialog {

	protected EditText fullNameView;
	protected EditText streetAddressView;
	protected EditText countryView;
	protected EditText cityView;
	protected View submitView;
	protected View closeView;
	protected EditText zipCodeView;


	@Override
	protected int getContentLayoutResId() {
					throw new AbstractMethodError();
			}

	protected void onFullNameChanged(CharSequence fullName) {
					throw null;
			}

	protected void onZipCodeChange(CharSequence zipCode) {
					throw null;
			}

	protected void onCountryChanged(CharSequence country) {
					throw null;
			}

	protected void onCityChanged(CharSequence city) {
					throw null;
			}

	protected void onSubmitBtnClicked() {
					throw null;
			}

	protected void onCloseClicked() {
					throw null;
			}

	protected void onStreetAddressChanged(CharSequence streetAddress) {
					throw null;
	}

}
