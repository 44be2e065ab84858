package testing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import ixnozo.worknestbarista.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * View models as the app's screens get them: from MainActivity's Hilt view-model factory, each
 * call a new instance (its own store), as a screen opened anew would.
 */
class AppViewModels : AutoCloseable {
    private val scenario = ActivityScenario.launch(MainActivity::class.java)
    private val stores = mutableListOf<ViewModelStore>()

    fun <T : ViewModel> create(type: Class<T>): T {
        var made: T? = null
        scenario.onActivity { activity: ComponentActivity ->
            made = ViewModelProvider(ViewModelStore().also { stores += it }, activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras)[type]
        }
        return made!!
    }

    /** Runs the main looper until [done] holds (the view models' coroutines resume there). */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in 10 s", done())
    }

    // Clearing the stores cancels the view models' coroutines, as leaving their screens would.
    override fun close() {
        stores.forEach { it.clear() }
        scenario.close()
    }
}
