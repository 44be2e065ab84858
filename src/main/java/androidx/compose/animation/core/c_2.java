/*
 * Holds one captured value and a flags int so that invoke can re-run one of three screen pieces
 * with a fresh Composer. Each of those calls receives updateChangedFlags(b | 1), and the int
 * passed in as changedArg is unboxed but not used.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import sales.dashboard.SalesTrendsContentKt;

import kotlin.Unit;


import app.camera2.SyncProgressDialogKt;

import kotlin.jvm.functions.Function2;

import ui.components.tordara.SubmissionStatusBadgeKtKt;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;
import ixnozo.worknestbarista.data.dto.SyncProgress;

// Recomposition restart lambda shared by several composables; a selects which one is called.
public final class c_2 implements Function2 {
   /**
    * Selects the branch in invoke. Values 5 to 7 pick a case, and any other value, negatives
    * included, runs nothing.
    */
   public final int a;
   /**
    * Argument for the selected call. Its runtime type must match the case, otherwise the cast in
    * invoke throws ClassCastException.
    */
   public final Object c;
   /**
    * Changed flags captured at construction. ORing in 1 leaves odd values as they are and raises
    * even ones by one, so 4 becomes 5.
    */
   public final int b;

   public c_2(Object target, int changedFlags, int selector) {
      this.a = selector;
      this.c = target;
      this.b = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.a) {
         case 5:
            SalesDashboardUiState typedTarget5 = (SalesDashboardUiState)this.c;
            Composer composer5 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SalesTrendsContentKt.SalesTrendsContent(typedTarget5, composer5, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return Unit.INSTANCE;
         case 6:
            SyncProgress typedTarget6 = (SyncProgress)this.c;
            Composer composer6 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SyncProgressDialogKt.SyncProgressDialog(typedTarget6, composer6, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return Unit.INSTANCE;
         case 7:
            ChecklistItemDetailData typedTarget7 = (ChecklistItemDetailData)this.c;
            Composer composer7 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SubmissionStatusBadgeKtKt.SubmissionStatusBadge(typedTarget7, composer7, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return Unit.INSTANCE;
      }
      // The default path also skips every cast, so a mismatched c or a non-Integer changedArg goes
      // unnoticed here.
      return Unit.INSTANCE;
   }
}
