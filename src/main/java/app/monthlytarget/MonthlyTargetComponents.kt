package app.monthlytarget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.sync.PermissionService
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.MonthlyTargetData

// The parts of the monthly target screen (MonthlyTargetScreen.kt) in their plainest form.

/** The top bar: the title and a back arrow that calls onBack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContent(navigator: NavHostController, onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Monthly Targets") },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

/** The branch and the selected year (tapping it opens the year picker), then a card a month. */
@Composable
fun ListContent(
    padding: PaddingValues,
    branchName: String?,
    year: Int,
    yearPickerOpen: MutableState<Boolean>,
    listState: LazyListState,
    targets: List<MonthlyTargetData>,
    onModifyTargetClick: (String) -> Unit,
    permissions: PermissionService
) {
    Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
        Text(branchName ?: "All branches", fontWeight = FontWeight.Bold)
        Text(year.toString(), Modifier.clickable { yearPickerOpen.value = true }.padding(vertical = 8.dp), color = AppColors.background)
        LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(targets) { MonthlyTargetCard(it, onModifyTargetClick, permissions) }
        }
    }
}

/**
 * A month's target and sales with its face; users who may add monthly targets get a button that
 * opens the modify dialog for the month (worded "Set target" while the month has none).
 */
@Composable
fun MonthlyTargetCardContent(data: MonthlyTargetData, permissions: PermissionService, onModifyTargetClick: (String) -> Unit, faceIcon: Int?) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(data.month, fontWeight = if (data.isCurrentMonth) FontWeight.Bold else FontWeight.Normal)
            Text(data.targetAmount)
            Text(data.totalSales)
        }
        if (faceIcon != null) Image(painterResource(faceIcon), contentDescription = null, modifier = Modifier.size(32.dp))
        if (permissions.hasPermission("ADD_MONTHLY_TARGET")) {
            TextButton(onClick = { onModifyTargetClick(data.month) }) { Text(if (data.showTargetButton) "Set target" else "Modify") }
        }
    }
}

/** The first commit's MonthlyTargetInputDialog for [label]'s month; its whole number reaches onConfirm as text. */
@Composable
fun ModifyTargetDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: (String) -> Unit, label: String) =
    MonthlyTargetInputDialog(visible, onDismiss, { onConfirm(it.toString()) }, label)

/** The years to pick from, the selected one in bold. */
@Composable
fun DatePanelContent(years: List<Int>, onSelectYear: (Int) -> Unit, selectedYear: Int) {
    LazyColumn {
        items(years) { year ->
            Text(year.toString(), Modifier.fillMaxWidth().clickable { onSelectYear(year) }.padding(12.dp),
                fontWeight = if (year == selectedYear) FontWeight.Bold else FontWeight.Normal)
        }
    }
}
