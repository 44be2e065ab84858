/*
 * Builds the sales list body as a function object over LazyListScope. It adds one item per
 * month-year group, and each item is drawn by SalesScreenLambda with the shared branch,
 * navigation, totals, loading and currency values.
 */
package app.ui.sales2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import java.util.SortedMap
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

class SalesListContent(
    val groupedItems: SortedMap<String, List<SalesQueryResponse>>,
    val uiState: State<ChecklistDataSource>,
    val branchName: String,
    val navController: NavHostController,
    val totalsState: State<FinancialTotalsState?>,
    val loadingState: State<Boolean>,
    val branchId: Long,
    val reportingCurrency: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Groups are added in the SortedMap's key order; an empty map adds no items.
        for ((monthYear, itemsInGroup) in groupedItems) {
            // The filter is read while the list is built, not inside the item
            val filter = uiState.value
            scope.item {
                SalesScreenLambda(
                    monthYear,
                    filter,
                    itemsInGroup,
                    branchName,
                    navController,
                    totalsState,
                    loadingState,
                    branchId,
                    reportingCurrency
                )
            }
        }

    }
}
