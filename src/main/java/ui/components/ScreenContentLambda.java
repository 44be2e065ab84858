/*
 * Restart lambda that calls one of eight composable screens, picked by $r8$classId, again with
 * values captured at construction. The captured values share a fixed set of slots, and each
 * constructor fills those slots in its own order so that the casts in the matching invoke branch
 * line up. invoke casts the slots back to their types, checks that the second argument is an
 * Integer, and passes the stored mask through updateChangedFlags with bit 0 set. A constructor
 * paired with an id whose casts expect other slot types throws ClassCastException on the first
 * invoke.
 */
package ui.components;

import actionplanapprove.ActionPlanApproveViewModel;
import actionplanstart.ActionPlanStartViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.checklist2.ListViewModel;
import app.sync.NetworkStateHolder;
import app.ui.audit.SettingsViewModel;
import app.ui.audit.TordaRaMenuScreenKt;
import app.util.AppUtils;
import fieldaudit.actionplan.FieldAuditStartActionPlanScreenKt;
import cylerix.ui.AuditScreens;
import fieldaudit.ui.FieldAuditCategoryMenuScreenKt;
import fieldaudit.ui.FieldAuditMenuScreenKt;
import cylerix.ui.MainViewModel;
import cylerix.ui.ThemeViewModel;

public final class ScreenContentLambda implements sa.e_2 {
    public final int $r8$classId;
    /**
     * Holds the navigation controller for ids 1 to 7, but a String for id 0, which passes it as
     * the fourth text argument to DateOutletSection.
     */
    public final Object $primary;
    /**
     * For id 0 this is the changed mask that gets bit 0 set and is updated before the call; for
     * every other id it is passed unchanged as the screen's int argument.
     */
    public final int $intArg;
    public final String $firstText;
    public final String $secondText;
    public final long $longArg;
    public final String $thirdText;
    public final Object $firstObject;
    public final Object $secondObject;
    public final Object $thirdObject;
    /**
     * For ids 1 to 7 this is the changed mask that gets bit 0; for id 0 it goes to
     * DateOutletSection unchanged as the last argument.
     */
    public final int $flags;

    /**
     * Always builds id 4: ListViewModel goes in the first object slot and MainViewModel in the
     * second, matching the casts in case 4.
     */
    public ScreenContentLambda(j5.n_2 navController, int i, String str, String str2, long j, String str3, ListViewModel listViewModel, MainViewModel mainViewModel, NetworkStateHolder networkStateHolder, int i2) {
        this.$r8$classId = 4;
        this.$primary = navController;
        this.$intArg = i;
        this.$firstText = str;
        this.$secondText = str2;
        this.$longArg = j;
        this.$thirdText = str3;
        this.$firstObject = listViewModel;
        this.$secondObject = mainViewModel;
        this.$thirdObject = networkStateHolder;
        this.$flags = i2;
    }

    /**
     * Puts the screen's own view model first and the ListViewModel second, the layout cases 2, 3,
     * 6 and the default case cast to; the caller gives the id last and the mask just before it.
     */
    public ScreenContentLambda(j5.n_2 navController, int i, String str, String str2, androidx.lifecycle.h1 viewModel, ListViewModel listViewModel, long j, String str3, NetworkStateHolder networkStateHolder, int i2, int i3) {
        this.$r8$classId = i3;
        this.$primary = navController;
        this.$intArg = i;
        this.$firstText = str;
        this.$secondText = str2;
        this.$firstObject = viewModel;
        this.$secondObject = listViewModel;
        this.$longArg = j;
        this.$thirdText = str3;
        this.$thirdObject = networkStateHolder;
        this.$flags = i2;
    }

    /**
     * Puts the ListViewModel first and the other view model second, the layout cases 1 and 5
     * expect; the id comes last and the mask before it.
     */
    public ScreenContentLambda(j5.n_2 navController, int i, String str, String str2, ListViewModel listViewModel, androidx.lifecycle.h1 viewModel, NetworkStateHolder networkStateHolder, long j, String str3, int i2, int i3) {
        this.$r8$classId = i3;
        this.$primary = navController;
        this.$intArg = i;
        this.$firstText = str;
        this.$secondText = str2;
        this.$firstObject = listViewModel;
        this.$secondObject = viewModel;
        this.$thirdObject = networkStateHolder;
        this.$longArg = j;
        this.$thirdText = str3;
        this.$flags = i2;
    }

