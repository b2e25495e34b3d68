/*
 * Gives a view focus and asks the input method service to show the soft keyboard for it.
 */
package net.landavo.utils.extensions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewExtensionsKt {
    public static final void focusAndShowKeyboard(View focusAndShowKeyboard) {
        focusAndShowKeyboard.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) focusAndShowKeyboard.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as implicit, so the system may decline it; a null
            // service is skipped.
            inputMethodManager.showSoftInput(focusAndShowKeyboard, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
