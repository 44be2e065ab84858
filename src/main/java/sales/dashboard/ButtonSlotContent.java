/*
 * Renders one of several small Compose slot bodies, chosen by kind, each called with the composer
 * and its changed flags. Kinds 0, 1, 4, 6, 8 and any other value draw a text button. Its click
 * action is built once over the expanded state and cached in the composition. Kinds 2, 3 and 7
 * draw the dropdown trailing icon, which follows that state. Kind 5 draws a circular white
 * elevated card holding recording button content over the same state. Every branch uses the same
 * skip-or-run pattern and returns Unit.
 */
package sales.dashboard;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import app.camera2.RecordingButtonContent;
import app.interop.JvmNames;
import app.monthlytarget.StateValueAction;
import app.sales.MonthlySalesComposables;
import app.checklist4.ToggleStateAction;
import kotlin.Unit;
import ui.loyalty.ComposableSingletons;
import register.StateToggleAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import register.ComposableLambda2;

/**
 * Holds only its two final fields, so one instance can serve as a slot lambda across
 * recompositions. The kind fixed at construction decides which branch every later invoke takes.
 */
public final class ButtonSlotContent implements Function2 {

    /**
     * The state is read directly in kinds 2, 3 and 7, so those slots recompose when it changes. In
     * the button kinds it is only handed by reference to the cached click action, which reads or
     * changes it later.
     */
    public final MutableState expanded;
    /**
     * Selects the branch in invoke. Values with no case of their own fall to the default text
     * button.
     */
    public final int kind;

    public ButtonSlotContent(MutableState mutableState, int i) {
        this.kind = i;
        this.expanded = mutableState;
    }

    /** A slot that reads no state (i_2's area manager field builds kind 10 so). */
    public ButtonSlotContent(int i) {
        this(null, i);
    }

    /**
     * Compose calls this with the composer as the first argument and the changed bitmask, boxed as
     * a Number, as the second. The result is Unit.INSTANCE on every path, whether the body ran or
     * was skipped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs when the low two flag bits are not 2, or when bit 0 forces it. For
                // example, flags 2 skip to the group end, while flags 0 or 3 compose the button.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace calls happen only while a composition trace is being recorded. The
                    // start and end calls must stay paired around the body, or the trace sections
                    // nest wrongly.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1799143587, changed, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous> (SalesDashboardScreen.kt:146)");
                    }
                    // The click action is created on the first composition and cached in this
                    // slot, so later compositions get the same instance back and TextButton sees
                    // an unchanged lambda. No key is checked, so the action keeps the expanded
                    // state object it saw first, even if a different state is passed in later.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateToggleAction(this.expanded, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The button content is a shared singleton lambda, so the cached click action
                    // is the only per-instance argument.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) dashboard.ComposableSingletons.textButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the button emitted earlier in place without re-running the
                    // remember or TextButton calls.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-717886655, changed, -1, "ixnozo.worknestbarista.ui.components.DelegationDialog.<anonymous> (DelegationDialog.kt:369)");
                    }
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same caching rule as kind 0, but with a StateToggleAction of kind 17, so
                        // the two slots toggle through different action kinds over their own
                        // states.
                        rememberedValue2 = new StateToggleAction(this.expanded, 17);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // Here the content is a non-restartable composable lambda wrapping a
                    // ComposableLambda2 of kind 20. It is created on each run of this branch
                    // rather than cached like the click action.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1889969820, false, new ComposableLambda2(20)), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1075242089, changed, -1, "ixnozo.worknestbarista.ui.components.FilterDropdown.<anonymous>.<anonymous> (FilterDialog.kt:222)");
                    }
                    // Reading the state value inside composition subscribes this slot to it.
                    // Toggling expanded then recomposes just the trailing icon, which switches
                    // between its open and closed look.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2070389744, changed, -1, "ixnozo.worknestbarista.ui.components.AreaManagerDropdown.<anonymous>.<anonymous> (FilterDialog.kt:169)");
                    }
                    // Same icon as kind 2 under its own trace key; the two branches differ only in
                    // that key.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(927345500, changed, -1, "ixnozo.worknestbarista.ui.features.sales.monthlysales.MonthlySalesScreen.<anonymous>.<anonymous> (MonthlySalesScreen.kt:140)");
                    }
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Same caching rule as kind 0, with a StateToggleAction of kind 22 and the
                        // content lambda held by MonthlySalesComposables.
                        rememberedValue3 = new StateToggleAction(this.expanded, 22);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (Function3) MonthlySalesComposables.textButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-266569449, changed, -1, "ixnozo.worknestbarista.ui.components.dialog.CustomVideoCameraDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomVideoCameraDialog.kt:258)");
                    }
                    CardDefaults cardDefaults = CardDefaults.INSTANCE;
                    // The card uses the circle shape, a white container color and a first
                    // elevation argument of 10f. Its content lambda is remembered in the
                    // composition and wraps a RecordingButtonContent of kind 0 over the same
                    // expanded state. Unlike the button kinds, the state is passed on to nested
                    // content here rather than to a click action.
                    CardKt.Card(null, RoundedCornerShapeKt.getCircleShape(), (CardColors) JvmNames.call(CardDefaults.class, cardDefaults, "cardColors-ro_MJ88", JvmNames.call(Color.Companion.class, Color.Companion, "getWhite-0d7_KjU"), 0L, 0L, 0L, composer, (CardDefaults.$stable << 12) | 6, 14), (CardElevation) JvmNames.call(CardDefaults.class, cardDefaults, "cardElevation-aqJV_2Y", 10f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, (CardDefaults.$stable << 18) | 6, 62), null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1602652187, true, new RecordingButtonContent(this.expanded, 0), composer, 54), composer, 196608, 17);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-447595045, changed, -1, "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous> (MonthlyTargetScreen.kt:269)");
                    }
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Unlike the toggle kinds, this branch caches a StateValueAction of kind 2
                        // over the state. It is still created once and reused on every later
                        // composition.
                        rememberedValue4 = new StateValueAction(this.expanded, 2);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    // Content is a fresh non-restartable lambda around ComposableLambda2 of kind
                    // 27, built the same way as in kind 1.
                    ButtonKt.TextButton((Function0) rememberedValue4, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1806339966, false, new ComposableLambda2(27)), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1340539468, changed, -1, "ixnozo.worknestbarista.ui.features.sales.salestransactions.SalesTransactionFilterDropdown.<anonymous>.<anonymous> (SalesTransactionComponents.kt:863)");
                    }
                    // A third copy of the dropdown icon. All three icon kinds call getValue on
                    // expanded directly, so they need a state to be present.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1451803575, changed, -1, "ixnozo.worknestbarista.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:429)");
                    }
                    Object rememberedValue5 = composer.rememberedValue();
                    if (rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Kind 8 and the default both cache a ToggleStateAction (kinds 15 and 14)
                        // rather than a StateToggleAction. Each pairs it with its own singleton
                        // content lambda.
                        rememberedValue5 = new ToggleStateAction(this.expanded, 15);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue5, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.composableLambda6, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 8 lands here.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(849244320, changed, -1, "ixnozo.worknestbarista.ui.features.loyalty.LoyaltySearchScreen.<anonymous> (LoyaltySearchScreen.kt:455)");
                    }
                    Object rememberedValue6 = composer.rememberedValue();
                    if (rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new ToggleStateAction(this.expanded, 14);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue6, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.composableLambda8, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
