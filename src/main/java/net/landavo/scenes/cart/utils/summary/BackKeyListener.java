/*
 * Dialog key listener that closes the summary of the SummaryDialog it holds when the back key is
 * released.
 */
package net.landavo.scenes.cart.utils.summary;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
   final SummaryDialog fragment;

   BackKeyListener(SummaryDialog fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled;
      // Only ACTION_UP counts, so one back press closes once; returning true marks that event
      // consumed.
      if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
         this.fragment.closeSummary();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
