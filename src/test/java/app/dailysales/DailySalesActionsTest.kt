/*
 * Drives HomeViewModel's daily-sales actions as the app's component builds it, after a manager
 * sign-in. Each test fills the view model's states as the screen would, runs an action object and
 * waits for idle. It then checks both the stub's sale records and the view model's states. The
 * cases are: a cash deposit slip upload that patches the sale, a save with no slip picked, and a
 * handover followed by a verify. A server failure is injected between them.
 */
package app.dailysales

import android.net.Uri
import app.sync.ErrorState
import app.sync.IdleState
import com.google.gson.JsonObject
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.awaitIdle
import testing.viewModel

/** Job 31: the daily sales actions of app/dailysales' HomeViewModel, as the app's Hilt component builds it. */
@RunWith(RobolectricTestRunner::class)
class DailySalesActionsTest {
    private val data = DataLayer()
    /**
     * Assigned in open, after the sign-in, so each test gets a model made for a signed-in manager.
     */
    private lateinit var viewModel: HomeViewModel

    @Before
    fun open() {
        data.signInAsManager()
        viewModel = data.viewModel(HomeViewModel::class.java)
    }

    @Test
    fun cashDepositSlipGoesToTheSignedUrlAndTheRecordIsPatched() {
        // Five known bytes in the cache directory; their SHA-256 is compared with the hash the
        // stub stored for the upload.
        val slip = File(data.context.cacheDir, "slip.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        viewModel._selectedDate.value = LocalDate.parse("2025-06-15")
        // The same id the asserts read back with sale(6).
        viewModel._focusIndex.value = 6
        viewModel.slotsState.value = listOf(Uri.fromFile(slip))
        // Given with a thousands separator; the stored depositAmount of 51000.0 shows the comma is
        // dropped before parsing.
        viewModel.phoneErrorState.value = "51,000.00"
        viewModel.cityErrorState.value = "BOC Kandy"

        // The last argument picks the action: 2 here runs the slip upload, 0 in the next test the
        // save without a slip.
        HomeLoadAction(viewModel, "KDY", 2L, 2).invoke()
        viewModel.awaitIdle()

        val sale = sale(6)
        val url = sale["cashPaymentSlipUrls"].asJsonArray.single().asString
        // The stub keys its uploads by the URL's part after "/upload/", so the same split finds
        // the stored upload.
        val upload = StubBackend.state().getAsJsonObject("uploads")[url.substringAfter("/upload/")].asJsonObject
        assertEquals(sha256(slip.readBytes()), upload["sha256"].asString)
        // The path holds the selected date, the branch code "KDY", a word prefix, a number and the
        // file name with a ".bin" suffix.
        assertTrue(url, Regex("2025-06-15/KDY/\\w+-cash_deposit_slip_\\d+_slip.jpg.bin").containsMatchIn(url))
        assertEquals("DEPOSITED", sale["cashAmountStatus"].asString)
        assertEquals(51000.0, sale["depositAmount"].asDouble, 0.0)
        assertEquals("BOC Kandy", sale["depositComment"].asString)
        // A successful upload clears the picked slips.
        assertEquals(emptyList<Uri>(), viewModel.slotsState.value)
    }

    @Test
    fun aBankSlipSaveWithNoSlipSelectedEndsTheBusyState() {
        viewModel._selectedDate.value = LocalDate.parse("2025-06-15")
        viewModel._focusIndex.value = 6

        HomeLoadAction(viewModel, "KDY", 2L, 0).invoke()
        viewModel.awaitIdle()

        // With no slip picked the action still brings branchesState back to idle instead of
        // leaving it busy.
        assertEquals(IdleState.INSTANCE, viewModel.branchesState.value)
    }

    @Test
    fun handoverThenVerifyMovesTheStatusAndAServerErrorReachesTheState() {
        viewModel._selectedDate.value = LocalDate.parse("2025-06-15")
        viewModel._focusIndex.value = 4
        // What the receiver's scan of the sender's handover QR fills in.
        viewModel.actualCashState.value = "92,500"
        viewModel.formErrorState.value = "199012345678"
        viewModel.addressErrorState.value = "Counted twice"
        viewModel.noteErrorState.value = "Received"
        viewModel.visibleState.value = true

        // The last argument 3 sends the handover; 0, below, sends the verification.
        SalesAction(viewModel, 1L, 3).invoke()
        viewModel.awaitIdle()
        assertEquals("PENDING_DEPOSIT", sale(4)["cashAmountStatus"].asString)
        assertEquals(92500.0, sale(4)["handoverAmount"].asDouble, 0.0)
        assertEquals(false, viewModel.visibleState.value)

        // Only the verify path of sale 4 fails, so the status stays PENDING_DEPOSIT after the
        // first attempt.
        StubBackend.fail("sales/4/verify", 500)
        viewModel.regionErrorState.value = "92500"
        viewModel.postcodeErrorState.value = "Matches the bank"
        SalesAction(viewModel, 1L, 0).invoke()
        viewModel.awaitIdle()
        // The server's failure message reaches branchesState as an ErrorState.
        assertEquals("Injected failure (HTTP 500)", (viewModel.branchesState.value as ErrorState).message)
        assertEquals("PENDING_DEPOSIT", sale(4)["cashAmountStatus"].asString)

        // The same fields sent again succeed, so the injected failure held for one request only.
        SalesAction(viewModel, 1L, 0).invoke()
        viewModel.awaitIdle()
        assertEquals(IdleState.INSTANCE, viewModel.branchesState.value)
        assertEquals("VERIFIED", sale(4)["cashAmountStatus"].asString)
        assertEquals("Matches the bank", sale(4)["verifierComment"].asString)
        // The reload after the action brings the record back with its new status.
        assertTrue((viewModel._groupsFlow.value as List<*>).any { it is SalesQueryResponse && it.id == 4 && it.cashAmountStatus == "VERIFIED" })
    }

    /**
     * Reads the stub's current state on every call, so each assert sees the latest server-side
     * values.
     */
    private fun sale(id: Int): JsonObject =
        StubBackend.state().getAsJsonArray("sales").map { it.asJsonObject }.first { it["id"].asInt == id }

    /**
     * Lowercase two-digit hex per byte, the form the stub's "sha256" field uses.
     */
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
