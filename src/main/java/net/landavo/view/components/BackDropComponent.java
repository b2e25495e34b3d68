/*
 * Stacks two image views in a frame: first the backdrop, then a play icon that is centred and
 * hidden at first. The icon is added second, so it draws on top. Callers set the image through
 * setBackdrop or the getter, and show the play mark by making getmPlay() visible.
 */
package net.landavo.view.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.landavo.R;

/**
 * The image behind a page's collapsing toolbar (a game's, a product's), with a play mark over it
 * when the image stands for a video.
 */
public class BackDropComponent extends FrameLayout {

    private final ImageView mBackdrop;
    private final ImageView mPlay;

    public BackDropComponent(Context context) {
        super(context);
        mBackdrop = new ImageView(context);
        // MATCH_PARENT in both directions, so the image takes the whole size the page gives the
        // component.
        addView(mBackdrop, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlay = new ImageView(context);
        mPlay.setImageResource(R.drawable.ic_play_video);
        mPlay.setVisibility(GONE);
        addView(mPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBackdrop(Drawable drawable) {
        mBackdrop.setImageDrawable(drawable);
    }

    public ImageView getmBackdrop() {
        return mBackdrop;
    }

    public ImageView getmPlay() {
        return mPlay;
    }
}
