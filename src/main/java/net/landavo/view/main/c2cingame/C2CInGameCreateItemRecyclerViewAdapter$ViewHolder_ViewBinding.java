/*
 * Binds the six views of one create-item row to its holder's fields, and clears them again on
 * unbind. The constructor looks each id up under the source view, checks its type and assigns it.
 * unbind nulls the same fields so the holder no longer keeps those views.
 */
package net.landavo.view.main.c2cingame;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2CInGameCreateItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private C2CInGameCreateItemRecyclerViewAdapter.ViewHolder target;

  public C2CInGameCreateItemRecyclerViewAdapter$ViewHolder_ViewBinding(C2CInGameCreateItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted field name is put into that exception's message.
    target.marketHashName = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_market_hash_name, "field 'marketHashName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_thumbnail, "field 'image'", ImageView.class);
    target.customerPaysText = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_customer_pays_text, "field 'customerPaysText'", TextView.class);
    target.customerPaysEditText = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_customer_pays_edittext, "field 'customerPaysEditText'", EditText.class);
    target.wantToReceiveText = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_wtr_price_text, "field 'wantToReceiveText'", TextView.class);
    target.wantToReceiveEditText = Utils.findRequiredViewAsType(source, R.id.ingame_create_item_wtr_price_edittext, "field 'wantToReceiveEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    C2CInGameCreateItemRecyclerViewAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first one cleared target. The local copy lets
    // the fields still be nulled after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketHashName = null;
    target.image = null;
    target.customerPaysText = null;
    target.customerPaysEditText = null;
    target.wantToReceiveText = null;
    target.wantToReceiveEditText = null;
  }
}
