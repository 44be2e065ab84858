/*
 * Renders the pending deposits screen as a vertical stack: a month header whose tap opens a month
 * picker, a card with the deposit list taking the remaining height, and a black total bar at the
 * bottom. The class only stores the values it receives, and invoke(PaddingValues) draws everything
 * from them. It reads the month and selected tab State objects during composition, so changes to
 * either recompose the screen. The list card gets most constructor values passed through
 * unchanged, while the header and total bar use title, month, amount and currency.
 */
package pendingdeposit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.sync.styledLkrAmount
import sales.dashboard.TotalSalesBar
import ui.components.DateOutletSection
import navigation.Navigator
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BankDepositTab
import java.time.YearMonth
import java.time.format.DateTimeFormatter

public class PendingDepositContent2(
    public val title: String,
    public val amount: Double,
    public val currency: String,
    public val month: State<YearMonth>,
    public val showMonthPicker: MutableState<Boolean>,
    public val deposits: List<*>,
    public val branchId: Long,
    public val viewModel: Navigator,
    public val scrollState: Int,
    public val depositViewModel: DepositViewModel,
    public val pageSize: Int,
    public val sortOrder: Int,
    public val selectedTab: State<BankDepositTab>,
    public val verifiedTotal: State<*>,
    public val pendingTotal: State<*>
) {
    @Composable
    public operator fun invoke(values: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues = values).padding(all = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Formats the month with the pattern "MMM yyyy" in the default locale, so March 2024
            // shows as "Mar 2024" in an English locale.
            val headerLabel = month.value.format(DateTimeFormatter.ofPattern("MMM yyyy"))
            // The lambda is remembered without keys, so the same callback instance is reused on
            // every recomposition. It only sets showMonthPicker to true; closing the picker is up
            // to whatever else reads that state.
            val onMonthClick = remember {
                {
                    showMonthPicker.value = true
                    Unit
                }
            }
            DateOutletSection(
                headerLabel = headerLabel,
                headerOutlet = "Month",
                currentDay = null,
                filterOrder = title,
                filterContainerColor = Color.Transparent,
                addCenteredIcon = onMonthClick,
                buttonIcon = null,
                activityArrow = null
            )
            // weight(1f) lets the card fill whatever height the Column has left after the header
            // and the total bar are measured.
            val modifier = Modifier.weight(weight = 1f)
            Card(
                modifier = modifier.padding(all = 16.dp),
                shape = RoundedCornerShape(size = 12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground)
            ) {
                PendingDepositCardContent(
                    deposits = deposits,
                    branchId = branchId,
                    viewModel = viewModel,
                    currency = currency,
                    scrollState = scrollState,
                    depositViewModel = depositViewModel,
                    pageSize = pageSize,
                    sortOrder = sortOrder,
                    selectedTab = selectedTab,
                    verifiedTotal = verifiedTotal,
                    pendingTotal = pendingTotal
                )
            }
            val icon = R.mipmap.cash_icon
            // The when covers all three tab values, so adding a BankDepositTab entry stops this
            // from compiling until that entry is given a label.
            val label = when (selectedTab.value) {
                BankDepositTab.PENDING -> "Total Pending Cash"
                BankDepositTab.DEPOSITED -> "Total Unverified Cash"
                BankDepositTab.VERIFIED -> "Total Verified Cash"
            }
            TotalSalesBar(
                iconRes = icon,
                label = label,
                amount = styledLkrAmount(amount, 1, currency),
                barColor = Color.Black,
                contentColor = Color.White,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 16.dp
                )
            )
        }
    }
}
