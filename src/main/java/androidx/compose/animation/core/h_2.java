package androidx.compose.animation.core;

// No-argument lambda over an AnimationState; a selects which call is made.
public final class h_2 implements sa.a_2 {
   public final int a;
   public final AnimationState b;

   /**
    * The selector comes first here, the reverse of the sibling lambdas. 0 picks d, and anything
    * else picks j.
    */
   public h_2(int selector, AnimationState animationState) {
      this.a = selector;
      this.b = animationState;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return SuspendAnimationKt.d(this.b);
         default:
            return SuspendAnimationKt.j(this.b);
      }
   }
}
