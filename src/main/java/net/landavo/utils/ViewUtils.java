package net.landavo.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows and hides the sections of a settings screen.
 */
public class ViewUtils {

    /**
     * Opens a closed section and closes an open one, with its header's arrow.
     */
    public static void toggleVisibility(View content, ImageView arrow, int upResId, int downResId) {
        ArrowToggleUtils.toggleSection(content, arrow, upResId, downResId);
    }
}
