/*
 * Looks up the amount row's views by id and writes them into the holder's protected fields, which
 * is why those fields are not private. Every lookup is required, so a layout missing one of the
 * ids fails at binding time. unbind clears the fields once and throws if called a second time.
 */
package net.landavo.scenes.profile.giftcards.buy.value.viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class GiftCardValueViewHolder_ViewBinding implements Unbinder {
  private GiftCardValueViewHolder target;

  public GiftCardValueViewHolder_ViewBinding(GiftCardValueViewHolder target, View source) {
    this.target = target;

    target.cardValueView = Utils.findRequiredViewAsType(source, R.id.tv_card_value, "field 'cardValueView'", TextView.class);
    target.checkMarkView = Utils.findRequiredView(source, R.id.iv_check_mark, "field 'checkMarkView'");
    target.valueItemView = Utils.findRequiredViewAsType(source, R.id.cv_value_item, "field 'valueItemView'", CardView.class);
  }

  @Override
  public void unbind() {
    GiftCardValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardValueView = null;
    target.checkMarkView = null;
    target.valueItemView = null;
  }
}
