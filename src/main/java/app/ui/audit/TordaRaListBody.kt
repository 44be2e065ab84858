/*
 * Renders the audit list screen body as a callable object: the owner builds it from state holders
 * and plain values, then invokes it with the scaffold's padding. Each invocation reads the
 * loading, error and item states, so the body recomposes when they change. While loading, only a
 * full-screen indicator shows; otherwise the title row, the month header and one of three content
 * branches appear. Tapping the month header sets the shared dialogVisible flag to true, and
 * nothing here sets it back.
 */
package app.ui.audit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ui.components.AppTitle
import ui.components.FullScreenLoadingIndicator
import ui.components.checklistHeader
import androidx.navigation.NavController
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Scaffold body of the store audit list: title row, month header and either an error,
 * an empty hint or the list of audit entries.
 */
class TordaRaListBody(val isLoading: State<Boolean>, val month: String, val daysAudited: Int, val auditItems: State<List<DisplayableAuditDate>>, val selectedItemId: State<CompanyTheme>, val sortState: State<UserDto?>, val callbacks: NavController, val auditId: Long, val storeName: String, val auditStatus: String, val updatedAt: Long, val title: String, val subtitle: String, val dialogVisible: MutableState<Boolean>, val errorMessage: State<String?>, ) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Loading takes priority over everything, including a pending error, so the header stays
        // hidden until loading ends.
        if (isLoading.value) {
            FullScreenLoadingIndicator()
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arrangement.End pushes the title block to the trailing edge of the row, inset
                // 16dp on each side.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    AppTitle(title, subtitle)
                }
                // Clicking the month header opens the month picker dialog
                val onMonthClick: () -> Unit = remember { { dialogVisible.value = true } }
                // The day count is turned into text here, so 12 is shown as "12"; the month string
                // is shown as given.
                checklistHeader("Month", month, null, onMonthClick, "Days Audited", daysAudited.toString(), false)
                // The error is checked before emptiness, so a non-null message hides any items
                // that are already loaded.
                if (errorMessage.value != null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "Error: ${errorMessage.value}",
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                } else if (auditItems.value.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "No audit data found for this month.",
                            color = AppColors.secondary
                        )
                    }
                } else {
                    // The keys are the State holders themselves, not their current contents, so a
                    // new list value alone does not recreate the builder; only a new holder or a
                    // changed plain value such as auditId does.
                    val listContent = remember(auditItems, selectedItemId, sortState, callbacks, auditId, storeName, auditStatus, updatedAt) {
                        ListItemsBuilder(auditItems, sortState, callbacks, auditId, storeName, auditStatus, updatedAt, selectedItemId, 0)
                    }
                    // weight(1f) gives the list all the height left under the header, and it
                    // scrolls within that space; the builder runs as its LazyListScope content.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = listContent
                    )
                }
            }
        }
    }
}
