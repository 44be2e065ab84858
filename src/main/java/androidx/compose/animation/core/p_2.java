/*
 * Captures five values and a flags int so that invoke can re-run one of four calls with a
 * Composer. Cases 0 and 1 forward the incoming int beside d and return the callee's result. Case 2
 * and default ignore that int, pass updateChangedFlags(d | 1) and return v_2.a.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.checklist2.ListViewModel;

import app.result.v_2;

import app.home.HomeScreenKt;
import app.home.HomeViewModel;

import app.flow.MainMenuScreenKt;
import app.flow.MainMenuViewModel;

import sa.e_2;

import app.sync.MasterDataSyncer;
import app.sync.NetworkStateHolder;

// Recomposition restart lambda over five captured values; a selects which call is made.
public final class p_2 implements e_2 {
   /**
    * Fixed to 1 by the six-argument constructor. The seven-argument one accepts any value, and
    * anything but 0, 1 or 2 runs the MainMenuScreen branch.
    */
   public final int a;
   public final Object e;
   public final Object b;
   public final Object c;
   /**
    * The fourth slot. Cases 0, 2 and default pass it right after the first value, while case 1
    * passes it after b and c.
    */
   public final Object x;
   public final Object y;
   public final int d;

   /**
    * Stores the values in the argument order of ComposableLambdaImpl.n, which is the only branch
    * this constructor can reach.
    */
   public p_2(ComposableLambdaImpl first, Object second, Object third, Object fourth, Object fifth, int changedFlags) {
      this.a = 1;
      this.e = first;
      this.b = second;
      this.c = third;
      this.x = fourth;
      this.y = fifth;
      this.d = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.a) {
         case 0:
            Transition typedFirst0 = (Transition)this.e;
            Transition.TransitionAnimationState typedFourth0 = (Transition.TransitionAnimationState)this.x;
            FiniteAnimationSpec typedFifth0 = (FiniteAnimationSpec)this.y;
            Composer composer0 = (Composer)composerArg;
            int intValue0 = (Integer)changedArg;
            return TransitionKt.b(typedFirst0, typedFourth0, this.b, this.c, typedFifth0, this.d, composer0, intValue0);
         case 1:
            ComposableLambdaImpl typedFirst1 = (ComposableLambdaImpl)this.e;
            Composer composer1 = (Composer)composerArg;
            int intValue1 = (Integer)changedArg;
            return ComposableLambdaImpl.n(typedFirst1, this.b, this.c, this.x, this.y, this.d, composer1, intValue1);
         case 2:
            j5.n_2 typedFirst2 = (j5.n_2)this.e;
            ListViewModel typedFourth1 = (ListViewModel)this.x;
            HomeViewModel typedSecond2 = (HomeViewModel)this.b;
            NetworkStateHolder typedThird2 = (NetworkStateHolder)this.c;
            MasterDataSyncer typedFifth2 = (MasterDataSyncer)this.y;
            Composer composer2 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // d = 2 would give updateChangedFlags(3); the int from changedArg plays no part.
            HomeScreenKt.HomeScreen(typedFirst2, typedFourth1, typedSecond2, typedThird2, typedFifth2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
            return v_2.a;
         default:
            j5.n_2 typedFirst3 = (j5.n_2)this.e;
            String typedFourth2 = (String)this.x;
            ListViewModel typedSecond3 = (ListViewModel)this.b;
            MainMenuViewModel typedThird3 = (MainMenuViewModel)this.c;
            NetworkStateHolder typedFifth3 = (NetworkStateHolder)this.y;
            Composer composer3 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            MainMenuScreenKt.MainMenuScreen(typedFirst3, typedFourth2, typedSecond3, typedThird3, typedFifth3, composer3, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
            return v_2.a;
      }
   }

   /**
    * The parameter order first, fourth, second, third, fifth matches the argument order of cases
    * 0, 2 and default, so each value lands in the field that branch reads.
    */
   public p_2(Object first, Object fourth, Object second, Object third, Object fifth, int changedFlags, int selector) {
      this.a = selector;
      this.e = first;
      this.x = fourth;
      this.b = second;
      this.c = third;
      this.y = fifth;
      this.d = changedFlags;
   }
}
