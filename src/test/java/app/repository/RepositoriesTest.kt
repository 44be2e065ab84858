/*
 * Exercises each repository against the stub through DataLayer's network graph, with a manager
 * signed in before every test. payload asserts a TaggedValueThird and casts its data to the type
 * the caller's variable declares. A failed call therefore reports its error message instead of
 * failing with a cast error later on. Where a call changes the stub, such as completing a task or
 * uploading a file, the test reads the stub's state afterwards.
 */
package app.repository

import android.app.Application
import android.net.Uri
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.AppVersionDto
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlResponse
import ixnozo.worknestbarista.data.dto.UserGroupDto
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend

/** One test per repository group, each through the app's network graph against the stub. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val data = DataLayer()

    @Before
    fun signIn() {
        data.signInAsManager()
    }

    /**
     * T is erased at runtime, so the cast is unchecked and a wrong type shows up only where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> payload(result: TaggedValue): T {
        // The message carries the error of a failed result, so an unexpected failure says why.
        assertTrue("expected success, got " + result.error, result is TaggedValueThird)
        return result.data as T
    }

    @Test
    fun branchesAndGroups() = runBlocking<Unit> {
        val branches: ApiResponse<List<BranchDto>> = payload(BranchRepository(data.api).fetchBranches())
        // The stub serves a single branch, with id 1.
        assertEquals(listOf(1), branches.data!!.map { it.branchId })
        val groups: ApiResponse<List<UserGroupDto>> = payload(GroupRepository(data.api).fetchGroups())
        assertTrue(groups.data!!.any { it.groupName == "Outlet Manager" })
    }

    @Test
    fun taskCompletionMarksTheTaskDone() = runBlocking<Unit> {
        val result = data.taskRepository.completeTask("ti-101-2", TaskCompletionRequest(true, "done", emptyList(), null, null, null, null, null))

        assertTrue(result is TaggedValueThird)
        assertEquals("COMPLETED", StubBackend.taskStatus("ti-101-2"))
    }

    @Test
    fun aTargetSetIsWhatAchievementIsMeasuredAgainst() = runBlocking<Unit> {
        val sales = SalesRepository(data.api, data.gson)
        // The target is set first; the achievement is then queried for a day in the same month, so
        // monthTarget must equal the value just set, with a delta of 0.0 meaning an exact match.
        assertTrue(sales.setMonthlyTarget(SetMonthlyTargetDto(1, 2025, 6, 6_000_000.0)) is TaggedValueThird)

        val achievement: ApiResponse<List<TargetAchievementResponse>> =
            payload(sales.fetchTargetAchievement(QueryTargetAchievementDto(listOf(1L), "2025-06-15")))

        assertEquals(6_000_000.0, achievement.data!!.single().monthTarget!!, 0.0)
    }

    @Test
    fun loyaltyProfileByPhoneNumber() = runBlocking<Unit> {
        val profile: ApiResponse<CustomerProfile> = payload(LoyaltyRepository(data.api, data.gson).fetchProfile("0771122334", "", ""))
        assertEquals(1, profile.data!!.id)
        // A phone number the stub does not know is expected to give a failure, not an empty
        // success.
        val missing = LoyaltyRepository(data.api, data.gson).fetchProfile("0000000000", "", "")
        assertTrue(missing is TaggedValueFirst)
    }

    @Test
    fun latestAppVersion() = runBlocking<Unit> {
        val version: ApiResponse<AppVersionDto> = payload(AppVersionRepository(data.api).fetchAppVersion())
        assertEquals("42", version.data!!.androidAppVersion)
    }

    @Test
    fun uploadGoesToTheSignedUrl() = runBlocking<Unit> {
        val uploads = S3UploadService(data.api)
        // requestUploadUrl returns the signed URL that uploadFile sends the file to.
        val target: GenerateUploadUrlResponse = payload(uploads.requestUploadUrl("photo.jpg"))
        // Writes 1234 bytes whose values repeat from 0 to 255 via toByte, giving the stored size a
        // known count to check.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(1234) { it.toByte() }) }

        assertTrue(uploads.uploadFile(data.context, target.signedUrl, Uri.fromFile(photo)) is TaggedValueThird)

        // single fails unless the stub holds exactly one upload.
        val stored = StubBackend.state().getAsJsonObject("uploads").entrySet().single().value.asJsonObject
        assertEquals(1234, stored["size"].asInt)
    }
}
