/*
 * Fills ActionCodeViewHolder's fields from a view and clears them again on unbind.
 */
package net.landavo.scenes.inventory.details.parts.back.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ActionCodeViewHolder_ViewBinding implements Unbinder {
    private ActionCodeViewHolder target;

    public ActionCodeViewHolder_ViewBinding(ActionCodeViewHolder target, View view) {
        this.target = target;
        // The button is required and throws if btn_item_action is missing; the progress bar is
        // optional and stays null when progress_bar is absent.
        target.actionBtn = Utils.findRequiredView(view, R.id.btn_item_action, "field \'actionBtn\'");
        target.progressBar = Utils.findOptionalViewAsType(view, R.id.progress_bar, "field \'progressBar\'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ActionCodeViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBtn = null;
        target.progressBar = null;
    }
}
