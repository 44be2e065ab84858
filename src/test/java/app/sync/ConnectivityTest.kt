/*
 * Tests NetworkMonitor and ConnectivityChecker against Robolectric's ConnectivityManager shadow
 * and the stub. The monitor test fires the callbacks the shadow holds and waits on the monitor's
 * state flow for each change. The check test points the probe at stub URLs through a system
 * property and calls checkConnectivity with the current continuation.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend

/** Network monitoring and the internet check, probing the stub instead of the public endpoints. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    @Test
    fun monitorFollowsTheNetworkCallbacks() {
        // The app's monitor, which WorkNestApplication registered at start.
        val monitor = DataLayer().component.connectivityChecker.get() as NetworkMonitor
        val state = monitor.stateHolder.stateFlow as kotlinx.coroutines.flow.StateFlow<Boolean>

        // Every registered callback is told the active network was lost; the flow must then emit
        // false within five seconds, and true again after onAvailable.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(connectivityManager.activeNetwork!!) }
        runBlocking { withTimeout(5000) { state.first { !it } } }
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(connectivityManager.activeNetwork!!) }
        runBlocking { withTimeout(5000) { state.first { it } } }
    }

    /**
     * checkConnectivity takes a continuation, so this hands it the current one; a direct return
     * value becomes the result, otherwise the call waits for the resume.
     */
    private fun check(): Any? = runBlocking {
        suspendCoroutineUninterceptedOrReturn { ConnectivityChecker.checkConnectivity(context, it) }
    }

    @Test
    fun internetCheckProbesTheConfiguredEndpoint() {
        // Wi-Fi is set as the active network before probing.
        DataLayer().useWifi()

        System.setProperty("worknest.connectivityProbeUrl", StubBackend.baseUrl + "generate_204")
        assertEquals(true, check())
        // A path the stub does not serve must make the check report false.
        System.setProperty("worknest.connectivityProbeUrl", StubBackend.baseUrl + "no-such-probe")
        assertEquals(false, check())
    }
}
