/*
 * Builds a full-screen branch picker. FullScreenBranchPickerDialog keeps the search text and the
 * sort-panel visibility, works out a filtered and sorted branch list, and passes that list and
 * both state holders to SalesListContent inside a Dialog. BranchSortDialog shows every MetricType
 * value as a SortOptionItem card and highlights the one equal to sortKind. Choices leave only
 * through the callbacks, and the current sortKind comes back in as a parameter, so the caller has
 * to pass the chosen value back before the order changes.
 */
package sales.dashboard

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import app.theme.AppColors
import app.ui.screens.BranchStatusContent

/**
 * The whole card is the tap target, and BranchStatusContent draws its body.
 */
@Composable
fun BranchPickerItem(
    status: DisplayableSalesBranchStatus,
    theme: CompanyTheme,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        BranchStatusContent(
            status = status,
            theme = theme
        )
    }
}

@Composable
fun FullScreenBranchPickerDialog(
    branches: List<DisplayableSalesBranchStatus>,
    viewModel: TrendPeriod,
    selected: Boolean,
    branchName: String,
    theme: CompanyTheme,
    sortKind: MetricType,
    onDismiss: () -> Unit,
    onBranchSelected: (DisplayableSalesBranchStatus) -> Unit,
    onSortSelected: (MetricType) -> Unit,
    content: @Composable (WorkNestLoadingScreen, MetricType) -> Unit
) {
    // Both values survive recomposition, and they are passed on as MutableState so
    // SalesListContent can read and change them, such as updating the query or showing the sort
    // panel.
    val searchText = remember { mutableStateOf("") }
    val isSortVisible = remember { mutableStateOf(false) }
    // The list is worked out again only when branches, the query or sortKind changes, so each
    // keystroke in the search field refilters it.
    val filteredBranches = remember(branches, searchText.value, sortKind) {
        // An empty query keeps the list as given; otherwise the match is a case-insensitive
        // substring test, so "nor" matches "North Mall".
        val list = if (searchText.value.isEmpty()) branches
        else branches.filter {
            it.branchName.contains(
                searchText.value,
                ignoreCase = true
            )
        }
        when (sortKind) {
            // Highest totalSales comes first, and null counts as 0.0, so 500.0, null, 120.0 is
            // ordered 500.0, 120.0, null.
            MetricType.AMOUNT -> list.sortedByDescending { it.totalSales ?: 0.0 }
            // This sorts the same field ascending, which reverses the AMOUNT order except among
            // equal values.
            MetricType.PAYMENT -> list.sortedBy { it.totalSales?:0.0 }
            // The when gives the remembered value, so it must cover every MetricType, and any new
            // constant needs a branch here.
            MetricType.CONTACT_NO -> list.sortedBy { it.contactNumber }
        }
    }

    // Turning off the platform width lets the dialog span the screen, and decorFitsSystemWindows
    // false lets its content draw behind the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        SalesListContent(
            theme = theme,
            branchName = branchName,
            branches = filteredBranches,
            viewModel = viewModel,
            selected = selected,
            onBranchSelected = onBranchSelected,
            sortKind = sortKind,
            onSortSelected = onSortSelected,
            onDismiss = onDismiss,
            content = content,
            searchText = searchText,
            isSortVisible = isSortVisible
        )
    }
}

@Composable
fun BranchSortDialog(
    sortKind: MetricType,
    onSortSelected: (MetricType) -> Unit,
    onDismiss: () -> Unit
) {
    // entries follows the declaration order of MetricType, which sets the order of the options on
    // screen.
    val options = MetricType.entries

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier.background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {

            // Dialog Content
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .animateContentSize()
                    .padding(16.dp)
            ) {
                Column {
                    // A tap only calls onSortSelected and never onDismiss, so the dialog stays
                    // open until the caller stops showing it.
                    options.forEach { option ->
                        SortOptionItem(
                            sortKind = option,
                            selected = sortKind == option,
                            onClick = { onSortSelected(option) }
                        )
                    }

                }
            }
        }
    }
}

@Composable
fun SortOptionItem(
    sortKind: MetricType,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The selected option gets the theme background with white text, and the others get light grey
    // with black text.
    val backgroundColor =
        if (selected) AppColors.background else Color(0xFFF5F5F5)
    val textColor = if (selected) Color.White else Color.Black

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor)
    ) {
        SortOptionContent(
            option = sortKind,
            selected = selected,
            textColor = textColor
        )
    }
}
