/*
 * Checks the branch status view model and screen navigation against the stub backend. fetchTasks
 * loads category completion stats into itemsState, and buildDisplayableStatuses sorts those rows
 * into the CategoryStatus tabs. For errors the stub fails one path with a status code, and the
 * test reads errorState, loadingState and the auth repository's activeState. Navigation tests give
 * ItemNavigator a NavHostController whose graph holds only a start destination and the target
 * route, then read the arguments of the resulting back stack entry.
 */
package branchstatus

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.DataLayer
import testing.StubBackend
import testing.awaitMain
import testing.viewModel

/** Job 13: the branch status screen's view model against the stub's category completion stats. */
@RunWith(RobolectricTestRunner::class)
class BranchStatusTest {
    private val data = DataLayer()
    private val viewModel = data.viewModel(HomeViewModel::class.java)

    @Before
    fun signIn() {
        data.signInAsManager()
    }

    /** The tab a branch lands in, for the "Opening" category of layer 1 on the stub's day, as the screen sorts them. */
    private fun tabs(): Map<CategoryStatus, List<String>> {
        // Emptied first, so the wait below ends on this load's result and not on the previous one.
        viewModel.itemsState.value = emptyList()
        viewModel.fetchTasks(listOf(1, 2, 3), 1, "Opening", "2025-06-16")
        awaitMain { viewModel.itemsState.value.isNotEmpty() }
        // associateWith covers every CategoryStatus value, so a tab that no branch falls into maps
        // to an empty list; the PENDING check after the completion relies on this.
        return CategoryStatus.values().associateWith { tab -> buildDisplayableStatuses(viewModel.itemsState.value, tab, "opening").map { it.branchName } }
    }

    @Test
    fun branchesAreSortedIntoTabsByTheStubsCompletionStats() {
        // The stub's three branches land one in each tab.
        val before = tabs()
        assertEquals(listOf("Galle Fort"), before[CategoryStatus.PENDING])
        assertEquals(listOf("Colombo 07 - Flower Road"), before[CategoryStatus.ONGOING])
        assertEquals(listOf("Kandy - Dalada Veediya"), before[CategoryStatus.COMPLETED])

        // Galle's first opening task is done at the backend: its branch moves on at the next load.
        runBlocking { data.taskRepository.completeTask("ti-301-1", TaskCompletionRequest(true, null, null, null, null, null, null, null)) }
        val after = tabs()
        assertEquals(emptyList<String>(), after[CategoryStatus.PENDING])
        // PENDING empties and ONGOING grows to two branches.
        assertEquals(2, after[CategoryStatus.ONGOING]!!.size)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndAnUnauthorizedOneSignalsTheShell() {
        // Only this stub path fails, with status 500; the message carries the code and loading
        // ends.
        StubBackend.fail("checklists/instances/category-completion-stats", 500)
        viewModel.fetchTasks(listOf(1), 1, "Opening", "2025-06-16")
        awaitMain { viewModel.errorState.value != null }
        assertEquals(true, (viewModel.errorState.value as String).contains("500"))
        assertEquals(false, viewModel.loadingState.value)

        // A 401 on the same path is expected to set the auth repository's activeState, which is
        // the signal the test waits for.
        StubBackend.fail("checklists/instances/category-completion-stats", 401)
        viewModel.fetchTasks(listOf(1), 1, "Opening", "2025-06-16")
        awaitMain { viewModel.authRepository.activeState.value }
    }

    /** A navigator whose graph holds [route] beside its start. */
    private fun navigatorTo(route: String) = NavHostController(data.context).apply {
        // ComposeNavigator has to be added before the graph is set, because the composable
        // destinations need it.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            composable(route) {}
        }
    }

    @Test
    fun aTappedBranchOpensItsChecklistDataForTheDayAndCategory() {
        val navigator = navigatorTo("view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}")
        val row = DisplayableBranchStatus2(2, "Colombo 07 - Flower Road", "Opening", 50.0, 1, 2, "07:00", null, null, null, null)
        ItemNavigator("Daily Shift | Opening", row, navigator, 1, "Daily Shift", emptyList<Int>(), mutableStateOf("2025-06-16"), mutableStateOf<UserDto?>(null))(row)

        val entry = navigator.currentBackStackEntry!!
        // The breadcrumb is the given prefix joined to the branch name with " | "; any '+' in the
        // argument is turned back into a space before comparing.
        assertEquals("Daily Shift | Opening | Colombo 07 - Flower Road", entry.arguments!!.getString("breadcrumb")!!.replace('+', ' '))
        assertEquals("Opening", entry.arguments!!.getString("category"))
        // branchIds holds the row's own id, not the empty list handed to ItemNavigator.
        assertEquals("2", entry.arguments!!.getString("branchIds"))
        assertEquals("2025-06-16", entry.arguments!!.getString("date"))
    }

    @Test
    fun aManagersTappedMenuItemWithASlashInItsNameOpensItsBranchStatus() {
        val navigator = navigatorTo("branch_status_screen/{layerId}/{layerName}/{breadcrumb}?category={category}")
        // A name with a slash checks that the breadcrumb argument keeps it whole instead of
        // splitting the route.
        val item = MenuItemData("1", 0, "Bar/Counter", null, null)
        ItemNavigator("Daily Tasks", "Daily Tasks", navigator, 1, emptyList<Int>(), null, mutableStateOf<UserDto?>(null), mutableStateOf<String?>(null))(item)

        val entry = navigator.currentBackStackEntry!!
        assertEquals("Daily Tasks", entry.arguments!!.getString("layerName"))
        // The breadcrumb is the layer name joined to the item name, with the slash intact.
        assertEquals("Daily Tasks | Bar/Counter", entry.arguments!!.getString("breadcrumb"))
    }
}
