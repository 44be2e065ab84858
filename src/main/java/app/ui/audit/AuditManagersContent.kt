/*
 * Renders a month's audit overview as a Compose layout: a right-aligned title, a header with a
 * tappable month label and counts of managers and audits, a search field, and then a spinner, an
 * error message or a lazy list. Every input arrives through the constructor, and the screen is
 * drawn by calling the instance as a composable with the caller's padding. The loading,
 * errorMessage and searchText states are read during composition, so changes to them recompose the
 * screen. The kind value picks one of two near-identical branches.
 */
package app.ui.audit

import androidx.compose.animation.core.o_2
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checklist4.ToggleStateAction
import ui.components.AppTitle
import ui.components.SearchField
import app.monthlytarget.StateValueAction
import torrario.DismissDropdownLambda
import androidx.navigation.NavController as Navigator
import register.StateValueSetter
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Each property is a constructor input. The navigator held as filter, selectedIndex, selectedName,
 * listState and monthState are not read here; they are only forwarded to ChecklistStatusLabel.
 * visibleState and searchText are handed to the click and search handlers so the layout can change
 * them.
 */
class AuditManagersContent(
    val managers: List<*>,
    val monthState: State<*>,
    val month: String,
    val filter: Navigator,
    val selectedIndex: Int,
    val selectedName: String,
    val listState: State<*>,
    val visibleState: MutableState<Boolean>,
    val monthLabel: String,
    val auditCount: Int,
    val searchText: MutableState<String>,
    val loading: State<Boolean>,
    val errorMessage: State<String?>,
    val kind: Int,
) {
    // kind 0 renders the store audit variant, any other value the marshall audit variant
    @Composable
    operator fun invoke(
        values: PaddingValues,
    ) {
        // The two branches repeat the same layout tree, so a change to spacing, text or colours
        // has to be made in both places to keep them matching.
        when (kind) {
            // The caller's padding from values is applied first and the 16 dp horizontal padding
            // inside it, so the side margins sit within whatever insets the caller passes.
            0 ->
                Column(
                    modifier = Modifier.fillMaxSize().padding(values).padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Arrangement.End pushes the title to the right edge of a full-width row; the
                    // title receives month, not the monthLabel shown below it.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) { AppTitle(month, null) }
                    // SpaceBetween keeps the month column at the left edge and the counters group
                    // at the right at any width; the bottom padding separates the header from the
                    // search field.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each tap builds a StateValueAction over visibleState and invokes it at
                        // once inside the click lambda.
                        Column(
                            modifier = Modifier.clickable { StateValueAction(visibleState, 27)() },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The caption uses AppColors.background as its text colour, while the
                            // value under it is fixed to black rather than taken from the theme.
                            Text(
                                text = "Month",
                                color = AppColors.background,
                                style = AppTypography.typography.labelMedium,
                            )
                            Text(
                                text = monthLabel,
                                color = Color.Black,
                                style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                        // Bottom alignment puts the divider lines and both counter columns on the
                        // same bottom edge.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            // A 1 dp wide, 36 dp tall spacer with a light grey background draws a
                            // vertical divider; the 16 dp spacers on either side keep the counters
                            // off the line.
                            Spacer(Modifier.height(36.dp).width(1.dp).background(Color.LightGray))
                            Spacer(Modifier.width(16.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    text = "Managers",
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.labelMedium,
                                    fontSize = 9.sp,
                                )
                                // Shows the size of the managers list as passed in, so a list of 3
                                // shows "3"; this class does not filter that list by the search
                                // text before counting.
                                Text(
                                    text = managers.size.toString(),
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                )
                            }
                            Spacer(Modifier.width(16.dp))
                            Spacer(Modifier.height(36.dp).width(1.dp).background(Color.LightGray))
                            Spacer(Modifier.width(16.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    text = "Audits",
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.labelMedium,
                                    fontSize = 9.sp,
                                )
                                // The audit count is not derived from the list but taken directly
                                // from auditCount.
                                Text(
                                    text = auditCount.toString(),
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                )
                            }
                        }
                    }
                    // The field shows the current searchText value and writes each change back
                    // through a StateValueSetter built for that change; because searchText is read
                    // here, every change recomposes the field with the new query.
                    SearchField(
                        searchQuery = searchText.value,
                        onSearchQueryChange = { StateValueSetter(searchText, 18)(it) },
                        onFocusChanged = o_2(26),
                    )
                    Spacer(Modifier.height(16.dp))
                    // Loading is tested first, so while loading only the spinner shows, even if an
                    // error message is already set. The list appears only when loading is false
                    // and errorMessage is null. Its content is a ChecklistStatusLabel given the
                    // list, month, navigator and selection values, plus 0 here, matching kind.
                    when {
                        loading.value -> CircularProgressIndicator()
                        // A null message never reaches this concatenation because the branch is
                        // taken only for a non-null value; a message of "timeout" would show as
                        // "Error: timeout".
                        errorMessage.value != null -> Text(
                            text = "Error: " + errorMessage.value,
                            color = MaterialTheme.colorScheme.error,
                        )

                        else -> LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = ChecklistStatusLabel(managers, month, filter, selectedIndex, selectedName, listState, monthState, 0),
                        )
                    }
                }

            else ->
                Column(
                    modifier = Modifier.fillMaxSize().padding(values).padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) { AppTitle(month, null) }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This variant passes a ToggleStateAction over visibleState directly as
                        // the click handler, instead of invoking a StateValueAction inside a
                        // lambda as the kind 0 branch does.
                        Column(
                            modifier = Modifier.clickable(onClick = ToggleStateAction(visibleState, 29)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "Month",
                                color = AppColors.background,
                                style = AppTypography.typography.labelMedium,
                            )
                            Text(
                                text = monthLabel,
                                color = Color.Black,
                                style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            Spacer(Modifier.height(36.dp).width(1.dp).background(Color.LightGray))
                            Spacer(Modifier.width(16.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    text = "Managers",
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.labelMedium,
                                    fontSize = 9.sp,
                                )
                                Text(
                                    text = managers.size.toString(),
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                )
                            }
                            Spacer(Modifier.width(16.dp))
                            Spacer(Modifier.height(36.dp).width(1.dp).background(Color.LightGray))
                            Spacer(Modifier.width(16.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    text = "Audits",
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.labelMedium,
                                    fontSize = 9.sp,
                                )
                                Text(
                                    text = auditCount.toString(),
                                    color = AppColors.secondary,
                                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                )
                            }
                        }
                    }
                    // Search changes go through a DismissDropdownLambda over searchText here
                    // rather than a StateValueSetter; the focus callback is the same o_2 value in
                    // both branches.
                    SearchField(
                        searchQuery = searchText.value,
                        onSearchQueryChange = DismissDropdownLambda(searchText, 11),
                        onFocusChanged = o_2(26),
                    )
                    Spacer(Modifier.height(16.dp))
                    when {
                        loading.value -> CircularProgressIndicator()
                        // Same precedence as the kind 0 branch, except that the list content below
                        // receives 1 as its last argument.
                        errorMessage.value != null -> Text(
                            text = "Error: " + errorMessage.value,
                            color = MaterialTheme.colorScheme.error,
                        )

                        else -> LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = ChecklistStatusLabel(managers, month, filter, selectedIndex, selectedName, listState, monthState, 1),
                        )
                    }
                }
        }
    }
}
