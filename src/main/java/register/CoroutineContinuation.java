/*
 * A coroutine body picked by kind: kinds 0, 19, 2 and 5 each hand their target to one suspend
 * loader and finish with Unit. Any other kind reads the first saved name from the target's
 * preferences flow and turns it into an environment value. The label field records whether that
 * single suspension has happened, so the resumed call skips the call and finishes.
 */
package register;

import app.analytics.Environment2;
import app.support.SyncStatusViewModel;
import app.config.AppConfig;
import app.repository.UserPreferencesRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

import app.ui.screens.AppStateViewModel;
import app.ui.screens.SalesBranchesLoaderKt;

import sales.dashboard.BankDepositLoaderKt;
import sales.dashboard.DepositViewModel;

/**
 * Coroutine bodies chosen by kind, each over its own target. Kind 4 (SwitchingProvider case 28,
 * run with runBlocking over UserPreferencesRepository) gives the build environment saved at login,
 * or the configured AppConfig.environment when none is saved. Kind 0 is RegisterViewModel's start
 * (the branch dropdown's options), kind 5 DepositViewModel's load, kind 19 (SwitchThunk 26)
 * SyncStatusViewModel's pending uploads, kind 2 AppStateViewModel's load (the sales branches list).
 * The other caller's kind (14) is not written.
 */
public final class CoroutineContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its type depends on kind and is only cast inside invokeSuspend, so a target that does not
     * match its kind throws ClassCastException there.
     */
    public final Object target;
    public final int kind;
    /**
     * 0 before the body's one suspending call, 1 once it has been made; a resume with label 1 goes
     * straight to the end of its branch.
     */
    public int label;

    public CoroutineContinuation(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only target and kind are copied; the scope value is dropped, and the new instance starts
        // at label 0.
        return new CoroutineContinuation(this.target, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create, so repeated launches never share a
        // label.
        return ((CoroutineContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind == 0) {
            // When the resumed loader failed, its exception is rethrown here, before the label is
            // checked.
            ResultKt.throwOnFailure(result);
            if (this.label == 0) {
                this.label = 1;
                Object loaded = RegisterRequestJobKt.loadBranchOptions((RegisterViewModel) this.target, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
            }
            return Unit.INSTANCE;
        }
        if (this.kind == 19) {
            ResultKt.throwOnFailure(result);
            if (this.label == 0) {
                this.label = 1;
                Object loaded = ((SyncStatusViewModel) this.target).loadPendingItems(this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
            }
            return Unit.INSTANCE;
        }
        if (this.kind == 2) {
            ResultKt.throwOnFailure(result);
            if (this.label == 0) {
                this.label = 1;
                Object loaded = SalesBranchesLoaderKt.loadSalesBranches((AppStateViewModel) this.target, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
            }
            return Unit.INSTANCE;
        }
        if (this.kind == 5) {
            ResultKt.throwOnFailure(result);
            if (this.label == 0) {
                this.label = 1;
                Object loaded = BankDepositLoaderKt.loadBankDeposits((DepositViewModel) this.target, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
            }
            return Unit.INSTANCE;
        }
        // Kind 4 and every other kind not matched above end up here.
        UserPreferencesRepository preferences = (UserPreferencesRepository) this.target;
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // On a later resume, result already holds the emitted name, so the code goes straight
            // to the cast below.
            result = FlowKt.first(preferences.getNameFlow(), this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        String name = (String) result;
        // A saved name that matches no Environment2 constant makes valueOf throw
        // IllegalArgumentException; a null name means nothing was saved.
        return name != null ? Environment2.valueOf(name) : AppConfig.environment;
    }
}
