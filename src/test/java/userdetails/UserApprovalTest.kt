/*
 * Exercises the user list and user update view models without any UI. Each test signs the manager
 * in, builds the view models from the app's Hilt graph and waits on the main looper for their
 * coroutines. openUpdate follows the screen flow: the list's view model stores the chosen user
 * before the update view model is made, because that view model fills its form from the store.
 * Saves are checked against the stub's state and read back through a fresh list view model, and
 * planned stub failures check that errors reach saveState or the list's error.
 */
package userdetails

import app.sync.ErrorState
import app.sync.IdleState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import register.ScreenActionLambda
import ixnozo.worknestbarista.data.dto.UserDto
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel
import ui.userlist.UserListViewModel

/** User list (user_list_screen) and user update (user_update_screen) through their view models, against the stub. */
@RunWith(RobolectricTestRunner::class)
class UserApprovalTest {
    private val data = DataLayer().also { it.signInAsManager() }

    /**
     * Each call makes a new list view model, which loads on creation; the wait also ends on an
     * error, so a failed fetch does not run into the 10 s limit.
     */
    private fun userList(): UserListViewModel = data.viewModel(UserListViewModel::class.java).also { vm ->
        awaitMain { !vm.loading.value && (vm.users.value.isNotEmpty() || vm.error.value != null) }
    }

    /** The list's row click stores the user, and the update screen's view model opens with it. */
    private fun openUpdate(user: UserDto): UserManagementViewModel {
        // The suspend save must finish before the update view model is built, since that view
        // model reads the stored user.
        runBlocking { userList().saveSelectedUser(user) }
        return data.viewModel(UserManagementViewModel::class.java).also { vm ->
            opened += vm
            // The form is filled, and the store has dropped the chosen user (an edit that runs on
            // the main looper and holds the store's write lock until it has).
            awaitMain { vm.nic.value == user.nic && runBlocking { data.preferences.emailFlow.first() } == null }
        }
    }

    /**
     * Filled by openUpdate and created with the instance, before any test runs.
     */
    private val opened = mutableListOf<UserManagementViewModel>()

    // The form's view model collects the store for as long as the screen is open.
    @After
    fun closeForms() = opened.forEach { it.viewModelScope.cancel() }

    private fun stubUser(nic: String) = StubBackend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it["nic"].asString == nic }

    @Test
    fun approvingAPendingUserPatchesTheStubAndTheListReadsItBack() {
        // The stub's data must hold a pending user; first throws otherwise.
        val pending = userList().users.value.first { it.status == "pending" }
        val vm = openUpdate(pending)
        assertEquals(pending.firstName, vm.firstName.value)
        // The form takes the user's first outlet as its selected branch.
        assertEquals(pending.branches!!.first().branchId, vm.branch.value!!.branchId)

        // The status goes in capitalised, as the menu shows it; the stub is expected to hold it in
        // lower case.
        vm.onStatusChanged("Active")
        vm.updateUser()
        awaitMain { vm.saveState.value is IdleState }

        assertEquals("active", stubUser(pending.nic!!)["status"].asString)
        // A fresh list view model fetches again, so this reads the saved status back from the
        // stub, not from local state.
        assertEquals("active", userList().users.value.first { it.nic == pending.nic }.status)
    }

    @Test
    fun deactivatingSendsInactiveAndAServerErrorReachesTheSaveState() {
        val user = userList().users.value.first { it.status == "active" }
        val vm = openUpdate(user)
        vm.onStatusChanged("Inactive")
        // Planned after the form has opened, so only the save's call to this user's path fails,
        // and only once, since times defaults to 1.
        StubBackend.fail("users/${user.nic}", 500)
        vm.updateUser()
        awaitMain { vm.saveState.value is ErrorState }
        // The failed save must leave the stub's record as it was.
        assertEquals("active", stubUser(user.nic!!)["status"].asString)

        // The view model still holds the Inactive choice, so a second save sends it again now that
        // the planned failure is used up.
        vm.updateUser()
        awaitMain { vm.saveState.value is IdleState }
        assertEquals("inactive", stubUser(user.nic!!)["status"].asString)
    }

    /** The outlet and user group menus' item clicks (ScreenActionLambda 13 and 14) go into the save. */
    @Test
    fun anotherOutletAndGroupChosenInTheMenusAreSavedAndTheListReadsThemBack() {
        // Exactly one outlet lets single() below name the outlet to move away from.
        val user = userList().users.value.first { it.status == "active" && it.branches!!.size == 1 }
        val vm = openUpdate(user)
        val stub = StubBackend.state()
        // The outlet and group come from the stub's own lists and are ones the user does not have
        // yet, so a saved value can only come from the menu choice.
        val outlet = Gson().fromJson(stub.getAsJsonArray("branches").first { it.asJsonObject["branchId"].asInt != user.branches!!.single().branchId }, BranchDto::class.java)
        val group = Gson().fromJson(stub.getAsJsonArray("groups").first { g -> user.groups.none { it.groupId == g.asJsonObject["groupId"].asInt } }, UserGroupDto::class.java)
        val menuOpen = mutableStateOf(true)
        // The errors are set beforehand so the test can see each menu choice clear its own entry.
        vm.validateErrors.value = mapOf("branch" to "Outlet is required", "userGroup" to "User group is required")

        ScreenActionLambda(vm, outlet, menuOpen, 13).invoke()
        ScreenActionLambda(vm, group, menuOpen, 14).invoke()
        // Both actions share one open flag, so this only shows that the last one closed its menu.
        assertFalse(menuOpen.value)
        assertTrue(vm.validateErrors.value.isEmpty())

        vm.updateUser()
        awaitMain { vm.saveState.value is IdleState }
        // The lists hold only the chosen outlet and group, so the save replaces the old ones
        // instead of adding to them.
        assertEquals(listOf(outlet.branchId), stubUser(user.nic!!).getAsJsonArray("branches").map { it.asInt })
        assertEquals(listOf(group.groupId), stubUser(user.nic!!).getAsJsonArray("groups").map { it.asInt })
        assertEquals(outlet.branchName, userList().users.value.first { it.nic == user.nic }.branches!!.single().branchName)
    }

    @Test
    fun anInvalidNicStopsTheSaveBeforeAnyRequest() {
        val vm = openUpdate(userList().users.value.first())
        // A NIC of four characters with letters fails validation inside updateUser.
        vm.nic.value = "12AB"
        vm.updateUser()
        awaitMain { vm.saveState.value is ErrorState }
        // No PATCH appears anywhere in the stub's request log, so validation stopped the save
        // before any network call.
        assertTrue(StubBackend.state().getAsJsonArray("requests").none { it.asJsonObject["method"].asString == "PATCH" })
    }

    @Test
    fun aFailedUserFetchLeavesTheListEmptyWithTheRepositoryMessage() {
        // The fail is planned before the view model exists, so its first load is the call that
        // meets the 503.
        StubBackend.fail("users", 503)
        val vm = userList()
        assertTrue(vm.users.value.isEmpty())
        // Only the start of the message is fixed: the repository's text with the status code.
        assertTrue(vm.error.value!!.startsWith("API call failed: 503"))
    }
}
