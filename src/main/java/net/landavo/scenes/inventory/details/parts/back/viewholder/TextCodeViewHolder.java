/*
 * Adds the row's code text field, which is bound during the super constructor, then blocks
 * keyboard input by clearing its key listener.
 */
package net.landavo.scenes.inventory.details.parts.back.viewholder;

import android.view.View;
import android.widget.EditText;

public class TextCodeViewHolder extends ActionCodeViewHolder{
    protected EditText itemCodeView;

    public TextCodeViewHolder(View view) {
        super(view);
        itemCodeView.setKeyListener(null);
    }

    public EditText getItemCodeView() {
        return itemCodeView;
    }
}
