/*
 * Shows a store's bank deposits for one month, split into pending, deposited and verified tabs.
 * PendingDepositsScreen reads items, month and the selected tab from DepositViewModel and the
 * signed-in user's branches from UserViewModel. It loads the store's deposits when its arguments
 * change, then filters the items by the selected tab, totals them and renders one
 * PendingDepositItemCard for each. DepositTabButton wraps the shared TabButton with a count badge,
 * and a bottom-sheet picker writes the chosen month back into the view model.
 */
package pendingdeposit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.format.DateTimeFormatter

import user.UserViewModel
import common.tabBadge
import components.TabButton
import androidx.navigation.NavHostController
import monthpicker.MonthPickerBottomSheet
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BankDepositTab
import ui.components.TopBar

@Composable
fun PendingDepositsScreen(navigator: NavHostController,
viewModel: DepositViewModel = hiltViewModel(),
vm: UserViewModel = hiltViewModel(),
    onBack:Function0<Unit>,
    storeId:Long,title:String,item:String
) {
    val items by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.selectedId.collectAsState()
    val month         by viewModel.month.collectAsState()
    val selectedTab   by viewModel.selectedTab.collectAsState()


    val u by vm.userState.collectAsState()

    // Keyed on storeId, title and item, so the load reruns whenever any of them changes, and load
    // is called before the tab is set.
    LaunchedEffect(storeId, title, item) {
        (viewModel).load( storeId)
        // The route's tab, by name, is the tab the screen opens on; none or another name keeps the one shown.
        runCatching { BankDepositTab.valueOf(title.uppercase()) }.getOrNull()?.let(viewModel::setSelectedTab)
    }

    // The PENDING tab merges two statuses, so an item in PENDING_HANDOVER shows there just like
    // one in PENDING_DEPOSIT. The when has no else branch, so every BankDepositTab value needs a
    // branch here.
    val filteredList = remember(items, selectedTab) {
        when (selectedTab) {
            BankDepositTab.PENDING -> items.filter {
                it.status == "PENDING_DEPOSIT" || it.status == "PENDING_HANDOVER"
            }
            BankDepositTab.DEPOSITED -> items.filter {
                it.status == "DEPOSITED"
            }
            BankDepositTab.VERIFIED -> items.filter {
                it.status == "VERIFIED"
            }
        }
    }
    // Totals only the visible tab. For example, two pending items of 100 and 250 give 350, and the
    // total recomputes when the tab or the items change.
    val headerTotal   = remember(filteredList) { filteredList.sumOf { it.amount } }
    // Badge counts use the full item list, so they stay the same whichever tab is selected.
    val pendingCount  = remember(items) { items.count { it.status == "PENDING_DEPOSIT" || it.status == "PENDING_HANDOVER" } }
    val depositedCount= remember(items) { items.count { it.status == "DEPOSITED" } }
    val verifiedCount = remember(items) { items.count { it.status == "VERIFIED" } }

    // Null until the user state holds a branch whose id converts to storeId, in which case the
    // header shows an empty string.
    val branchName = remember(u, storeId) { u?.branches?.find { it.branchId?.toLong() == storeId }?.branchName }
    // Store 0 always shows LKR. Any other store shows its matching branch's reporting currency,
    // falling back to LKR when no user is loaded, no branch matches or the currency is null.
    val currency   = remember(storeId, u) { if (storeId == 0L)"LKR" else u?.branches?.find { it.branchId?.toLong() == storeId }?.reportingCurrency?: "LKR" }

    var showMonthPicker by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart) {

        // Full-screen background. The Scaffold below has a transparent container so this image
        // shows through it.
        Image(
            painter = painterResource(R.drawable.barista_inner_bg_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop  // fills screen without distorting

        )

        Scaffold(
            containerColor = Color.Transparent,

            topBar = { TopBar(onAction = { navigator.popBackStack() }) },
        ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(text = branchName.orEmpty())
            // Shows the month as an abbreviated month name and a four-digit year. Tapping it opens
            // the month sheet.
            Text(month.format(DateTimeFormatter.ofPattern("MMM yyyy")), Modifier.clickable { showMonthPicker = true })
            Text(text = currency)
            Text(headerTotal.toString())

            Text(text="$pendingCount / $depositedCount / $verifiedCount")
            // The count at position i is paired with BankDepositTab.values()[i], so labels and
            // badges line up only while the enum declares PENDING, DEPOSITED and VERIFIED in that
            // order.
            Row { listOf(pendingCount, depositedCount, verifiedCount).forEachIndexed { i, count ->
                val tab = BankDepositTab.values()[i]
                DepositTabButton(tab.name, count, selectedTab == tab, TabSelectAction(viewModel, i) as () -> Unit, Modifier.weight(1f))
            } }

            // Every card receives onBack as its click handler, so tapping any deposit runs the
            // screen's back callback.
            filteredList.forEach { item ->
                PendingDepositItemCard(
                    storeId,
                    item  , onClick = onBack,  title = title
                )
            }


        }
    }

   }

    // Bottom sheet month picker
    MonthPickerBottomSheet(
        show = showMonthPicker,
        currentMonth = month,
        onDismiss = { showMonthPicker = false },
        onConfirm = {
            viewModel.monthState.value = it
            showMonthPicker = false
            viewModel.confirmDeposit()
        })

}

@Composable
fun DepositTabButton(
    label: String,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Passes the count, as text, to be shown as the tab's badge.
    TabButton(
        icon     = tabBadge(2, count.toString()),
        label    = label,
        selected = selected,
        onClick  = onClick,
        modifier = modifier
    )
}

/**
 * Card of pending deposit item display
 */
@Composable
fun PendingDepositItemCard(
    storeId:Long,depositItem: PendingDepositItem,   onClick: () -> Unit, title:String
) {

    // The whole card width is clickable, and its date, amount and status texts stack inside the
    // card's column content.
    Card(
        modifier     = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape        = RoundedCornerShape(12.dp),
        colors       = CardDefaults.cardColors(containerColor = Color.White),
        elevation    = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {

        Text(depositItem.date.toString())
        Text(depositItem.amount.toString())
        Text(depositItem.status)
    }
}
