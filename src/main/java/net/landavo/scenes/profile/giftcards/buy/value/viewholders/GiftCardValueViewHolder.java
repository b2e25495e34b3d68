/*
 * Holds the three views of one gift card amount row: the amount text, the check mark and the
 * clickable card. ButterKnife.bind fills the protected fields in the constructor, and the getters
 * hand them to the adapter.
 */
package net.landavo.scenes.profile.giftcards.buy.value.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GiftCardValueViewHolder extends RecyclerView.ViewHolder {

    protected TextView cardValueView;
    protected View checkMarkView;
    protected CardView valueItemView;

    public GiftCardValueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getCardValueView() {
        return cardValueView;
    }

    public View getCheckMarkView() {
        return checkMarkView;
    }

    public CardView getValueItemView() {
        return valueItemView;
    }
}
