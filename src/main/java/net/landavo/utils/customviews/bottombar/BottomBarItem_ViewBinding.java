/*
 * Connects BottomBarItem's view fields to its inflated layout and releases them. The constructor
 * looks up five required views by id (icon, item_name, item_container, item_body and
 * item_notification_mark) and casts each one to its field's type. unbind nulls those fields and
 * the target reference.
 */
package net.landavo.utils.customviews.bottombar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class BottomBarItem_ViewBinding implements Unbinder {
    private BottomBarItem target;

    public BottomBarItem_ViewBinding(BottomBarItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field in its message, when an id is
        // missing or the view has a different type.
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
        target.itemTextView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemTextView'", TextView.class);
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
        target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
        target.notificationMark = Utils.findRequiredViewAsType(source, R.id.item_notification_mark, "field 'notificationMark'", BottomBarBadge.class);
    }

    @Override
    public void unbind() {
        BottomBarItem target = this.target;
        // Unbinding twice throws because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImageView = null;
        target.itemTextView = null;
        target.itemContainer = null;
        target.itemBody = null;
        target.notificationMark = null;
    }
}
