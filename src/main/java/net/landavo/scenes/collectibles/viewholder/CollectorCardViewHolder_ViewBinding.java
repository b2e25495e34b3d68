/*
 * Fills the fields of a CollectorCardViewHolder from an inflated item view and later clears them
 * again. The constructor looks up each view by id in source and checks it against the field's
 * type. unbind drops the holder reference and nulls every field, and may run only once per
 * binding.
 */
package net.landavo.scenes.collectibles.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CollectorCardViewHolder_ViewBinding implements Unbinder {
	private CollectorCardViewHolder target;

	public CollectorCardViewHolder_ViewBinding(CollectorCardViewHolder target, View source) {
		this.target = target;

		// The quoted field name is used only in the error raised when the id is absent or the view
		// has the wrong class.
		target.cardImageView = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'cardImageView'", ImageView.class);
		// contentContainer is a plain View, so this lookup has no type check.
		target.contentContainer = Utils.findRequiredView(source, R.id.ll_content_container, "field 'contentContainer'");
		target.topTextView = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'topTextView'", TextView.class);
		target.middleTextView = Utils.findRequiredViewAsType(source, R.id.tv_middle_text, "field 'middleTextView'", TextView.class);
		target.counterView = Utils.findRequiredViewAsType(source, R.id.tv_item_counter, "field 'counterView'", TextView.class);
		target.bottomIconView = Utils.findRequiredViewAsType(source, R.id.iv_bottom_icon, "field 'bottomIconView'", ImageView.class);
		target.centerImageView = Utils.findRequiredViewAsType(source, R.id.iv_center_image, "field 'centerImageView'", ImageView.class);
		target.cardBorderView = Utils.findRequiredViewAsType(source, R.id.iv_card_border, "field 'cardBorderView'", ImageView.class);
	}

	@Override
	public void unbind() {
		CollectorCardViewHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding must be unbound
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cardImageView = null;
		target.contentContainer = null;
		target.topTextView = null;
		target.middleTextView = null;
		target.counterView = null;
		target.bottomIconView = null;
		target.centerImageView = null;
		target.cardBorderView = null;
	}
}
