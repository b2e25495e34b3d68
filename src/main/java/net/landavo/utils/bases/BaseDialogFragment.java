package net.landavo.utils.bases;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import net.landavo.R;
import net.landavo.utils.ImageUtils;

/**
 * Dialog fragment with no title, a custom window background and dialog animations.
 */
public class BaseDialogFragment extends a.b.f.a.k {

    @Override
    public void W() {
        super.W();
        applyWindowBackground();
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        Dialog dialog = super.n(savedInstanceState);
        // The title feature must be requested before content is set, so this happens right after
        // creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        applyWindowAnimations();
    }

    protected void applyWindowBackground() {
        Window window = la().getWindow();
        if (window != null) {
            // The background is applied in W() when the window exists, and skipped otherwise.
            window.setBackgroundDrawable(ImageUtils.createWindowBackground(E()));
        }
    }

    protected void applyWindowAnimations() {
        Window window = la().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        // The animation style is set on the window's attributes.
        attributes.windowAnimations = R.style.DialogAnimation;
    }

}
