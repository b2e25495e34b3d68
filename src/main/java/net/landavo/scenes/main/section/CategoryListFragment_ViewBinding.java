/*
 * Binds the fragment's list and error text from the inflated layout by id. It fails at once if
 * either view is missing or of another type, and unbind nulls both fields again.
 */
package net.landavo.scenes.main.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoriesList'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.category_list_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesList = null;
    target.errorText = null;
  }
}
