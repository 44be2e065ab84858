/*
 * Draws a 1dp full-width horizontal line in the theme outline colour, with 8dp of space above and
 * below, to divide stacked content.
 */
package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun ContentSeparator() {
    // Padding comes before height, so the 1dp height and background apply only inside the padding.
    // The whole box is 17dp tall, but only the middle 1dp is coloured.
    Box(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.outline)
    )
}
