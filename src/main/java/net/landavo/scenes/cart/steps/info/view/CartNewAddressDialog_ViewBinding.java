/*
 * Looks up the five text fields and two clickable views of a CartNewAddressDialog, assigns them to
 * the dialog's fields and attaches listeners, then undoes all of it in unbind. Each text field
 * gets a watcher built with this binding and the dialog. Submit and close get debouncing click
 * listeners that call onSubmitBtnClicked and onCloseClicked. The binding keeps its own references
 * to every listened view and every watcher, because unbind nulls the dialog's fields first and
 * still needs the same instances afterwards to detach the listeners.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;
import net.landavo.R;
import net.landavo.utils.bases.BasePopupDialog_ViewBinding;

public class CartNewAddressDialog_ViewBinding extends BasePopupDialog_ViewBinding {
  private CartNewAddressDialog target;

  /**
   * Kept apart from target.fullNameView because unbind nulls that field before the watcher is
   * removed; the other edit view fields follow the same pattern.
   */
  private View fullNameEditView;
  /**
   * removeTextChangedListener needs the very instance that was added, so the watcher is stored
   * rather than recreated.
   */
  private TextWatcher fullNameWatcher;
  private View streetAddressEditView;
  private TextWatcher streetAddressWatcher;
  private View zipCodeEditView;
  private TextWatcher zipCodeWatcher;
  private View countryEditView;
  private TextWatcher countryWatcher;
  private View cityEditView;
  private TextWatcher cityWatcher;
  private View submitButtonView;
  private View closeButtonView;

  public CartNewAddressDialog_ViewBinding(final CartNewAddressDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once as a plain View and then cast to EditText for the dialog field, while
    // the uncast reference is kept for attaching and later removing the watcher.
    view = Utils.findRequiredView(source, R.id.et_full_name, "field 'fullNameView' and method 'onFullNameChanged'");
    target.fullNameView = Utils.castView(view, R.id.et_full_name, "field 'fullNameView'", EditText.class);
    fullNameEditView = view;
    fullNameWatcher = new FullNameWatcher(this, target);
    ((TextView) view).addTextChangedListener(fullNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_street_address, "field 'streetAddressView' and method 'onStreetAddressChanged'");
    target.streetAddressView = Utils.castView(view, R.id.et_street_address, "field 'streetAddressView'", EditText.class);
    streetAddressEditView = view;
    streetAddressWatcher = new StreetAddressWatcher(this, target);
    ((TextView) view).addTextChangedListener(streetAddressWatcher);
    view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'zipCodeView' and method 'onZipCodeChange'");
    target.zipCodeView = Utils.castView(view, R.id.et_zip_code, "field 'zipCodeView'", EditText.class);
    zipCodeEditView = view;
    zipCodeWatcher = new ZipCodeWatcher(this, target);
    ((TextView) view).addTextChangedListener(zipCodeWatcher);
    view = Utils.findRequiredView(source, R.id.et_country, "field 'countryView' and method 'onCountryChanged'");
    target.countryView = Utils.castView(view, R.id.et_country, "field 'countryView'", EditText.class);
    countryEditView = view;
    countryWatcher = new CountryWatcher(this, target);
    ((TextView) view).addTextChangedListener(countryWatcher);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'cityView' and method 'onCityChanged'");
    target.cityView = Utils.castView(view, R.id.et_city, "field 'cityView'", EditText.class);
    cityEditView = view;
    cityWatcher = new CityWatcher(this, target);
    ((TextView) view).addTextChangedListener(cityWatcher);
    // The chained assignment stores the button in the binding, so unbind can clear its click
    // listener, and also in the local used on the next lines.
    submitButtonView = view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitView' and method 'onSubmitBtnClicked'");
    target.submitView = view;
    // Click listeners are not stored, because unbind detaches them by setting null rather than by
    // instance.
    view.setOnClickListener(new SubmitClickListener(this, target));
    closeButtonView = view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onCloseClicked'");
    target.closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    CartNewAddressDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullNameView = null;
    target.streetAddressView = null;
    target.zipCodeView = null;
    target.countryView = null;
    target.cityView = null;
    target.submitView = null;
    target.closeView = null;

    ((TextView) fullNameEditView).removeTextChangedListener(fullNameWatcher);
    fullNameWatcher = null;
    fullNameEditView = null;
    ((TextView) streetAddressEditView).removeTextChangedListener(streetAddressWatcher);
    streetAddressWatcher = null;
    streetAddressEditView = null;
    ((TextView) zipCodeEditView).removeTextChangedListener(zipCodeWatcher);
    zipCodeWatcher = null;
    zipCodeEditView = null;
    ((TextView) countryEditView).removeTextChangedListener(countryWatcher);
    countryWatcher = null;
    countryEditView = null;
    ((TextView) cityEditView).removeTextChangedListener(cityWatcher);
    cityWatcher = null;
    cityEditView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The base binding is unbound last, after every view of this subclass is released.
    super.unbind();
  }
}
