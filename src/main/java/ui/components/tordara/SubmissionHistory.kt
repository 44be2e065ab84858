/*
 * Shows a card for the first submission in the list. While that submission stays the same, its
 * text is computed once: the formatted submission time and the submitter, joined by a_2.k, or
 * "Details N/A" when the list is empty. The inner content comes from j_2, which receives the
 * submission, the text and the click handler.
 */
package ui.components.tordara

import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sync.AppTimeConfig
import app.theme.AppColors
import com.google.android.gms.measurement.internal.a_2
import ixnozo.worknestbarista.data.dto.AuditSubmissionData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

@Composable
fun submissionHistory(list: List<AuditSubmissionData>, status: ChecklistItemStatus, onClick: ((Any?) -> Unit)?) {
    // Only the first element is shown, and an empty list yields null.
    val submission = list.firstOrNull()
    // Keyed on submission, so the text is rebuilt only when a different first submission arrives.
    val details = remember(submission) {
        if (submission != null) {
            val dateTimeUtil = AppTimeConfig.zone
            a_2.k(AppTimeConfig.formatDateTime(submission.submittedAt), " | ", submission.submittedBy)
        } else {
            "Details N/A"
        }
    }
    // The card fills the available width and has 8dp rounded corners and a 4dp shadow.
    Surface(
        modifier = a_2.e(Modifier.fillMaxWidth(), 8f),
        shape = RoundedCornerShape(8.dp),
        color = AppColors.onSurface,
        shadowElevation = 4.dp,
        content = j_2(submission, details, onClick, 7)
    )
}
