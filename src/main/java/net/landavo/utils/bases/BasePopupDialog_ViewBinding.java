/*
 * Binds the dialog's contentLayout to the view with id content in the root view and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package net.landavo.utils.bases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class BasePopupDialog_ViewBinding implements Unbinder {
    private BasePopupDialog target;

    public BasePopupDialog_ViewBinding(BasePopupDialog target, View source) {
        this.target = target;
        target.contentLayout = Utils.findRequiredView(source, R.id.content, "field 'contentLayout'");
    }

    @Override
    public void unbind() {
        BasePopupDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
