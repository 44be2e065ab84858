/*
 * Draws the loyalty search screen inside a padded host slot: a full-size column holds one white
 * card with rounded top corners, containing a two-entry breadcrumb and a scrolling LazyColumn. The
 * class has no logic of its own. It captures the view model and every piece of search state when
 * it is constructed, then forwards them unchanged into loyaltyResultsContent, which fills the lazy
 * list. The two MutableState flags are passed through as writable handles, so code inside the list
 * can change them.
 */
package ui.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.components.BreadcrumbItem
import ui.components.breadcrumbNavigation
import java.time.format.DateTimeFormatter

/**
 * Holds State handles rather than plain values, so each recomposition reads their current
 * contents. The constructor's parameter order differs from the call below, but every argument
 * there is passed by name, so reordering either side cannot mismatch them.
 */
internal class LoyaltySearchContentLambda(
    private val phoneNumber: State<String>,
    private val listener: SalesViewModel,
    private val fromDate: State<String>,
    private val dateFormatter: DateTimeFormatter,
    private val toDate: State<String>,
    private val fromDateError: State<String?>,
    private val toDateError: State<String?>,
    private val searchEnabledState: State<Boolean>,
    private val errorMessageState: State<String?>,
    private val fromDateState: MutableState<Boolean>,
    private val toDateState: MutableState<Boolean>
) {
    /**
     * As an operator invoke, an instance is called like a composable function with the host's
     * padding, as in content(paddingValues).
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The host's paddingValues is applied before anything else, so the column stays clear of
        // whatever the host reserves. fillMaxSize then lets it take all the remaining space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the top corners are rounded and there is no bottom padding, so the card runs
            // down to the column's bottom edge like a sheet. Its width is the column width minus
            // 16 dp on each side.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                // Form content
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Breadcrumb
                    breadcrumbNavigation(
                        listOf(
                            BreadcrumbItem(
                                label = "Operations",
                                isActive = false
                            ),
                            BreadcrumbItem(
                                label = "Loyalty",
                                isActive = true
                            )
                        )
                    )
                    
                    // The breadcrumb and this spacer sit outside the LazyColumn, so they stay
                    // fixed while the list scrolls. The imePadding on the list shrinks it when the
                    // soft keyboard opens, which keeps lower list items reachable.
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Full-screen loyalty content with scroll
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .imePadding(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Every piece of search state and both date flags go through unchanged.
                        // Any rendering or validation of them happens in loyaltyResultsContent,
                        // not in this class.
                        loyaltyResultsContent(
                            listener = listener,
                            phoneNumber = phoneNumber,
                            fromDate = fromDate,
                            dateFormatter = dateFormatter,
                            fromDateState = fromDateState,
                            toDateState = toDateState,
                            fromDateError = fromDateError,
                            toDateError = toDateError,
                            searchEnabledState = searchEnabledState,
                            errorMessageState = errorMessageState,
                            toDate = toDate
                        )
                    }
                }
            }
        }
    }
}