    /**
     * Always builds id 0: the four strings and the long fill the text slots, the two callbacks and
     * the Modifier fill the object slots, i is the changed mask and i2 is passed through
     * unchanged.
     */
    public ScreenContentLambda(String str, String str2, String str3, String str4, long j, sa.a_2 lambda1, sa.a_2 lambda2, Modifier modifier, int i, int i2) {
        this.$r8$classId = 0;
        this.$firstText = str;
        this.$secondText = str2;
        this.$thirdText = str3;
        this.$primary = str4;
        this.$longArg = j;
        this.$firstObject = lambda1;
        this.$secondObject = lambda2;
        this.$thirdObject = modifier;
        this.$intArg = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch reads the same slots but passes them in its callee's argument order, so a
        // new case must follow that signature, not the slot order.
        switch (this.$r8$classId) {
            case 0:
                // Example: with $intArg 0 the section receives updateChangedFlags(1), while $flags
                // goes through as is.
                String str = (String) this.$primary;
                sa.a_2 lambda1 = (sa.a_2) this.$firstObject;
                sa.a_2 lambda2 = (sa.a_2) this.$secondObject;
                Modifier modifier = (Modifier) this.$thirdObject;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DateOutletSection.DateOutletSection(this.$firstText, this.$secondText, this.$thirdText, str, this.$longArg, lambda1, lambda2, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1), this.$flags);
                break;
            case 1:
                // Case 1 passes the long and third text after the network state holder, as case 5
                // does.
                j5.n_2 navigator = (j5.n_2) this.$primary;
                ListViewModel listViewModel = (ListViewModel) this.$firstObject;
                SettingsViewModel settings = (SettingsViewModel) this.$secondObject;
                NetworkStateHolder networkState = (NetworkStateHolder) this.$thirdObject;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                TordaRaMenuScreenKt.TordaRaMenuScreen(navigator, this.$intArg, this.$firstText, this.$secondText, listViewModel, settings, networkState, this.$longArg, this.$thirdText, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            case 2:
                // Cases 2, 3, 6 and the default branch share one order: both view models, then the
                // long and third text, then the network state holder.
                j5.n_2 navigator2 = (j5.n_2) this.$primary;
                app.background.StartActionPlanViewModel startActionPlan = (app.background.StartActionPlanViewModel) this.$firstObject;
                ListViewModel viewModel = (ListViewModel) this.$secondObject;
                NetworkStateHolder networkState2 = (NetworkStateHolder) this.$thirdObject;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                AppUtils.StartActionPlanScreen(navigator2, this.$intArg, this.$firstText, this.$secondText, startActionPlan, viewModel, this.$longArg, this.$thirdText, networkState2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            case 3:
                // Same call shape as case 2, with the torrario view model, sent to
                // androidx.room.y0_2.a.
                j5.n_2 navigator3 = (j5.n_2) this.$primary;
                torrario.StartActionPlanViewModel torraRio = (torrario.StartActionPlanViewModel) this.$firstObject;
                ListViewModel listViewModel2 = (ListViewModel) this.$secondObject;
                NetworkStateHolder networkState3 = (NetworkStateHolder) this.$thirdObject;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                androidx.room.y0_2.a(navigator3, this.$intArg, this.$firstText, this.$secondText, torraRio, listViewModel2, this.$longArg, this.$thirdText, networkState3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            case 4:
                // Case 4 is the only branch that passes the long and third text before the view
                // models.
                j5.n_2 navigator4 = (j5.n_2) this.$primary;
                ListViewModel listViewModel3 = (ListViewModel) this.$firstObject;
                MainViewModel viewModel2 = (MainViewModel) this.$secondObject;
                NetworkStateHolder networkState4 = (NetworkStateHolder) this.$thirdObject;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                FieldAuditCategoryMenuScreenKt.FieldAuditCategoryMenuScreen(navigator4, this.$intArg, this.$firstText, this.$secondText, this.$longArg, this.$thirdText, listViewModel3, viewModel2, networkState4, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            case 5:
                // Same layout as case 1, with a ThemeViewModel in the second object slot.
                j5.n_2 navigator5 = (j5.n_2) this.$primary;
                ListViewModel listViewModel4 = (ListViewModel) this.$firstObject;
                ThemeViewModel settings2 = (ThemeViewModel) this.$secondObject;
                NetworkStateHolder networkState5 = (NetworkStateHolder) this.$thirdObject;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                FieldAuditMenuScreenKt.FieldAuditMenuScreen(navigator5, this.$intArg, this.$firstText, this.$secondText, listViewModel4, settings2, networkState5, this.$longArg, this.$thirdText, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            case 6:
                // Same call shape as case 2, using an ActionPlanStartViewModel.
                j5.n_2 navigator6 = (j5.n_2) this.$primary;
                ActionPlanStartViewModel startActionPlan3 = (ActionPlanStartViewModel) this.$firstObject;
                ListViewModel viewModel3 = (ListViewModel) this.$secondObject;
                NetworkStateHolder networkState6 = (NetworkStateHolder) this.$thirdObject;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                FieldAuditStartActionPlanScreenKt.FieldAuditStartActionPlanScreen(navigator6, this.$intArg, this.$firstText, this.$secondText, startActionPlan3, viewModel3, this.$longArg, this.$thirdText, networkState6, composer7, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
            default:
                // Handles id 7 and any id outside 0 to 6, so an unexpected id always tries the
                // approve screen.
                j5.n_2 navigator7 = (j5.n_2) this.$primary;
                ActionPlanApproveViewModel startActionPlan4 = (ActionPlanApproveViewModel) this.$firstObject;
                ListViewModel viewModel4 = (ListViewModel) this.$secondObject;
                NetworkStateHolder networkState7 = (NetworkStateHolder) this.$thirdObject;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                AuditScreens.ActionPlanApproveScreen(navigator7, this.$intArg, this.$firstText, this.$secondText, startActionPlan4, viewModel4, this.$longArg, this.$thirdText, networkState7, composer8, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                break;
        }
        return ea.v_2.a;
    }
}
