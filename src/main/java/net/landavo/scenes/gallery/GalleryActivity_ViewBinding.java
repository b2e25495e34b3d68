/*
 * Butterknife binder that fills GalleryActivity's toolbar and galleryItemsPager from the inflated
 * layout. It fails at once if either id is missing or has another type. unbind clears both fields
 * and may run only once; a second call throws IllegalStateException.
 */
package net.landavo.scenes.gallery;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.galleryItemsPager = Utils.findRequiredViewAsType(source, R.id.vp_gallery_items, "field 'galleryItemsPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.galleryItemsPager = null;
  }
}
