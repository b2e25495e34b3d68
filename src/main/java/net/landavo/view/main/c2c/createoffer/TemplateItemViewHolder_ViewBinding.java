/*
 * Fills and clears the three view fields of a `TemplateItemViewHolder`. Each lookup in the
 * constructor throws IllegalStateException if the item layout lacks the id or the view has another
 * type.
 */
package net.landavo.view.main.c2c.createoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TemplateItemViewHolder_ViewBinding implements Unbinder {
    private TemplateItemViewHolder target;

    public TemplateItemViewHolder_ViewBinding(TemplateItemViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.c2c_tmc_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.c2c_tmc_title, "field 'title'", TextView.class);
        target.regionalLimitation = Utils.findRequiredViewAsType(source, R.id.c2c_tmc_regional_limitation, "field 'regionalLimitation'", TextView.class);
    }

    @Override
    public void unbind() {
        // Works once per instance: a second call throws, because `target` has already been set to
        // null.
        TemplateItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.regionalLimitation = null;
    }
}
