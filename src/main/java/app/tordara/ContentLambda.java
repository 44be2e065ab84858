/*
 * Captures every argument of AuditScreens.StartAuditScreen so Compose can call that screen again
 * on recomposition. invoke receives the composer and an Integer, passes both flag words through
 * updateChangedFlags, and redraws the screen with the stored values before returning Unit.
 */
package app.tordara;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checklist2.ListViewModel;
import app.checklist2.SharedScanViewModel;

import app.result.Unit;

import app.sync.NetworkStateHolder;

import navigation.Navigator;

import cylerix.ui.AuditScreens;

import functions.Function2;

public final class ContentLambda implements Function2 {
    public final int changedBits;
    public final int changedBits2;
    public final long branchId;
    public final String branchName;
    public final String hint;
    public final NetworkStateHolder layout;
    public final int mode;
    public final Navigator navHost;
    public final SharedScanViewModel onClick;
    public final String subtitle;
    public final String title;
    public final ListViewModel uiState;
    public final StartTordaRaViewModel viewModel;

    /**
     * Parameters arrive in the same order StartAuditScreen takes them. A new screen argument must
     * therefore be added here, in the fields and in the call, all in the same position.
     */
    public ContentLambda(Navigator navigator, int i, String str, String str2, SharedScanViewModel sharedScanViewModel, StartTordaRaViewModel startTordaRaViewModel, ListViewModel listViewModel, long j, String str3, NetworkStateHolder networkStateHolder, String str4, int i2, int i3) {
        this.navHost = navigator;
        this.mode = i;
        this.title = str;
        this.subtitle = str2;
        this.onClick = sharedScanViewModel;
        this.viewModel = startTordaRaViewModel;
        this.uiState = listViewModel;
        this.branchId = j;
        this.branchName = str3;
        this.layout = networkStateHolder;
        this.hint = str4;
        this.changedBits = i2;
        this.changedBits2 = i3;
    }

    // Recomposes the start-audit screen with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flags word gets its lowest bit set before conversion; the second word is
        // converted as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        AuditScreens.StartAuditScreen(this.navHost, this.mode, this.title, this.subtitle, this.onClick, this.viewModel, this.uiState, this.branchId, this.branchName, this.layout, this.hint, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
