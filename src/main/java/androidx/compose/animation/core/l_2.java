/*
 * Keeps two captured values and a flags int so that invoke(composer, changed) can re-run one of 29
 * calls chosen by a. Cases 0 to 9 pass the unboxed changed int beside b and return whatever the
 * callee returns. Case 10 onward, default included, discards that int, passes only
 * updateChangedFlags(b | 1) and returns v_2.a. Each branch casts c and d to the types its callee
 * takes, so the selector and the captured values must be chosen together.
 */
package androidx.compose.animation.core;

import android.net.Uri;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import actionhandler.ActionHandler;
import actionhandler.ActionHandlerScreenKt;

import app.barcode.QrScannerScreenKt;

import branchstatus.BranchStatusScreenKt;
import branchstatus.DisplayableBranchStatus2;

import app.checklist2.SharedScanViewModel;

import lantalio.ChecklistItemDetailScreenKt;
import lantalio.ChecklistItemDetailViewModel;

import ui.components.ImageSectionHeaderKt;

import app.dailysales.SalesViewComposablesKt;

import sales.dashboard.BillMetricItemKt;

import app.result.v_2;

import java.util.Collection;
import java.util.List;

import app.home.HomeScreenKt;

import app.viewmodel.ProfileComposables;
import app.viewmodel.StatefulViewModel;

import sa.e_2;

import app.ui.sales2.SalesTransactionDetailScreenKt;

import app.ui.sales.SlipImageComponents;

import app.sync.TaggedValue;

import ixnozo.worknestbarista.data.dto.HomeItemData;
import ixnozo.worknestbarista.data.dto.SalesQueryResponse;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.sales.PosPayment;

import ui.userlist.UserListScreenKt;

import app.userselect.UserSelectChecklistItemDetailScreenKt;
import app.userselect.UserSelectViewModel;

import users.UserStatus;

// Recomposition restart lambda over two captured values; a selects which call is made.
public final class l_2 implements e_2 {
   /**
    * Values 0 to 27 have their own case. 28 and any other value, negatives included, fall to the
    * personalDetailsForm branch.
    */
   public final int a;
   /**
    * Cast in each case to the callee's first parameter type. A value of the wrong type is accepted
    * at construction and only fails with ClassCastException when invoke runs.
    */
   public final Object c;
   /**
    * Cases 0 to 9 hand this over untouched. Later cases OR in 1 first, so 4 becomes 5 while 5
    * stays 5.
    */
   public final int b;
   /**
    * Cases 0, 3 and 7 pass it on as a plain Object with no cast, while every other case casts it.
    */
   public final Object d;

   /**
    * Both constructors fill the same four fields. This one takes the flags before the second
    * value, so call sites can use whichever order they build.
    */
   public l_2(Object first, int changedFlags, Object second, int selector) {
      this.a = selector;
      this.c = first;
      this.b = changedFlags;
      this.d = second;
   }

