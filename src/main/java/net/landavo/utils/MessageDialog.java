/*
 * Builds a one-button alert fluently: the setters keep the title and button text and pass the
 * other options to an AlertDialog.Builder, and show attaches the button and displays the dialog.
 * The listener field is read when the button is tapped, not when show runs, so it can be set or
 * changed afterwards.
 */
package net.landavo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A message with one button; the listener hears which button closed it, with the dialog's title
 * as its tag.
 */
public class MessageDialog {

    public interface OnDialogButtonListener {
        void onButtonClick(int whichClicked, String tag);
    }

    private final AlertDialog.Builder builder;
    /**
     * Kept apart from the builder because it is handed to the listener as the tag; it stays null
     * when setTitle is never called.
     */
    private String title;
    private String positiveButtonText;
    private OnDialogButtonListener listener;

    public MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        positiveButtonText = context.getString(android.R.string.ok);
    }

    public MessageDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        builder.setTitle(title);
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public MessageDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public MessageDialog setOnDialogButtonListener(OnDialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The button is added only here, so the last text set before show is the one used.
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClick(which, title);
                }
            }
        });
        builder.show();
    }
}
