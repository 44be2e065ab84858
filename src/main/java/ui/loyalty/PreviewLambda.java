/*
 * Re-runs statCard or statCardBottom, chosen by classId, with the texts, count, modifier and
 * change flags captured at construction, so the runtime can call it again to recompose that
 * function.
 */
package ui.loyalty;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
   // 0 recomposes statCard, any other value statCardBottom.
   public final int classId;
   public final int $changed;
   public final int $count;
   public final String $firstText;
   public final Modifier $modifier;
   public final String $secondText;

   public PreviewLambda(String firstText, String secondText, int count, Modifier modifier, int changed, int classId) {
      this.classId = classId;
      this.$firstText = firstText;
      this.$secondText = secondText;
      this.$count = count;
      this.$modifier = modifier;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      Composer composer = (Composer)composerArg;
      Integer changedFlags = (Integer)changedArg;
      int updatedFlags;
      if (classId != 0) {
         changedFlags.getClass();
         // OR-ing 1 into the captured flags forces execution rather than skipping, and
         // updateChangedFlags adapts them for the new call.
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
         LoyaltySearchScreenKt.statCardBottom(this.$firstText, this.$secondText, this.$count, this.$modifier, composer, updatedFlags);
      } else {
         changedFlags.getClass();
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
         // Same restart for statCard, passing the captured arguments unchanged.
         LoyaltySearchScreenKt.statCard(this.$firstText, this.$secondText, this.$count, this.$modifier, composer, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
