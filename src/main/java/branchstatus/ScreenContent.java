/*
 * Replays a BranchStatusScreen call with the arguments captured at construction, passing the
 * composer it receives. This lets the screen be run again from the stored values alone; invoke
 * returns v_2.a.
 */
package branchstatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checklist2.ListViewModel;

import app.result.v_2;

public final class ScreenContent implements sa.e_2 {

    /**
     * These are the changed flags of the original call, and they are kept unmodified; the
     * adjustment happens on each replay.
     */
    public final int changedFlags;
    public final int userId;
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final j5.n_2 branch;
    public final HomeViewModel viewModel;
    public final ListViewModel onAction;

    public ScreenContent(int userId, String firstName, String lastName, String phone,
                         j5.n_2 branch, HomeViewModel homeViewModel, ListViewModel listViewModel, int changedFlags) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.branch = branch;
        this.viewModel = homeViewModel;
        this.onAction = listViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        // On every replay bit 0 is set before updateChangedFlags processes the flags; for example,
        // stored flags of 6 go in as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BranchStatusScreenKt.BranchStatusScreen(this.userId, this.firstName, this.lastName, this.phone, this.branch, this.viewModel, this.onAction, composer, updatedFlags);
        return v_2.a;
    }
}
