/*
 * Draws one of several Compose UI fragments from a single callable object, chosen by the integer
 * kind and fed by three untyped slots. Each branch casts second, first and third to the types it
 * expects, such as states, view models, lists and DTOs. The values given at construction must
 * therefore match the kind, or a ClassCastException is raised when the content runs. Callers
 * invoke the object with a scope, a Composer and change flags, and invoke forwards these to the
 * stored content lambda. Menu and checkbox branches send clicks back through a view model or a
 * callback, while the sales and sync branches show data and start actions such as syncing.
 */
package register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import sales.dashboard.TrendPeriod as BranchPickerPeriod
import sales.dashboard.SalesCategoryContent
import sales.dashboard.SalesDashboardViewModel

import ui.components.PrimaryActionButton
import ui.components.AppTitle
import ui.components.AppFonts.robotoFontFamily

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import app.sales.DailySales
import app.ui.sales2.DetailHeaderCard
import app.support.PendingSyncCard
import app.support.SyncStatusViewModel
import app.sync.MoneyFormatter.styledLkrAmount
import app.theme.AppColors
import app.theme.AppTypography

/**
 * The slots are known only by position, and the constructor order is second, first, third, so a
 * positional caller passes the second-slot value first. kind selects the branch in content: 0 to 5
 * each have their own layout, and any other value, including a negative one, falls to the
 * pending-sync screen.
 */
