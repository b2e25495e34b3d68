/*
 * Assigns the holder's tick and text views from the row view. unbind clears them, so the holder no
 * longer refers to the row.
 */
package net.landavo.utils.bases.chooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Binds the tick and the text of a chooser row; every row layout must contain iv_tick and value.
 */
public class BaseChooserViewHolder_ViewBinding implements Unbinder {
  private BaseChooserViewHolder target;

  public BaseChooserViewHolder_ViewBinding(BaseChooserViewHolder target, View source) {
    this.target = target;

    target.tickView = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'tickView'", ImageView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseChooserViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tickView = null;
    target.valueView = null;
  }
}
