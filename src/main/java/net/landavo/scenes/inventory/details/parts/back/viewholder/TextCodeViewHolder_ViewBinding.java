package net.landavo.scenes.inventory.details.parts.back.viewholder;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import net.landavo.R;

public class TextCodeViewHolder_ViewBinding extends ActionCodeViewHolder_ViewBinding{
    private TextCodeViewHolder target;

    public TextCodeViewHolder_ViewBinding(TextCodeViewHolder target, View view) {
        // Super binds the shared button and progress bar before the code field is added.
        super(target, view);
        this.target = target;
        // Binds et_item_value as an EditText; the holder's constructor uses this field
        // immediately.
        target.itemCodeView = Utils.c(view, R.id.et_item_value, "field 'itemCodeView'", EditText.class);
    }
}
