/*
 * Draws a clickable rounded card as a tab, with the label and then the icon slot in one row. When
 * selected, the card has an accent fill and white text; when not selected, it has a white fill and
 * accent text.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A tab as a card: its icon (a count badge) and label, filled with the accent while selected. */
@Composable
fun TabButton(icon: @Composable () -> Unit, label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The whole card takes the click, because clickable is added to the caller's modifier.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) AppColors.background else Color.White)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label, color = if (selected) Color.White else AppColors.background, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // The icon slot is drawn as given, after the label, so a tabBadge badge keeps its own
            // colours however the card is coloured.
            icon()
        }
    }
}
