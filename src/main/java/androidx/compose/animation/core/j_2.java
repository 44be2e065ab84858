package androidx.compose.animation.core;

import sa.e_2;

// One-argument lambda wrapping another function; a selects how it is applied.
public final class j_2 implements sa.c_2 {
   public final int a;
   public final ea.b_2 b;

   public j_2(ea.b_2 source, int selector) {
      this.a = selector;
      this.b = source;
   }

   @Override
   public final Object invoke(Object value) {
      // Selector 0 needs b to be an e_2 and the argument an AnimationScope. Any other selector
      // needs an sa.c_2 and a Long.
      switch (this.a) {
         case 0:
            return SuspendAnimationKt.h((e_2)this.b, (AnimationScope)value);
         default:
            return SuspendAnimationKt.e((sa.c_2)this.b, (Long)value);
      }
   }
}
