/*
 * Lays out the body of the marshall managers list: a branch title, then a row with the month, the
 * manager count and the audit count, then a search field, then a spinner, an error line or the
 * list of managers. All state arrives as parameters, so the caller owns filtering, the picker's
 * open flag, the query and loading. This code only reads them and reports taps through
 * onExpandedChange, onValueChange and each row's navigation. ManagerStatusRowContent lays out one
 * manager's name and audit total.
 */
package cylerix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.di.AppRoute
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ui.components.AppTitle
import ui.components.SearchField

/**
 * The marshall managers' list under the bar: the branch name, the month (a tap opens the picker),
 * the managers and audits counts, the search field, then the spinner, the error or the rows. A row
 * opens that manager's marshall audits for the selected date.
 */
@Composable
fun AuditManagersContent(
    filteredManagerStats: List<MarshallManagerAuditStats>,
    colors: CompanyTheme,
    decodedName: String,
    navController: NavController,
    branchId: Int,
    userId: String,
    selectedDate: String?,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    computeMonthYear: String,
    totalAuditsCount: Int,
    searchQuery: String,
    onValueChange: (String) -> Unit,
    isLoading: Boolean,
    errorMessage: String?,
    padding: Dp
) {
    // The padding parameter only offsets the top; the sides get a fixed 16 dp.
    Column(
        modifier = Modifier.fillMaxSize().padding(top = padding).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppTitle(decodedName, null)
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the month flips expanded through onExpandedChange. Opening the picker is
            // left to the caller.
            Column(modifier = Modifier.clickable { onExpandedChange(!expanded) }) {
                Text(text = "Month", style = MaterialTheme.typography.labelMedium)
                Text(text = computeMonthYear, fontWeight = FontWeight.Bold)
            }
            Column {
                Text(text = "Managers", style = MaterialTheme.typography.labelMedium)
                // The managers count is the size of the filtered list, so it falls as the search
                // narrows the rows. The audits count comes in separately as totalAuditsCount.
                Text(text = filteredManagerStats.size.toString(), fontWeight = FontWeight.Bold)
            }
            Column {
                Text(text = "Audits", style = MaterialTheme.typography.labelMedium)
                Text(text = totalAuditsCount.toString(), fontWeight = FontWeight.Bold)
            }
        }
        // This callback always passes false, so it can only close the month picker, never open it.
        SearchField(searchQuery, onValueChange) { onExpandedChange(false) }
        Spacer(Modifier.height(16.dp))
        // Loading comes before an error: while isLoading is true, the spinner shows even if
        // errorMessage is set. The list shows only when neither applies.
        when {
            isLoading -> CircularProgressIndicator()
            errorMessage != null -> Text(text = "Error: $errorMessage", color = MaterialTheme.colorScheme.error)
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(filteredManagerStats) { status ->
                    MarshallManagerStatusRow(colors, status) {
                        // The route carries the branch id, the user id, the decoded branch name,
                        // the clicked row's manager NIC and the selected date, which may be null.
                        navController.navigate(
                            AppRoute.cyleRixScreen.buildAuditScreenRoute(branchId, userId, decodedName, it.manager.nic, selectedDate)
                        )
                    }
                }
            }
        }
    }
}

/** A manager's name and the number of audits they did in the month. */
@Composable
fun ManagerStatusRowContent(colors: CompanyTheme, status: MarshallManagerAuditStats) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Whichever of first and last name are non-null are joined with one space. A missing last
        // name gives just the first name; if both are missing, the text is empty.
        Text(
            text = listOfNotNull(status.manager.firstName, status.manager.lastName).joinToString(" "),
            modifier = Modifier.weight(1f)
        )
        // The right side shows totalChecklists, the manager's audit count for the month.
        Text(text = status.totalChecklists.toString(), fontWeight = FontWeight.Bold)
    }
}
