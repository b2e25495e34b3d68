/*
 * Dialog menu whose three views are set by its view binding; clicks it receives dismiss it, and
 * list row taps go to menuItemAction.
 */
package net.landavo.utils.customviews.toolbarmenu;

import android.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

public class ToolbarMenu extends DialogFragment implements View.OnClickListener {

    protected View containerView;
    protected ListView toolbarItems;
    protected View triangleView;

    protected void menuItemAction(int item) {
        // to override
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
