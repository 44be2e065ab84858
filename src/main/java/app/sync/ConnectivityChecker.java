/*
 * Runs a two-stage connectivity check. checkConnectivity first asks ConnectivityManager whether
 * the active network reports WiFi, cellular or Ethernet transport. Only when it does, it switches
 * to the IO dispatcher and runs InternetConnectivityChecker, which makes real HTTP requests. That
 * checker and NetworkStatusCheck both send their requests through the shared httpClient built
 * here.
 */
package app.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/**
 * Utility class to check internet connectivity using HTTP requests to well-known endpoints.
 * 
 * Uses OkHttp for the network operations.
 */
public abstract class ConnectivityChecker {

	public static final OkHttpClient httpClient;

	static {
		// Connect, read and write each time out after 10 seconds, so one unreachable endpoint
		// costs at most about that long per phase before InternetConnectivityChecker moves to the
		// next URL.
		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
		httpClient = builder.build();
	}

	public static Object checkConnectivity(Context context, Continuation continuation) {
		final Context t;
		t = context;
		Log.d("InternetChecker", "🔍 Starting comprehensive internet connectivity check...");
		try {
			ConnectivityManager cm = (ConnectivityManager) t.getSystemService("connectivity");
			Network network = ((ConnectivityManager) (cm)).getActiveNetwork();
			NetworkCapabilities capabilities = ((ConnectivityManager) cm).getNetworkCapabilities(network);
			if ((capabilities) == null) {
				Log.w("InternetChecker", "❌ No network connectivity detected");
				return (Boolean.valueOf(false));
			}
			// Transport ids 1, 0 and 3 are Android's WiFi, cellular and Ethernet; a network whose
			// capabilities show none of these is reported as offline.
			if ((capabilities.hasTransport(1))) {
				Log.d("InternetChecker", "📶 Connected via WiFi");
			} else if ((capabilities.hasTransport(0))) {
				Log.d("InternetChecker", "📱 Connected via Cellular");
			} else if ((capabilities.hasTransport(3))) {
				Log.d("InternetChecker", "🔌 Connected via Ethernet");
			} else {
				Log.d("InternetChecker", "❓ Unknown network type");
				Log.w("InternetChecker", "❌ No network connectivity detected");
				return (Boolean.valueOf(false));
			}
		} catch (Exception e) {
			Log.e("InternetChecker", "❌ Error checking network connectivity: " + e.getMessage(), e);
			Log.w("InternetChecker", "❌ No network connectivity detected");
			return (Boolean.valueOf(false));
		}
		Log.d("InternetChecker", "✅ Network connectivity confirmed, testing internet access...");
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		return (BuildersKt.withContext(
			dispatcher,
			new InternetConnectivityChecker(2, null),
			continuation
		));
	}
}
