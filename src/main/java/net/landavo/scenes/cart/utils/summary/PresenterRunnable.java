package net.landavo.scenes.cart.utils.summary;

/**
 * Runnable that closes the dialog, so the dismissal can be posted and run later rather than
 * inline.
 */
final class PresenterRunnable implements Runnable {
   final SummaryDialog fragment;

   PresenterRunnable(SummaryDialog fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.dismiss();
   }
}
