/*
 * Draws a rounded card holding one row: a text label, then a bold amount. The caller picks the
 * card's fill and text colours and can size or place it through modifier.
 */
package components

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A small card with a total: its label, then the amount, in the given colours. */
@Composable
fun SalesTotalCard(
    labelText: String,
    amount: AnnotatedString,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the card itself. The inner padding stays fixed at 12 by 8
    // dp.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = labelText)
            // amount is an AnnotatedString, so any spans the caller built into it still show, with
            // bold applied on top.
            Text(text = amount, fontWeight = FontWeight.Bold)
        }
    }
}
