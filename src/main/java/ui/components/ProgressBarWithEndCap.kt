/*
 * Draws a thin rounded progress bar. A 6dp-tall track is tinted with the highlight color at 60%
 * alpha. A filled box in the given color covers a fraction of the track's width equal to progress.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Progress goes straight to fillMaxWidth, so 0.5 fills half of the width that the caller's
 * modifier gives the track.
 */
@Composable
fun ProgressBarWithEndCap(
    progress: Float, // 0f – 1f
    color: Color,
    modifier: Modifier
) {
    val height = 6.dp

    Box(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(50))
            .background(AppColors.highlight.copy(alpha = 0.6f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The actual progress part
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(color)
                .clip(RoundedCornerShape(50))
        )
    }
}
