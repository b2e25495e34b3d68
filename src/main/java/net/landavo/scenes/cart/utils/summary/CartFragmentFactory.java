package net.landavo.scenes.cart.utils.summary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that builds a new c.b.b.a_2 on every call; the shared INSTANCE keeps no
 * state, so reusing it is fine.
 */
final class CartFragmentFactory extends Lambda<c.b.b.a_2> implements Function0<c.b.b.a_2> {
   public static final CartFragmentFactory INSTANCE = new CartFragmentFactory();

   CartFragmentFactory() {
      // Zero is the function's arity, matching Function0.
      super(0);
   }

   @Override
   public final c.b.b.a_2 invoke() {
      return new c.b.b.a_2();
   }
}
