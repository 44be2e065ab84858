/*
 * Draws one of two screen bodies, chosen by which constructor built the object: a monthly sales
 * view with a month header and a table, or a fran credit view with breadcrumbs, four bill tabs, a
 * search field and a bill list. Each constructor stores its arguments in the same untyped fields,
 * and invoke casts them back according to kind. Because of this, the assignments in each
 * constructor and the casts in its branch must stay matched. During composition invoke reads the
 * State values, so changes to them redraw the body.
 */
package app.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import callbacks.MutableStateAction
import ui.components.BreadcrumbItem
import ui.components.BreadcrumbNavigation
import ui.components.DateOutletSection
import ui.components.SearchField
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import navigation.Navigator
import salesitems.BillListContent
import salestransactions.EmptyStateMessage
import salestransactions.FranCredViewModel
import salestransactions.MonthlySalesTable
import salestransactions.ViewModelCallback
import theme.CardBackground
import theme.PrimaryColor

/**
 * Screen content shared by two screens:
 * kind 0 is the monthly sales scaffold body, kind 1 the fran credit card body.
 */
class SalesScreenLambda {
    /**
     * Set to 1 by the first constructor and to 0 by the second, and never changed after that;
     * invoke sends every value other than 0 to the fran credit branch.
     */
    private val kind: Int
    /**
     * In kind 1, primary through quaternary hold the four bill lists that the selection ordinal
     * chooses between; in kind 0, primary holds the YearMonth shown in the header and the other
     * three go to MonthlySalesTable.
     */
    private val primary: State<*>
    private val secondary: State<*>
    private val tertiary: State<*>
    private val quaternary: State<*>
    /**
     * Holds an enum whose ordinal, from 0 to 3, picks both the bill list and the empty-state
     * message in kind 1.
     */
    private val selection: State<*>
    /**
     * Holds the FranCredViewModel in kind 1 and the nullable label String in kind 0; a mismatch
     * with the cast in invoke throws ClassCastException.
     */
    private val owner: Any?
    private val query: State<*>
    /**
     * In kind 0, a null value hides the date and outlet header completely; in kind 1 it is passed
     * unchanged to BillListContent.
     */
    private val outletName: String?
    private val target: Any?
    private val storeId: Long
    /**
     * Holds the loading State in kind 1 and the LazyListState in kind 0; source likewise holds the
     * error State or the MonthlySalesViewModel.
     */
    private val holder: Any?
    private val source: Any?

