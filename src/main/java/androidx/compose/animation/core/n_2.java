/*
 * Runs one of two TransitionKt functions with the captured Transition and the
 * DisposableEffectScope it receives, returning that function's result.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

// Disposable-effect lambda over a Transition; a selects which call is made.
public final class n_2 implements sa.c_2 {
   public final int a;
   public final Transition b;

   public n_2(Transition transition, int selector) {
      this.a = selector;
      this.b = transition;
   }

   @Override
   public final Object invoke(Object scope) {
      // Selector 0 calls i; any other value calls f.
      switch (this.a) {
         case 0:
            return TransitionKt.i(this.b, (DisposableEffectScope)scope);
         default:
            return TransitionKt.f(this.b, (DisposableEffectScope)scope);
      }
   }
}
