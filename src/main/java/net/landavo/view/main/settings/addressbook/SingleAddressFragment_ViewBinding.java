/*
 * A butterknife Unbinder for SingleAddressFragment. The constructor looks up each annotated view
 * in the source view by id, checks its type and assigns it to the fragment's package-visible
 * fields. unbind nulls the same fields. The target reference is kept only so that unbind can reach
 * the fragment, and clearing it makes a second unbind fail.
 */
package net.landavo.view.main.settings.addressbook;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SingleAddressFragment_ViewBinding implements Unbinder {
  private SingleAddressFragment target;

  public SingleAddressFragment_ViewBinding(SingleAddressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.mContactInformationHeader = Utils.findRequiredViewAsType(source, R.id.address_new_contact_inforamtion_header, "field 'mContactInformationHeader'", TextView.class);
    target.mmAddressHeader = Utils.findRequiredViewAsType(source, R.id.address_new_address_header, "field 'mmAddressHeader'", TextView.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.address_new_first_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.address_new_last_name, "field 'mLastName'", EditText.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.address_new_company, "field 'mCompany'", EditText.class);
    target.mTelephone = Utils.findRequiredViewAsType(source, R.id.address_new_telephone, "field 'mTelephone'", EditText.class);
    target.mFax = Utils.findRequiredViewAsType(source, R.id.address_new_fax, "field 'mFax'", EditText.class);
    target.mStreet = Utils.findRequiredViewAsType(source, R.id.address_new_street, "field 'mStreet'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.address_new_city, "field 'mCity'", EditText.class);
    target.mZipPostalCode = Utils.findRequiredViewAsType(source, R.id.address_new_zip_postal_code, "field 'mZipPostalCode'", EditText.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.address_new_country, "field 'mCountry'", AutoCompleteTextView.class);
    target.mIsBilling = Utils.findRequiredViewAsType(source, R.id.address_new_is_billing, "field 'mIsBilling'", CheckBox.class);
    target.mIsShipping = Utils.findRequiredViewAsType(source, R.id.address_new_is_shipping, "field 'mIsShipping'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SingleAddressFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment afterwards.
    this.target = null;

    target.mContactInformationHeader = null;
    target.mmAddressHeader = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mCompany = null;
    target.mTelephone = null;
    target.mFax = null;
    target.mStreet = null;
    target.mCity = null;
    target.mZipPostalCode = null;
    target.mCountry = null;
    target.mIsBilling = null;
    target.mIsShipping = null;
  }
}
