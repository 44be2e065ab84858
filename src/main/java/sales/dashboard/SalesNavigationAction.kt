/*
 * Suspend extensions on SalesDashboardViewModel build route strings and emit a
 * SalesNavigationAction into its navigationEvents. While isGroupSalesEnabled is true, the monthly
 * sales and monthly target routes use 0 in place of the franchise id. In the same mode, bank
 * deposits open a per-month branches screen instead of one outlet's pending deposits. The
 * date-based routes take their day or month from selectedDate, and the monthly sales route may
 * emit AccessDenied instead of a route.
 */
package sales.dashboard

import app.analytics.FlowType as AppFlow
import app.di.TransactionRoutes.salesTransactionsRoute as billActivityRoute
import app.sync.ISO_DATE_FORMAT
import app.sync.PermissionService
import java.net.URLEncoder
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.firstOrNull

// Navigation work launched by SalesDashboardViewModel

internal suspend fun SalesDashboardViewModel.navigateToMonthlySales(franchiseId: Long) {
    // firstOrNull takes the first user the flow emits. With no user, the group list is empty, so
    // the permission check fails.
    val user = userPreferencesRepository.userFlow.firstOrNull()
    val groupNames = user?.groups?.map { it.groupName } ?: emptyList()
    val canViewDailySales = PermissionService(groupNames).hasPermission("VIEW_DAILY_SALES")
    // While group sales are shown, 0 is sent instead of the franchise id
    val id = if (isGroupSalesEnabled.value) 0L else franchiseId
    // Only users whose appFlow is USER_FLOW are checked for VIEW_DAILY_SALES. Every other case,
    // including a null user, navigates directly.
    if (user?.appFlow == AppFlow.USER_FLOW) {
        if (canViewDailySales) {
            navigationEvents.emit(SalesNavigationAction.Navigate("monthly_sales_screen/$id"))
        } else {
            navigationEvents.emit(SalesNavigationAction.AccessDenied())
        }
    } else {
        navigationEvents.emit(SalesNavigationAction.Navigate("monthly_sales_screen/$id"))
    }
}

internal suspend fun SalesDashboardViewModel.navigateToFranCredit(franchiseId: Long) {
    val date = selectedDate.value
    // The range spans the selected date's whole month. For a date in a 30-day month, the range
    // runs from day 1 to day 30.
    val firstDay = date.with(TemporalAdjusters.firstDayOfMonth())
    val lastDay = date.with(TemporalAdjusters.lastDayOfMonth())
    val fromDate = firstDay.format(ISO_DATE_FORMAT)
    val toDate = lastDay.format(ISO_DATE_FORMAT)
    val baseRoute = "fran_credit_screen/$franchiseId"
    val params = ArrayList<String>()
    if (fromDate != null) {
        params.add("fromDate=$fromDate")
    }
    if (toDate != null) {
        params.add("toDate=$toDate")
    }
    // URLEncoder turns the spaces into "+" and the pipe into "%7C", so the breadcrumb survives as
    // one query value.
    params.add("breadcrumb=" + URLEncoder.encode("Sales | Fran Credit", "UTF-8"))
    // params always holds the breadcrumb, so the route comes out as
    // baseRoute?fromDate=…&toDate=…&breadcrumb=….
    val route = if (params.isNotEmpty()) baseRoute + "?" + params.joinToString("&") else baseRoute
    navigationEvents.emit(SalesNavigationAction.Navigate(route))
}

internal suspend fun SalesDashboardViewModel.navigateToMonthlyTarget(franchiseId: Long) {
    val id = if (isGroupSalesEnabled.value) 0L else franchiseId
    navigationEvents.emit(SalesNavigationAction.Navigate("monthly_target_screen/$id"))
}

internal suspend fun SalesDashboardViewModel.navigateToBillActivity(franchiseId: Long) {
    // The same formatted day is passed as both the start and the end, so bill activity covers only
    // the selected date.
    val date = selectedDate.value.format(ISO_DATE_FORMAT)
    val route = billActivityRoute(franchiseId, date, date, "Sales | Bill Activity")
    navigationEvents.emit(SalesNavigationAction.Navigate(route))
}

/** A bank deposits quick link: every outlet's deposits of the selected month, or the one outlet's pending ones. */
internal suspend fun SalesDashboardViewModel.navigateToBankDeposits(franchiseId: Long) {
    // YearMonth.toString gives the yyyy-MM form, which is used in both routes.
    val month = java.time.YearMonth.from(selectedDate.value).toString()
    // Group mode opens the branches screen for the month with no franchise id. Otherwise
    // pendingDepositsRoute gets the franchise id, null for its second argument and the month.
    val route = if (isGroupSalesEnabled.value) "bank_deposit_branches_screen/$month"
    else app.di.TransactionRoutes.pendingDepositsRoute(franchiseId, null, month)
    navigationEvents.emit(SalesNavigationAction.Navigate(route))
}

/** What the dashboard asks its screen to do: open a route, or tell the user access is denied. */
sealed class SalesNavigationAction {
    class Navigate(val route: String) : SalesNavigationAction()
    /**
     * The default message covers the daily-sales denial raised in navigateToMonthlySales.
     */
    class AccessDenied(val message: String = "You do not have permission to view daily sales.") : SalesNavigationAction()
}
