package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import sales.dashboard.SalesTrendsContentKt;

import app.result.v_2;

import k5.r_2;

import app.camera2.SyncProgressDialogKt;

import sa.e_2;

import ui.components.tordara.SubmissionStatusBadgeKt;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;
import ixnozo.worknestbarista.data.dto.SyncProgress;

// Recomposition restart lambda shared by several composables; a selects which one is called.
public final class c_2 implements e_2 {
   /**
    * Selects the branch in invoke. Values 0 to 7 pick a case, and any other value, negatives
    * included, falls to the default branch.
    */
   public final int a;
   public final Object c;
   /**
    * These changed flags are captured when the lambda is built and reused on every restart instead
    * of being taken from the caller.
    */
   public final int b;

   /**
    * The parameter order differs from the field order: the selector comes last here. c must hold
    * the type that the chosen branch casts to, or invoke throws ClassCastException.
    */
   public c_2(Object target, int changedFlags, int selector) {
      this.a = selector;
      this.c = target;
      this.b = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.a) {
         case 0:
            InfiniteTransition typedTarget0 = (InfiniteTransition)this.c;
            Composer composer0 = (Composer)composerArg;
            int intValue0 = (Integer)changedArg;
            // Cases 0 to 4 pass both the captured flags and the caller's int through unchanged.
            return InfiniteTransition.a(typedTarget0, this.b, composer0, intValue0);
         case 1:
            sa.f_2 typedTarget1 = (sa.f_2)this.c;
            Composer composer1 = (Composer)composerArg;
            int intValue1 = (Integer)changedArg;
            return LazySaveableStateHolderKt.c(typedTarget1, this.b, composer1, intValue1);
         case 2:
            PagerLazyLayoutItemProvider typedTarget2 = (PagerLazyLayoutItemProvider)this.c;
            Composer composer2 = (Composer)composerArg;
            int intValue2 = (Integer)changedArg;
            return PagerLazyLayoutItemProvider.a(typedTarget2, this.b, composer2, intValue2);
         case 3:
            TextFieldSelectionManager typedTarget3 = (TextFieldSelectionManager)this.c;
            Composer composer3 = (Composer)composerArg;
            int intValue3 = (Integer)changedArg;
            return CoreTextFieldKt.j(typedTarget3, this.b, composer3, intValue3);
         case 4:
            TextLinkScope typedTarget4 = (TextLinkScope)this.c;
            Composer composer4 = (Composer)composerArg;
            int intValue4 = (Integer)changedArg;
            return TextLinkScope.m(typedTarget4, this.b, composer4, intValue4);
         case 5:
            SalesDashboardUiState typedTarget5 = (SalesDashboardUiState)this.c;
            Composer composer5 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // The caller's int is only unboxed, so a null or non-Integer argument still throws,
            // but its value is dropped. Bit 0 is set on the captured flags before
            // updateChangedFlags: a captured 6 becomes 7, and 7 stays 7.
            SalesTrendsContentKt.SalesTrendsContent(typedTarget5, composer5, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 6:
            SyncProgress typedTarget6 = (SyncProgress)this.c;
            Composer composer6 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SyncProgressDialogKt.SyncProgressDialog(typedTarget6, composer6, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 7:
            ChecklistItemDetailData typedTarget7 = (ChecklistItemDetailData)this.c;
            Composer composer7 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SubmissionStatusBadgeKt.SubmissionStatusBadge(typedTarget7, composer7, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         default:
            r_2 typedTarget8 = (r_2)this.c;
            Composer composer8 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            i9.d_2.a(typedTarget8, composer8, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
      }
   }
}
