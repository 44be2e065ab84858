/*
 * Composable menu content that emits one dropdown menu item per element of the list held by items:
 * BranchDto entries for kind 0 and UserGroupDto entries for any other kind. Each item gets a
 * BranchMenuLabel and a ScreenActionLambda click handler built from the view model, the entry and
 * selectedState. Handlers are cached in the composer's remembered slots and rebuilt when the view
 * model instance or the entry changes, and the two kinds test the entry differently.
 */
package userdetails;

import register.BranchMenuLabel;
import register.ScreenActionLambda;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.Iterator;
import java.util.List;

import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

public final class DropdownMenuItems implements Function3 {
    public final int kind;
    /**
     * Handed to every ScreenActionLambda built here; this class only passes it on.
     */
    public final MutableState selectedState;
    /**
     * Its value is read during composition and cast to List, so a null value fails on iterator().
     */
    public final State items;
    public final UserManagementViewModel viewModel;

    public DropdownMenuItems(State state, UserManagementViewModel userManagementViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.items = state;
        this.viewModel = userManagementViewModel;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        // The composer and flags are unpacked once before the switch, because both kinds use them
        // the same way.
        int flags = ((Integer) flagsArg).intValue();
        State state = this.items;
        switch (kind) {
            case 0: {
                ((ColumnScope) scopeArg).getClass();
                // Runs unless the masked flag bits equal 16 and the composer may skip; flags 16
                // can skip, while flags 0 or 17 force a run.
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(881949613, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:153)");
                    }
                    // Reading items here ties this content to that State, so a new list value
                    // makes it run again with the new entries.
                    Iterator iterator = ((List) state.getValue()).iterator();
                    while (iterator.hasNext()) {
                        BranchDto branchDto = (BranchDto) iterator.next();
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(584886359, true, new BranchMenuLabel(branchDto, 1), composer, 54);
                        // changedInstance compares the BranchDto by reference, so a new but equal
                        // BranchDto at this position still rebuilds the handler.
                        boolean invalid = composer.changedInstance(this.viewModel) | composer.changedInstance(branchDto);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenActionLambda(this.viewModel, branchDto, this.selectedState, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        // The remembered handler becomes the item's onClick, so unchanged entries
                        // keep one callback object.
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
            default: {
                ((ColumnScope) scopeArg).getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(959267605, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:298)");
                    }
                    Iterator iterator = ((List) state.getValue()).iterator();
                    while (iterator.hasNext()) {
                        UserGroupDto userGroupDto = (UserGroupDto) iterator.next();
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(87665499, true, new BranchMenuLabel(userGroupDto, 13), composer, 54);
                        // changed compares the UserGroupDto with equals, so an equal group at this
                        // position keeps the old handler, unlike the reference test used for
                        // branches.
                        boolean invalid = composer.changedInstance(this.viewModel) | composer.changed(userGroupDto);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenActionLambda(this.viewModel, userGroupDto, this.selectedState, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) label, (Function0) remembered, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // With no change, the items from the last composition are kept without
                    // re-reading items.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
