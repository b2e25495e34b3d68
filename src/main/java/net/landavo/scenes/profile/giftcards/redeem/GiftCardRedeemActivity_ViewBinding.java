/*
 * Connects the redeem screen's layout to the activity, on top of the base bottom-screen binding.
 * It stores the toolbar, code field and redeem button in the activity's fields and wires two
 * callbacks: a GiftCodeTextWatcher built with the activity on the code field, and a debounced
 * RedeemButtonClickListener on the button that leads to redeemAction. The code field, watcher and
 * button view are also kept in the binding's own fields.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class GiftCardRedeemActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private GiftCardRedeemActivity target;

  private View giftCodeView;

  private TextWatcher giftCodeTextWatcher;

  private View redeemNowView;

  public GiftCardRedeemActivity_ViewBinding(final GiftCardRedeemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_gift_code, "field 'giftCodeEditText' and method 'giftCodeTextChanged'");
    target.giftCodeEditText = Utils.castView(view, R.id.et_gift_code, "field 'giftCodeEditText'", EditText.class);
    giftCodeView = view;
    giftCodeTextWatcher = new GiftCodeTextWatcher(this, target);
    ((TextView) giftCodeView).addTextChangedListener(giftCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_redeem_now, "field 'redeemNowBtn' and method 'redeemAction'");
    target.redeemNowBtn = Utils.castView(view, R.id.tv_redeem_now, "field 'redeemNowBtn'", TextView.class);
    redeemNowView = view;
    redeemNowView.setOnClickListener(new RedeemButtonClickListener(this, target));
  }
}
