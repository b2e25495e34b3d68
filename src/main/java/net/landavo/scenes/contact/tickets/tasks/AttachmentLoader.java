/*
 * Runs as an AsyncTask: doInBackground builds the attachment list on a worker thread, and
 * onPostExecute hands either the list or the stored error to the callback on the UI thread.
 */
package net.landavo.scenes.contact.tickets.tasks;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.landavo.api.service.ServiceClient;
import net.landavo.commonnetwork.models.body.AttachmentBody;

/**
 * Reads the files at the given paths off the main thread and turns each into an attachment body:
 * the file name and its content as a data URI. One unreadable file fails the whole batch.
 */
public class AttachmentLoader extends AsyncTask<List<String>, Void, List<AttachmentBody>> {
    private final LoadCallback callback;
    private Throwable error;

    public AttachmentLoader(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<AttachmentBody> doInBackground(List<String>... paths) {
        List<AttachmentBody> attachments = new ArrayList<>();
        try {
            // Only the first argument list is read; the presenter passes exactly one.
            for (String path : paths[0]) {
                File file = new File(path);
                // Each attachment is named by the last path component of its file, and any failure
                // here, even a runtime one, is caught below.
                attachments.add(new AttachmentBody(file.getName(), ServiceClient.encodeImageDataUri(file)));
            }
        } catch (Throwable throwable) {
            // Stored so onPostExecute on the UI thread can pass it to the callback.
            error = throwable;
            return null;
        }
        return attachments;
    }

    @Override
    protected void onPostExecute(List<AttachmentBody> attachments) {
        super.onPostExecute(attachments);

        // Without a callback the result is silently dropped.
        if (callback == null) {
            return;
        }

        if (error != null) {
            callback.onError(error);
            return;
        }

        // attachments is non-null here because doInBackground returns null only after setting
        // error.
        callback.onLoaded(attachments);
    }

    public interface LoadCallback {
        void onError(Throwable error);

        void onLoaded(List<AttachmentBody> attachments);
    }
}
