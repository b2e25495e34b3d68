/*
 * Connects FeelLuckyOfferFragmentExpanded's fields to views of its inflated layout and undoes that
 * in unbind. Each lookup is required, and its description names the field (and, for the see-more
 * button, onSeeMoreClicked) for the error raised when an id is missing. The see-more button is
 * kept in seeMoreView so unbind can remove its click listener after nulling the fragment's fields.
 */
package net.landavo.view.main.feellucky;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;

public class FeelLuckyOfferFragmentExpanded_ViewBinding implements Unbinder {
  private FeelLuckyOfferFragmentExpanded target;

  private View seeMoreView;

  public FeelLuckyOfferFragmentExpanded_ViewBinding(final FeelLuckyOfferFragmentExpanded target,
      View source) {
    this.target = target;

    View view;
    target.offerPriceFrom = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_price_from, "field 'offerPriceFrom'", TextView.class);
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_price, "field 'offerPrice'", TextView.class);
    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_title, "field 'offerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feel_lucky_see_more_button, "field 'seeMoreButton' and method 'onSeeMoreClicked'");
    target.seeMoreButton = Utils.castView(view, R.id.feel_lucky_see_more_button, "field 'seeMoreButton'", Button.class);
    seeMoreView = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that follows another too
    // closely, then call onSeeMoreClicked on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSeeMoreClicked();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_image_big, "field 'image'", ImageView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.feel_lucky_buy_button, "field 'buyButton'", FloatingActionButton.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.feel_lucky_offer_image_placeholder, "field 'imagePlaceholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeelLuckyOfferFragmentExpanded target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerPriceFrom = null;
    target.offerPrice = null;
    target.offerTitle = null;
    target.seeMoreButton = null;
    target.image = null;
    target.buyButton = null;
    target.imagePlaceholder = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
