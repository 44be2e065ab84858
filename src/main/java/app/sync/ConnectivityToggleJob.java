/*
 * Coroutine body that pushes an online flag into the monitor's NetworkStateHolder. Kind 0 sets it
 * to true, while kind 1 and every other value set it to false. create and invoke build a fresh job
 * with the same monitor and kind, then run it at once with Unit, so each launch gets its own
 * instance.
 */
package app.sync;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ConnectivityToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {

	public final NetworkMonitor monitor;

	/**
	 * Chooses the branch in all three methods; create maps any value other than 0 or 1 to 2, which
	 * behaves like 1.
	 */
	public final int kind;

	public ConnectivityToggleJob(NetworkMonitor paramMonitor, Continuation paramContinuation, int paramKind) {
		super(2, paramContinuation);
		this.kind = paramKind;
		this.monitor = paramMonitor;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		switch (this.kind) {
		case 0: {
			// Rethrows if the coroutine was resumed with a failure, so the state is left unchanged
			// in that case.
			kotlin.ResultKt.throwOnFailure(paramObject);
			this.monitor.stateHolder.setOnline(true);
			return Unit.INSTANCE;
		}
		case 1: {
			kotlin.ResultKt.throwOnFailure(paramObject);
			this.monitor.stateHolder.setOnline(false);
			return Unit.INSTANCE;
		}
		default: {
			kotlin.ResultKt.throwOnFailure(paramObject);
			this.monitor.stateHolder.setOnline(false);
			return Unit.INSTANCE;
		}
		}
	}

	@Override
	public final Continuation create(Object paramObject, Continuation paramContinuation) {
		switch (this.kind) {
		case 0: {
			return new ConnectivityToggleJob(this.monitor, paramContinuation, 0);
		}
		case 1: {
			return new ConnectivityToggleJob(this.monitor, paramContinuation, 1);
		}
		default: {
			return new ConnectivityToggleJob(this.monitor, paramContinuation, 2);
		}
		}
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.kind) {
		case 0: {
			return ((ConnectivityToggleJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		}
		case 1: {
			return ((ConnectivityToggleJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		}
		default: {
			return ((ConnectivityToggleJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		}
		}
	}
}
