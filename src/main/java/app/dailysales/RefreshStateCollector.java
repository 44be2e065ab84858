/*
 * Reacts to the current SealedState of $stateFlow by updating the screen's Compose flags. create
 * copies every captured state into a new instance bound to the given continuation, and invoke runs
 * create followed by invokeSuspend. IdleState clears the loading, failed, retrieved, reset and
 * empty flags, sets the refresh flag and writes refresh_data. ErrorState shows the error message.
 * Both then pass LoadingState to host.branchesState through k, and any other state changes
 * nothing.
 */
package app.dailysales;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.x0_2;

import app.sync.ErrorState;
import app.sync.IdleState;
import app.sync.LoadingState;
import app.sync.SealedState;

public final class RefreshStateCollector extends ka.i_2 implements sa.e_2 {
    public final MutableState<Boolean> $emptyStateVisible;
    public final MutableState<String> $errorMessage;
    public final MutableState<Boolean> $errorStateVisible;
    public final MutableState<Boolean> $isFailedState;
    public final MutableState<Boolean> $isLoadingState;
    public final MutableState<Boolean> $isResetState;
    public final MutableState<Boolean> $isRetrievedState;
    public final MutableState<Boolean> $refreshDataState;
    public final State<? extends SealedState> $stateFlow;
    public final HomeViewModel host;
    /**
     * Holds the object passed as navigator, and invokeSuspend reaches the refresh_data handle
     * through its a().
     */
    public final j5.n_2 viewModel;

    public RefreshStateCollector(j5.n_2 navigator, HomeViewModel homeViewModel, State<? extends SealedState> state, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3, MutableState<Boolean> mutableState4, MutableState<Boolean> mutableState5, MutableState<Boolean> mutableState6, MutableState<String> mutableState7, MutableState<Boolean> mutableState8, ia.c_2 continuation) {
        super(2, continuation);
        this.viewModel = navigator;
        this.host = homeViewModel;
        this.$stateFlow = state;
        this.$isLoadingState = mutableState;
        this.$isFailedState = mutableState2;
        this.$isRetrievedState = mutableState3;
        this.$isResetState = mutableState4;
        this.$emptyStateVisible = mutableState5;
        this.$refreshDataState = mutableState6;
        this.$errorMessage = mutableState7;
        this.$errorStateVisible = mutableState8;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        return new RefreshStateCollector(this.viewModel, this.host, this.$stateFlow, this.$isLoadingState, this.$isFailedState, this.$isRetrievedState, this.$isResetState, this.$emptyStateVisible, this.$refreshDataState, this.$errorMessage, this.$errorStateVisible, continuation);
    }

    /**
     * Takes the first argument as db.b0_2 and the second as the continuation. A fresh instance is
     * made per call, so the captured states are shared but each run has its own continuation.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshStateCollector) create((db.b0_2) obj, (ia.c_2) obj2)).invokeSuspend(ea.v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gb.a1_2 branchesState = this.host.branchesState;
        ua.a_2.O(obj);
        // The state's value is read once per run, so a later change takes effect only on another
        // run.
        SealedState state = (SealedState) this.$stateFlow.getValue();
        if (state instanceof IdleState) {
            this.$isLoadingState.setValue(Boolean.FALSE);
            this.$isFailedState.setValue(Boolean.FALSE);
            this.$isRetrievedState.setValue(Boolean.FALSE);
            this.$isResetState.setValue(Boolean.FALSE);
            this.$emptyStateVisible.setValue(Boolean.FALSE);
            this.$refreshDataState.setValue(Boolean.TRUE);
            j5.j_2 entry = this.viewModel.a();
            // If either a() returns null, writing refresh_data is skipped, while the Compose flags
            // above are already set.
            if (entry != null) {
                x0_2 handle = entry.a();
                if (handle != null) {
                    handle.e("refresh_data", Boolean.TRUE);
                }
            }
            branchesState.getClass();
            branchesState.k(null, LoadingState.INSTANCE);
        } else if (state instanceof ErrorState) {
            this.$errorMessage.setValue(((ErrorState) state).message);
            this.$errorStateVisible.setValue(Boolean.TRUE);
            branchesState.getClass();
            branchesState.k(null, LoadingState.INSTANCE);
        }
        return ea.v_2.a;
    }
}
