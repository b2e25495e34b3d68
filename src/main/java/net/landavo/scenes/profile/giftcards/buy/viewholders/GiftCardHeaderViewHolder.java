/*
 * Holds the header row's toolbar and, right after binding, hands it to the listener so the owner
 * can use it. The listener is called once, when the holder is created and not on each bind, and is
 * skipped when null.
 */
package net.landavo.scenes.profile.giftcards.buy.viewholders;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.landavo.scenes.profile.giftcards.buy.faces.GiftCardFacesAdapter;

public class GiftCardHeaderViewHolder extends RecyclerView.ViewHolder {
    protected Toolbar toolbar;
    private GiftCardFacesAdapter.OnToolbarAvailableListener listener;

    public GiftCardHeaderViewHolder(View itemView, GiftCardFacesAdapter.OnToolbarAvailableListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        if (listener != null) this.listener.onToolbarAvailable(toolbar);
    }
}