class DropdownContentLambda(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the sales-summary variant by putting uiState in second, viewModel in first and period
     * in third, with kind fixed at 2. These are exactly the slots that branch 2 casts back out.
     */
    constructor(
        viewModel: SalesDashboardViewModel,
        uiState: State<SalesDashboardUiState>,
        period: State<BranchPickerPeriod>,
    ) : this(uiState, viewModel, period, 2)

    /**
     * Arguments arrive untyped to satisfy Function3, so composer must be a Composer and changed an
     * Int, or the casts below throw ClassCastException.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ) {
        // Runs the composable content with the composer and change flags handed in by the caller.
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }

    /**
     * Created once per instance at construction. The cast types in each branch define what each
     * kind requires of the three slots, and scope is read only by the else branch.
     */
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val branches = second as State<List<BranchDto>>
                val viewModel = first as RegisterViewModel
                @Suppress("UNCHECKED_CAST")
                val expanded = third as MutableState<Boolean>
                // Reading branches.value during composition ties the menu to that state, so items
                // rebuild when the branch list changes. An empty list shows no items.
                branches.value.forEach { branch ->
                    DropdownMenuItem(
                        text = BranchMenuLabel(branch, 0) as @Composable () -> Unit,
                        onClick = { viewModel.onBranchSelected(branch, expanded) },
                    )
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val options = second as List<String>
                val viewModel = first as RegisterViewModel
                @Suppress("UNCHECKED_CAST")
                val expanded = third as MutableState<Boolean>
                // Adds one plain text item per string. Duplicate strings appear as separate rows,
                // and each of them passes the same string on click.
                options.forEach { terminal ->
                    DropdownMenuItem(
                        text = { Text(terminal) },
                        onClick = { viewModel.onOptionSelected(terminal, expanded) },
                    )
                }
            }

            2 -> {
                val viewModel = first as SalesDashboardViewModel
                @Suppress("UNCHECKED_CAST")
                val uiStateState = second as State<SalesDashboardUiState>
                @Suppress("UNCHECKED_CAST")
                val periodState = third as State<BranchPickerPeriod>
                SalesCategoryContent(
                    state = uiStateState.value,
                    period = periodState.value,
                    onPeriodSelected = { viewModel.onSummaryPeriodSelected(if (it == 3) BranchPickerPeriod.DAILY else BranchPickerPeriod.MONTHLY) },
                )
            }

            3 -> {
                val data = second as DailySales
                val symbol = first as String
                val closedAmount = third as Double?
                val today = LocalDate.now()
                val date = data.date
                val salesAmount = data.salesAmount
                val isClosed = data.isClosed
                val isCurrentMonth = date.month == today.month && date.year == today.year
                val gift = data.targetMet
                val themeFont = robotoFontFamily

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        // Shows the weekday, a two-digit day, a short month and a four-digit year.
                        // The names come from the default locale because no locale is given to the
                        // formatter.
                        Text(date.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy")),
                            fontFamily = themeFont,
                            fontWeight = FontWeight.SemiBold, fontSize = 15.sp, color = Color.Black)
                        Spacer(Modifier.height(4.dp))

                        // The amount appears only once the day is closed. Open days show a grey
                        // placeholder instead.
                        if (isClosed) {
                            Text(
                                styledLkrAmount(salesAmount, 1, symbol),
                                fontFamily = themeFont,
                                fontWeight = FontWeight.Black, fontSize = 27.sp, color = Color.Black
                            )
                        } else {
                            Text("--|--", fontFamily = themeFont, fontWeight = FontWeight.Black, fontSize = 27.sp, color = Color.Gray)
                        }

                        // The difference line needs both a closed day and a non-null closing
                        // amount. Otherwise nothing is drawn below the amount.
                        if (isClosed && closedAmount != null) {
                            // Worked example: closedAmount 900 and salesAmount 1000 give diff
                            // -100, which yields the label "Excess: " in the success colour. With
                            // closedAmount 1000 and salesAmount 900, diff is 100 and the label is
                            // "Short: " in the warning colour. A diff of exactly zero counts as
                            // Excess.
                            val diff = closedAmount - salesAmount
                            val label = if (diff <= 0.0) "Excess: " else "Short: "
                            // Only the exact string "USD" yields "$". Any other symbol, including
                            // "usd", prints "Rs.".
                            val symbol2=if(symbol=="USD")  "$" else "Rs."
                            val color =
                                if (diff <= 0.0) AppColors.success else AppColors.warning

                            // abs drops the sign because the label already carries the direction.
                            // Locale.US fixes comma grouping and dot decimals, so -100 prints as
                            // "Excess: Rs. 100.00", with the pattern's leading space after the
                            // symbol.
                            Text(
                                text = label + symbol2 + " %,.2f".format(Locale.US, kotlin.math.abs(diff)),
                                fontFamily = themeFont,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Black,
                                color =color
                            )
                        }
                    }

                    Image(
                        painter = painterResource(
                            when {
                                // A row for today shows the thinking image whatever targetMet
                                // says. Other days show the happy or sad image depending on
                                // targetMet.
                                date.equals(LocalDate.now()) -> R.mipmap.think
                                gift ->R.mipmap.happy_face
                                else -> R.mipmap.sad_face
                            }
                        ),
                        contentDescription = "Target Status",
                        modifier = Modifier.size(48.dp)
                    )
                }
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val options = second as List<String>
                @Suppress("UNCHECKED_CAST")
                val selectedOptions = first as Set<String>
                @Suppress("UNCHECKED_CAST")
                val onToggle = third as (String) -> Unit
                options.forEach { option ->
                    val isChecked = selectedOptions.contains(option)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onToggle(option) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With onCheckedChange set to null the checkbox only displays its state,
                        // so the row's clickable is the only way to toggle. The tick follows
                        // selectedOptions, so the caller must supply an updated set for it to
                        // change.
                        Checkbox(
                            checked = isChecked,
                            onCheckedChange = null,
                            colors = CheckboxDefaults.colors(
                                checkedColor = AppColors.primary,
                                uncheckedColor = Color.Gray
                            )
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = option,
                            color = AppColors.secondary,
                            style = AppTypography.bodySmall
                        )
                    }
                }
            }
            5 -> {
                val header = second as PosBillHeader
                val token = first as String
                val openBill = third as PosOpenOrder

                // Passes the open duration from the open order together with the bill header and
                // token.
                DetailHeaderCard(
                    header,
                    token,
                    openBill.openDurationMinutes
                )
            }
            else -> {
                // This branch needs the scope argument to be PaddingValues, such as a scaffold's
                // content padding. Any other scope type throws here.
                val innerPadding = scope as PaddingValues
                @Suppress("UNCHECKED_CAST")
                val pendingOrders = second as State<List<Any>>
                val viewModel = first as SyncStatusViewModel
                @Suppress("UNCHECKED_CAST")
                val theme=third as State<CompanyTheme>

                Column(
                    modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End
                    ) {
                        AppTitle("Pending Sync", null)
                    }
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        // Clicking calls syncAll on the view model. Whether the pending list is
                        // non-empty goes in as the fourth argument, and the theme's primary button
                        // colour is read through State so it follows theme changes.
                        PrimaryActionButton(
                            "Sync All", { viewModel.syncAll() },
                            Modifier.align(Alignment.CenterEnd),
                            pendingOrders.value.isNotEmpty(),
                            false,
                            R.mipmap.upload_icon,
                            containerColor = theme.value.primaryButtonBgColor
                        )
                    }
                    // weight(1f) lets the list take the height left in the Column after the title
                    // and the button. The 80dp bottom padding keeps the last card clear of the
                    // bottom edge.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(bottom = 80.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Renders each pending item with PendingSyncCard in list order. The list
                        // recomposes when pendingOrders changes.
                        items(pendingOrders.value) { order ->
                            PendingSyncCard(order)
                        }
                    }
                }
            }
        }
    }
}
