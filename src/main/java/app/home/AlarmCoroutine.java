/*
 * A two-mode coroutine body bound to a HomeViewModel. The int kind chooses what invokeSuspend
 * does, and create copies that kind into a new instance tied to the given continuation. invoke
 * builds that copy and runs its body once with the unit value, then returns unit. In mode 0 it
 * starts HomeInternetCheckCoroutine in mode 2, unless the view model's alarmSet flag is already
 * true. Every other mode starts a CoroutineBody with code 27. Both launches go into the scope that
 * a1_2.g returns for the view model.
 */
package app.home;

import android.util.Log;

import androidx.lifecycle.a1_2;

import coroutines.CoroutineLauncher;
import coroutines.b0_2;

import app.result.v_2;

import filter.options.ComposeUtils;

import app.coroutine.context.c_2;

import ka.i_2;

import register.CoroutineBody;

import sa.e_2;

public final class AlarmCoroutine extends i_2 implements e_2 {
    public final int kind;
    public final HomeViewModel viewModel;

    public AlarmCoroutine(HomeViewModel viewModel, c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final c_2 create(Object scope, c_2 completion) {
        // Every kind other than 0 is rebuilt as kind 1, so a kind of 5 comes back as 1.
        // invokeSuspend only tests for 0, so the two behave the same.
        switch (kind) {
            case 0:
                return new AlarmCoroutine(viewModel, completion, 0);
            default:
                return new AlarmCoroutine(viewModel, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        b0_2 coroutineScope = (b0_2) scope;
        c_2 continuation = (c_2) completion;
        switch (kind) {
            case 0:
                {
                    // The body runs on the copy made by create, not on this instance, and invoke
                    // returns unit whatever the body does.
                    AlarmCoroutine coroutine = (AlarmCoroutine) create(coroutineScope, continuation);
                    v_2 unit = v_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    AlarmCoroutine coroutine = (AlarmCoroutine) create(coroutineScope, continuation);
                    v_2 unit = v_2.a;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                {
                    ComposeUtils.throwOnFailure(result);
                    HomeViewModel viewModel = this.viewModel;
                    // This flag is read here but never written here.
                    // HomeViewModel.updateUserNotLoggedAndToken has the same guard, so both entry
                    // points skip when it is true.
                    if (viewModel.alarmSet) {
                        Log.d("HomeViewModel", "Alarm already set for Outlet User. Skipping.");
                    } else {
                        CoroutineLauncher.launch(a1_2.g(viewModel), null, null, new HomeInternetCheckCoroutine(viewModel, null, 2), 3);
                    }
                    return v_2.a;
                }
            default:
                {
                    ComposeUtils.throwOnFailure(result);
                    HomeViewModel viewModel = this.viewModel;
                    CoroutineLauncher.launch(a1_2.g(viewModel), null, null, new CoroutineBody(viewModel, null, 27), 3);
                    return v_2.a;
                }
        }
    }
}
