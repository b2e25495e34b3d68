/*
 * Binds the activity's toolbar and attachment list from the given root view, and clears both
 * references on unbind.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class AttachmentsActivity_ViewBinding implements Unbinder {

    private AttachmentsActivity target;

    public AttachmentsActivity_ViewBinding(AttachmentsActivity target, View source) {
        this.target = target;
        // Throws if either view is absent from the layout, so a renamed or removed id fails at
        // bind time rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.attachmentsList = Utils.findRequiredViewAsType(source, R.id.attachments_list,
                "field 'attachmentsList'",
                ListView.class);
    }

    @Override
    public void unbind() {
        AttachmentsActivity target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.attachmentsList = null;
    }
}
