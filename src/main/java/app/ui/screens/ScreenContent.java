/*
 * Draws a screen's top app bar as a two-argument composable callback whose first argument is the
 * Composer and second the changed-flags int. The kind field picks one of eleven branches. Kinds 0
 * to 7 wrap the navigator in a HomeScreenActions, while kinds 8, 9 and the default wrap it in an
 * ActionCallbackLambda, each with its own int. That object becomes the bar's action, and the
 * stored content goes to the bar unchanged. The action is kept in the composition and rebuilt only
 * when the navigator instance changes, and every branch returns v_2.a.
 */
package app.ui.screens;

import register.HomeScreenActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.audit.ActionCallbackLambda;
import app.result.v_2;
import ui.components.AppTopAppBar;

// Top app bar of a screen; kind selects the screen and the action built from the navigator
public final class ScreenContent implements sa.e_2 {
    /**
     * Fixed at construction. The values 0 to 9 each have a branch, and any other value, 10
     * included, takes the default branch with the "Users" title.
     */
    public final int kind;
    /**
     * Every branch passes it to the action's constructor. A different instance from the previous
     * composition causes a new action to be built.
     */
    public final j5.n_2 state;
    /**
     * Every branch hands it to TopBar as it is, and this class never calls it itself.
     */
    public final sa.a_2 content;

    public ScreenContent(j5.n_2 state, sa.a_2 content, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // This is the two-argument form of the skip test. With changed = 2, 2 & 3 is 2, so
                // the body may be skipped. With changed = 0 or 3 the test is true and the bar is
                // drawn.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The trace start and the trace end both sit under the same recording check,
                    // so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1463604760, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.branches.SalesBranchesScreen.<anonymous>.<anonymous> (SalesBranchesScreen.kt:194)");
                    }
                    j5.n_2 navigator = state;
                    // changedInstance compares by identity against the navigator seen in the last
                    // composition, so a different object counts as a change even if it is equal.
                    boolean invalid = composer.changedInstance(navigator);
                    // The changed check and the remembered read both advance through the
                    // composer's slots in sequence. They must therefore happen in this same order
                    // on every composition, or they would read the wrong slots.
                    Object action = composer.rememberedValue();
                    // On the first composition the slot holds the Empty marker, so an action is
                    // always built then. After that it is rebuilt only when the navigator instance
                    // changes, and otherwise TopBar receives the same action object as before.
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        action = new HomeScreenActions(navigator, 1);
                        composer.updateRememberedValue(action);
                    }
                    // Passes an empty title and true in both boolean slots. The two trailing ints
                    // go with this argument list, and they differ in kind 9 and the default
                    // branch, where both booleans are false.
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped composition keeps the bar drawn last time, along with the
                    // remembered action in its slot.
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 1: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Differs from kind 0 only in its trace key and label and in the int given
                        // to HomeScreenActions.
                        ComposerKt.traceEventStart(-1013030365, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous> (SalesDashboardScreen.kt:162)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 4 where kind 0 passes 1, and the bar arguments match kind 0.
                        action = new HomeScreenActions(navigator, 4);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 2: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1568386268, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.monthlysales.MonthlySalesScreen.<anonymous>.<anonymous> (MonthlySalesScreen.kt:156)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 5 to HomeScreenActions, and the rest follows kind 0.
                        action = new HomeScreenActions(navigator, 5);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 3: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2132307739, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous>.<anonymous> (MonthlyTargetScreen.kt:143)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 6 to HomeScreenActions, and the rest follows kind 0.
                        action = new HomeScreenActions(navigator, 6);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 4: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1769871695, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.pendingdeposit.PendingDepositsScreen.<anonymous>.<anonymous> (PendingDepositScreen.kt:152)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 11. The ints given to HomeScreenActions across kinds 0 to 7 are
                        // 1, 4, 5, 6, 11, 18, 21 and 23, so the action int cannot be worked out
                        // from the kind arithmetically; each branch names its own.
                        action = new HomeScreenActions(navigator, 11);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1628589069, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.salestransactions.FranCredScreen.<anonymous>.<anonymous> (FranCredScreen.kt:122)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 18 to HomeScreenActions, and the rest follows kind 0.
                        action = new HomeScreenActions(navigator, 18);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-906826671, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.salestransactions.SalesTransactionsScreen.<anonymous>.<anonymous> (SalesTransactionsScreen.kt:182)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 21 to HomeScreenActions, and the rest follows kind 0.
                        action = new HomeScreenActions(navigator, 21);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 7: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(913077409, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.view.ViewDailySalesScreen.<anonymous>.<anonymous> (ViewDailySalesScreen.kt:371)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Passes 23, the last HomeScreenActions value. The branches after this one
                        // build an ActionCallbackLambda instead.
                        action = new HomeScreenActions(navigator, 23);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(753654204, changed, -1,
                                "ixnozo.worknestbarista.ui.features.loyalty.LoyaltySearchScreen.<anonymous>.<anonymous> (LoyaltySearchScreen.kt:100)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Kind 8 builds an ActionCallbackLambda with 10 but keeps kind 0's bar
                        // arguments, with an empty title and both booleans true.
                        action = new ActionCallbackLambda(navigator, 10);
                        composer.updateRememberedValue(action);
                    }
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, true, null, true,
                            composer, 806882304, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1684465951, changed, -1,
                                "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous> (UserUpdateScreen.kt:106)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Kind 9 builds an ActionCallbackLambda with 26.
                        action = new ActionCallbackLambda(navigator, 26);
                        composer.updateRememberedValue(action);
                    }
                    // Keeps the empty title but passes false in both boolean slots, with 3072 and
                    // 979 as the trailing ints, the same as the default branch.
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "", null, content, false, null, false,
                            composer, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            // Reached by kind 10 and by any value not matched above.
            default: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-48007359, changed, -1,
                                "ixnozo.worknestbarista.ui.features.users.UserListScreen.<anonymous> (UserListScreen.kt:127)");
                    }
                    j5.n_2 navigator = state;
                    boolean invalid = composer.changedInstance(navigator);
                    Object action = composer.rememberedValue();
                    if (invalid || action == Composer.Companion.getEmpty()) {
                        // Builds an ActionCallbackLambda with 27, remembered in the same way as
                        // the other branches.
                        action = new ActionCallbackLambda(navigator, 27);
                        composer.updateRememberedValue(action);
                    }
                    // This is the only branch with a non-empty title, "Users". Its other bar
                    // arguments match kind 9.
                    AppTopAppBar.TopBar(null, null, (sa.a_2) action, "Users", null, content, false, null, false,
                            composer, 3072, 979);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer keeps the previous bar and action as they were.
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
        }
    }
}
