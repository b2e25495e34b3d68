/*
 * Mutable row model that pairs a network attachment model with a display state and, once known, a
 * local file path. The attachments adapter reads the state to show progress, a download action or
 * an open action, and callers change state and path in place.
 */
package net.landavo.scenes.contact.tickets.details.attachments.model;

import net.landavo.commonnetwork.models.AttachmentModel;

public class AttachmentItem {
    private AttachmentModel model;
    private int state;
    private String localPath;

    public AttachmentItem(int state, AttachmentModel attachment) {
        this.state = state;
        this.model = attachment;
    }

    public AttachmentModel getModel() {
        return model;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }
}
