package androidx.compose.animation.core;

// No-argument lambda over a Transition; a selects which call is made.
public final class k implements sa.a_2 {
   public final int a;
   public final Transition b;

   public k(Transition transition, int selector) {
      this.a = selector;
      this.b = transition;
   }

   @Override
   public final Object invoke() {
      // Only selector 0 reaches Transition.c. Every other value, negatives included, calls
      // Transition.d.
      switch (this.a) {
         case 0:
            return Transition.c(this.b);
         default:
            return Transition.d(this.b);
      }
   }
}
