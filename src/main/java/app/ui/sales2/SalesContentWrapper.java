/*
 * Replays one full screen composable with captured screen arguments, choosing the screen by mode.
 * Three constructors fill the same fields. The general one takes an explicit mode for the FranCred
 * and sales-transactions screens, the schedule constructor fixes mode 2, and the audit-menu
 * constructor fixes mode 3. Fields such as item and callback hold different types per mode, and
 * invoke casts them back before calling FranCredScreen, SalesTransactionsScreen,
 * TordaRaBranchesScreen or showBranchesScreen.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.h1;

import app.checklist2.ListViewModel;
import app.ui.audit.ScheduleViewModel;
import app.ui.audit.TordaRaBranchesScreenKt;
import cylerix.ui.AuditMenuViewModel;
import cylerix.ui.CyleRixComposables;

public final class SalesContentWrapper implements sa.e_2 {
    /** Selects which screen this lambda recomposes. */
    public final int mode;
    /**
     * Holds an sa.a_2 action for modes 0 and 1, a branch string for mode 2, and an
     * AuditMenuViewModel for mode 3.
     */
    public final Object callback;
    public final String label;
    public final int flags;
    /**
     * Holds the j5.n_2 value that each constructor receives as navigator.
     */
    public final j5.n_2 viewModel;
    /**
     * Holds the h1 view model for modes 0 and 1, a ScheduleViewModel for mode 2, or a String for
     * mode 3.
     */
    public final Object item;
    public final ListViewModel handler;
    public final long size;
    public final String title;
    public final String subtitle;

    public SalesContentWrapper(long size, String title, String subtitle, j5.n_2 navigator, ScheduleViewModel scheduleViewModel, ListViewModel listViewModel, String label, String callback, int flags) {
        this.mode = 2;
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.viewModel = navigator;
        this.item = scheduleViewModel;
        this.handler = listViewModel;
        this.label = label;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * invoke casts item to FranCredViewModel for mode 0 and to SalesFilterViewModel for mode 1.
     * The h1 passed here must therefore match the mode, or a ClassCastException is thrown when
     * invoke runs.
     */
    public SalesContentWrapper(j5.n_2 navigator, h1 item, ListViewModel listViewModel, sa.a_2 callback, long size, String title, String subtitle, String label, int flags, int mode) {
        this.mode = mode;
        this.viewModel = navigator;
        this.item = item;
        this.handler = listViewModel;
        this.callback = callback;
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.flags = flags;
    }

    public SalesContentWrapper(long size, String title, String subtitle, j5.n_2 navigator, String label, String item, AuditMenuViewModel auditMenuViewModel, ListViewModel listViewModel, int flags) {
        this.mode = 3;
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.viewModel = navigator;
        this.label = label;
        this.item = item;
        this.callback = auditMenuViewModel;
        this.handler = listViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Each screen takes the captured values in its own parameter order. For example, the
        // TordaRa branch puts size, title and subtitle before the navigator, while modes 0 and 1
        // put the navigator first.
        switch (mode) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FranCredViewModel franCredViewModel = (FranCredViewModel) this.item;
                sa.a_2 action = (sa.a_2) this.callback;
                FranCredScreenKt.FranCredScreen(this.viewModel, franCredViewModel, this.handler, action, this.size, this.title, this.subtitle, this.label, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesFilterViewModel salesFilterViewModel = (SalesFilterViewModel) this.item;
                sa.a_2 action = (sa.a_2) this.callback;
                SalesTransactionsScreenKt.SalesTransactionsScreen(this.viewModel, salesFilterViewModel, this.handler, action, this.size, this.title, this.subtitle, this.label, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScheduleViewModel scheduleViewModel = (ScheduleViewModel) this.item;
                String branch = (String) this.callback;
                TordaRaBranchesScreenKt.TordaRaBranchesScreen(this.size, this.title, this.subtitle, this.viewModel, scheduleViewModel, this.handler, this.label, branch, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            // Any mode other than 0, 1 or 2 lands here, which is what the audit-menu constructor's
            // fixed 3 relies on.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text = (String) this.item;
                AuditMenuViewModel auditMenuViewModel = (AuditMenuViewModel) this.callback;
                CyleRixComposables.showBranchesScreen(this.size, this.title, this.subtitle, this.viewModel, this.label, text, auditMenuViewModel, this.handler, composer, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }
}
