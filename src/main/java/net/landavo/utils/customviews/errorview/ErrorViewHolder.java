/*
 * Drives an error panel whose child views ButterKnife fills through ErrorViewHolder_ViewBinding.
 * showError makes the panel visible, fills in the message and the optional action, and fades it
 * in. hide fades it out, and HideAnimatorListener then sets it GONE. Both methods cancel running
 * animations first.
 */
package net.landavo.utils.customviews.errorview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.utils.ViewAnimations;
import net.landavo.utils.glide.GlideHelper;

public class ErrorViewHolder {

    protected TextView messageTextView;
    protected ErrorImageView tryAgainView;
    protected TextView actionMessageView;
    protected ImageView backgroundView;
    final View itemView;

    public ErrorViewHolder(final View view) {
        this.itemView = view;
        ButterKnife.bind(this, view);
    }

    private void loadBackground() {
        GlideHelper.withGlideRequests(backgroundView.getContext(), requests ->
            requests.load(R.drawable.bg_hop_king)
                    .into(backgroundView));
    }

    public void hide() {
        itemView.clearAnimation();
        itemView.animate().cancel();
        ViewAnimations.animateAlphaWithListener(itemView, 0.0F, 300, new HideAnimatorListener(this));
    }

    /**
     * actionResId is unboxed only when onClickAction is non-null, so in that case it must also be
     * non-null. A null action clears the listener, which also makes ErrorImageView fall back to
     * its default touch handling without the hop.
     */
    public void showError(int errorResId, Integer actionResId, Runnable onClickAction) {
        itemView.clearAnimation();
        itemView.animate().cancel();
        itemView.setVisibility(View.VISIBLE);
        loadBackground();
        messageTextView.setText(errorResId);
        View.OnClickListener onClickListener;
        if (onClickAction == null) {
            actionMessageView.setVisibility(View.GONE);
            tryAgainView.setClickable(false);
            onClickListener = null;
        } else {
            actionMessageView.setText(actionResId);
            actionMessageView.setVisibility(View.VISIBLE);
            tryAgainView.setClickable(true);
            onClickListener = view -> onClickAction.run();
        }
        tryAgainView.setOnClickListener(onClickListener);
        // Starts from fully transparent, so each call fades in over 300 ms even if the panel was
        // already shown.
        itemView.setAlpha(0F);
        ViewAnimations.animateAlpha(itemView, 1.0F, 300);
    }
}
