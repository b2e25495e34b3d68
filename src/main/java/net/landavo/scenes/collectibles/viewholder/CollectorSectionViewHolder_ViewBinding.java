/*
 * Binds the five section-row fields of a CollectorSectionViewHolder to their views by id and
 * clears them on unbind. Every lookup uses the typed form, so a view of the wrong class fails when
 * the holder is built rather than at first use.
 */
package net.landavo.scenes.collectibles.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CollectorSectionViewHolder_ViewBinding implements Unbinder {
	private CollectorSectionViewHolder target;

	public CollectorSectionViewHolder_ViewBinding(CollectorSectionViewHolder target, View source) {
		this.target = target;

		target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'sectionTitleView'", TextView.class);
		// rv_cards must be a RecyclerView in the row layout; the nested card list is reached
		// through this field.
		target.cardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'cardsRecyclerView'", RecyclerView.class);
		target.collectionStatusView = Utils.findRequiredViewAsType(source, R.id.tv_collection_status, "field 'collectionStatusView'", TextView.class);
		target.checkmarkView = Utils.findRequiredViewAsType(source, R.id.iv_check_mark, "field 'checkmarkView'", ImageView.class);
		target.rewardContainerView = Utils.findRequiredViewAsType(source, R.id.ll_reward_container, "field 'rewardContainerView'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		CollectorSectionViewHolder target = this.target;
		// The binding is single-use: after the first unbind target is null, so a repeated call
		// throws instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sectionTitleView = null;
		target.cardsRecyclerView = null;
		target.collectionStatusView = null;
		target.checkmarkView = null;
		target.rewardContainerView = null;
	}
}
