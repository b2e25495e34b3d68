/*
 * An EditText that reports two events to one listener: Back pressed while the keyboard is up, and
 * confirmation through the Done action or an Enter key press. init registers the view as its own
 * editor action listener. Because a view holds one such listener, calling
 * setOnEditorActionListener from outside would replace it.
 */
package net.landavo.view.main.shoppingcart.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class QuantityEditText extends EditText implements TextView.OnEditorActionListener {

    public interface QuantityEditListener {
        void onBack();
        void onConfirm();
    }

    /**
     * May be null; each callback checks for this before reporting.
     */
    private QuantityEditListener listener;

    public QuantityEditText(Context context) {
        super(context);
        init();
    }

    public QuantityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnEditorActionListener(this);
    }

    public void setOnQuantityEditListener(QuantityEditListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees Back before the input method does, so onBack fires even while the
        // keyboard is open. The event still goes to super for default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action; any other action is left to default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
            listener.onConfirm();
            handled = true;
        } else if (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                   && event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            listener.onConfirm();
            handled = true;
        }
        return handled;
    }

}
