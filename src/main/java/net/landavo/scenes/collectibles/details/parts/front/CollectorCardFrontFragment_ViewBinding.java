/*
 * Finds the front fragment's views in the inflated layout and stores them in its fields, attaching
 * a debounced click listener only to the card container. unbind clears the fields and removes that
 * listener.
 */
package net.landavo.scenes.collectibles.details.parts.front;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CollectorCardFrontFragment_ViewBinding implements Unbinder {
  private CollectorCardFrontFragment target;

  /**
   * Only the container is clickable, so it is the only view kept for unbind.
   */
  private View containerClickView;

  public CollectorCardFrontFragment_ViewBinding(final CollectorCardFrontFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the typed lookups below also throw when a
    // view has a different class.
    view = Utils.findRequiredView(source, R.id.cv_card_container, "field 'containerView' and method 'onCardClickAction'");
    target.containerView = view;
    containerClickView = view;
    view.setOnClickListener(new FrontCardClickListener(this, target));
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'topTextView'", TextView.class);
    target.middleTextView = Utils.findRequiredViewAsType(source, R.id.tv_middle_text, "field 'middleTextView'", TextView.class);
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'cardImageView'", ImageView.class);
    target.bottomIconView = Utils.findRequiredViewAsType(source, R.id.iv_bottom_icon, "field 'bottomIconView'", ImageView.class);
    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center_image, "field 'centerImageView'", ImageView.class);
    target.cardBorderView = Utils.findRequiredViewAsType(source, R.id.iv_card_border, "field 'cardBorderView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectorCardFrontFragment target = this.target;
    // target is cleared first, so a second unbind throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.topTextView = null;
    target.middleTextView = null;
    target.cardImageView = null;
    target.bottomIconView = null;
    target.centerImageView = null;
    target.cardBorderView = null;

    // Clearing the listener drops the view's reference to it, along with the listener's references
    // to the fragment and this binding.
    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
