package app.sync;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The network callback NetworkMonitor registers. Each event launches a ConnectivityToggleJob with
 * its kind: 0 (available) marks the monitor's state holder online, 1 (lost) and 2 (unavailable)
 * mark it offline.
 */
public final class NetworkMonitorCallback extends ConnectivityManager.NetworkCallback {

	public final NetworkMonitor monitor;

	/** NetworkMonitor passes 0. */
	public final int kind;

	public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

	public NetworkMonitorCallback(NetworkMonitor monitor, int kind) {
		this.monitor = monitor;
		this.kind = kind;
	}

	@Override
	public void onAvailable(Network network) {
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectivityToggleJob(monitor, null, 0));
	}

	@Override
	public void onLost(Network network) {
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectivityToggleJob(monitor, null, 1));
	}

	@Override
	public void onUnavailable() {
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectivityToggleJob(monitor, null, 2));
	}
}
