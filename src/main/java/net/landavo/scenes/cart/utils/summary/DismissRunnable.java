/*
 * Holds the one SummaryDialog it closes, and every run calls dismiss on that same dialog.
 */
package net.landavo.scenes.cart.utils.summary;

/**
 * Runnable that closes the dialog, so the dismissal can be posted and run later rather than
 * inline.
 */
final class DismissRunnable implements Runnable {
   final SummaryDialog fragment;

   DismissRunnable(SummaryDialog fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.dismiss();
   }
}
