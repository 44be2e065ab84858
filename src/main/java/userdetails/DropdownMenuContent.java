/*
 * Composable menu content that emits one dropdown menu item per string in options, each labelled
 * through a CategoryLabel and wired to a MenuItemSelectAction. Kind 0 builds items whose click
 * calls onStatusChanged. Any other kind builds items whose click stores the string in genderFlow
 * and drops the gender error. In both cases the click then sets the shared MutableState to false.
 */
package userdetails;

import register.CategoryLabel;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class DropdownMenuContent implements Function3 {
    public final int kind;
    /**
     * An empty list emits no items; duplicate strings each get their own item.
     */
    public final List<String> options;
    /**
     * Passed to every MenuItemSelectAction, which sets it to false after a pick.
     */
    public final MutableState selectedState;
    public final UserManagementViewModel viewModel;

    public DropdownMenuContent(List list, UserManagementViewModel userManagementViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.options = list;
        this.viewModel = userManagementViewModel;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        List<String> list = this.options;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int flags = ((Integer) flagsArg).intValue();
                ((ColumnScope) scopeArg).getClass();
                Composer composer = (Composer) composerArg;
                // The body runs unless the masked flag bits read exactly 16 and the composer
                // allows skipping: flags 16 gives 16 & 17 = 16, so it may skip, while flags 0 or
                // 17 force a run.
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Tracing calls happen only while a trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1744145522, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:354)");
                    }
                    for (String str : list) {
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(114154766, true, new CategoryLabel(str, 7), composer, 54);
                        // Using | rather than || makes both checks run every pass, so each keeps
                        // its slot in step. The handler is rebuilt when the view model instance or
                        // the string at this position differs from the last composition, for
                        // example after the list is reordered.
                        boolean invalid = composer.changedInstance(this.viewModel) | composer.changed(str);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new MenuItemSelectAction(this.viewModel, str, this.selectedState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        // The remembered handler is the item's onClick, so an unchanged item keeps
                        // the same callback object across recompositions.
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) label, (Function0) remembered, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed, so the items emitted last time are kept as they are.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int flags = ((Integer) flagsArg).intValue();
                ((ColumnScope) scopeArg).getClass();
                Composer composer = (Composer) composerArg;
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-497838607, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:260)");
                    }
                    for (String str : list) {
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(1360461681, true, new CategoryLabel(str, 6), composer, 54);
                        boolean invalid = composer.changedInstance(this.viewModel) | composer.changed(str);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // Kind 0 of MenuItemSelectAction stores the string in genderFlow and
                            // removes the gender error.
                            remembered = new MenuItemSelectAction(this.viewModel, str, this.selectedState, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) label, (Function0) remembered, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
