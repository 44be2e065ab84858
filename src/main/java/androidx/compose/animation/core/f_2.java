package androidx.compose.animation.core;

// One-argument lambda over a frame time; a selects which SeekableTransitionState call is made.
public final class f_2 implements sa.c_2 {
   public final int a;
   public final SeekableTransitionState b;

   public f_2(SeekableTransitionState state, int selector) {
      this.a = selector;
      this.b = state;
   }

   @Override
   public final Object invoke(Object value) {
      int switchingField = this.a;
      // Unboxing runs before the switch, so for both branches a null argument throws
      // NullPointerException and a non-Long throws ClassCastException.
      long typedValue = (Long)value;
      switch (switchingField) {
         case 0:
            return SeekableTransitionState.c(this.b, typedValue);
         default:
            return SeekableTransitionState.b(this.b, typedValue);
      }
   }
}
