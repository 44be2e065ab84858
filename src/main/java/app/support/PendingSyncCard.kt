package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * One row of the sync status screen's "Pending Sync" list (DropdownContentLambda's last kind): a
 * completed item still waiting for upload, as SyncStatusViewModel builds it, with its task name,
 * category, submission time and sync status.
 */
@Composable
fun PendingSyncCard(order: Any) {
    val item = order as ChecklistItemDetailData
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = item.description, fontWeight = FontWeight.Bold, fontSize = 15.sp, color = Color.Black)
            item.category?.let { Text(text = it, fontSize = 13.sp, color = Color.Gray) }
            item.submittedAtString?.let { Text(text = "Submitted: $it", fontSize = 12.sp, color = Color.Gray) }
            Text(text = "Status: " + (item.syncStatus?.name ?: "PENDING"), fontSize = 12.sp, color = Color.DarkGray)
        }
    }
}
