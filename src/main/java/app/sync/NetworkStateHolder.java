package app.sync;

import app.state.a1_2;
import app.state.l_2;
import app.state.n0_2;

/**
 * Exposes the current network state as a StateFlow.
 */
public final class NetworkStateHolder {

	public final a1_2 state;

	public final n0_2 stateFlow;

	public NetworkStateHolder() {
		super();
		// Starts as true, so the network counts as online before any update.
		this.state = l_2.c(Boolean.valueOf(true));
		this.stateFlow = new n0_2(this.state);
	}

	/**
	 * Boxes the flag and stores it in state.
	 */
	public final void setOnline(boolean online) {
		final Boolean value;
		value = Boolean.valueOf(online);
		this.state.getClass();
		this.state.k(null, value);
	}
}
