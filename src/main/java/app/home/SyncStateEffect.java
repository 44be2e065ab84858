/*
 * An effect body that reads a Compose State of the sync result. When the State holds Success or
 * Error, it shows a toast, passes Idle to the view model's syncState through j and passes false to
 * syncingState through k. Any other state does nothing. create makes a copy that shares the same
 * context, view model and State.
 */
package app.home;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import coroutines.b0_2;

import app.result.v_2;

import filter.options.ComposeUtils;

import app.state.a1_2;

import app.coroutine.context.c_2;

import ka.i_2;

import sa.e_2;

import ixnozo.worknestbarista.data.dto.SyncState;

public final class SyncStateEffect extends i_2 implements e_2 {
    public final Context context;
    public final HomeViewModel viewModel;
    public final State syncState;

    public SyncStateEffect(Context context, HomeViewModel viewModel, State syncState, c_2 completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = viewModel;
        this.syncState = syncState;
    }

    @Override
    public final c_2 create(Object value, c_2 completion) {
        HomeViewModel viewModel = this.viewModel;
        State syncState = this.syncState;
        // The scope argument is not kept. Only the completion differs from this instance.
        return new SyncStateEffect(context, viewModel, syncState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SyncStateEffect effect = (SyncStateEffect) create((b0_2) scope, (c_2) completion);
        v_2 unit = v_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeViewModel viewModel = this.viewModel;
        a1_2 syncingFlow = viewModel.syncingState;
        a1_2 stateFlow = viewModel.syncState;
        ComposeUtils.throwOnFailure(result);
        State state = this.syncState;
        // The cast throws if the State holds anything that is not a SyncState.
        SyncState value = (SyncState) state.getValue();
        boolean isSuccess = value instanceof SyncState.Success;
        Context context = this.context;
        // On a finished sync, report it and reset the state to idle
        if (isSuccess) {
            // The 0 here and the 1 below are Toast.LENGTH_SHORT and LENGTH_LONG, so a failure
            // message stays on screen longer.
            Toast.makeText(context, "Sync complete!", 0).show();
            stateFlow.j(SyncState.Idle.INSTANCE);
            Boolean falseValue = Boolean.FALSE;
            syncingFlow.getClass();
            syncingFlow.k(null, falseValue);
        } else if (value instanceof SyncState.Error) {
            SyncState error = (SyncState) state.getValue();
            error.getClass();
            Toast.makeText(context, "Sync failed: " + ((SyncState.Error) error).getMessage(), 1).show();
            stateFlow.j(SyncState.Idle.INSTANCE);
            Boolean falseValue = Boolean.FALSE;
            syncingFlow.getClass();
            syncingFlow.k(null, falseValue);
        }
        return v_2.a;
    }
}
