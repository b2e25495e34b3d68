/*
 * Holds one card face row's views: the check mark, the face image and a progress bar.
 * ButterKnife.bind fills the protected fields when the holder is built, and the getters hand them
 * to whoever binds the row.
 */
package net.landavo.scenes.profile.giftcards.buy.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class GiftCardFaceViewHolder extends RecyclerView.ViewHolder {
    protected ImageView checkMarkView;
    protected ImageView cardFaceView;
    protected ProgressBar progressBar;

    public GiftCardFaceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getCheckMarkView() {
        return checkMarkView;
    }

    public ImageView getCardFaceView() {
        return cardFaceView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
