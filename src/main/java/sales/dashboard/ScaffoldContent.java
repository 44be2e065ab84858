/*
 * Composes a full-screen branch picker layout and, on demand, a sort dialog over it. A transparent
 * Scaffold gets a top bar wired to onDismiss and a body built by DialogContentLambda from the
 * theme, branch name, branch list, uiState, flags and states. After that, while dialogVisible
 * holds true, branchSortDialog is shown with callbacks that report through onBranchSelected and
 * toggle dialogVisible. The body and this dialog branch share that same dialogVisible state.
 */
package sales.dashboard;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import app.result.Unit;
import functions.Function2;
import functions.NodeFactory;
import functions.ValueCallback;
import register.StateToggleAction;
import ixnozo.worknestbarista.data.dto.CompanyTheme;

public final class ScaffoldContent implements Function2 {

    /**
     * Used only when the sort dialog is shown.
     */
    public final AuditListViewModel viewModel;
    /**
     * Wrapped by the dialog's selection callback; a different instance here rebuilds that
     * callback.
     */
    public final ValueCallback onBranchSelected;
    public final NodeFactory onDismiss;
    public final CompanyTheme theme;
    public final String branchName;
    public final List branches;
    public final ChecklistItemDetailViewModel uiState;
    /**
     * Passed through unchanged to the body lambda.
     */
    public final boolean expanded;
    public final Function2 bodyContent;
    public final ValueCallback onSelect;
    public final MutableState showPicker;
    /**
     * Read during composition, so changing it recomposes this lambda and adds or removes the
     * dialog.
     */
    public final MutableState dialogVisible;

    public ScaffoldContent(AuditListViewModel auditListViewModel, ValueCallback valueCallback, NodeFactory nodeFactory, CompanyTheme companyTheme, String str, List list, ChecklistItemDetailViewModel checklistItemDetailViewModel, boolean z, Function2 function2, ValueCallback valueCallback2, MutableState mutableState, MutableState mutableState2) {
        this.viewModel = auditListViewModel;
        this.onBranchSelected = valueCallback;
        this.onDismiss = nodeFactory;
        this.theme = companyTheme;
        this.branchName = str;
        this.branches = list;
        this.uiState = checklistItemDetailViewModel;
        this.expanded = z;
        this.bodyContent = function2;
        this.onSelect = valueCallback2;
        this.showPicker = mutableState;
        this.dialogVisible = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1749812787, i, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.FullScreenBranchPickerDialog.<anonymous> (FullScreenBranchPickerDialog.kt:95)");
            }
            // Both slots are remembered composable lambdas under fixed keys. The top bar reuses
            // IconButtonContent kind 0 with onDismiss, and the body receives every display field,
            // including both states.
            ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(416368521, true, new IconButtonContent(0, this.onDismiss), composer, 54), null, null, null, 0, Color.Companion.getTransparent_0d7_KjU(), 0L, null, ComposableLambdaKt.rememberComposableLambda(-1255025250, true, new DialogContentLambda(this.theme, this.branchName, this.branches, this.uiState, this.expanded, this.bodyContent, this.onSelect, this.showPicker, this.dialogVisible), composer, 54), composer, 806879280, 445);
            if (((Boolean) this.dialogVisible.getValue()).booleanValue()) {
                // The two branches open replace groups with different keys, so the composer can
                // tell the dialog's content apart from its absence. Each path must reach the
                // single endReplaceGroup below.
                composer.startReplaceGroup(-646966524);
                // The selection callback is created on first use and again whenever
                // onBranchSelected changes. Otherwise the cached SwitchLambda of kind 1 over the
                // callback and dialogVisible is reused.
                boolean invalid$iv = composer.changed(this.onBranchSelected);
                Object it$iv = composer.rememberedValue();
                if (invalid$iv || it$iv == Composer.Companion_2.getEmpty()) {
                    it$iv = new SwitchLambda(1, this.onBranchSelected, this.dialogVisible);
                    composer.updateRememberedValue(it$iv);
                }
                ValueCallback valueCallback = (ValueCallback) it$iv;
                Object it$iv2 = composer.rememberedValue();
                // The dismiss action toggles dialogVisible and is cached without a key, since that
                // state object is its only input.
                if (it$iv2 == Composer.Companion_2.getEmpty()) {
                    it$iv2 = new StateToggleAction(this.dialogVisible, 13);
                    composer.updateRememberedValue(it$iv2);
                }
                FullScreenBranchPickerDialogKt.branchSortDialog(this.viewModel, valueCallback, (NodeFactory) it$iv2, composer, 384);
            } else {
                // An empty group keeps the group structure balanced when no dialog is shown.
                composer.startReplaceGroup(-658660747);
            }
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
