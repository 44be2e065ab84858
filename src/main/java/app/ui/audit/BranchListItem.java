/*
 * Per-item composable body for the branch list. Given the item scope, index, composer and changed
 * flags, it decides whether to recompose, then draws TordaRaBranchesScreenKt.BranchStatusRow for
 * the branch at that index. The click callback is a BranchReviewNavigation kept in the composition
 * and rebuilt only when the title, navigator, branch id, store name or date state changes.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import java.util.List;

import app.functions.LazyItemContent;
import app.functions.ValueCallback;
import app.navigation.Navigator;
import app.result.Unit;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus;

public final class BranchListItem implements LazyItemContent {
    public final List branches;
    public final String title;
    public final Navigator navigator;
    public final long branchId;
    public final String storeName;
    public final State dateState;
    public final State themeState;

    public BranchListItem(List branches, String title, Navigator navigator, long branchId, String storeName, State dateState, State themeState) {
        this.branches = branches;
        this.title = title;
        this.navigator = navigator;
        this.branchId = branchId;
        this.storeName = storeName;
        this.dateState = dateState;
        this.themeState = themeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 1 and 2 (mask 6) report the scope argument. When the caller gave no information,
        // the scope is compared and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4 and 5 (mask 0x30) do the same for the index, recording 32 if it changed or 16 if
        // not.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty masked with 0x93 equals 146 and force bit 0 is
        // clear. For example, changed 0 with scope and index both unchanged gives dirty 18; 18 &
        // 0x93 is 18, not 146, so the row still runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index lies within the list only while the list has not shrunk since
            // BranchListContent took its size.
            DisplayableBranchStatus status = (DisplayableBranchStatus) this.branches.get(index);
            composer.startReplaceGroup(40580792);
            CompanyTheme theme = (CompanyTheme) this.themeState.getValue();
            String title = this.title;
            // Bitwise | is used rather than || so every changed() call runs. Each call records its
            // value in the composition, and skipping one would misalign the slots after it.
            boolean invalid = composer.changed(title) | composer.changedInstance(this.navigator) | composer.changed(this.branchId);
            String storeName = this.storeName;
            boolean invalidWithStore = invalid | composer.changed(storeName);
            State dateState = this.dateState;
            boolean invalidAll = invalidWithStore | composer.changed(dateState);
            Object rememberedValue = composer.rememberedValue();
            // The stored callback is reused unless an input changed or nothing is stored yet, so
            // BranchStatusRow gets the same instance across recompositions. The theme is read
            // separately and is not part of this check.
            if (invalidAll || rememberedValue == Composer.Companion.getEmpty()) {
                BranchReviewNavigation navigation = new BranchReviewNavigation(title, this.navigator, this.branchId, storeName, dateState);
                composer.updateRememberedValue(navigation);
                rememberedValue = navigation;
            }
            // Flags 0 pass no change information, so BranchStatusRow compares its arguments
            // itself.
            TordaRaBranchesScreenKt.BranchStatusRow(theme, status, (ValueCallback) rememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
