/*
 * Sets up the app process: WorkManager gets a Hilt worker factory so workers receive injected
 * dependencies, Crashlytics is switched on with fixed version keys, and network monitoring starts.
 * onCreate gives the monitor its context before reading its connectivityManager. It then seeds the
 * online state from the current active network before registering the callback, so the state
 * holder has a value before any callback arrives. onTerminate unregisters that same callback
 * object.
 */
package ixnozo.worknestbarista

import android.app.Application
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import app.sync.NetworkMonitor

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class WorkNestApplication : Hilt_WorkNestApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    override val workManagerConfiguration: Configuration
    get() = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()


    @Inject
    lateinit var networkMonitor: NetworkMonitor

    override fun onCreate() {
        // The Hilt base class injects workerFactory and networkMonitor during this call, so
        // neither lateinit field may be read before it.
        super.onCreate()

        // On a device FirebaseInitProvider has made the default app by now and this returns it; a
        // host that starts no content providers before the Application (Robolectric) gets it here.
        FirebaseApp.initializeApp(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        crashlytics.setCustomKey("app_version", "1.0")
        crashlytics.setCustomKey("version_code", 103)

        // Manually set the context before it's started
        networkMonitor.context = applicationContext

        // Start network monitoring
        val connectivityManager = networkMonitor.connectivityManager
        // With no active network, activeNetwork is null and getNetworkCapabilities returns null,
        // so connected becomes false; a network with capabilities but without INTERNET also gives
        // false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val connected = capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        networkMonitor.registered = connected
        networkMonitor.stateHolder.setOnline(connected)
        Log.d("NetworkMonitor", "Initial network status: isConnected = ${networkMonitor.registered}")
        // Registered only after the initial state is set, so the callback updates state from that
        // starting value.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkMonitor.networkCallback
        )
        Log.d("NetworkMonitor", "Network monitoring started.")
    }

    override fun onTerminate() {
        super.onTerminate()
        // Stop network monitoring
        networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback)
        Log.d("NetworkMonitor", "Network monitoring stopped.")
    }
}
