/*
 * Sets the single textView field of a CategoryViewHolder from the tv_category_name view and nulls
 * it on unbind. The holder must already exist when it is passed in, since nothing here creates it.
 */
package net.landavo.scenes.main.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