    constructor(
        primary: State<*>,
        secondary: State<*>,
        tertiary: State<*>,
        quaternary: State<*>,
        selection: State<*>,
        viewModel: FranCredViewModel,
        query: State<*>,
        outletName: String?,
        navigator: Navigator,
        storeId: Long,
        loading: State<*>,
        error: State<*>,
    ) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.selection = selection
        owner = viewModel
        this.query = query
        this.outletName = outletName
        target = navigator
        this.storeId = storeId
        holder = loading
        source = error
    }

    /**
     * The parameter order differs from the first constructor, and month is stored in primary, so
     * callers must pass arguments by this order and not by the other one.
     */
    constructor(
        outletName: String?,
        month: State<*>,
        showMonthPicker: MutableState<*>,
        listState: LazyListState,
        secondary: State<*>,
        tertiary: State<*>,
        viewModel: MonthlySalesViewModel,
        storeId: Long,
        label: String?,
        quaternary: State<*>,
        selection: State<*>,
        query: State<*>,
    ) {
        kind = 0
        this.outletName = outletName
        primary = month
        target = showMonthPicker
        holder = listState
        this.secondary = secondary
        this.tertiary = tertiary
        source = viewModel
        this.storeId = storeId
        owner = label
        this.quaternary = quaternary
        this.selection = selection
        this.query = query
    }

    @Composable
    operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // These four casts depend on the field assignments in the second constructor.
                val showMonthPicker = target as MutableState<*>
                val listState = holder as LazyListState
                val viewModel = source as MonthlySalesViewModel
                val label = owner as String?
                val values = receiver as PaddingValues
                Column(
                    modifier = Modifier.fillMaxSize().padding(values).padding(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val outlet = outletName
                    if (outlet != null) {
                        // The pattern produces a short month name and a four-digit year, formatted
                        // with the default locale.
                        val monthText = (primary.value as YearMonth).format(DateTimeFormatter.ofPattern("MMM yyyy"))
                        // Remembered with no keys, so the first action is kept even if a different
                        // showMonthPicker is passed later.
                        val onMonthClick = remember { MutableStateAction(showMonthPicker, 21) }
                        DateOutletSection(
                            monthText,
                            "Month",
                            outletName = outlet,
                            backgroundColor = Color.Transparent,
                            onClick = onMonthClick,
                        )
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = CardBackground),
                    ) {
                        // The table is given the list state, the States and the view model
                        // directly, so scrolling and data come from the caller and not from this
                        // class.
                        MonthlySalesTable(
                            listState,
                            secondary,
                            tertiary,
                            viewModel,
                            storeId,
                            label,
                            quaternary,
                            selection,
                            query,
                        )
                    }
                }
            }
            else -> {
                val viewModel = owner as FranCredViewModel
                val navigator = target as Navigator
                val loading = holder as State<*>
                val error = source as State<*>
                Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    BreadcrumbNavigation(
                        listOf(BreadcrumbItem(4, "Sales", false), BreadcrumbItem(4, "Fran Credit", true)),
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                    // Four tabs share the screen width minus the outer and inner paddings.
                    val availableWidth = LocalConfiguration.current.screenWidthDp.dp - 32.dp - 24.dp
                    // For example, a screen 400dp wide leaves 400 − 32 − 24 = 344dp, so each of
                    // the four tabs gets 86dp.
                    val tabWidth = availableWidth / 4
                    // The keys are the State holders, not their values, so a change in a value
                    // alone does not rebuild this content; a new screen width does, through
                    // tabWidth.
                    val tabsContent = remember(primary, secondary, tertiary, quaternary, selection, viewModel, tabWidth) {
                        androidx.compose.animation.core.g_2(viewModel, tabWidth, primary, secondary, tertiary, quaternary, selection)
                    }
                    LazyRow(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        content = tabsContent,
                    )
                    val searchQuery = query.value as String
                    // Rebuilt only when the view model instance changes.
                    val onQueryChange = remember(viewModel) { ViewModelCallback(viewModel, 0) }
                    // Remembered with no keys, so it is created only once for as long as this body
                    // stays in the composition.
                    val onClear = remember { androidx.compose.animation.core.o_2(26) }
                    SearchField(searchQuery, onQueryChange, onClear)
                    Spacer(Modifier.height(16.dp))
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Loading is checked first, so the spinner replaces both the list and any
                        // error; a null loading value makes the Boolean cast throw.
                        if (loading.value as Boolean) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = PrimaryColor,
                            )
                        } else if (error.value as String? == null) {
                            // For example, ordinal 2 picks tertiary.value; an enum constant with
                            // ordinal 4 or higher reaches the throwing branch.
                            val bills = when ((selection.value as Enum<*>).ordinal) {
                                0 -> primary.value
                                1 -> secondary.value
                                2 -> tertiary.value
                                3 -> quaternary.value
                                else -> throw NoWhenBranchMatchedException()
                            } as List<*>
                            if (bills.isEmpty()) {
                                // The message is chosen by the same ordinal mapping as the list
                                // above, so the two mappings must be kept in the same order.
                                val message = when ((selection.value as Enum<*>).ordinal) {
                                    0 -> "No Pending Upload bills available"
                                    1 -> "No Pending Confirmation bills available"
                                    2 -> "No Pending Payment bills available"
                                    3 -> "No Paid bills available"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                EmptyStateMessage(message)
                            } else {
                                // Keyed on the list itself, so a new list value from the selected
                                // State rebuilds the item content.
                                val billsContent = remember(bills, outletName, navigator, storeId) {
                                    BillListContent(bills, outletName, navigator, storeId)
                                }
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(bottom = 16.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    content = billsContent,
                                )
                            }
                        } else {
                            Text(
                                text = error.value as String,
                                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                                color = Color.Red,
                            )
                        }
                    }
                }
            }
        }
    }
}
