/*
 * Dialog fragment base that removes the title bar, gives the window a background built by
 * ImageUtils and sets the DialogAnimation style on the window. The title feature is requested in
 * onCreateDialog, the animations are set in onActivityCreated and the background in onStart, the
 * last two only when the dialog has a window.
 */
package net.landavo.utils.bases;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import net.landavo.R;
import net.landavo.utils.ImageUtils;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        applyWindowBackground();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to run before the dialog's content is added, so it is done as
        // soon as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowAnimations();
    }

    protected void applyWindowBackground() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The background is applied in onStart() when the window exists, and skipped otherwise.
            window.setBackgroundDrawable(ImageUtils.createWindowBackground(getContext()));
        }
    }

    protected void applyWindowAnimations() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.DialogAnimation;
    }

}
