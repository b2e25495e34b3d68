/*
 * Stateless touch listener shared through INSTANCE; returning true keeps each event from the
 * view's own onTouchEvent.
 */
package net.landavo.scenes.cart.utils.summary;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch event.
final class ConsumeTouchListener implements View.OnTouchListener {
   public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
