/*
 * Renders the body of the audit branches screen inside the scaffold's padding: a title row, a
 * month selector with outlet and audit totals, a search field, then a status area. All inputs are
 * constructor properties, and the invoke operator is the composable entry point. The mutable
 * states dialogVisible, searchText and selectedBranch are handed to callback objects built once
 * with remember. The isLoading and errorMessage states decide whether the status area shows a
 * spinner, an error line or the branch list.
 */
package app.ui.audit

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.monthlytarget.StateValueAction
import app.ui.screens.FilterButtonClick
import j5.n_2
import register.StateValueSetter
import ui.components.AppTitle
import ui.components.SearchField
import app.theme.AppTypography
import ui.theme.LabelColor
import ui.theme.StatsColor

/**
 * Scaffold content of the store audit branches screen: title, month and totals row,
 * search field and the list of branches.
 */
class TordaRaBranchesContent(
    val monthState: State<*>,
    val yearState: State<*>,
    val branches: List<*>,
    val auditFilter: State<*>,
    val title: String,
    val navigator: n_2,
    val storeId: Long,
    val searchQuery: String,
    val filterState: State<*>,
    val dialogVisible: MutableState<Boolean>,
    val subtitle: String,
    val outletCount: Int,
    val auditCount: Int,
    val searchText: MutableState<String>,
    val selectedBranch: MutableState<*>,
    val isLoading: State<Boolean>,
    val errorMessage: State<String?>
) {

    /**
     * Declaring invoke as an operator lets a caller write content(padding) inside the scaffold's
     * content lambda, passing the scaffold's insets straight in.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding is applied before the 16.dp horizontal padding, so the two add up.
        // For example, a 0.dp scaffold inset still leaves 16.dp on each side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arrangement.End inside a full-width row pushes the title against the right edge
            // instead of centring it.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                AppTitle(title, null)
            }
            // SpaceBetween keeps the month column at the left and the totals group at the right,
            // with all spare width between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember has no keys here, so the handler is built on the first composition and
                // keeps that first dialogVisible instance even if a later call passes a different
                // MutableState.
                val onMonthClick = remember { StateValueAction(dialogVisible, 23) }
                Column(modifier = Modifier.clickable(onClick = onMonthClick)) {
                    Text("Month", color = LabelColor, style = AppTypography.labelMedium)
                    Text(
                        subtitle,
                        color = Color.Black,
                        style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // Bottom alignment lines up the two dividers and the two stat columns along their
                // lower edge.
                Row(verticalAlignment = Alignment.Bottom) {
                    // Vertical divider before the totals
                    Spacer(
                        Modifier
                            .height(36.dp)
                            .width(1.dp)
                            .background(Color.LightGray)
                    )
                    // Each divider gets a 16.dp gap on both sides, so the pattern is divider, gap,
                    // stat, gap, divider, gap, stat.
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text(
                            "Outlets",
                            color = StatsColor,
                            fontSize = 9.sp,
                            style = AppTypography.labelMedium
                        )
                        Text(
                            outletCount.toString(),
                            color = StatsColor,
                            style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    // This second divider is the same 36.dp by 1.dp light grey bar as the first
                    // and separates Outlets from Audits.
                    Spacer(
                        Modifier
                            .height(36.dp)
                            .width(1.dp)
                            .background(Color.LightGray)
                    )
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text(
                            "Audits",
                            color = StatsColor,
                            fontSize = 9.sp,
                            style = AppTypography.labelMedium
                        )
                        Text(
                            auditCount.toString(),
                            color = StatsColor,
                            style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
            Spacer(Modifier.height(4.dp))
            // Reading searchText.value during composition subscribes this scope to it, so each
            // value written into searchText recomposes the field with the new text.
            val query = searchText.value
            // Like the month handler, this setter is remembered without keys and stays bound to
            // the searchText instance from the first composition.
            val onQueryChange = remember { StateValueSetter(searchText, 17) }
            // The handler is keyed only on monthState and yearState, so a new month or year State
            // rebuilds it, but a new selectedBranch instance on its own does not.
            val onFilterClick = remember(monthState, yearState) {
                FilterButtonClick(monthState, yearState, selectedBranch, 1)
            }
            SearchField(query, onQueryChange, onFilterClick)
            Spacer(Modifier.height(16.dp))
            // Loading takes priority: if isLoading is true and an error is set, only the spinner
            // shows. The error line appears only when loading is false and errorMessage is
            // non-null.
            if (isLoading.value) {
                CircularProgressIndicator()
            } else if (errorMessage.value != null) {
                Text(
                    "Error: " + errorMessage.value,
                    color = MaterialTheme.colorScheme.error
                )
            } else {
                // The remembered object becomes the LazyColumn content and is rebuilt only when
                // one of these seven keys stops comparing equal. branches is compared by list
                // equality, not by identity.
                val listContent = remember(
                    branches,
                    auditFilter,
                    title,
                    navigator,
                    storeId,
                    searchQuery,
                    filterState
                ) {
                    BranchListContent(branches, title, navigator, storeId, searchQuery, filterState, auditFilter)
                }
                // fillMaxSize takes the rest of the column's height. Items are spaced 12.dp apart,
                // and the 16.dp bottom content padding keeps the last item off the edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = listContent
                )
            }
        }
    }
}
