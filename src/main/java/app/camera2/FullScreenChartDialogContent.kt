/*
 * Shows a chart inside a card over a half-transparent backdrop and switches the card between an
 * upright half-screen layout and a rotated layout. The isTilted state is held here and passed down
 * to FullScreenChartContent. That composable changes it only through onToggleTilt, and each flip
 * recomposes this card with the other modifier.
 */
package app.camera2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState

@Composable
fun FullScreenChartDialogContent(
    title: String,
    stats: SalesDashboardUiState,
    formatCurrency: () -> Unit
) {
    // The tilt flag is remembered only while this composable stays in composition, so reopening
    // the dialog starts upright.
    var isTilted by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // Screen width and height are read in dp from the current configuration, so they follow
    // rotations and window size changes.
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = configuration.screenHeightDp.toFloat()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background.copy(alpha = 0.5f))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // When tilted, the card asks for the screen's height as its width and the screen's width
        // as its height, each less 32, before being rotated 90 degrees. For example, a 400 by 800
        // dp screen gives a requested size of 768 by 368 dp.
        val modifier = if (isTilted) {
            Modifier
                .size(
                    width = (screenHeight - 32).dp,
                    height = (screenWidth - 32).dp
                )
                .rotate(90f)
        } else {
            // When upright, the card fills the width and takes half the screen height, so an 800
            // dp tall screen gives a 400 dp tall card.
            Modifier
                .fillMaxWidth()
                .height((screenHeight / 2).dp)
                .padding(16.dp)
        }

        Card(
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // The toggle lambda captures the state variable, so the child flips it without owning
            // it.
            FullScreenChartContent(
                isTilted = isTilted,
                title = title,
                stats = stats,
                formatCurrency = formatCurrency,
                onToggleTilt = { isTilted = !isTilted }
            )
        }
    }
}
