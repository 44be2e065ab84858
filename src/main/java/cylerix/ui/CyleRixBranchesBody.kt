/*
 * Lays out the body of an audit branches screen as one column: a title header, a summary row with
 * the month, branch count and completed-audit total, a search field with a filter trigger, and
 * then either a spinner, an error line or a list of branch cards. Everything it shows is read from
 * the State objects and lists passed in, and it writes back only through the MutableState
 * parameters (expanded, searchQuery, showFilterDialog) and the navigation callbacks on
 * auditCallbacks. The auditStats list is read twice: summed for the header total and searched per
 * branch for each card's "completed / total" badge, whose outline is drawn partly in green in
 * proportion to progress.
 */
package cylerix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import app.analytics.FlowType
import navigation.ScreenNavigator
import ui.components.AppTitle
import ui.components.SearchField
import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserDto

// Scaffold body of the Marshall audit branches screen.
@Composable
fun colors(
    value: PaddingValues,
    branchFilter: State<BranchFilter>,
    user: State<UserDto?>,
    branches: List<BranchDto>,
    auditStats: State<List<AdhocStatItem>>,
    selectedMonth: String,
    isUserFlow: State<Boolean>,
    title: String,
    navController: ScreenNavigator,
    timestamp: Long,
    screenKey: String,
    screenState: State<Any?>,
    auditCallbacks: CyleRixCallbacks,
    expanded: MutableState<Boolean>,
    monthText: String,
    searchQuery: MutableState<String>,
    showFilterDialog: MutableState<Boolean>,
    isLoading: State<Boolean>,
    error: State<String?>,
    selectedItem: MutableState<Any?>
) {
    // The scaffold's padding is applied first and the 16dp side margin is added inside it, so
    // content never sits under the scaffold's bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(value)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top header row: right-aligned title + user branch name
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The user is read once so both the flow check and the branch lookup see the same
            // value during this composition.
            val currentUser = user.value
            val appFlow = currentUser?.appFlow
            // Only a user in USER_FLOW gets a subtitle, and it is the name of their first branch.
            // A user with no branches, or a branch with a null name, yields a null subtitle, which
            // is the same result as the else branch.
            if(appFlow==FlowType.USER_FLOW){
                val branchName = currentUser?.branches?.firstOrNull()
                AppTitle(title, branchName?.branchName)
            } else{
                AppTitle(title, null)
            }
        }

        // Summary row: month picker, branch count and audit count
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the month block only flips expanded; whatever reads that shared state
            // decides what opening means.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.clickable { expanded.value = !expanded.value }
            ) {
                Text(
                    text = "Month",
                    color = AppColors.background,
                    style = AppTypography.typography.labelMedium
                )
                // monthText is shown as given; selectedMonth, which is used for navigation below,
                // is a separate parameter.
                Text(
                    text = monthText,
                    color = Color.Black,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight= FontWeight.Bold)
                )
            }

            // Bottom alignment keeps the two stat columns and the 36dp dividers on a common
            // baseline with the month block.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // A 1dp by 36dp grey spacer acts as a vertical divider between the month block and
                // the branch count.
                Spacer(
                    modifier = Modifier
                        .height(36.dp)
                        .width(1.dp)
                        .background(Color.LightGray)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Branches",
                        color = AppColors.secondary,
                        fontSize = 9.sp,
                        style = AppTypography.typography.labelMedium
                    )
                    // Counts the branches list exactly as passed in. The same list feeds the cards
                    // below, so the number always matches the number of cards.
                    Text(
                        text = branches.size.toString(),
                        style = AppTypography.typography.bodyLarge.copy(fontWeight= FontWeight.Bold),
                        color = AppColors.secondary
                    )
                }
                // These three spacers mirror the spacing around the first divider so both stat
                // columns sit evenly between dividers.
                Spacer(modifier = Modifier.width(16.dp))
                Spacer(
                    modifier = Modifier
                        .height(36.dp)
                        .width(1.dp)
                        .background(Color.LightGray)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Audits",
                        color = AppColors.secondary,
                        fontSize = 9.sp,
                        style = AppTypography.typography.labelMedium
                    )
                    // Completed audits are summed across all stat items, with a null
                    // completedCount counting as 0. An empty list therefore shows 0; for example,
                    // counts 3, null and 2 show 5.
                    Text(
                        text = auditStats.value.sumOf{it.completedCount?:0}.toString(),
                        style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.secondary
                    )
                }
            }
        }

        // Search field + filter button
        SearchField(
            query = searchQuery.value,
            onQueryChange = { searchQuery.value = it },
            onFilterClick = {
                if (branchFilter.value is BranchFilter.HasAccess || user.value?.appFlow == FlowType.USER_FLOW) {
                    // The dialog opens only when the filter is BranchFilter.HasAccess or the user
                    // is in USER_FLOW. In every other case the filter tap does nothing.
                    showFilterDialog.value = true
                }
            }
        )

        // Fixed gap between the search field and the state-dependent content below.
        Spacer(modifier = Modifier.height(16.dp))

        // Content per state
        when {
            // Branch order matters: loading is checked first, so an error set while loading is not
            // shown until loading ends. The list appears only when neither applies.
            isLoading.value -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator(color = AppColors.background) }
            }
            // Any non-null error, including an empty string, replaces the list.
            error.value != null -> {
                // The error message is shown raw after the "Error:" prefix, in the theme's error
                // colour.
                Text("Error: ${error.value}", color = MaterialTheme.colorScheme.error)
            }
            else ->{
            // The 12dp spacing separates the cards, and the bottom padding keeps the last card off
            // the screen edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // One card per branch, in list order. No key is given, so items are keyed by
                // position.
                items(branches) { branch ->
                    val textMeasurer = rememberTextMeasurer()
                    // indexOf scans the list and returns the first equal element, so two equal
                    // BranchDto entries get the same index and colour.
                    val branchIndex = branches.indexOf(branch)
                    // Six pastel backgrounds are cycled by position.
                    val palette = listOf(
                        Color(0xFFE7F3FE),
                        Color(0xFFD3FEE7),
                        Color(0xFFFFEDDC),
                        Color(0xFFFFD7D6),
                        Color(0xFFFDDCFF),
                        Color(0xFFD7E1FF),

                    )
                    // Modulo wraps the index around the palette. For example, the eighth branch
                    // (index 7) gets 7 % 6 = 1, the second colour.
                    val branchColor = palette[branchIndex % palette.size]
                    // The background modifier paints the palette colour with the same 10dp rounded
                    // shape as the card. The card's own container is transparent, so that colour
                    // is what shows.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The flow decides the target. The two callbacks take their
                                // arguments in different orders: the branch comes first for the
                                // barista audit, and the month comes first for the action plan. In
                                // both calls a null branch name is replaced by selectedMonth.
                                if (isUserFlow.value) {
                                    auditCallbacks.navigateToAuditBarista(
                                        branch.branchName ?: selectedMonth,
                                        timestamp,
                                        title,
                                        selectedMonth
                                    )
                                } else {
                                    // Argument order here is month, branch, timestamp, unlike the
                                    // call above.
                                    auditCallbacks.navigateToCyleRixActionPlan(
                                        selectedMonth,
                                        branch.branchName ?: selectedMonth,
                                        timestamp
                                    )
                                }
                            }
                            .background(
                                color= branchColor,
                                shape = RoundedCornerShape(10.dp),
                            ),
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.Transparent,
                            contentColor = Color.Black
                        )
                    ) {


                        // A transparent ListItem container lets the card's palette colour show
                        // through behind the text.
                        ListItem(
                            headlineContent = {
                                Column() {
                                    // A null branch name is shown as an empty line rather than
                                    // hidden, so the card height stays the same.
                                    Text(
                                        text = branch.branchName ?: "",
                                        color = Color.Black,
                                        style = AppTypography.typography.bodyMedium.copy(fontWeight= FontWeight.ExtraBold)
                                    )
                                    Spacer(modifier = Modifier.height(2.dp))

                                    // The label is fixed text; the actual counts appear in the
                                    // trailing badge.
                                    Text (
                                        "Audit Done",
                                        style = AppTypography.typography.labelMedium.copy(
                                            fontWeight = FontWeight.Normal
                                        ),
                                        color = AppColors.secondary,
                                        modifier = Modifier

                                    )
                                    }
                                  },

                            trailingContent = {
                                val statForBranch = auditStats.value.firstOrNull() {
                                    // The first stat whose branchName equals this branch's name is
                                    // used. With Kotlin equality, a null name matches a stat with
                                    // a null name, and a branch with no match shows "0 / 0".
                                    it.branchName == branch.branchName
                                }
                                val completed = statForBranch?.completedCount ?: 0
                                val total = statForBranch?.projectCount ?: 0
                                Box(modifier=Modifier
                                    .drawBehind {
                                        // The string measured here must match the one rendered in
                                        // the Text below, or the outline width drifts from the
                                        // text. The textMeasurer is remembered per list item.
                                        val textWidth =
                                            textMeasurer.measure("$completed / $total").size.width
                                        // The outline width comes from the measured text, not from
                                        // the Box size. For example, text 60px wide at density 2
                                        // gives 60 + 56 = 116px.
                                        val boxWidth =
                                            textWidth + 28.dp.toPx() // text width plus horizontal padding
                                        // Corner radius and stroke width are converted to pixels
                                        // here because drawing happens in pixel space.
                                        val cornerPx = 9.dp.toPx()
                                        val strokeWidth = 1.dp.toPx()

                                        // Share of completed audits, guarding against a zero total
                                        val denominator = if (total > 0) total else 1
                                        // Fraction of the outline to turn green. For example, 3 of
                                        // 4 gives 0.75; a total of 0 divides by 1, so no division
                                        // by zero occurs.
                                        val greenFraction = completed / denominator.toFloat()
                                        // Offsetting by half the stroke, and shrinking the height
                                        // by a full stroke, keeps the stroke, which is centred on
                                        // the path, inside the Box's top and bottom edges.
                                        val offset = androidx.compose.ui.geometry.Offset(
                                            strokeWidth / 2,
                                            strokeWidth / 2
                                        )

                                        // 1) Full-width outline
                                        drawRoundRect(
                                            color = Color.LightGray,
                                            topLeft = offset,
                                            size = androidx.compose.ui.geometry.Size(
                                                boxWidth,
                                                size.height - strokeWidth
                                            ),
                                            cornerRadius = CornerRadius(cornerPx),
                                            style = Stroke(width = strokeWidth)
                                        )

                                        // 2) Outline clipped to the completed / total fraction
                                        if (completed > 0 && total > 0) {
                                            // The green span is the same fraction of the full
                                            // outline width. For example, 0.75 of 116px gives
                                            // 87px.
                                            val greenWidth = boxWidth * greenFraction
                                            // The clip starts at the outline's left edge and
                                            // extends by greenWidth, so only the left part of the
                                            // identical green rectangle drawn inside shows over
                                            // the grey one.
                                            clipRect(
                                                left = strokeWidth / 2,
                                                top = strokeWidth / 2,
                                                right = strokeWidth / 2 + greenWidth,
                                                bottom = size.height - strokeWidth / 2
                                            ) {
                                                // Same geometry as the grey outline, so the green
                                                // segment lies exactly on top of it within the clip.
                                                drawRoundRect(
                                                    color = AppColors.green,
                                                    topLeft = offset,
                                                    size = androidx.compose.ui.geometry.Size(
                                                        boxWidth,
                                                        size.height - strokeWidth
                                                    ),
                                                    cornerRadius = CornerRadius(cornerPx),
                                                    style = Stroke(width = strokeWidth)
                                                )
                                            }
                                        }
                                    }
                                ) {
                                    // Start and end padding of 10dp and 8dp set the Box's size
                                    // around the text. The outline itself is sized separately from
                                    // the measured width.
                                    Text(
                                        "$completed / $total",
                                        modifier = Modifier.align(Alignment.Center).padding(start = 10.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
                                        color = AppColors.gray
                                    )
                                }
                            },

                            colors = ListItemDefaults.colors(
                                containerColor = Color.Transparent,
                                headlineColor = Color.Black,
                                trailingIconColor = AppColors.gray
                            )
                        )
                    }
                }
            }
        }
    }
 }
}
