/*
 * Builds an InternetProfile from two sources. The active network's capabilities give a transport
 * label and link bandwidth. A timed request to a probe URL, sent through
 * ConnectivityChecker.httpClient as a blocking call from invokeSuspend, gives the ping result. A
 * failed or non-2xx ping still returns a profile, only with pingSuccess false and no ping time.
 */
package app.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function2;

public final class NetworkStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {

	public final Context context;

	public NetworkStatusCheck(Context context, Continuation completion) {
		super(2, completion);
		this.context = context;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		final Context t;
		// Defaults describe a network with no capabilities: not reachable, "Disconnected", and
		// null ping time and speeds.
		boolean pingSuccess = false;
		String connectionType = "Disconnected";
		Long pingTime = null;
		kotlin.ResultKt.throwOnFailure($result);
		t = this.context;
		ConnectivityManager connectivityManager = (ConnectivityManager) t.getSystemService("connectivity");
		Network activeNetwork = ((ConnectivityManager) connectivityManager).getActiveNetwork();
		NetworkCapabilities capabilities = ((ConnectivityManager) connectivityManager).getNetworkCapabilities(activeNetwork);
		Double downSpeed = null;
		Double upSpeed = null;
		if ((capabilities) != null) {
			final NetworkCapabilities it = capabilities;
			if ((((NetworkCapabilities) it).hasTransport(1))) {
				connectionType = "WiFi";
			} else if ((((NetworkCapabilities) it).hasTransport(0))) {
				connectionType = "Cellular";
			} else if ((((NetworkCapabilities) it).hasTransport(3))) {
				connectionType = "Ethernet";
			} else {
				connectionType = "Unknown";
			}
			// Kbps are divided by 1000.0 to give Mbps as a double, e.g. 25000 kbps becomes 25.0;
			// the floating divisor keeps values under 1000 from truncating to zero.
			downSpeed = Double.valueOf(((NetworkCapabilities) it).getLinkDownstreamBandwidthKbps() / 1000.0);
			upSpeed = Double.valueOf(((NetworkCapabilities) it).getLinkUpstreamBandwidthKbps() / 1000.0);
		}
		// The start time is taken before the request is built, so the measured time covers
		// building the request and waiting for the response.
		final long startTime = System.currentTimeMillis();
		try {
			// Java system property worknest.connectivityProbeUrl points the ping at another URL (for
			// example a server on this machine); the public 204 endpoint stays the default.
			Request pingRequest = new Request.Builder().url(System.getProperty("worknest.connectivityProbeUrl", "https://www.google.com/generate_204")).addHeader("Connection", "close")
					.build();
			Response pingResponse = (ConnectivityChecker.httpClient.newCall(pingRequest).execute());
			try {
				final Response response = pingResponse;
				// Only a 2xx status counts; a 3xx, 4xx or 5xx response leaves pingSuccess false
				// and pingTime null.
				if (response.isSuccessful() ? true : false) {
					pingSuccess = true;
					final long endTime = System.currentTimeMillis();
					// Elapsed milliseconds, e.g. a start of 1000 and an end of 1180 give 180.
					pingTime = Long.valueOf(endTime - startTime);
				}
			} catch (java.lang.Throwable throwable) {
				// Closes the response before the throwable reaches the outer catch, which swallows
				// it.
				kotlin.io.CloseableKt.closeFinally(pingResponse, throwable);
				throw throwable;
			}
			pingResponse.close();
		} catch (java.lang.Exception exception) {
			// a failed ping leaves the profile without a ping time
		}
		final InternetProfile internetProfile = new InternetProfile(pingSuccess, connectionType, downSpeed, upSpeed, pingTime);
		return (internetProfile);
	}

	@Override
	public final Continuation create(Object paramObject, Continuation paramContinuation) {
		return new NetworkStatusCheck(this.context, paramContinuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((NetworkStatusCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
