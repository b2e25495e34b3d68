/*
 * Shows text in a dialog built from the long_text_dialog layout. createLongTextDialog inflates
 * that layout, puts the text into its long_text_value view and returns a cancelable builder, so
 * callers can add more before creating the dialog. showLongTextDialog creates the dialog from that
 * builder, makes its window background transparent so only the layout's own drawing shows, and
 * displays it.
 */
package net.landavo.utils.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.landavo.R;

public class LongTextDialog {

    public static AlertDialog.Builder createLongTextDialog(Context context, CharSequence value) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent because setView on the builder attaches it to the dialog.
        View dialogRootView = inflater.inflate(R.layout.long_text_dialog, null, false);

        TextView valueTextView = (TextView) dialogRootView.findViewById(R.id.long_text_value);
        valueTextView.setText(value);

        return new AlertDialog.Builder(context)
                .setView(dialogRootView)
                .setCancelable(true);
    }

    public static void showLongTextDialog(Context context, CharSequence value) {
        AlertDialog.Builder dialogBuilder = createLongTextDialog(context, value);
        AlertDialog dialog = dialogBuilder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.show();
    }
}
