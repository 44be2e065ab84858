/*
 * Picks the screen for a navigation destination from a fixed numeric id and feeds it that
 * destination's arguments. ScreenComposable holds a NavHostController, a NetworkStateHolder and
 * the id. It implements the same composable function type that a Navigation Compose destination's
 * content takes, so an instance can be passed as that content. On each composition, invoke reads
 * typed values from the entry's argument Bundle and fills defaults for absent ones. Where the
 * target screen needs one, it also obtains a ListViewModel through Hilt, then passes the
 * controller and network holder on to the screen. Ids outside 0 to 11 all fall to the detail view
 * screen.
 */
package app.navigation

import actionplan.InspectionStartActionPlanScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.audit.TordaRaReviewScreen
import app.checklist4.ChecklistDataListScreen
import app.flow.MainMenuScreen
import inspection.ActionPlanApproveScreen
import inspection.InspectionCategoryMenuScreen
import inspection.InspectionMenuScreen
import androidx.navigation.NavHostController
import app.menu.MenuScreen
import app.ui.audit.TordaRaMenuScreen
import app.sync.NetworkStateHolder
import app.userselect.UserSelectChecklistItemDetailScreen
import app.userselect.UserSelectChecklistItemDetailViewScreen
import util.StartActionPlanScreen
import app.checklist2.ListViewModel

