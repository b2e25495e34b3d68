/*
 * Connects a GiftCardRedeemFragment to its inflated layout. The constructor looks up the code
 * field, the button and two description texts in the source view and assigns them to the
 * fragment's fields. It routes button clicks to redeemCode through a DebouncingOnClickListener,
 * which ignores clicks that follow too quickly. unbind undoes this once. It nulls the fragment
 * fields and detaches the click listener, using the button view kept in its own field here.
 */
package net.landavo.view.main.giftcard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;

public class GiftCardRedeemFragment_ViewBinding implements Unbinder {
  private GiftCardRedeemFragment target;

  private View redeemButtonView;

  public GiftCardRedeemFragment_ViewBinding(final GiftCardRedeemFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class, naming the
    // field in the message, so a wrong layout fails at bind time.
    target.giftcardRedeemCode = Utils.findRequiredViewAsType(source, R.id.giftcardredeem_redeem_code, "field 'giftcardRedeemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.giftcardredeem_redeem_button, "field 'giftcardRedeemButton' and method 'redeemCode'");
    target.giftcardRedeemButton = Utils.castView(view, R.id.giftcardredeem_redeem_button, "field 'giftcardRedeemButton'", TextView.class);
    redeemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.redeemCode();
      }
    });
    target.giftcardRedeemDescriptionFirst = Utils.findRequiredViewAsType(source, R.id.giftcardredeem_description_first, "field 'giftcardRedeemDescriptionFirst'", TextView.class);
    target.giftcardRedeemDescriptionSecond = Utils.findRequiredViewAsType(source, R.id.giftcardredeem_description_second, "field 'giftcardRedeemDescriptionSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardRedeemFragment target = this.target;
    // The target is cleared before anything else, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftcardRedeemCode = null;
    target.giftcardRedeemButton = null;
    target.giftcardRedeemDescriptionFirst = null;
    target.giftcardRedeemDescriptionSecond = null;

    // The listener is removed through the kept view because the fragment's button field was nulled
    // just above.
    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
  }
}
