/*
 * Looks up a row's icon and label by id and assigns them to the holder, throwing if either view is
 * missing; unbind clears both fields and drops the held target.
 */
package net.landavo.utils.imagesource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ImageSourceViewHolder_ViewBinding implements Unbinder {
  private ImageSourceViewHolder target;

  public ImageSourceViewHolder_ViewBinding(ImageSourceViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageSourceViewHolder target = this.target;
    // A second unbind finds the target already null and returns.
    if (target == null) {
      return;
    }
    this.target = null;

    target.imageView = null;
    target.label = null;
  }

}
