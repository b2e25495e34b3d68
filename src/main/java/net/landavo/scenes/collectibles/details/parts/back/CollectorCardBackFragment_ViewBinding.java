/*
 * Looks up the back fragment's views in the inflated layout and stores them in its fields. It also
 * attaches debounced click listeners to the container and to the sell and trade buttons, and
 * unbind reverses all of this.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CollectorCardBackFragment_ViewBinding implements Unbinder {
  private CollectorCardBackFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View cardContainerClickView;

  private View sellCardClickView;

  private View tradeCardClickView;

  public CollectorCardBackFragment_ViewBinding(final CollectorCardBackFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.cv_card_container, "field 'cardContainerView' and method 'onCardClickAction'");
    target.cardContainerView = view;
    cardContainerClickView = view;
    view.setOnClickListener(new BackCardClickListener(this, target));
    // Typed lookups also throw when the view is not of the expected class.
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'cardImageView'", ImageView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'topTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sell_card, "field 'sellCardBtn' and method 'onSellCardClickAction'");
    target.sellCardBtn = view;
    sellCardClickView = view;
    view.setOnClickListener(new BackSellClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_trade_card, "field 'tradeCardBtn' and method 'onTradeCardClickAction'");
    target.tradeCardBtn = view;
    tradeCardClickView = view;
    view.setOnClickListener(new BackTradeClickListener(this, target));
  }

  @Override
  public void unbind() {
    CollectorCardBackFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardContainerView = null;
    target.cardImageView = null;
    target.topTextView = null;
    target.sellCardBtn = null;
    target.tradeCardBtn = null;

    // Removing each listener drops the view's reference to it, and with it the listener's
    // references to the fragment and this binding.
    cardContainerClickView.setOnClickListener(null);
    cardContainerClickView = null;
    sellCardClickView.setOnClickListener(null);
    sellCardClickView = null;
    tradeCardClickView.setOnClickListener(null);
    tradeCardClickView = null;
  }
}
