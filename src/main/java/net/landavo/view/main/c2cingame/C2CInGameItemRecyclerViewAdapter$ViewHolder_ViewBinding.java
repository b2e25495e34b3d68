/*
 * Binds the name, thumbnail and checkbox views of one selectable item row to its holder, and
 * clears them on unbind.
 */
package net.landavo.view.main.c2cingame;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2CInGameItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private C2CInGameItemRecyclerViewAdapter.ViewHolder target;

  public C2CInGameItemRecyclerViewAdapter$ViewHolder_ViewBinding(C2CInGameItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw, with the quoted field name in the
    // message.
    target.marketHashName = Utils.findRequiredViewAsType(source, R.id.ingame_items_item_market_hash_name, "field 'marketHashName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ingame_items_item_thumbnail, "field 'image'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.ingame_items_item_checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    C2CInGameItemRecyclerViewAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketHashName = null;
    target.image = null;
    target.checkbox = null;
  }
}
