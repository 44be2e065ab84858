/*
 * Checks how the app's network graph attaches the access token and reports failures, calling
 * AuthRepository and GroupRepository against the stub. The stub records each request with an
 * authorized flag, which lastRequest reads back. Errors the interceptor posts go to the app error
 * view model's channel, and postedError takes them from there. Results come back as
 * TaggedValueThird on success and TaggedValueFirst on failure.
 */
package app.net

import android.app.Application
import android.os.Looper
import app.checklist2.ServerError
import app.checklist2.Unauthorized
import app.repository.AuthRepository
import app.repository.GroupRepository
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer
import testing.StubBackend

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val data = DataLayer()
    private val auth = AuthRepository(data.authApi, data.preferences, data.gson)
    private val groups = GroupRepository(data.api)

    /**
     * Only the NIC varies between logins; the password placeholder and device fields are fixed.
     */
    private fun login(nic: String) = runBlocking {
        auth.login(LoginRequest(nic, "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = "15", deviceBrand = "x", deviceModel = "y"))
    }

    /** The last request the stub saw for [path], as JSON. */
    private fun lastRequest(path: String) = StubBackend.state()
        .getAsJsonArray("requests").map { it.asJsonObject }.last { it["path"].asString.trim() == path }

    /** The error the interceptor posted, once the main looper has run the post. */
    private fun postedError(): Any? {
        // Idling the main looper runs any pending post; tryReceive then returns at once, giving
        // null when nothing was posted.
        shadowOf(Looper.getMainLooper()).idle()
        return data.appErrorViewModel.eventChannel.tryReceive().getOrNull()
    }

    @Test
    fun loginGoesWithoutTokenAndItsTokenAuthorizesLaterCalls() {
        // A stale token is stored first, so the assertion shows that login sends none even when
        // one is present.
        data.signIn("stale-token")
        val result = login(DataLayer.MANAGER_NIC)

        assertTrue(result is TaggedValueThird)
        assertEquals(false, lastRequest("auth/login")["authorized"].asBoolean)
        // The token from the login response replaces the stale one before the groups call.
        data.signIn((result.data as LoginResponse).accessToken)
        assertTrue(runBlocking { groups.fetchGroups() } is TaggedValueThird)
        assertEquals(true, lastRequest("groups")["authorized"].asBoolean)
    }

    @Test
    fun unknownNicIsRefusedWithTheServerMessage() {
        val result = login("000000000V")

        assertTrue(result is TaggedValueFirst)
        assertEquals("Invalid NIC or password", result.error)
        // A refused login returns the server's message but posts nothing, unlike the 401 case
        // below.
        assertEquals(null, postedError())
    }

    @Test
    fun unauthorizedAnswerIsPostedToAppErrorViewModel() {
        data.signIn("not-a-token")

        assertTrue(runBlocking { groups.fetchGroups() } is TaggedValueFirst)
        assertTrue(postedError() is Unauthorized)
    }

    @Test
    fun serverErrorIsPostedAndReturnedAsFailure() {
        data.signIn((login(DataLayer.MANAGER_NIC).data as LoginResponse).accessToken)
        // The stub is told to answer the groups path with 500 after a real login, so the token is
        // valid and the failure comes from the server.
        StubBackend.fail("groups", 500)

        val result = runBlocking { groups.fetchGroups() }

        assertTrue(result is TaggedValueFirst)
        assertEquals(ServerError("A server error occurred. Please try again later."), postedError())
    }
}
