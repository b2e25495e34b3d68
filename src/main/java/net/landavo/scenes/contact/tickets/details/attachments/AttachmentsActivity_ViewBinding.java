package net.landavo.scenes.contact.tickets.details.attachments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Binds the toolbar and list fields of the activity from its layout. Utils.c is not shown here.
 */
public class AttachmentsActivity_ViewBinding implements Unbinder {

    private AttachmentsActivity target;

    public AttachmentsActivity_ViewBinding(AttachmentsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.attachmentsList = Utils.c(source, R.id.attachments_list,
                "field 'attachmentsList'",
                ListView.class);
    }

}
