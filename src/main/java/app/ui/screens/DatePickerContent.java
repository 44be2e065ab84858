/*
 * Draws a Material3 DatePicker tied to a single DatePickerState, as the body of a three-argument
 * composable callback whose second argument is the Composer and third the changed-flags int. The
 * kind field picks a branch. Kinds 0, 1 and 2 run the same code apart from their trace key and
 * label, and each builds a DatePickerColors from white and the app background. Kind 3 and every
 * other value pass null colours instead. Each branch lets composition skip the picker when
 * allowed, and all of them return v_2.a.
 */
package app.ui.screens;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.theme.AppColors;
import app.result.v_2;

// Date picker body of a dialog column; kinds 0 to 2 use the app colours, the others the defaults
public final class DatePickerContent implements sa.f_2 {
    /**
     * Set once in the constructor. The values 0 to 2 give the coloured picker, and 3 or any other
     * value, negatives included, reach one of the two uncoloured branches.
     */
    public final int kind;
    /**
     * Every branch hands the picker this same state, so the DatePicker reads and writes the
     * selection there rather than in this object.
     */
    public final DatePickerState state;

    public DatePickerContent(DatePickerState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object one, Object two, Object three) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) two;
                int changed = (Integer) three;
                // Runs the body unless the flags report unchanged inputs. With changed = 16, 16 &
                // 17 is 16, so the first test is false and the body may be skipped if the composer
                // allows it. With changed = 0 or 17 the test is true and the picker is drawn.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // A trace start is only emitted while a trace is recording, and the matching
                    // end below sits under the same check, so starts and ends stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-358247847, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.branches.SalesBranchesScreen.<anonymous> (SalesBranchesScreen.kt:334)");
                    }
                    DatePickerDefaults defaults = DatePickerDefaults.INSTANCE;
                    long background = AppColors.getBackground();
                    Color.Companion companion = Color.Companion;
                    long white = companion.getWhite_0d7_KjU();
                    // White goes in the first colour slot and again in a later one, and the app
                    // background goes in three later slots. The remaining colour slots receive 0L.
                    DatePickerColors colors = defaults.colors_bSRYm20(companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, white, 0L, background, 0L, background, background,
                            0L, 0L, 0L, null, composer, 6, 196608, 196608, 31817726);
                    // The colours go to the picker together with the shared state. This call
                    // passes 62 in its last slot, where the null-colour branches pass 126, so the
                    // trailing ints change together with whether colours are given.
                    DatePickerKt.DatePicker(state, null, null, null, null, false, colors, composer, 0, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer moves past this group and keeps what the picker
                    // produced last time, which keeps its slots in step for later compositions.
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 1: {
                Composer composer = (Composer) two;
                int changed = (Integer) three;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Identical to kind 0 except for the trace key and label, so a colour
                        // change made in one of kinds 0 to 2 must be repeated in the other two to
                        // keep them alike.
                        ComposerKt.traceEventStart(209485469, changed, -1,
                                "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous> (SalesDashboardScreen.kt:367)");
                    }
                    DatePickerDefaults defaults = DatePickerDefaults.INSTANCE;
                    long background = AppColors.getBackground();
                    Color.Companion companion = Color.Companion;
                    long white = companion.getWhite_0d7_KjU();
                    DatePickerColors colors = defaults.colors_bSRYm20(companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, white, 0L, background, 0L, background, background,
                            0L, 0L, 0L, null, composer, 6, 196608, 196608, 31817726);
                    DatePickerKt.DatePicker(state, null, null, null, null, false, colors, composer, 0, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 2: {
                Composer composer = (Composer) two;
                int changed = (Integer) three;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1571127220, changed, -1,
                                "ixnozo.worknestbarista.ui.components.DelegationDialog.<anonymous> (DelegationDialog.kt:374)");
                    }
                    DatePickerDefaults defaults = DatePickerDefaults.INSTANCE;
                    // The background is read from AppColors each time this body runs, not stored
                    // in the object, so a different value shows up on the next composition that
                    // executes.
                    long background = AppColors.getBackground();
                    Color.Companion companion = Color.Companion;
                    long white = companion.getWhite_0d7_KjU();
                    DatePickerColors colors = defaults.colors_bSRYm20(companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, white, 0L, background, 0L, background, background,
                            0L, 0L, 0L, null, composer, 6, 196608, 196608, 31817726);
                    DatePickerKt.DatePicker(state, null, null, null, null, false, colors, composer, 0, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            case 3: {
                Composer composer = (Composer) two;
                int changed = (Integer) three;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1602209790, changed, -1,
                                "ixnozo.worknestbarista.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:432)");
                    }
                    // Null is passed where the coloured branches pass colours, with 126 in place
                    // of 62 as the last argument.
                    DatePickerKt.DatePicker(state, null, null, null, null, false, null, composer, 0, 126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
            // Reached by kind 4 and by any value not matched above. It draws the same picker as
            // kind 3, only under its own trace key.
            default: {
                Composer composer = (Composer) two;
                int changed = (Integer) three;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-594936277, changed, -1,
                                "ixnozo.worknestbarista.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:458)");
                    }
                    DatePickerKt.DatePicker(state, null, null, null, null, false, null, composer, 0, 126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v_2.a;
            }
        }
    }
}
