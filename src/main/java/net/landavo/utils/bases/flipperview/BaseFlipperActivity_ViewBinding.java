/*
 * Looks up three required views of a flipper card screen inside source and stores them on the
 * activity, after the base binding has bound its own fields. unbind clears them and then lets the
 * base clear its own. target is set to null first, so a second unbind throws instead of clearing
 * twice.
 */
package net.landavo.utils.bases.flipperview;

import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

/**
 * Binds the placeholder holder, the card's fragment container and the close button.
 */
public class BaseFlipperActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private BaseFlipperActivity target;

  public BaseFlipperActivity_ViewBinding(BaseFlipperActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is not in source, and the quoted text names the field in
    // that error, so a layout missing any of these views fails here.
    target.placeholderView = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholderView'");
    target.itemFragmentsContainer = Utils.findRequiredView(source, R.id.item_fragments_container, "field 'itemFragmentsContainer'");
    target.closeSceneBtn = Utils.findRequiredView(source, R.id.btn_close_scene, "field 'closeSceneBtn'");
  }

  @Override
  public void unbind() {
    BaseFlipperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderView = null;
    target.itemFragmentsContainer = null;
    target.closeSceneBtn = null;

    super.unbind();
  }
}
