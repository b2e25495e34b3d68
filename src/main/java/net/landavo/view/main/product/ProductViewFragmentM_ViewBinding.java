/*
 * Connects the fragment's bound fields to the inflated views: the constructor finds each view by
 * id under the given root, checks its type and assigns it, and unbind clears the fields again. A
 * missing or wrongly typed view is reported with the field's name.
 */
package net.landavo.view.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wefika.flowlayout.FlowLayout;

import net.landavo.R;

public class ProductViewFragmentM_ViewBinding implements Unbinder {
  private ProductViewFragmentM target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here rather than when
   * the field is first used.
   */
  public ProductViewFragmentM_ViewBinding(ProductViewFragmentM target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.landingPage_title, "field 'title'", TextView.class);
    target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'mBuyButton'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.landingPage_thumbnail, "field 'thumbnail'", ImageView.class);
    target.props_genresLayout = Utils.findRequiredViewAsType(source, R.id.landingPage_props_genresLayout, "field 'props_genresLayout'", LinearLayout.class);
    target.propsFlow = Utils.findRequiredViewAsType(source, R.id.landingPage_props_genresLayoutFlow, "field 'propsFlow'", FlowLayout.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.productPage_gallery, "field 'gallery'", RecyclerView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.attributesList = Utils.findRequiredViewAsType(source, R.id.product_page_attributes_list, "field 'attributesList'", LinearLayout.class);
    target.gallerySeparator = Utils.findRequiredView(source, R.id.gallery_separator, "field 'gallerySeparator'");
  }

  @Override
  public void unbind() {
    ProductViewFragmentM target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared, so
    // this binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mBuyButton = null;
    target.thumbnail = null;
    target.props_genresLayout = null;
    target.propsFlow = null;
    target.gallery = null;
    target.quantity = null;
    target.attributesList = null;
    target.gallerySeparator = null;
  }
}
