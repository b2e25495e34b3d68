/*
 * Finds the card face row's check mark, face image and progress bar by id, casts each to its type
 * and stores it on the holder. Each view is required, so a missing id or a wrong view type throws
 * during binding. unbind nulls the three fields and may run only once; a second call throws
 * IllegalStateException.
 */
package net.landavo.scenes.profile.giftcards.buy.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class GiftCardFaceViewHolder_ViewBinding implements Unbinder {
  private GiftCardFaceViewHolder target;

  public GiftCardFaceViewHolder_ViewBinding(GiftCardFaceViewHolder target, View source) {
    this.target = target;

    target.checkMarkView = Utils.findRequiredViewAsType(source, R.id.iv_check_mark, "field 'checkMarkView'", ImageView.class);
    target.cardFaceView = Utils.findRequiredViewAsType(source, R.id.iv_card_face, "field 'cardFaceView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GiftCardFaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkMarkView = null;
    target.cardFaceView = null;
    target.progressBar = null;
  }
}
