/*
 * Finds the RecyclerView and the add button in the inflated layout, stores them in the activity's
 * fields and attaches the click listener to the button. The ButterKnife findRequiredView lookups
 * throw if an id is missing, so a layout lacking either view fails while binding.
 */
package net.landavo.scenes.profile.addressbook;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class AddressBookActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private AddressBookActivity target;

  private View addButtonView;

  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addressBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_book, "field 'addressBookRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_new_address, "field 'addNewAddressFab' and method 'addNewAddressAction'");
    target.addNewAddressFab = Utils.castView(view, R.id.fab_add_new_address, "field 'addNewAddressFab'", FloatingActionButton.class);
    addButtonView = view;
    addButtonView.setOnClickListener(new AddButtonClickListener(this, target));
  }
}
