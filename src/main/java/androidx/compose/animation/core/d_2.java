package androidx.compose.animation.core;

import coroutines.b0_2;

// No-argument lambda shared by two call sites; a selects which one is called.
public final class d_2 implements sa.a_2 {
   public final int a;
   public final Object b;

   public d_2(Object receiver, int selector) {
      this.a = selector;
      this.b = receiver;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            // Selector 0 needs b to be a b0_2, and every other selector treats b as a
            // SeekableTransitionState.
            return InfiniteTransition$run$1$1.e((b0_2)this.b);
         default:
            return SeekableTransitionState.a((SeekableTransitionState)this.b);
      }
   }
}
