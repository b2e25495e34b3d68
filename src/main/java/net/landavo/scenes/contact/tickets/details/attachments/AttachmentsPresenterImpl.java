/*
 * Keeps the attachment list for one ticket or message and moves each item through three states:
 * not downloaded (1), downloading (2) and downloaded (3). A tap on a state 1 item fetches its
 * content through TicketRequest. AttachmentDownloadCallback passes that content to
 * downloadAttachment, which saves it with AttachmentSaver, and AttachmentFileCallback then marks
 * the item downloaded. A tap on a state 3 item opens it. readArguments must run before showData,
 * since showData leads to loadAttachments, which builds the items from those arguments.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.service.TicketRequest;
import net.landavo.commonnetwork.models.AttachmentModel;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentStorage;
import net.landavo.scenes.contact.tickets.tasks.AttachmentSaver;

public class AttachmentsPresenterImpl implements AttachmentsPresenter {

    /**
     * Package-private so the download and file callbacks can reach the view.
     */
    AttachmentsView view;
    private final AttachmentStorage fileManager;
    private TicketRequest ticketService;

    private ArrayList<AttachmentModel> attachments;
    private String source;
    private int sourceId;
    private int ticketId;

    public AttachmentsPresenterImpl(ResourceStrings strings, AppState appState, AttachmentStorage fileManager) {
        this.fileManager = fileManager;
        ticketService = new TicketRequest(strings.getSuffixedPath(R.string.api_host, "v2"), appState);
    }

    /**
     * Target directory for saved content: message attachments go under that message's own
     * directory, anything else under the current ticket's.
     */
    private File fileForSource(String source) {
        if("messages".equals(source)) {
            return fileManager.getMessageDirById(sourceId);
        }
        return fileManager.getCurrentTicketDir();
    }

    /**
     * Only 'messages' and 'tickets' map to a file; any other source gives null.
     */
    private File fileForAttachment(String source, String name) {
        if("messages".equals(source)) {
            return fileManager.getAttachmentFile(sourceId, name);
        }
        if("tickets".equals(source)) {
            return fileManager.getTicketFile(name);
        }

        return null;
    }

    // item states: 1 not downloaded, 2 downloading, 3 downloaded
    private ArrayList<AttachmentItem> toAttachmentItems(List<AttachmentModel> attachments) {
        ArrayList<AttachmentItem> items = new ArrayList<>();
        for (AttachmentModel m : attachments) {
            // Each item starts not downloaded. Any non-null file that storage returns for its name
            // marks it downloaded with that path; a null result or an unknown source leaves it at
            // 1.
            AttachmentItem item = new AttachmentItem(1, m);
            File f = fileForAttachment(source, m.getName());
            if(f != null) {
                item.setLocalPath(f.getAbsolutePath());
                item.setState(3);
            }

            items.add(item);
        }
        return items;
    }

    /**
     * Called by AttachmentDownloadCallback with the fetched content; saving runs in an AsyncTask
     * that reports to AttachmentFileCallback.
     */
    void downloadAttachment(AttachmentItem item, AttachmentBody body) {
        File saveDir = fileForSource(source);
        AsyncTask<AttachmentBody, Void, File> task = new AttachmentSaver(saveDir, new AttachmentFileCallback(this, item));
        Log.d("BASE64TEST", "task.execute");
        task.execute(body);
    }

    private void fetchAttachment(AttachmentItem item) {
        Log.d("BASE64TEST", "ticketService.loadAttachment");
        // The item is marked downloading and its row refreshed before the request goes out, so
        // progress shows at once.
        item.setState(2);
        view.onAttachmentUpdated(item);
        ticketService.loadAttachment(source,
                sourceId,
                item.getModel().getName(),
                new AttachmentDownloadCallback(this, item));
    }

    private void openAttachment(AttachmentItem item) {
        String mime =  item.getModel().getMimeType();
        // Any image MIME type, such as image/png, opens in the in-app gallery; everything else
        // goes to an external viewer.
        if(mime.startsWith("image")) {
            view.openImage(item.getLocalPath());
        } else {
            view.openFile(item.getLocalPath(), mime);
        }
    }

    @Override
    public void loadAttachments() {
        view.showAttachments(toAttachmentItems(attachments));
    }

    @Override
    public void handleAttachmentClick(AttachmentItem item) {
        // State 2 matches neither check, so taps during a download are ignored and no second
        // request starts.
        if (item.getState() == 1) {
            fetchAttachment(item);
        } else if (item.getState() == 3) {
            openAttachment(item);
        }
    }

    @Override
    public void showData(AttachmentsView activity) {
        // The view is stored before onViewAttached runs, because that call leads straight to
        // loadAttachments, which uses it.
        view = activity;
        view.onViewAttached();
    }

    @Override
    public void readArguments(Bundle extras) {
        // Without extras every field keeps its default, and storage is given no ticket id.
        if(extras == null) {
            return;
        }

        attachments = extras.getParcelableArrayList("attachments");
        source = extras.getString("source");
        // Bundle.getInt returns 0 for an absent key, so a missing id reads as 0.
        sourceId = extras.getInt("source_id");
        ticketId = extras.getInt("ticket_id");
        // Storage needs the ticket id before any path lookup, which loadAttachments does next.
        fileManager.setTicketId(ticketId);
    }
}
