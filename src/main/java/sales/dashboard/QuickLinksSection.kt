/*
 * Renders a titled strip of quick-link tiles. The link list is built from the callbacks in a fixed
 * order and may get a fifth entry, then isManager narrows it before layout. Screens at least 600
 * dp wide place all links in one Row with equal weights. Narrower screens use a LazyRow that
 * scrolls horizontally.
 */
package sales.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.R

@Composable
fun QuickLinksLazyRow(
    onDailySales: () -> Unit,
    onMonthlyTarget: () -> Unit,
    onBankDeposits: () -> Unit,
    onBillActivity: () -> Unit,
    onFranCredit: () -> Unit,
    isManager: Boolean,
    isFranCreditShow: Boolean
) {
    // Entries are never null, so the !! unwraps below cannot throw here.
    val links: ArrayList<QuickLinkData?> = arrayListOf<QuickLinkData?>(
    QuickLinkData("Daily Sales", R.mipmap.daily_sales_link, onDailySales),
    QuickLinkData("Bank Deposits", R.mipmap.pending_deposit_link, onBankDeposits),
    QuickLinkData("Monthly Target", R.mipmap.monthly_target_link, onMonthlyTarget),
    QuickLinkData("Bill Activity", R.mipmap.bill_activity, onBillActivity)
)

    // Fran Credit is appended last, so when it is shown it becomes the fifth tile.
    when (isFranCreditShow) {
        true -> links.add(
            QuickLinkData(
                label = "Fran Credit",
                iconRes = R.mipmap.fran_credit,
                onClick = onFranCredit
            )
        )
        false -> {}
    }


    // When the flag is set, only the three core links are shown.
    val finalLinks: ArrayList<QuickLinkData?> = when (isManager) {
        // filterTo keeps the original order and matches by label text, so changing a label above
        // drops that link here. When isManager is true, Bill Activity and Fran Credit are removed
        // even if isFranCreditShow is true.
        true  -> links.filterTo(java.util.ArrayList<QuickLinkData?>()) {
            it!!.label == "Daily Sales" || it.label == "Monthly Target" || it.label == "Bank Deposits"
        }
        false -> links
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Quick Links",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))

        // A rotation or resize that changes the width can switch layouts. For example, 600 dp
        // picks the Row and 599 dp picks the LazyRow.
        val isTablet = LocalConfiguration.current.screenWidthDp >= 600
        if (isTablet) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) splits the width evenly, so three links each take a third of the row,
                // less the 8 dp gaps.
                finalLinks.forEach { link ->
                    QuickLinkItem(
                        label = link!!.label,
                        iconRes = link.iconRes,
                        onClick = link.onClick,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        } else {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                state = rememberLazyListState()
            ) {
                // animateItem lets tiles animate in, out and into new positions when the list
                // contents change.
                items(finalLinks) { link ->
                    QuickLinkItem(
                        label = link!!.label,
                        iconRes = link.iconRes,
                        onClick = link.onClick,
                        modifier = Modifier.animateItem()
                    )
                }
            }
        }
    }
}
