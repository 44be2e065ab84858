package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import ixnozo.worknestbarista.ui.main.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start command: the host's part only. Robolectric starts WorkNestApplication and
 * MainActivity from the manifest against the stub backend; once the splash has handed over to the
 * login screen, this prints each window's Compose semantics tree and draws each into
 * target/screen-N.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = appComposeRule()

    @Test
    fun start() {
        StubBackend.baseUrl
        StubBackend.reset()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Lets the start-up calls to the stub finish, and the splash hand over to the login
            // screen, before the screen is read; the main looper's and compose's clocks move on.
            val until = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); compose.mainClock.advanceTimeBy(16) }
            val windows = compose.onAllNodes(isRoot(), useUnmergedTree = true)
            println(windows.printToString(Int.MAX_VALUE))
            // Each window: the activity's, then the dialogs the shell shows over it.
            val views = mutableListOf<View>()
            it.onActivity { activity -> views += activity.window.decorView }
            views += ShadowDialog.getShownDialogs().filter { dialog -> dialog.isShowing }.map { dialog -> dialog.window!!.decorView }
            views.forEachIndexed { i, view ->
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/screen-$i.png")
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("Screenshot: $file")
            }
        }
    }
}
