/*
 * Extends the base binding with the required code text field; binding throws if et_item_value is
 * missing.
 */
package net.landavo.scenes.inventory.details.parts.back.viewholder;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import net.landavo.R;

public class TextCodeViewHolder_ViewBinding extends ActionCodeViewHolder_ViewBinding{
    private TextCodeViewHolder target;

    public TextCodeViewHolder_ViewBinding(TextCodeViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.itemCodeView = Utils.findRequiredViewAsType(view, R.id.et_item_value, "field 'itemCodeView'", EditText.class);
    }

    @Override
    public void unbind() {
        TextCodeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCodeView = null;

        // Clears this subclass's field first, then lets the base binding clear the button and the
        // progress bar and null its own target.
        super.unbind();
    }
}
