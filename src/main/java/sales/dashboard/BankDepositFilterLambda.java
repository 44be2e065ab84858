/*
 * Each call first asks the composer, from the changed flags, whether this lazy item must run. When
 * it runs, it builds or reuses two remembered actions over the shared options list and selection
 * state. It then hands them with a fixed title to BankDepositFilterDialogKt.FilterSectionHeader.
 * Both branches read the remembered slots in the same order, which keeps the composer's slots
 * lined up across recompositions.
 */
package sales.dashboard;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import register.StateToggleAction;

/**
 * Lazy list items of BankDepositFilterDialog that render the section header
 * for the outlet type (variant 0) or the franchise category filter, backed by
 * the given options list and selection state.
 */
public final class BankDepositFilterLambda implements sa.f_2 {
    /**
     * Only 0 is singled out; every other value, not just 1, takes the "Franchise Category" branch.
     */
    public final int variant;
    public final List options;
    public final MutableState selectedState;

    public BankDepositFilterLambda(List options, MutableState selectedState, int variant) {
        this.variant = variant;
        this.options = options;
        this.selectedState = selectedState;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        // i carries the caller's changed flags; shouldExecute uses them to choose between running
        // the body and skipping the group.
        int i = ((Integer) p3).intValue();
        switch (variant) {
        case 0: {
            // getClass() throws NullPointerException if scope is null, before any composition work
            // starts.
            scope.getClass();
            if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-81615654, i, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.BankDepositFilterDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankDepositFilterDialog.kt:183)");
                }

                List list = this.options;
                MutableState mutableState = this.selectedState;
                // The copy action is rebuilt whenever a different options list instance arrives,
                // so it never keeps working from an old list. It is also built on the first pass,
                // when the slot still holds the empty marker.
                boolean c0 = composer.changedInstance(list);
                Object objectValue = composer.rememberedValue();
                if (c0 || objectValue == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                    objectValue = new CopyToStateAction(list, mutableState, 1);
                    composer.updateRememberedValue(objectValue);
                }

                sa.a_2 nodeFactory = (sa.a_2) objectValue;
                // This second rememberedValue call reads the next slot. The toggle action is
                // created only on the first pass and reused afterwards, since nothing keys it to
                // input changes.
                objectValue = composer.rememberedValue();
                if (objectValue == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                    objectValue = new StateToggleAction(mutableState, 11);
                    composer.updateRememberedValue(objectValue);
                }

                BankDepositFilterDialogKt.FilterSectionHeader("Outlet Type", nodeFactory, (sa.a_2) objectValue, composer, 0x186);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // When skipping is allowed, the header stays as it was and neither remembered
                // action is touched.
                composer.skipToGroupEnd();
            }

            return ea.v_2.a;
        }

            default: {
                scope.getClass();
                if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1234733693, i, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.BankDepositFilterDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankDepositFilterDialog.kt:214)");
                    }

                    List list2 = this.options;
                    MutableState mutableState2 = this.selectedState;
                    boolean c1 = composer.changedInstance(list2);
                    Object objectValue2 = composer.rememberedValue();
                    if (c1 || objectValue2 == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                        // This branch has the same structure as the outlet branch; only the
                        // CopyToStateAction and StateToggleAction variant codes and the header
                        // title differ.
                        objectValue2 = new CopyToStateAction(list2, mutableState2, 0);
                        composer.updateRememberedValue(objectValue2);
                    }

                    sa.a_2 nodeFactory2 = (sa.a_2) objectValue2;
                    objectValue2 = composer.rememberedValue();
                    if (objectValue2 == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                        objectValue2 = new StateToggleAction(mutableState2, 10);
                        composer.updateRememberedValue(objectValue2);
                    }

                    BankDepositFilterDialogKt.FilterSectionHeader("Franchise Category", nodeFactory2, (sa.a_2) objectValue2, composer, 0x186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return ea.v_2.a;
            }
        }
    }

}
