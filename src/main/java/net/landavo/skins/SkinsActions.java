/*
 * Groups the callbacks of skin lists; a row reports the tapped view and its adapter position
 * through ItemClickListener.
 */
package net.landavo.skins;

import android.view.View;

/**
 * What the rows of a list of skins report.
 */
public interface SkinsActions {

    /**
     * A tap on the row at the position.
     */
    interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
