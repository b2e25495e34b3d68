/*
 * Shows and hides collapsible views by switching them between VISIBLE and GONE. An optional
 * fade-in is available, and a section helper keeps the picture of a header arrow in step with its
 * content.
 */
package net.landavo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Opens and closes the collapsible parts of a screen, and turns the arrow of a section header with
 * them.
 */
public class ArrowToggleUtils {

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }

    public static void toggle(View view) {
        // Anything that is not VISIBLE, INVISIBLE included, counts as closed and is expanded.
        if (view.getVisibility() == View.VISIBLE) {
            collapse(view);
        } else {
            expand(view);
        }
    }

    /**
     * Animates a part into the state that its caller has just given it: an open part fades in.
     */
    public static void toggle(Context context, View view) {
        // Visibility is not changed here; a view that is not visible gets no animation, so closing
        // happens at once.
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
    }

    /**
     * Toggles the section's content; the arrow shows the up picture while it is open and the down
     * picture while it is closed.
     */
    public static void toggleSection(View content, ImageView arrow, int upResId, int downResId) {
        toggle(content);
        // Visibility is read after the toggle, so the arrow shows the new state.
        arrow.setImageResource(content.getVisibility() == View.VISIBLE ? upResId : downResId);
    }
}
