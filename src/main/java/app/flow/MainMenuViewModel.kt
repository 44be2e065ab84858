/*
 * Builds the barista main menu and routes taps on it. `loadMenuItems` picks a layer source and
 * turns it into layer DTOs, making sure four fixed layers are present. `filterMenuItems` then
 * sorts by a fixed title order and maps the layers to UI items. It keeps either the operation
 * menus or the rest, depending on the title passed in, and drops operation menus the user's groups
 * lack permission for. The result is published in `menuItems`. `onItemClick` turns a tap into a
 * value in one nullable navigation `StateFlow`, or sets `searchEvents`, for the screen to consume.
 * The other public flows are read-only views of private `MutableStateFlow`s.
 */
package app.flow

import app.repository.UserPreferencesRepository
import app.repository.UserSettingsDataStore
import app.checklist2.MappedFlow
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import app.repository.BranchDataRepository
import app.checklist.ChecklistLayerWithTasks
import app.analytics.AppType
import app.analytics.FlowType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.checklist.ChecklistDao
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.sync.PermissionService
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import ixnozo.worknestbarista.data.dto.mapLayerResponseToUiItem

@HiltViewModel
class MainMenuViewModel @Inject constructor(
    val sessionManager: ChecklistDao,
    private val context: Context,

    private val repository: BranchDataRepository,
    val dataSource: UserPreferencesRepository
) : ViewModel() {

    private val _theme =
        MutableStateFlow(
            getThemeForCompany(AppType.BARISTA)
        )

    val theme =
        _theme.asStateFlow()

    /**
     * Written only by `filterMenuItems`, which replaces the whole list on each load.
     */
    private val _menuItems =
        MutableStateFlow<List<MainMenuUiItem>>(
            emptyList()
        )

    val menuItems =
        _menuItems.asStateFlow()

    /**
     * True while `loadMenuItems` runs, and set back to false after the menu is published.
     */
    private val _isLoading =
        MutableStateFlow(false)

    val isLoading =
        _isLoading.asStateFlow()

    private val _error =
        MutableStateFlow<String?>(null)

    val error =
        _error.asStateFlow()

    private val _pendingTasksCount =
        MutableStateFlow<Int?>(null)

    val pendingTasksCount =
        _pendingTasksCount.asStateFlow()

    private val _detailPercentage =
        MutableStateFlow<Int?>(null)

    val detailPercentage =
        _detailPercentage.asStateFlow()

    private val _mrshallPercentage =
        MutableStateFlow<Int?>(null)

    val mrshallPercentage =
        _mrshallPercentage.asStateFlow()

    private val _generalPercentage =
        MutableStateFlow<Int?>(null)

    val generalPercentage =
        _generalPercentage.asStateFlow()

    private val _taskPercentage =
        MutableStateFlow<Int?>(null)

    val taskPercentage =
        _taskPercentage.asStateFlow()

    private val _refreshTrigger =
        MutableStateFlow(false)

    val refreshTrigger =
        _refreshTrigger.asStateFlow()

    val navigationEvents =
        flow<Unit> {
        }

    /**
     * The menu's load (ScreenLoadCoroutine): the stored layers with their tasks, the fixed layers
     * added, filtered for [menuTitle] and the user's groups.
     */
    suspend fun loadMenuItems(user: UserDto?, menuTitle: String) {
        // The stored master layers are read with `first()` for every user but used only when the
        // user is `MANAGER_FLOW` and the stored value is non-null. Otherwise the first emission of
        // the checklist table is awaited and converted. `menuTitle` is passed on as the role
        // argument of `filterMenuItems`.
        _isLoading.value = true
        // A MANAGER_FLOW user's layers are the master layers the login's prefetch stored for that flow
        // alone (MappedFlow 4); the checklist tables hold a USER_FLOW user's, which the sync downloads.
        val masterLayers = MappedFlow(UserSettingsDataStore.getDataStore(context).data, 4).first() as List<GetLayersResponseDto>?
        filterMenuItems(if (user?.appFlow == FlowType.MANAGER_FLOW && masterLayers != null) ensureRequiredLayers(masterLayers)
            else buildLayerResponses(sessionManager.observeChecklist().first()), user, menuTitle)
        _isLoading.value = false
    }

    /**
     * Lists the four fixed menu layers as constants; `ensureRequiredLayers` builds its own entries
     * for the same four names when one is missing.
     */
    private fun getDefaultLayers(): List<GetLayersResponseDto> {
        return listOf(
            GetLayersResponseDto(12, Int.MAX_VALUE, "Store Audit", false, 0.0),
            GetLayersResponseDto(14, Int.MAX_VALUE, "Marshall Audit", true, 0.0),
            GetLayersResponseDto(15, Int.MAX_VALUE, "Maintenance", true, 0.0),
            GetLayersResponseDto(16, Int.MAX_VALUE, "Loyalty", false, 0.0)
        )
    }

    /**
     * `userRole` receives the `menuTitle` given to `loadMenuItems`, not a field of the user.
     */
    private fun filterMenuItems(
        layers: List<GetLayersResponseDto>,
        user: UserDto?,
        userRole: String
    ) {

        val orderMap = listOf(
            "Expiry Declaration",
            "Daily Tasks",
            "Daily Shift Tasks",
            "Outlet Cleaning",
            "Opening & Closing",
            "Security",
            "Toilet Cleaning",
            "Janitor",
            "Fire & Safety",
            "Generator",
            "Outside Cleaning",
            "Smoking Area",
            "Store Audit",
            "Marshall Audit",
            "Grinder Calibration",
            "General Tasks",
            "Loyalty"
        )

        // Sort layers by their position in the fixed menu order
        val sortedLayers =
            layers.sortedWith(
                compareBy<GetLayersResponseDto> {
                    // `indexOf` gives -1 for a name not in `orderMap`, such as "Maintenance", so
                    // it sorts ahead of every listed name. The sort is stable, so unlisted layers
                    // keep their input order, and `layerOrder` plays no part.
                    orderMap.indexOf(it.layerName)
                }
            )

        val menuItems =
            sortedLayers.mapNotNull {
                // A layer for which the mapper returns null is dropped from the menu.
                mapLayerResponseToUiItem(
                    AppType.BARISTA,
                    it
                )
            }

        val operationMenus =
            listOf(
                "Store Audit",
                "Marshall Audit",
                "Maintenance",
                "Loyalty"
            )

        // Operations users see only the operation menus, everyone else sees the rest
        val roleBasedList =
            menuItems.mapNotNull {
                // An exact, case-sensitive match: "Operations" keeps only the four operation
                // titles, while any other title, including "operations" or an empty string, keeps
                // everything except them.
                if (userRole == "Operations") {
                    if (operationMenus.contains(it.title))
                        it
                    else
                        null
                } else {
                    if (!operationMenus.contains(it.title))
                        it
                    else
                        null
                }
            }

        // A null user or null groups gives the permission service an empty list of group names.
        val permissionService =
            PermissionService(
                user?.groups
                    ?.map {
                        it.groupName
                    }
                    ?: emptyList()
            )

        // Only the four operation titles need a permission, and every other title passes. Because
        // non-"Operations" lists have already lost those four titles, the permission checks only
        // ever apply to the "Operations" menu.
        val filtered =
            roleBasedList.filter { item ->

                val visible = when (item.title) {

                    "Store Audit" ->
                        permissionService.hasPermission(
                            "STORE_AUDIT_MENU_VIEW"
                        )

                    "Marshall Audit" ->
                        permissionService.hasPermission(
                            "MARSHALL_AUDIT_MENU_VIEW"
                        )

                    "Maintenance" ->
                        permissionService.hasPermission(
                            "MAINTENANCE_MENU_VIEW"
                        )

                    "Loyalty" ->
                        permissionService.hasPermission(
                            "LOYALTY_MENU_VIEW"
                        )

                    else -> true
                }

                Log.d(
                    "MainMenuViewModel",
                    "Item: ${item.title}, Visible: $visible"
                )

                visible
            }

        // Replaces the published list in one assignment, so collectors never see a partly filtered
        // menu.
        _menuItems.value = filtered
    }

    /**
     * Converts stored checklist layers into layer DTOs, then appends any missing fixed layers.
     */
    private fun buildLayerResponses(
        layers: List<ChecklistLayerWithTasks>
    ): List<GetLayersResponseDto> {

        val result =
            layers.map { layerWithTasks ->

                val layer = layerWithTasks.layer

                // A layer counts as categorized once one of its tasks has a real category
                val hasCategory =
                    layerWithTasks.tasks.any { task ->

                        val definition =
                            (task as app.model.TaskWithDetails).definition

                        // `any` stops at the first categorized task, so at most one log line is
                        // written per layer.
                        val category =
                            definition?.taskCategory

                        // Null, blank and "NONE" all count as uncategorized: categories [null,
                        // "NONE", "Bakery"] make the layer categorized, while [null, " "] do not.
                        val isCategorized =
                            !category.isNullOrBlank() &&
                                    category != "NONE"

                        if (isCategorized) {

                            Log.d(
                                "MainMenuViewModel",
                                "Layer ${layer.layerName} has category: ${definition?.taskCategory}"
                            )
                        }

                        isCategorized
                    }

                // `layerOrder` and `percentageCompleted` are copied unchanged; the menu order
                // itself comes from `orderMap`.
                GetLayersResponseDto(
                    layerId = layer.layerId,
                    layerOrder = layer.layerOrder,
                    layerName = layer.layerName,
                    hasCategories = hasCategory,
                    percentageCompleted = layer.percentageCompleted
                )
            }

        return ensureRequiredLayers(
            ArrayList(result)
        )
    }

    // Appends the fixed menu layers that are missing from the list
    private fun ensureRequiredLayers(
        layerList: List<GetLayersResponseDto>
    ): ArrayList<GetLayersResponseDto> {

        // Works on a copy, so the caller's list is never modified, and duplicates already in it
        // are kept.
        val updatedList =
            mutableListOf<GetLayersResponseDto>()

        updatedList.addAll(layerList)

        // The check is by name, not id: a layer named "Store Audit" with any id counts as present,
        // and no id-12 entry is added.
        if (
            updatedList.none {
                it.layerName == "Store Audit"
            }
        ) {

            updatedList.add(
                GetLayersResponseDto(
                    layerId = 12,
                    layerOrder = Int.MAX_VALUE,
                    layerName = "Store Audit",
                    percentageCompleted = 0.0,
                    hasCategories = false
                )
            )
        }

        if (
            updatedList.none {
                it.layerName == "Marshall Audit"
            }
        ) {

            // "Marshall Audit" and "Maintenance" are added with `hasCategories` true, which makes
            // a tapped "Maintenance" open its category menu in `onItemClick`.
            updatedList.add(
                GetLayersResponseDto(
                    layerId = 14,
                    layerOrder = Int.MAX_VALUE,
                    layerName = "Marshall Audit",
                    percentageCompleted = 0.0,
                    hasCategories = true
                )
            )
        }

        if (
            updatedList.none {
                it.layerName == "Maintenance"
            }
        ) {

            updatedList.add(
                GetLayersResponseDto(
                    layerId = 15,
                    layerOrder = Int.MAX_VALUE,
                    layerName = "Maintenance",
                    percentageCompleted = 0.0,
                    hasCategories = true
                )
            )
        }

        if (
            updatedList.none {
                it.layerName == "Loyalty"
            }
        ) {

            updatedList.add(
                GetLayersResponseDto(
                    layerId = 16,
                    layerOrder = Int.MAX_VALUE,
                    layerName = "Loyalty",
                    percentageCompleted = 0.0,
                    hasCategories = false
                )
            )
        }

        return ArrayList(updatedList)
    }
    // The menu's navigation requests, set by a tapped item and read and cleared by MainMenuScreen
    // (their compiled readers: MenuNavigationFlow labels 0-2, ActionCoroutine kind 10 for the
    // loyalty search, TordaRaDelegationFlow for the store audit and the checklist).
    val menuNavigation = MutableStateFlow<MenuScreenNavigationData?>(null)
    val auditMenuNavigation = MutableStateFlow<MenuScreenNavigationData?>(null)
    /**
     * Holds the branch status request for manager flows, using its own data type.
     */
    val branchStatusNavigation = MutableStateFlow<MenuScreenNavigationBranchData?>(null)
    val storeAuditNavigation = MutableStateFlow<MenuScreenNavigationData?>(null)
    /**
     * Set for a non-manager tap on a layer without categories.
     */
    val detailNavigation = MutableStateFlow<DetailsScreenNavigationData?>(null)
    /**
     * Set to true by a Loyalty tap; once true, further taps emit nothing new until it is reset to
     * false.
     */
    val searchEvents = MutableStateFlow(false)

    /**
     * A tapped item: Loyalty opens the customer search, the two audits their menus, a layer with
     * categories its category menu; any other layer opens the branch status for managers and the
     * checklist itself for the others.
     */
    fun onItemClick(item: MainMenuUiItem, user: UserDto?) {
        val data = MenuScreenNavigationData(item.layerId, item.title)
        // Order matters: the title checks run before `hasCategories`, so "Marshall Audit" goes to
        // `auditMenuNavigation` even though its appended entry has `hasCategories` true.
        when {
            item.title == "Loyalty" -> searchEvents.value = true
            // `StateFlow` drops a value equal to the current one, so tapping the same item twice
            // emits once unless the flow was reset to null in between.
            item.title == "Store Audit" -> storeAuditNavigation.value = data
            item.title == "Marshall Audit" -> auditMenuNavigation.value = data
            item.hasCategories -> menuNavigation.value = data
            // Both manager flow types go to branch status; a null user falls through to the
            // checklist details.
            user?.appFlow == FlowType.MANAGER_FLOW || user?.appFlow == FlowType.MANAGER_USER ->
                branchStatusNavigation.value = MenuScreenNavigationBranchData(item.layerId, item.title)
            else -> detailNavigation.value = DetailsScreenNavigationData(item.layerId, item.title)
        }
    }
}
