/*
 * Loads the sales for one date and either one branch or, when the branch id is 0, all of the
 * user's branches, and turns the outcome into a single UI event. The owner view model supplies the
 * session's branch and group lists, the repository and the event channel that receives either a
 * navigation request or a message. The user's group names feed a PermissionService, which gates
 * navigation to the daily sales details screen. An empty result, an error result or a thrown
 * exception each end in a message instead.
 */
package app.sales

import android.util.Log
import app.sync.PermissionService
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import kotlinx.coroutines.flow.first
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import u.MessageFormatter
import app.analytics.CurrencyType
import java.net.URLEncoder

class DailySalesLoader(
    private val owner: MonthlySalesViewModel,
    private val branchId: Long,
    private val date: String
) {
    suspend fun load() {
        val perms = PermissionService(
            owner.userSessionProvider.branchesFlow.first()?.groups?.map { it.groupName }
                ?: emptyList()
        )

        // Stays empty when the session has no branches. Then id 0 queries an empty id list, and
        // any other id finds no match and falls to USD.
        var mb: List<ixnozo.worknestbarista.data.dto.BranchDto> = emptyList()
        try {
            owner.userSessionProvider.branchesFlow.first()?.branches?.let { mb = it }

            // Branch id 0 aggregates all of the user's branches in LKR; otherwise the branch's reporting currency decides
            val (bids, agg, cur) = if (branchId == 0L) Triple(
                mb.mapNotNull { it.branchId?.toLong() }, true, CurrencyType.LKR
            )
            else Triple(
                listOf(branchId), false,
                if (mb.firstOrNull { it.branchId?.toLong() == branchId }?.reportingCurrency == "LKR") CurrencyType.LKR else CurrencyType.USD
            )

            // The same date is passed as both start and end, so the query covers exactly one day.
            val q = QuerySalesDto(bids, date, date, agg, cur)
            Log.d("SalesDashboard", "Querying daily sales: $q")

            when (val r = owner.repository.querySales(q)) {
                is TaggedValueThird -> {
                    // A non-empty data list means the day's sales were submitted; null or empty is
                    // reported as not submitted.
                    val data = r.result?.data as List<*>?
                    if (!data.isNullOrEmpty()) {
                        if (perms.hasPermission("VIEW_DAILY_SALES")) {
                            // The date is URL-encoded as a query value, and the breadcrumb is
                            // encoded the same way, so its spaces become '+' and each '|' becomes
                            // %7C.
                            val path = "view_daily_sales_screen/$branchId?date=${
                                URLEncoder.encode(
                                    date,
                                    "UTF-8"
                                )
                            }"
                            val b = URLEncoder.encode("Sales | Daily Sales | Sales Details", "UTF-8")
                            owner.eventFlowSource.send(NavigateEvent("$path&breadcrumb=$b"))
                        } else {
                            owner.eventFlowSource.send(ShowMessage("You do not have permission to view daily sales"))
                        }
                    } else {
                        owner.eventFlowSource.send(ShowMessage("Daily Sales still not submitted"))
                    }
                }

                is TaggedValueFirst -> {
                    Log.e("SalesDashboard", "Error querying daily sales: ${r.error}")
                    owner.eventFlowSource.send(ShowMessage(r.error ?: "Error loading daily sales data"))
                }

                else -> {
                    Log.e("SalesDashboard", "Unexpected error querying daily sales")
                    owner.eventFlowSource.send(ShowMessage("Unexpected error occurred"))
                }
            }
        } catch (e: Exception) {
            Log.e("SalesDashboard", "Exception querying daily sales", e)
            owner.eventFlowSource.send(ShowMessage(MessageFormatter.format("Error: ", e.message)))
        }
    }
}
