/*
 * Bundles the system ConnectivityManager, the shared NetworkStateHolder and a
 * NetworkMonitorCallback that is given this monitor and 0 at construction; the constructor leaves
 * context and registered at null and false.
 */
package app.sync;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Tracks network availability and updates {@link NetworkStateHolder}.
 */
public final class NetworkMonitor {

	public final ConnectivityManager connectivityManager;

	public final NetworkStateHolder stateHolder;

	public final NetworkMonitorCallback networkCallback;

	public Context context;

	public boolean registered;

	public NetworkMonitor(ConnectivityManager paramConnectivityManager, NetworkStateHolder paramStateHolder) {
		super();
		this.connectivityManager = paramConnectivityManager;
		this.stateHolder = paramStateHolder;
		this.networkCallback = new NetworkMonitorCallback(this, 0);
	}
}
