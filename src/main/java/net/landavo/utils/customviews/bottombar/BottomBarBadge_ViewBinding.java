/*
 * Connects the badge's number field to its inflated layout and releases it again. The constructor
 * looks up tv_notifications_number in the source view and assigns it to the target. unbind clears
 * that field and the stored target.
 */
package net.landavo.utils.customviews.bottombar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class BottomBarBadge_ViewBinding implements Unbinder {
    private BottomBarBadge target;

    public BottomBarBadge_ViewBinding(BottomBarBadge target, View source) {
        this.target = target;

        target.notificationNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_notifications_number, "field 'notificationNumberTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomBarBadge target = this.target;
        // A second unbind call throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationNumberTextView = null;
    }
}
