/*
 * Captures every argument ChecklistItemDetailScreen takes, plus two change-flag words, and each
 * time it is invoked with a composer it calls the screen again in the same order. Only the first
 * flags word gets bit 0 set before both words pass through updateChangedFlags. The integer second
 * argument is null-checked and otherwise ignored, and the result is always ea.v_2.a.
 */
package lantalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.checklist2.ListViewModel;
import app.checklist2.SharedScanViewModel;
import app.sync.NetworkStateHolder;

public final class ListSectionComposable implements sa.e_2 {
    public final j5.n_2 navigator;
    public final int index;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final SharedScanViewModel sharedScanViewModel;
    public final sa.c_2 callback;
    public final ChecklistItemDetailViewModel viewModel;
    public final ListViewModel listViewModel;
    public final List items;
    /**
     * Stored as a String, unlike the int mode held by ItemDetailScreenContent.
     */
    public final String mode;
    public final NetworkStateHolder networkStateHolder;
    public final int changedFlags;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match the screen's parameters exactly. The three texts and mode are
        // all Strings, so a swap would compile but pass the wrong values.
        ChecklistItemDetailScreenKt.ChecklistItemDetailScreen(this.navigator, this.index, this.firstText, this.secondText, this.thirdText, this.sharedScanViewModel, this.callback, this.viewModel, this.listViewModel, this.items, this.mode, this.networkStateHolder, composer, updatedFlags, updatedFlags2);
        return ea.v_2.a;
    }

    /**
     * Stores each argument as given. The items list is kept by reference, so changes the caller
     * makes to it are seen when invoke runs.
     */
    public ListSectionComposable(j5.n_2 navigator, int index, String firstText, String secondText, String thirdText, SharedScanViewModel sharedScanViewModel, sa.c_2 callback, ChecklistItemDetailViewModel viewModel, ListViewModel listViewModel, List items, String mode, NetworkStateHolder networkStateHolder, int changedFlags, int changedFlags2) {
        this.navigator = navigator;
        this.index = index;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.sharedScanViewModel = sharedScanViewModel;
        this.callback = callback;
        this.viewModel = viewModel;
        this.listViewModel = listViewModel;
        this.items = items;
        this.mode = mode;
        this.networkStateHolder = networkStateHolder;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