   /**
    * Gives the same result as the constructor above for the same four inputs; only the position of
    * the flags differs.
    */
   public l_2(Object first, Object second, int changedFlags, int selector) {
      this.a = selector;
      this.c = first;
      this.b = changedFlags;
      this.d = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // composerArg is cast to Composer and changedArg is unboxed as Integer on every path. A null
      // or non-Integer changed argument therefore throws before any callee runs, even in the cases
      // that then discard the int.
      switch (this.a) {
         // In cases 0 to 9 both flag sources reach the callee separately. The incoming int is the
         // last argument, and b sits just before the Composer or, in cases 3 and 8, between the
         // two captured values.
         case 0:
            Transition typedFirst0 = (Transition)this.c;
            Composer composer0 = (Composer)composerArg;
            int intValue0 = (Integer)changedArg;
            return Transition.a(typedFirst0, this.d, this.b, composer0, intValue0);
         case 1:
            Modifier typedFirst1 = (Modifier)this.c;
            // The function passed to CanvasKt.c is the same captured object on every re-run,
            // because d is final.
            sa.c_2 typedSecond0 = (sa.c_2)this.d;
            Composer composer1 = (Composer)composerArg;
            int intValue1 = (Integer)changedArg;
            return CanvasKt.c(typedFirst1, typedSecond0, this.b, composer1, intValue1);
         case 2:
            ContextMenuScope typedFirst2 = (ContextMenuScope)this.c;
            ContextMenuColors typedSecond1 = (ContextMenuColors)this.d;
            Composer composer2 = (Composer)composerArg;
            int intValue2 = (Integer)changedArg;
            return ContextMenuScope.b(typedFirst2, typedSecond1, this.b, composer2, intValue2);
         case 3:
            LazyLayoutItemProvider typedFirst3 = (LazyLayoutItemProvider)this.c;
            Composer composer3 = (Composer)composerArg;
            int intValue3 = (Integer)changedArg;
            return LazyLayoutItemContentFactoryKt.b(typedFirst3, this.b, this.d, composer3, intValue3);
         case 4:
            // Case 4 takes a single ProvidedValue while case 5 takes an array of them; the
            // selector alone picks CompositionLocalKt.a or c.
            ProvidedValue typedFirst4 = (ProvidedValue)this.c;
            e_2 typedSecond2 = (e_2)this.d;
            Composer composer4 = (Composer)composerArg;
            int intValue4 = (Integer)changedArg;
            return CompositionLocalKt.a(typedFirst4, typedSecond2, this.b, composer4, intValue4);
         case 5:
            // Java checks the array's own component type, so an Object[] that merely holds
            // ProvidedValue elements would fail this cast.
            ProvidedValue[] typedFirst5 = (ProvidedValue[])this.c;
            e_2 typedSecond3 = (e_2)this.d;
            Composer composer5 = (Composer)composerArg;
            int intValue5 = (Integer)changedArg;
            return CompositionLocalKt.c(typedFirst5, typedSecond3, this.b, composer5, intValue5);
         case 6:
            CompositionLocalContext typedFirst6 = (CompositionLocalContext)this.c;
            e_2 typedSecond4 = (e_2)this.d;
            Composer composer6 = (Composer)composerArg;
            int intValue6 = (Integer)changedArg;
            return CompositionLocalKt.b(typedFirst6, typedSecond4, this.b, composer6, intValue6);
         case 7:
            // The captured lambda goes first and d second, and both stay the same across re-runs
            // since the fields are final.
            ComposableLambdaImpl typedFirst7 = (ComposableLambdaImpl)this.c;
            Composer composer7 = (Composer)composerArg;
            int intValue7 = (Integer)changedArg;
            return ComposableLambdaImpl.o(typedFirst7, this.d, this.b, composer7, intValue7);
         case 8:
            // Any reference array passes this cast, since every reference array is an Object[];
            // only a primitive array or a non-array would fail.
            Object[] typedFirst8 = (Object[])this.c;
            ComposableLambdaNImpl typedSecond5 = (ComposableLambdaNImpl)this.d;
            Composer composer8 = (Composer)composerArg;
            int intValue8 = (Integer)changedArg;
            return ComposableLambdaNImpl.a(typedFirst8, this.b, typedSecond5, composer8, intValue8);
         case 9:
            RetainedValuesStore typedFirst9 = (RetainedValuesStore)this.c;
            e_2 typedSecond6 = (e_2)this.d;
            Composer composer9 = (Composer)composerArg;
            int intValue9 = (Integer)changedArg;
            return LocalRetainedValuesStoreKt.a(typedFirst9, typedSecond6, this.b, composer9, intValue9);
         // From this case on, the changed int is unboxed and dropped. The flags come only from b
         // with bit 0 set, so b = 6 gives updateChangedFlags(7), and the callee's own result is
         // replaced by v_2.a.
         case 10:
            String typedFirst10 = (String)this.c;
            sa.c_2 typedSecond7 = (sa.c_2)this.d;
            Composer composer10 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // TransferSlipImage and the calls below receive this single flags value as their last
            // argument, after the Composer.
            SlipImageComponents.TransferSlipImage(typedFirst10, typedSecond7, composer10, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            // v_2.a is returned on every call from these branches, whatever the callee did.
            return v_2.a;
         case 11:
            AnnotatedString typedFirst11 = (AnnotatedString)this.c;
            Modifier typedSecond8 = (Modifier)this.d;
            Composer composer11 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            BillMetricItemKt.BillMetricItem(typedFirst11, typedSecond8, composer11, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 12:
            Boolean typedFirst12 = (Boolean)this.c;
            sa.a_2 typedSecond9 = (sa.a_2)this.d;
            Composer composer12 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ImageSectionHeaderKt.ImageSectionHeader(typedFirst12, typedSecond9, composer12, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 13:
            PosPayment typedFirst13 = (PosPayment)this.c;
            String typedSecond10 = (String)this.d;
            Composer composer13 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SalesTransactionDetailScreenKt.PaymentRow(typedFirst13, typedSecond10, composer13, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 14:
            // Accepts any List and any Collection; this class neither copies nor checks them
            // before the call.
            List typedFirst14 = (List)this.c;
            Collection typedSecond11 = (Collection)this.d;
            Composer composer14 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            i9.d_2.c(typedFirst14, typedSecond11, composer14, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 15:
            SaveableStateHolder typedFirst15 = (SaveableStateHolder)this.c;
            e_2 typedSecond12 = (e_2)this.d;
            Composer composer15 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ua.a_2.d(typedFirst15, typedSecond12, composer15, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 16:
            // Cases 16, 19, 22 and 27 all take a j5.n_2 first and differ only in the second
            // value's type. A wrong selector among them therefore fails on the second cast, not
            // the first.
            j5.n_2 typedFirst16 = (j5.n_2)this.c;
            SharedScanViewModel typedSecond13 = (SharedScanViewModel)this.d;
            Composer composer16 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            QrScannerScreenKt.QrScannerScreen(typedFirst16, typedSecond13, composer16, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 17:
            SalesQueryResponse typedFirst17 = (SalesQueryResponse)this.c;
            String typedSecond14 = (String)this.d;
            Composer composer17 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SalesViewComposablesKt.FranchiseeCreditHistorySection(typedFirst17, typedSecond14, composer17, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 18:
            Uri typedFirst18 = (Uri)this.c;
            sa.c_2 typedSecond15 = (sa.c_2)this.d;
            Composer composer18 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SalesViewComposablesKt.SelectedImageItem(typedFirst18, typedSecond15, composer18, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 19:
            j5.n_2 typedFirst19 = (j5.n_2)this.c;
            ActionHandler typedSecond16 = (ActionHandler)this.d;
            Composer composer19 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ActionHandlerScreenKt.ActionHandlerScreen(typedFirst19, typedSecond16, composer19, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 20:
            DisplayableBranchStatus2 typedFirst20 = (DisplayableBranchStatus2)this.c;
            sa.c_2 typedSecond17 = (sa.c_2)this.d;
            Composer composer20 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            BranchStatusScreenKt.BranchStatusRow(typedFirst20, typedSecond17, composer20, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 21:
            HomeItemData typedFirst21 = (HomeItemData)this.c;
            sa.c_2 typedSecond18 = (sa.c_2)this.d;
            Composer composer21 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            HomeScreenKt.HomeListItem(typedFirst21, typedSecond18, composer21, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 22:
            j5.n_2 typedFirst22 = (j5.n_2)this.c;
            ChecklistItemDetailViewModel typedSecond19 = (ChecklistItemDetailViewModel)this.d;
            Composer composer22 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ChecklistItemDetailScreenKt.PhotoResultEffect(typedFirst22, typedSecond19, composer22, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 23:
            // Cases 23 and 26 both start with a TaggedValue and call a SubmissionStatusEffect, but
            // from different screen classes with different view-model types.
            TaggedValue typedFirst23 = (TaggedValue)this.c;
            ChecklistItemDetailViewModel typedSecond20 = (ChecklistItemDetailViewModel)this.d;
            Composer composer23 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ChecklistItemDetailScreenKt.SubmissionStatusEffect(typedFirst23, typedSecond20, composer23, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 24:
            // Shares the UserDto first value with the default branch. The second value, a
            // one-argument function here and a String there, is what separates them.
            UserDto typedFirst24 = (UserDto)this.c;
            sa.c_2 typedSecond21 = (sa.c_2)this.d;
            Composer composer24 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            UserListScreenKt.UserListItem(typedFirst24, typedSecond21, composer24, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 25:
            UserStatus typedFirst25 = (UserStatus)this.c;
            sa.c_2 typedSecond22 = (sa.c_2)this.d;
            Composer composer25 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            UserListScreenKt.UserStatusTabButtons(typedFirst25, typedSecond22, composer25, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         case 26:
            TaggedValue typedFirst26 = (TaggedValue)this.c;
            UserSelectViewModel typedSecond23 = (UserSelectViewModel)this.d;
            Composer composer26 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            UserSelectChecklistItemDetailScreenKt.SubmissionStatusEffect(typedFirst26, typedSecond23, composer26, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         // ProfileComposables.profileScreen is reached only by selector 27, while
         // personalDetailsForm in the same class uses the default branch.
         case 27:
            j5.n_2 typedFirst27 = (j5.n_2)this.c;
            StatefulViewModel typedSecond24 = (StatefulViewModel)this.d;
            Composer composer27 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ProfileComposables.profileScreen(typedFirst27, typedSecond24, composer27, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
         // Also catches every selector outside 0 to 27, so an unknown value still casts c and d
         // and calls personalDetailsForm instead of doing nothing.
         default:
            UserDto typedFirst28 = (UserDto)this.c;
            String typedSecond25 = (String)this.d;
            Composer composer28 = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            ProfileComposables.personalDetailsForm(typedFirst28, typedSecond25, composer28, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return v_2.a;
      }
   }
}
