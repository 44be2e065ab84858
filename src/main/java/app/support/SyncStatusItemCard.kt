/*
 * Draws one numbered row of the sync status list: a white card with 12 dp rounded corners and a
 * small shadow, holding a single padded line of text built from the row's position and the item's
 * title.
 */
package app.support

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/** A pending item's title: its task name (SyncStatusViewModel keeps it as the description). */
private val ChecklistItemDetailData.title: String get() = description

/**
 * The index is zero-based and shown one higher, so the item at index 0 reads "1. " followed by its
 * task name.
 */
@Composable
fun SyncStatusItemCard(index: Int, data: ChecklistItemDetailData) {
    // The 4 dp vertical padding keeps stacked cards apart without any spacing from the list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Text(
            text = "${index + 1}. ${data.title}",
            modifier = Modifier.padding(12.dp)
        )
    }
}
