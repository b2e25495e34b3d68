package net.landavo.utils.extensions;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewExtensionsKt {
    public static final void focusAndShowKeyboard(View focusAndShowKeyboard) {
        // Focus is requested before showing the keyboard, since the soft input goes to the focused
        // view.
        focusAndShowKeyboard.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) focusAndShowKeyboard.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            // 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(focusAndShowKeyboard, 1);
        }
    }
}
