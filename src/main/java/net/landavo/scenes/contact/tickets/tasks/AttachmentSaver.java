/*
 * An AsyncTask that checks the single attachment, creates the directory if needed and writes the
 * decoded bytes on a worker thread; onPostExecute then hands the file or the recorded error to the
 * callback on the UI thread. A null result always comes with error set, which is how onPostExecute
 * tells failure from success.
 */
package net.landavo.scenes.contact.tickets.tasks;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.utils.CodeContentUtils;

/**
 * Decodes a downloaded attachment (base64, optionally as a data URI) and writes it under its own
 * name into the target directory off the main thread.
 */
public class AttachmentSaver extends AsyncTask<AttachmentBody, Void, File> {
    private final File targetDir;
    private final SaveCallback callback;
    private Throwable error;

    public AttachmentSaver(File targetDir, SaveCallback callback) {
        this.targetDir = targetDir;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(AttachmentBody... attachments) {
        // Only the first attachment is used; having nothing to save counts as an error.
        if (attachments == null || attachments.length == 0 || attachments[0] == null
                || attachments[0].getContent() == null) {
            error = new IOException("The attachment has no content");
            return null;
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        AttachmentBody attachment = attachments[0];

        // Only the last component of the attachment's name is kept, so a name with folders lands
        // directly in targetDir; an existing file of that name is overwritten.
        File localFile = new File(targetDir, new File(attachment.getName()).getName());

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localFile);
            // CodeContentUtils.prepare runs before base64 decoding; malformed base64 makes
            // Base64.decode throw IllegalArgumentException, which the catch below records as the
            // error.
            outputStream.write(Base64.decode(CodeContentUtils.prepare(attachment.getContent()), Base64.DEFAULT));
            outputStream.flush();
        } catch (Throwable throwable) {
            error = throwable;
            return null;
        } finally {
            // Closing is tried on both success and failure; a failed close is only printed, so the
            // file is still returned or the earlier error kept.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return localFile;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);

        if (callback == null) {
            return;
        }

        if (file == null) {
            callback.onError(error);
            return;
        }

        callback.onSaved(file);
    }

    public interface SaveCallback {
        void onSaved(File file);

        void onError(Throwable error);
    }
}
