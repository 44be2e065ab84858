package app.update

import android.app.Application
import app.analytics.Environment2
import app.repository.AppVersionRepository
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.DataLayer
import testing.StubBackend

/** The in-app update check: the installed version (41) against the latest the backend names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckTest {
    private val data = DataLayer()
    // Built as SwitchingProvider2 case 12 builds it.
    private val viewModel = MainAppUpdateViewModel(data.context as Application, AppVersionRepository(data.api), Environment2.PROD)

    @Before
    fun signIn() {
        data.signInAsManager()
    }

    @Test
    fun newerVersionOnTheBackendOffersTheUpdate() {
        runBlocking { AppUpdateCheckTask(viewModel, null).invoke(this) }

        val state = viewModel.checkState.value
        assertTrue("state is $state", state is UpdateCheckState.UpdateAvailable)
        assertEquals("42", (state as UpdateCheckState.UpdateAvailable).latestVersion)
    }

    @Test
    fun backendErrorIsShownAsTheCheckError() {
        StubBackend.fail("version", 500)

        runBlocking { AppUpdateCheckTask(viewModel, null).invoke(this) }

        assertTrue(viewModel.checkState.value is UpdateCheckState.Error)
    }
}
