/*
 * Turns a click on a list row into a navigation call, using id to decide both how the clicked item
 * is read and which audit route it opens. Ids 0 and 1 build a header from the user's names and
 * pass the user's nic. Other ids build a header from the menu item's description, with one
 * description sent to a hand-built route.
 */
package app.ui.audit

import androidx.compose.runtime.State
import app.di.AppRoute
import androidx.navigation.NavController as Navigator

import java.net.URLEncoder

import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto

// Shared click handler: id 0 and 1 take a UserDto (dateFilter holds a State of the date),
// any other id takes a MenuItemData (dateFilter holds the date string).
class TordaRaActionLambda(val storeName: String, val navigator: Navigator, val branchId: Int, val decodedStoreCode: String, val dateFilter: Any?, val id: Int) :
    (Any?) -> Unit {

    /**
     * The cast in each branch fixes the item type; passing the other DTO type throws
     * ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (id) {
            0 -> {
                val user = item as UserDto

                // A null name part becomes empty, so storeName "Main", firstName null and lastName
                // "Lee" give "Main |  Lee" with two spaces.
                val auditHeader = "${storeName} | ${user.firstName ?: ""} ${user.lastName ?: ""}"

                // Branches 0 and 1 differ only in the target route. The date is read from the
                // State when the row is clicked, so it is the current filter value.
                val route = AppRoute.tordaRaScreen.buildAuditScreenRoute(
                    branchId = branchId,
                    storeCode = decodedStoreCode,
                    item = auditHeader,
                    nic = user.nic,
                    date = (dateFilter as State<*>).value as String?
                )
                navigator.navigate(route)
            }

            1 -> {
                val user = item as UserDto

                val auditHeader = "${storeName} | ${user.firstName ?: ""} ${user.lastName ?: ""}"

                val route = AppRoute.cyleRixScreen.buildAuditScreenRoute(
                    branchId = branchId,
                    storeCode = decodedStoreCode,
                    item = auditHeader,
                    nic = user.nic,
                    date = (dateFilter as State<*>).value as String?
                )
                navigator.navigate(route)
            }

            else -> {
                val menuItemData = item as MenuItemData

                var auditHeader = "$storeName | ${menuItemData.description}"

                // Check if the menu item is "Marshalls"
                if (menuItemData.description == "Marshalls") {

                    // In this branch dateFilter must be a String or null; a State here would fail
                    // the cast.
                    val date = dateFilter as String?
                    val encodedStoreCode = URLEncoder.encode(decodedStoreCode, "UTF-8")
                    // URLEncoder form-encodes, so spaces become '+' and "|" becomes %7C; "Main |
                    // Marshalls" is sent as "Main+%7C+Marshalls".
                    val encodedAuditHeader = URLEncoder.encode(auditHeader, "UTF-8")
                    var route = "marshall_audit_managers_screen/$branchId/$encodedStoreCode/$encodedAuditHeader"
                    // The date query is added only when a date is set; otherwise the route ends
                    // after the encoded header.
                    if (date != null) {
                        val encodedDateFilter = URLEncoder.encode(date, "UTF-8")
                        route += "?date=$encodedDateFilter"
                    }
                    navigator.navigate(route)

                } else {

                    // All other menu items open cyleRixScreen with no nic and a "store |
                    // description" header.
                    navigator.navigate(
                        AppRoute.cyleRixScreen.buildAuditScreenRoute(
                            branchId = branchId,
                            storeCode = decodedStoreCode,
                            item = auditHeader,
                            nic = null,
                            date = dateFilter as String?
                        )
                    )

                }
            }
        }
    }
}
