/*
 * Click listener that closes the summary of the SummaryDialog it was built with, whichever view
 * was clicked.
 */
package net.landavo.scenes.cart.utils.summary;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
   final SummaryDialog fragment;

   PrimaryClickListener(SummaryDialog fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.closeSummary();
   }
}
