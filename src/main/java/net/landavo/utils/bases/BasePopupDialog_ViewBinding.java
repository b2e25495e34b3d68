package net.landavo.utils.bases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

import net.landavo.R;

/**
 * Binds contentLayout; the popup layout must contain R.id.content.
 */
public class BasePopupDialog_ViewBinding implements Unbinder {
    private BasePopupDialog target;

    public BasePopupDialog_ViewBinding(BasePopupDialog target, View source) {
        this.target = target;
        target.contentLayout = c_2.a(source, R.id.content, "field 'contentLayout'");
    }
}
