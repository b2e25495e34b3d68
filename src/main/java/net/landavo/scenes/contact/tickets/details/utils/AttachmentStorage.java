package net.landavo.scenes.contact.tickets.details.utils;

import android.content.Context;

import java.io.File;

public class AttachmentStorage {
    private final File attachmentsDir;
    private int ticketId;

    public AttachmentStorage(Context context) {
        this.attachmentsDir = new File(context.getFilesDir(), "ticket_attachments");

        ensureRootDir();
    }

    public File getMessageDirById(int messageId) {
        return getMessageDir(ticketId, messageId);
    }

    private File getMessageDir(int ticketId, int messageId) {
        // Example: ticket 12 and message 7 give ticket_attachments/12/7.
        File dir = new File(this.attachmentsDir, String.valueOf(ticketId) + File.separator + String.valueOf(messageId));
        ensureDir(dir);

        return dir;
    }

    private void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public File getAttachmentFile(int messageId, String attachmentName) {
        File dir = getMessageDir(this.ticketId, messageId);
        File file = new File(dir, attachmentName);

        // The message folder is created even when the file turns out to be absent.
        return !file.exists() ? null : file;
    }

    public File getTicketFile(String fileName) {
        File dir = getTicketDir(this.ticketId);
        File file = new File(dir, fileName);

        return !file.exists() ? null : file;
    }

    public void clearAll() {
        deleteRecursive(this.attachmentsDir);
        ensureRootDir();
    }

    private void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            // Children are removed first because File.delete does not remove a directory that
            // still has entries.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    public File getCurrentTicketDir() {
        return getTicketDir(ticketId);
    }

    private File getTicketDir(int ticketId) {
        File ticketDir = new File(this.attachmentsDir, String.valueOf(ticketId));
        ensureDir(ticketDir);

        return ticketDir;
    }

    private void ensureRootDir() {
        ensureDir(this.attachmentsDir);
    }

    public void setTicketId(int selectedTicketId) {
        this.ticketId = selectedTicketId;
    }
}
