/*
 * RxJava consumer for cart update events: when an event's item is a CartSummaryViewModel, it goes
 * to the dialog presenter's updateSummary, and any other item is ignored.
 */
package net.landavo.scenes.cart.utils.summary;

import io.reactivex.functions.Consumer;

import net.landavo.utils.events.model.CartUpdateEvent;

final class SummaryViewModelConsumer<T> implements Consumer<CartUpdateEvent<?>> {
   final SummaryDialog fragment;

   SummaryViewModelConsumer(SummaryDialog fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(CartUpdateEvent<?> event) {
      Object payload = event.getItem();
      if (payload instanceof CartSummaryViewModel) {
         this.fragment.getPresenter().updateSummary((CartSummaryViewModel) payload);
      }

   }
}
