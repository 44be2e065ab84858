package app.sync;

import coroutines.b0_2;

import app.result.v_2;

import app.coroutine.context.c_2;

import ka.i_2;

import sa.e_2;

/**
 * Coroutine that writes one fixed value into the monitor's state holder. kind 0 marks the network
 * online, and every other kind marks it offline.
 */
public final class ConnectivityToggleJob extends i_2 implements e_2 {

	public final NetworkMonitor monitor;

	public final int kind;

	public ConnectivityToggleJob(NetworkMonitor paramMonitor, c_2 paramContinuation, int paramKind) {
		super(2, paramContinuation);
		this.kind = paramKind;
		this.monitor = paramMonitor;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		switch (this.kind) {
		case 0: {
			ua.a_2.O(paramObject);
			this.monitor.stateHolder.setOnline(true);
			return v_2.a;
		}
		case 1: {
			ua.a_2.O(paramObject);
			this.monitor.stateHolder.setOnline(false);
			return v_2.a;
		}
		default: {
			ua.a_2.O(paramObject);
			this.monitor.stateHolder.setOnline(false);
			return v_2.a;
		}
		}
	}

	@Override
	public final c_2 create(Object paramObject, c_2 paramContinuation) {
		// create must keep kind, or a resumed job would write the wrong value. Unknown kinds map
		// to 2, which acts like 1.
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
			return ((ConnectivityToggleJob) create((b0_2) p1, (c_2) p2)).invokeSuspend(v_2.a);
		}
		case 1: {
			return ((ConnectivityToggleJob) create((b0_2) p1, (c_2) p2)).invokeSuspend(v_2.a);
		}
		default: {
			return ((ConnectivityToggleJob) create((b0_2) p1, (c_2) p2)).invokeSuspend(v_2.a);
		}
		}
	}
}
