/*
 * Draws a checklist header row with three sections. On the left are a clickable label and title.
 * In the middle are a divider, a sublabel and a value. On the right is an optional large number.
 * The sections are spread apart with SpaceBetween and aligned along their bottoms. When percent is
 * null the right column is left empty. Otherwise showProgress chooses between a percent readout
 * with a ProgressBarWithEndCap under it and the bare number.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Only the left column reacts to taps: a tap anywhere on the label or the title runs onClick, and
 * the middle and right sections ignore taps.
 */
@Composable
fun checklistHeader(
    label: String,
    title: String,
    percent: Int?, // optional percent
    onClick: () -> Unit,
    sublabel: String,
    value: String,
    showProgress: Boolean
) {
    // Top padding is zero and bottom padding is 16dp, so the row sits directly under whatever
    // precedes it.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // --- Left column: label & title ---
        Column(
            modifier = Modifier.clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = AppTypography.typography.labelMedium,
                color = AppColors.background,
            )
            Text(
                text = title,
                style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                color = Color.Black
            )
        }

        // --- Middle section with line before sublabel & value ---
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // A light-gray Spacer, 1dp wide and 36dp tall, serves as the vertical divider before
            // the sublabel and value.
            Spacer(
                modifier = Modifier
                    .height(36.dp)
                    .width(1.dp)
                    .background(Color.LightGray)
            )
            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The explicit 9sp fontSize takes precedence over the size carried by labelMedium,
                // while the rest of that style still applies.
                Text(
                    text = sublabel,
                    color = AppColors.secondary,
                    fontSize = 9.sp,
                    style = AppTypography.typography.labelMedium,
                )
                Text(
                    text = value,
                    color = AppColors.secondary,
                    style = AppTypography.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
        }

        // --- Right column: percent or number + progress ---
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // A null percent leaves this Column empty, but the Column stays in the row.
            if (percent != null) {
                if (showProgress) {
                    Text(
                        text = "$percent%",
                        color = AppColors.secondary,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Progress is percent / 100f, so 75 gives 0.75. The bar uses the primary color
                    // only at exactly 100 and the background color otherwise. The width is 120dp
                    // with 8dp end padding inside it, so the bar itself is 112dp wide.
                    ProgressBarWithEndCap(
                        progress = percent / 100f,
                        color = if (percent == 100) AppColors.primary else AppColors.background,
                        modifier = Modifier
                            .width(120.dp)
                            .padding(end = 8.dp)
                    )
                } else {
                    // Shows the same value without a percent sign and without a progress bar.
                    Text(
                        text = "$percent",
                        color = AppColors.secondary,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        }
    }
}
