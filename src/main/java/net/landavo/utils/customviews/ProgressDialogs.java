/*
 * Builds and shows dialogs that display a message in the alert_dialog_progress layout and cannot
 * be cancelled by the user. The int overloads resolve a string resource and delegate to the String
 * versions. showProgressDialog creates the dialog from createProgressBuilder, hands it to
 * showDialog and returns it so the caller can dismiss it later. showDialog swaps the window
 * background for a transparent drawable, inset at the sides on tablets, before showing.
 */
package net.landavo.utils.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.landavo.R;

public class ProgressDialogs {

    public static AlertDialog.Builder createProgressBuilder(Context context, int messageResId) {
        return createProgressBuilder(context, context.getResources().getString(messageResId));
    }

    public static AlertDialog.Builder createProgressBuilder(Context context, String message) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogRootView = inflater.inflate(R.layout.alert_dialog_progress, null);

        TextView messageTextView = (TextView) dialogRootView.findViewById(R.id.tv_message);
        messageTextView.setText(message);

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so
        // whoever shows it must dismiss it.
        return new AlertDialog.Builder(context)
                .setView(dialogRootView)
                .setCancelable(false);
    }

    private static Drawable createTransparentBackground(Resources resources) {
        // On tablets the transparent color is wrapped in an InsetDrawable with margin_huge pixels
        // on the left and right and none on top or bottom, leaving empty space at both side edges;
        // elsewhere the plain transparent color is returned.
        boolean isTablet = resources.getBoolean(R.bool.isTablet);
        ColorDrawable backgroundDrawableColor = new ColorDrawable(resources.getColor(android.R.color.transparent));

        if (isTablet) {
            int insetPadding = resources.getDimensionPixelSize(R.dimen.margin_huge);
            return new InsetDrawable(backgroundDrawableColor, insetPadding, 0, insetPadding, 0);
        } else {
            return backgroundDrawableColor;
        }
    }

    public static void showDialog(AlertDialog dialog) {
        // A null dialog is ignored instead of throwing.
        if (dialog == null) {
            return ;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            Drawable backgroundDrawable = createTransparentBackground(dialog.getContext().getResources());
            window.setBackgroundDrawable(backgroundDrawable);
        }
        dialog.show();
    }

    public static AlertDialog showProgressDialog(Context context, int messageResId) {
        return showProgressDialog(context, context.getResources().getString(messageResId));
    }

    public static AlertDialog showProgressDialog(Context context, String message) {
        AlertDialog.Builder dialogBuilder = createProgressBuilder(context, message);
        AlertDialog dialog = dialogBuilder.create();

        showDialog(dialog);

        return dialog;
    }
}
