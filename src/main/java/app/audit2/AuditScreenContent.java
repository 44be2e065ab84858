/*
 * Keeps every argument of one StartTordaRaScreen call so that the screen can be run again with the
 * same values. The fields follow the call's argument order, and the constructor stores them
 * unchanged. When the call is rebuilt, the composer is inserted just before the final flags.
 */
package app.audit2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checklist2.ListViewModel;
import app.checklist2.SharedScanViewModel;

import j5.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.sync.NetworkStateHolder;

import filter.options.ComposeUtils;

/**
 * Restart lambda: it calls StartTordaRaScreen again with the arguments captured at
 * construction. The second invoke argument is ignored; the flags come from changedFlags.
 */
public final class AuditScreenContent implements Function2 {
    public final n_2 navigator;
    public final int flags;
    public final String subtitle;
    public final String title;
    public final ListViewModel dateSelector;
    public final StartTordaRaViewModel viewModel;
    public final SharedScanViewModel taskItem;
    public final long timestamp;
    public final String timeSlot;
    public final NetworkStateHolder networkState;
    /**
     * changedFlags is the bit mask of the call being restarted; flags is an ordinary screen
     * argument and is passed through untouched.
     */
    public final int changedFlags;

    public AuditScreenContent(n_2 navigator, int flags, String subtitle, String title, ListViewModel listViewModel,
            StartTordaRaViewModel startTordaRaViewModel, SharedScanViewModel sharedScanViewModel, long timestamp,
            String timeSlot, NetworkStateHolder networkStateHolder, int changedFlags) {
        this.navigator = navigator;
        this.flags = flags;
        this.subtitle = subtitle;
        this.title = title;
        this.dateSelector = listViewModel;
        this.viewModel = startTordaRaViewModel;
        this.taskItem = sharedScanViewModel;
        this.timestamp = timestamp;
        this.timeSlot = timeSlot;
        this.networkState = networkStateHolder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Setting bit 0 before updateChangedFlags follows the Compose pattern for restarting a
        // composable from its recompose scope.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The composer is the only value taken from the restart call itself; every other argument
        // comes from the fields.
        ComposeUtils.StartTordaRaScreen(this.navigator,
                this.flags,
                this.subtitle,
                this.title,
                this.dateSelector,
                this.viewModel,
                this.taskItem,
                this.timestamp,
                this.timeSlot,
                this.networkState,
                composer,
                updateChangedFlags);
        return Unit.INSTANCE;
    }
}