/** Content of a navigation destination; [id] selects which screen is shown. */
class ScreenComposable(
    val navController: NavHostController,
    val actions: NetworkStateHolder,
    val id: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Runs again on every recomposition of the destination, so the Bundle is read each time. Only
     * the branch-id parsing in ids 0, 10 and the fallback branch is cached with remember.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry

    ) {
        // id never changes for an instance, so a given destination always takes the same branch.
        // Bundle.getInt and getLong return 0 for a missing key, and getString returns null. The
        // elvis defaults only matter when arguments itself is null or a string key is absent.
        when (id) {
            0 -> {
                val layerId =
                    entry.arguments?.getInt("layerId") ?: 0
                val layerName =
                    entry.arguments?.getString("layerName")
                val breadcrumb =
                    entry.arguments?.getString("breadcrumb") ?: ""
                val mainCategory = entry.arguments?.getString("category")
                val branchIdsStr =
                    entry.arguments?.getString("branchIds")
                // Parsing reruns only when the raw string changes. "3, 7,x" becomes [3, 7],
                // because trim removes spaces and non-numbers are dropped. An empty string splits
                // into a single "" that fails toIntOrNull, giving an empty list, the same as a
                // null argument.
                val cachedBranchIds = remember(branchIdsStr) { branchIdsStr?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList() }
                val selectedDateStr =
                    entry.arguments?.getString("date") ?: ""
                // hiltViewModel uses the current ViewModelStoreOwner, which inside a NavHost is
                // the back stack entry. So the instance lives as long as this entry stays on the
                // back stack, and each entry gets its own.
                val viewModel = hiltViewModel<ListViewModel>()
                UserSelectChecklistItemDetailScreen(
                    navController,
                    layerId,
                    breadcrumb,
                    mainCategory,
                    listViewModel = viewModel,
                    branchIds = cachedBranchIds,
                    selectedDateStr = selectedDateStr,
                    actions = actions,
                )
            }

            1 ->  {
                val name =
                    entry.arguments?.getString("menuTitle") ?: "Menu"
                // A missing menuTitle gives the literal "Menu".
                MainMenuScreen(
                    navController,
                    menu = name,
                    actions = actions
                )
            }

            2 ->  {
                val layerId =
                    entry.arguments?.getInt("layerId") ?: 0
                val layerName =
                    entry.arguments?.getString("layerName") ?: "Menu"
                // Fallbacks chain: with no layerName and no breadcrumb, both become "Menu". With
                // layerName "Audits" and no breadcrumb, the breadcrumb becomes "Audits".
                val breadcrumb =
                    entry.arguments?.getString("breadcrumb") ?: layerName

                // Handed to MenuScreen unparsed as searchQuery, and stays null when the argument
                // is absent.
                val json =
                    entry.arguments?.getString("checklistInstanceJson")
                // Passed on as the raw comma-separated string. Ids 0, 10 and the fallback branch
                // parse the same argument into a list of ints instead.
                val branchIdsStr =
                    entry.arguments?.getString("branchIds")

                MenuScreen(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    searchQuery = json,
                    connectionMonitor = actions,
                    assignedBranchIds = branchIdsStr
                )
            }

            3 ->  {
                val s = entry
                val tordaRaLayerId = s.arguments?.getInt("layerId") ?: 0
                val tordaRaLayerName = s.arguments?.getString("layerName") ?: "Menu"
                val tordaRaBreadcrumb = s.arguments?.getString("breadcrumb") ?: tordaRaLayerName
                // getLong only finds a value stored as a Long. Bundle returns the 0L default when
                // the key holds another type, so the route must declare branchId as a long
                // argument.
                val tordaRaBranchId = s.arguments?.getLong("branchId") ?: 0L
                // Left nullable, as in ids 4 and 5. Ids 6 to 11 and the fallback branch replace a
                // missing date with "".
                val tordaRaDate = s.arguments?.getString("date")

                TordaRaMenuScreen(
                    navController = navController,
                    layerId = tordaRaLayerId,
                    layerName = tordaRaLayerName,
                    breadcrumb = tordaRaBreadcrumb,
                    actions = actions,
                    branchId = tordaRaBranchId,
                    date = tordaRaDate
                )
            }

            4 -> {
                val s4 = entry
                // Same argument reading and fallback chain as id 3, with the values handed to
                // InspectionMenuScreen instead.
                val maLayerId = s4.arguments?.getInt("layerId") ?: 0
                val maLayerName = s4.arguments?.getString("layerName") ?: "Menu"
                val maBreadcrumb = s4.arguments?.getString("breadcrumb") ?: maLayerName
                val maBranchId = s4.arguments?.getLong("branchId") ?: 0L
                val maDate = s4.arguments?.getString("date")

                InspectionMenuScreen(
                    navController = navController,
                    layerId = maLayerId,
                    layerName = maLayerName,
                    breadcrumb = maBreadcrumb,
                    actions = actions,
                    branchId = maBranchId,
                    date = maDate
                )
            }

            5 -> {
                val s5 = entry
                val catLayerId = s5.arguments?.getInt("layerId") ?: 0
                // Unlike ids 3 and 4, a missing layerName becomes "" rather than "Menu". The
                // breadcrumb also does not fall back to layerName.
                val catLayerName = s5.arguments?.getString("layerName") ?: ""
                val catBreadcrumb = s5.arguments?.getString("breadcrumb") ?: ""
                val catBranchId = s5.arguments?.getLong("branchId") ?: 0L
                val catDate = s5.arguments?.getString("date")

                InspectionCategoryMenuScreen(
                    navController = navController,
                    layerId = catLayerId,
                    layerName = catLayerName,
                    breadcrumb = catBreadcrumb,
                    branchId = catBranchId,
                    date = catDate,
                    actions = actions
                )
            }

            6 -> {
                val s6 = entry
                val saLayerId = s6.arguments?.getInt("layerId") ?: 0
                // branchId is read as a Long here too, so a value stored under another type
                // arrives as 0L.
                val saBranchId = s6.arguments?.getLong("branchId") ?: 0L
                val saLayerName = s6.arguments?.getString("layerName") ?: ""
                val saBreadcrumb = s6.arguments?.getString("breadcrumb") ?: ""
                val saDate = s6.arguments?.getString("date") ?: ""
                // Gets a ListViewModel scoped to this back stack entry, as in every branch that
                // calls hiltViewModel.
                val saViewModel = hiltViewModel<ListViewModel>()
                InspectionStartActionPlanScreen(
                    navController = navController,
                    layerId = saLayerId,
                    layerName = saLayerName,
                    breadcrumb = saBreadcrumb,
                    listViewModel = saViewModel,
                    branchId = saBranchId,
                    date = saDate,
                    actions = actions
                )
            }

            7 -> {
                // Reads the same arguments with the same defaults as id 6, but routes to
                // StartActionPlanScreen.
                val spLayerId = entry.arguments?.getInt("layerId") ?: 0
                val spBranchId = entry.arguments?.getLong("branchId") ?: 0L
                val spLayerName = entry.arguments?.getString("layerName") ?: ""
                val spBreadcrumb = entry.arguments?.getString("breadcrumb") ?: ""
                val spDate = entry.arguments?.getString("date") ?: ""
                val spViewModel = hiltViewModel<ListViewModel>()
                StartActionPlanScreen(
                    navController = navController,
                    layerId = spLayerId,
                    layerName = spLayerName,
                    breadcrumb = spBreadcrumb,
                    listViewModel = spViewModel,
                    branchId = spBranchId,
                    date = spDate,
                    actions = actions
                )
            }

            8 -> {
                val tordaRaActionPlanLayerId = entry.arguments?.getInt("layerId") ?: 0
                val tordaRaActionPlanBranchId = entry.arguments?.getLong("branchId") ?: 0L
                val tordaRaActionPlanLayerName = entry.arguments?.getString("layerName") ?: ""
                val tordaRaActionPlanBreadcrumb = entry.arguments?.getString("breadcrumb") ?: ""
                val tordaRaActionPlanDate = entry.arguments?.getString("date") ?: ""

                // Scoped to this entry, so it is not shared with the id 9 destination even though
                // both show ActionPlanApproveScreen.
                val tordaRaActionPlanViewModel =
                    hiltViewModel<ListViewModel>()

                // Arguments are positional here, with an explicit null in the fifth slot. Id 9
                // calls the same screen with named arguments and omits that parameter, so it
                // receives its default instead.
                ActionPlanApproveScreen(
                    navController,
                    tordaRaActionPlanLayerId,
                    tordaRaActionPlanLayerName,
                    tordaRaActionPlanBreadcrumb,
                    null,
                    tordaRaActionPlanViewModel,
                    tordaRaActionPlanBranchId,
                    tordaRaActionPlanDate,
                    actions
                )
            }

            9 -> {
                val apprLayerId = entry.arguments?.getInt("layerId") ?: 0
                val apprBranchId = entry.arguments?.getLong("branchId") ?: 0L
                val apprLayerName = entry.arguments?.getString("layerName") ?: ""
                val apprBreadcrumb = entry.arguments?.getString("breadcrumb") ?: ""
                val apprDate = entry.arguments?.getString("date") ?: ""
                val apprViewModel = hiltViewModel<ListViewModel>()
                // Named arguments make the order independent of the screen's parameter list,
                // unlike the positional call in id 8.
                ActionPlanApproveScreen(
                    navController = navController,
                    layerId = apprLayerId,
                    layerName = apprLayerName,
                    breadcrumb = apprBreadcrumb,
                    listViewModel = apprViewModel,
                    branchId = apprBranchId,
                    date = apprDate,
                    actions = actions
                )
            }

            10 -> {
                val layerId =
                    entry.arguments?.getInt("layerId") ?: 0
                val layerName =
                    entry.arguments?.getString("layerName")
                        ?: ""
                val breadcrumb =
                    entry.arguments?.getString("breadcrumb")
                        ?: ""
                val mainCategory =
                    entry.arguments?.getString("category")
                val branchIdsStr =
                    entry.arguments?.getString("branchIds")
                // Same parsing as id 0. The resulting list is passed as accountability, and the
                // date string as tordaRaId.
                val cachedBranchIds = remember(branchIdsStr) { branchIdsStr?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList() }
                val selectedDateStr =
                    entry.arguments?.getString("date")
                        ?: ""

                val viewModel = hiltViewModel<ListViewModel>()

                // layerName is passed here with a "" default, whereas id 0 reads it but does not
                // hand it on.
                ChecklistDataListScreen(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    mainCategory,
                    viewModel,
                    accountability = cachedBranchIds,
                    tordaRaId = selectedDateStr,
                    networkStateHolder = actions,
                )
            }

            11 -> {
                val layerId =
                    entry.arguments?.getInt("layerId") ?: 0
                // Read as a Long; a missing value or one stored under another type gives 0L.
                val branchId =
                    entry.arguments?.getLong("branchId") ?: 0L
                val layerName =
                    entry.arguments?.getString("layerName") ?: ""
                val breadcrumb =
                    entry.arguments?.getString("breadcrumb") ?: ""
                val date =
                    entry.arguments?.getString("date") ?: ""

                val viewModel = hiltViewModel<ListViewModel>()

                // Positional order puts branchId before the view model, so reordering that
                // screen's parameters would silently shift these values.
                TordaRaReviewScreen(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    branchId,
                    viewModel,
                    actions = actions,
                    date = date,
                )
            }

            else -> {
                // Reached by every id other than 0 to 11, including negative ones.
                val layerId =
                    entry.arguments?.getInt("layerId") ?: 0
                val layerName =
                    entry.arguments?.getString("layerName") ?: ""
                val breadcrumb =
                    entry.arguments?.getString("breadcrumb") ?: ""
                val mainCategory =
                    entry.arguments?.getString("category")
                val branchIdsStr =
                    entry.arguments?.getString("branchIds")
                // Same remember-cached parsing as id 0: a null, empty or all-invalid string yields
                // an empty list.
                val cachedBranchIds = remember(branchIdsStr) { branchIdsStr?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList() }
                val selectedDateStr =
                    entry.arguments?.getString("date") ?: ""

                val viewModel = hiltViewModel<ListViewModel>()

                // Takes the same arguments as id 0's screen, plus layerName with a "" default.
                UserSelectChecklistItemDetailViewScreen(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    mainCategory,
                    listViewModel = viewModel,
                    branchIds = cachedBranchIds,
                    selectedDateStr = selectedDateStr,
                    actions = actions,
                )
            }
        }
    }

}
