/*
 * Bridges the shared list adapter to the dialog: a tapped row is reported to the dialog's listener
 * together with the dialog and the row's id.
 */
package net.landavo.utils.imagesource;

import java.util.ArrayList;

class DialogImageSourceAdapter extends ImageSourceAdapter {
    final ImageSourceDialog dialog;

    DialogImageSourceAdapter(ImageSourceDialog dialog, ArrayList items) {
        super(items);
        this.dialog = dialog;
    }

    @Override
    void onItemClick(ImageSourceItem item) {
        if (dialog.listener != null) {
            dialog.listener.onSourceSelected(dialog, item.getId());
        }
    }
}
