package net.landavo.scenes.cart.utils.summary;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that builds a new CompositeDisposable on every call; the shared INSTANCE
 * keeps no state, so reusing it is fine.
 */
final class CartFragmentFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
   public static final CartFragmentFactory INSTANCE = new CartFragmentFactory();

   CartFragmentFactory() {
      // Zero is the function's arity, matching Function0.
      super(0);
   }

   @Override
   public final CompositeDisposable invoke() {
      return new CompositeDisposable();
   }
}
