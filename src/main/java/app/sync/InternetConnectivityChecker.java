/*
 * Runs on the IO dispatcher when ConnectivityChecker.checkConnectivity calls it, and sends
 * blocking GET requests through the shared ConnectivityChecker.httpClient. The endpoint list comes
 * from a system property or from a fixed set of three. Each failure is logged and skipped, so one
 * dead host does not end the check. The result is a Boolean that is false only when no endpoint
 * succeeded.
 */
package app.sync;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function2;

/**
 * Checks internet connectivity by requesting well-known endpoints in turn.
 * Yields true as soon as one of them answers.
 */
public final class InternetConnectivityChecker extends SuspendLambda implements Function2<Object, Object, Object> {

	/**
	 * Arity is 2 because invoke takes a scope and a continuation; ConnectivityChecker passes 2 and
	 * a null completion.
	 */
	public InternetConnectivityChecker(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		kotlin.ResultKt.throwOnFailure(paramObject);
		// Java system property worknest.connectivityProbeUrl, when set, replaces the three public
		// endpoints below with that one URL (for example a server on this machine); unset, they stay.
		String probeUrl = System.getProperty("worknest.connectivityProbeUrl");
		List testUrls = probeUrl != null ? kotlin.collections.CollectionsKt.listOf(probeUrl) : kotlin.collections.CollectionsKt.listOf(
			new String[] { "https://www.google.com/generate_204", "https://www.gstatic.com/generate_204", "https://connectivitycheck.gstatic.com/generate_204" }
		);
		// Counts attempts so far, which makes it the 1-based position of the current URL in the
		// log, e.g. "Trying endpoint 2/3"; it is never compared with the list size.
		int totalUrls = 0;
		Log.d("InternetChecker", "Starting internet connectivity check...");
		for (String url : ((Iterable<String>) testUrls)) {
			totalUrls++;
			try {
				Log.d("InternetChecker", "Trying endpoint " + (totalUrls + "/" + testUrls.size() + ": " + url));
				Request request = new Request.Builder().url(url).addHeader("User-Agent", "Android").addHeader("Connection", "close")
						.build();
				Response response = (ConnectivityChecker.httpClient.newCall(request).execute());
				Boolean it = null;
				try {
					Log.d("InternetChecker", "Response from " + (url + ": " + response.code()));
					// A 204 is already a 2xx code, so any successful status passes; on a 3xx, 4xx
					// or 5xx the loop moves on to the next URL.
					if (response.code() == 204 || response.isSuccessful()) {
						Log.d("InternetChecker", "✅ Internet connectivity confirmed via " + url);
						it = Boolean.valueOf(true);
					}
				} catch (Throwable throwable) {
					// Closes the response before rethrowing, so the connection is released even
					// when logging or reading the status fails.
					kotlin.io.CloseableKt.closeFinally(response, throwable);
					throw throwable;
				}
				kotlin.io.CloseableKt.closeFinally(response, null);
				if (it != null) {
					return it;
				}
			} catch (SocketTimeoutException e) {
				Log.w("InternetChecker", "⏰ Timeout connecting to " + url + ": " + e.getMessage());
			} catch (UnknownHostException e) {
				Log.w("InternetChecker", "🌐 DNS resolution failed for " + url + ": " + e.getMessage());
			} catch (IOException e) {
				Log.w("InternetChecker", "📡 Network error connecting to " + url + ": " + e.getMessage());
			} catch (Exception e) {
				Log.e("InternetChecker", "❌ Unexpected error connecting to " + url + ": " + e.getMessage(), e);
			}
		}
		Log.w("InternetChecker", "❌ No internet connection detected after trying all endpoints");
		return (Boolean.valueOf(false));
	}

	@Override
	public final Continuation create(Object paramObject, Continuation paramContinuation) {
		return new InternetConnectivityChecker(2, paramContinuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((InternetConnectivityChecker) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
