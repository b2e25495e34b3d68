/*
 * Finds the header row's toolbar by id and writes it into the holder's toolbar field; a missing or
 * mistyped view throws. unbind clears that field and throws if the binding was already cleared.
 */
package net.landavo.scenes.profile.giftcards.buy.viewholders;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class GiftCardHeaderViewHolder_ViewBinding implements Unbinder {
  private GiftCardHeaderViewHolder target;

  public GiftCardHeaderViewHolder_ViewBinding(GiftCardHeaderViewHolder target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GiftCardHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
