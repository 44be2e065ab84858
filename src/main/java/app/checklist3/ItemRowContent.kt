/*
 * Renders one list row for a branch: a status image chosen from the row index and the dialog
 * model, the branch name, a slots count, the last update time, a progress bar, and a large
 * percentage label. The percentage is truncated to an integer once and that single value drives
 * the bar length, the bar colour and the label, so all three always agree. The middle column takes
 * whatever width is left after the fixed-size icon, spacers, divider and 90dp percentage column.
 */
package app.checklist3

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.sync.formatColomboTime
import app.theme.AppColors
import ui.components.ProgressBarWithEndCap
import components.bebasNeueFontFamily
import components.robotoFontFamily
import loader.DialogModel
import branchstatus.DisplayableBranchStatus2
import painter.rememberModelPainter
import ixnozo.worknestbarista.R

/**
 * Row content showing a branch's status icon, name, slots, last update time and completion percentage.
 */
@Composable
fun ItemRowContent(branchStatus: DisplayableBranchStatus2, index: Int, status: DialogModel) {
    // The literal "--|--" marks a missing time; it is shown as is, so only other values are passed
    // to formatColomboTime.
    val latestTime = branchStatus.lastUpdatedTime
    val percentage = branchStatus.completedPercentage
    // For a fractional value, toInt drops the fraction, so 99.7 becomes 99: the row reads 99% and
    // is not yet treated as complete.
    val percentInt = percentage.toInt()

    // With the weighted middle column filling the free space, SpaceBetween has no spare width to
    // hand out, so the gaps come from the explicit spacers.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(), // Ensure the Row takes the full width
        horizontalArrangement = Arrangement.SpaceBetween, // Add space between items
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        Image(
            painter = rememberModelPainter(index, status),
            contentDescription = "Status Icon",
            modifier = Modifier.size(40.dp)
        )

        // Add some spacing between the icon and the text
        Spacer(modifier = Modifier.width(16.dp))

        // Column to hold branch name and other details
        Column(
            modifier = Modifier.weight(1f), // Take up remaining space
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Branch name
            Text(
                text = branchStatus.branchName,
                fontSize = 20.sp,
                color = AppColors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = robotoFontFamily
            )

            // This spacer and the ones after it sit inside Column or Row scopes, so each adds
            // space only along that container's own axis.
            Spacer(modifier = Modifier.height(2.dp)) // Add spacing between name and slots

            // Row for Slots, Time with clock icon
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Slots #
                Text(
                    text = "Slots",
                    color = AppColors.secondary,
                    fontFamily = robotoFontFamily,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )

                // It follows "Slots" with no spacer, so a branch with 3 of 5 slots done reads as
                // "Slots3/5", in a different colour from the label.
                Text(
                    text = "${branchStatus.completedSlots}/${branchStatus.totalSlots}",
                    color = AppColors.background,
                    fontFamily = robotoFontFamily,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )

                // This gap separates the slot count from the clock icon; the icon and time text
                // then sit 4dp apart.
                Spacer(modifier = Modifier.width(8.dp)) // Add some spacing

                Icon(
                    painter = painterResource(id = R.drawable.ic_clock),
                    contentDescription = "Time",
                    modifier = Modifier.size(12.dp),
                    tint = Color.Gray
                )

                // Add some spacing between the clock icon and time text
                Spacer(modifier = Modifier.width(4.dp))

                // Time
                Text(
                    text = if (latestTime == "--|--") "--|--" else formatColomboTime(latestTime),
                    color = AppColors.highlight,
                    fontFamily = robotoFontFamily,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // The bar turns primary only at exactly 100. A branch at 99.9 keeps the background
            // colour because of the truncation above.
            val barColor = if (percentInt == 100) AppColors.primary else AppColors.background
                    // Progress is the integer percent scaled to a fraction: 75 gives 0.75f. An
                    // input above 100 or below 0 is passed on unclamped.
                    ProgressBarWithEndCap(
                        progress = percentInt / 100f,
                        color = barColor,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 8.dp)

            )
        }
        // The spacers on either side frame a 1dp-wide, 36dp-tall coloured strip that acts as a
        // vertical divider.
        Spacer(modifier = Modifier.width(8.dp))
        // Vertical Divider (1dp width, 36dp height)
        Spacer(
                    modifier = Modifier
                        .height(36.dp)
                        .width(1.dp)
                        .background(AppColors.background)
                )
        // This spacer mirrors the one before the divider, so the strip sits 8dp from the content
        // on each side.
        Spacer(modifier = Modifier.width(8.dp))
                // The fixed 90dp width keeps the percentage column the same size on every row,
                // whether it shows 0% or 100%, so the columns line up.
                Column(
                    modifier = Modifier
                        .width(90.dp), // Width for percentage text
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Percentage text
                    Text(
                        text = "$percentInt%",
                        fontSize = 44.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = bebasNeueFontFamily,
                    )
        }
    }
}
