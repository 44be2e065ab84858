/*
 * Turns a tap into a NavController navigation, choosing the route from title prefixes, the
 * signed-in user's app flow and the tapped item. Mode 0 serves branch status rows and is built by
 * ChecklistItemContent. Mode 1 serves menu items and keeps an Int? id in r. The two modes read
 * firstFlag and secondFlag the opposite way round. Mode 0 takes the String used for the date query
 * from firstFlag and the user from secondFlag, while mode 1 takes the user from firstFlag and a
 * String from secondFlag.
 */
package branchstatus

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.analytics.FlowType
import app.di.AppRoute
import java.net.URLEncoder
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto

/** Navigates on a tap: mode 0 handles a branch of a status row, mode 1 a menu item. */
class ItemNavigator private constructor(
    val mode: Int,
    val dateState: String,
    val branchState: String,
    val categoryState: NavController,
    val viewType: Int,
    val selectedState: List<*>,
    val r: Any?,
    val firstFlag: State<*>,
    val secondFlag: State<*>
) : (Any?) -> Unit {

    /**
     * In the mode 1 constructor, r is an optional id that is turned into a Long for the audit
     * route.
     */
    constructor(
        dateState: String,
        branchState: String,
        categoryState: NavController,
        viewType: Int,
        selectedState: List<*>,
        r: Int?,
        firstFlag: State<*>,
        secondFlag: State<*>
    ) : this(
        1,
        dateState,
        branchState,
        categoryState,
        viewType,
        selectedState,
        r,
        firstFlag,
        secondFlag
    )

    /**
     * In the mode 0 constructor, r is the row this navigator was made for.
     */
    constructor(
        dateState: String,
        r: DisplayableBranchStatus2,
        categoryState: NavController,
        viewType: Int,
        branchState: String,
        selectedState: List<*>,
        firstFlag: State<*>,
        secondFlag: State<*>
    ) : this(
        0,
        dateState,
        branchState,
        categoryState,
        viewType,
        selectedState,
        r,
        firstFlag,
        secondFlag
    )

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The tapped row's branch id becomes the single entry of branchIds.
                val branchId = (p1 as DisplayableBranchStatus2).branchId
                // The branch id comes from the tapped value p1, but the name and category come
                // from r, the row captured at construction.
                val item = r as DisplayableBranchStatus2
                val itemTitle = item.branchName
                val itemDisplayName = "$dateState | $itemTitle"
                val isStart = dateState.startsWith("Start")

                // Start, Marshall Audit and Recipe Knowledge titles open the checklist item detail
                // for every user. Other titles navigate only when the user's flow is not
                // USER_FLOW, which includes a null user, so a USER_FLOW user tapping such a row
                // goes nowhere.
                if (isStart || dateState.startsWith("Marshall Audit") || dateState.startsWith("Recipe Knowledge")) {
                    categoryState.navigate(
                        AppRoute.userSelectChecklistItemDetail.buildChecklistRoute(
                            viewType,
                            branchState,
                            dateState,
                            item.categoryName,
                            selectedState,
                            firstFlag.value as String?
                        )
                    )
                } else {
                    val user = secondFlag.value as UserDto?
                    if (user?.appFlow != FlowType.USER_FLOW) {
                        // "Male" titles get the view route with null in place of the firstFlag
                        // string. Every other title builds its route by hand below.
                        if (dateState.startsWith("Male")) {
                            categoryState.navigate(
                                AppRoute.userSelectViewLantaLio.buildChecklistRoute(
                                    viewType,
                                    branchState,
                                    dateState,
                                    item.categoryName,
                                    selectedState,
                                    null
                                )
                            )
                        } else {
                            val categoryId = item.categoryName
                            val branchIds = listOf(branchId)
                            val textValue = firstFlag.value as String?
                            val encodedName = URLEncoder.encode(branchState, "UTF-8")
                            val encodedDisplayName = URLEncoder.encode(itemDisplayName, "UTF-8")
                            val encodedDate = textValue?.let { URLEncoder.encode(it, "UTF-8") } ?: ""
                            val encodedCategory = categoryId?.let { URLEncoder.encode(it, "UTF-8") } ?: ""
                            val encodedBranchIds = URLEncoder.encode(branchIds.joinToString(","), "UTF-8") ?: ""

                            // The path holds viewType, the encoded name and "title | branch", and
                            // query parts are added only when non-empty. For example, viewType 3,
                            // name "Shift A", title "Daily", branch "Main St", category "Bar",
                            // branch id 7 and no date give
                            // "view_checklist_detail/3/Shift+A/Daily+%7C+Main+St?category=Bar&branchIds=7",
                            // since URLEncoder writes spaces as '+'.
                            val chkDate = "view_checklist_detail/$viewType/$encodedName/$encodedDisplayName"

                            val panelBin = ArrayList<String>().apply {
                                if (encodedCategory.isNotEmpty()) add("category=$encodedCategory")
                                if (encodedBranchIds.isNotEmpty()) add("branchIds=$encodedBranchIds")
                                if (encodedDate.isNotEmpty()) add("date=$encodedDate")
                            }

                            // With no query parts, the bare path is used without a trailing '?'.
                            val finalRoute = if (panelBin.isNotEmpty()) {
                                "$chkDate?" + panelBin.joinToString("&")
                            } else {
                                chkDate
                            }

                            categoryState.navigate(finalRoute)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val filtered = p1 as MenuItemData
                val itemName = filtered.description
                val displayName = "$dateState | $itemName"
                val user = firstFlag.value as UserDto?
                val appFlow = user?.appFlow
                // "General Tasks" is rewritten to "checklist" only for non-USER_FLOW users, or no
                // user, on a Daily Shift or Daily Shift Tasks screen. Every other case keeps the
                // description.
                val normalizedItemName = if (appFlow != FlowType.USER_FLOW &&
                    (branchState == "Daily Shift" || branchState == "Daily Shift Tasks") &&
                    filtered.description == "General Tasks"
                ) {
                    "checklist"
                } else {
                    filtered.description
                }

                // Under a Marshall Audit title, Recipe Knowledge opens the checklist detail and
                // every other item opens the audit screen, whose id is 0 when r is null.
                if (dateState.startsWith("Marshall Audit")) {
                    if (itemName == "Recipe Knowledge") {
                        categoryState.navigate(
                            AppRoute.userSelectChecklistItemDetail.buildChecklistRoute(
                                viewType,
                                branchState,
                                displayName,
                                normalizedItemName,
                                selectedState,
                                secondFlag.value as String?
                            )
                        )
                    } else {
                        categoryState.navigate(
                            AppRoute.startCyleRixScreen.buildAuditRoute(
                                viewType,
                                branchState,
                                displayName,
                                (r as Int?)?.toLong() ?: 0L,
                                secondFlag.value as String?,
                                normalizedItemName
                            )
                        )
                    }
                } else {
                    val currentUser = firstFlag.value as UserDto?
                    if (currentUser?.appFlow != FlowType.USER_FLOW) {
                        val title = "$dateState | ${filtered.description}"
                        // The category is URL-encoded before it goes into the query string, and the
                        // path segments are encoded as AppRoute's builders do, so a '/' or '?' in a
                        // name stays inside its segment.
                        val encodedCategory = URLEncoder.encode(normalizedItemName, "UTF-8")
                        // For example, viewType 1, screen "Daily Shift", title "Tasks" and item
                        // "General Tasks" give
                        // "branch_status_screen/1/Daily%20Shift/Tasks%20%7C%20General%20Tasks?category=checklist",
                        // because Uri.encode writes spaces as %20.
                        categoryState.navigate(
                            "branch_status_screen/$viewType/${Uri.encode(branchState)}/${Uri.encode(title)}?category=$encodedCategory"
                        )
                    } else {
                        // USER_FLOW users get the plain checklist item detail route, with null as
                        // its last argument.
                        categoryState.navigate(
                            AppRoute.checklistItemDetail.buildChecklistRoute(
                                viewType,
                                branchState,
                                displayName,
                                normalizedItemName,
                                selectedState,
                                null
                            )
                        )
                    }
                }
                return Unit
            }
        }
    }
}
