/*
 * Draws the header of a checklist item detail screen: a title row, then one row holding the
 * formatted date, the completed-slot count and the progress figure with its bar.
 * ChecklistItemDetailHeader converts the incoming date string once for each distinct value and
 * passes plain values down to DateSection, CompletedSlotsSection and ProgressSection. Those three
 * keep no state of their own and only render what they receive.
 */
package lantalio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import ui.components.AppTitle
import ui.components.ProgressBarWithEndCap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ChecklistItemDetailHeader(
    title: String,
    description: Any?,
    category: String?,
    date: String,
    slotCount: String?,
    progressPercentage: Double,
    showBottomBar: Boolean = false
) {
    // Use SimpleDateFormat to convert date format
    val formattedDate = remember(date) {
        // Keyed on date, so both formatters are built and the string is reformatted only when date
        // changes, not on every recomposition. Input must be year-month-day with a numeric month;
        // output is day, abbreviated month name and four-digit year separated by slashes, with the
        // month name in the device locale.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())

        // An empty date string shows the current day instead of failing to parse.
        if (date.isEmpty()) {
            outputFormat.format(Date())
        } else {
            // Any parse failure, such as a wrong pattern, also falls back to the current day, so a
            // bad value shows up silently as today rather than as an error.
            try {
                val parsedDate = inputFormat.parse(date)
                outputFormat.format(parsedDate)
            } catch (e: Exception) {
                outputFormat.format(Date())
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

            AppTitle(title,category)


        // Date and Progress Section
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {

            // Call order here is the left-to-right order on screen; SpaceBetween pushes date and
            // progress to the edges with the slot count between them, and bottom alignment lines
            // their last lines up under the tall percentage text.
            DateSection(formattedDate)
            CompletedSlotsSection(slotCount)
            // Progress Section
            ProgressSection(progressPercentage)

        }


    }
}



/**
 * Shows the percentage twice, as a truncated whole number and as a bar; no clamping happens here,
 * so values outside 0 to 100 reach both unchanged.
 */
@Composable
fun ProgressSection(progressPercentage: Double) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Percentage number
        Text(
            text = progressPercentage.toInt().toString() + "%",
            fontSize = 48.sp,
            fontWeight = FontWeight.ExtraBold,
            color = AppColors.secondary
        )



        Spacer(modifier = Modifier.height(4.dp))

        // Progress bar
        ProgressBarWithEndCap(
            progress = progressPercentage.toFloat() / 100f, // normalize to 0f..1f
            color = if (progressPercentage.toFloat() == 100.toFloat()) AppColors.primary
            else AppColors.background,
            modifier = Modifier
                .width(120.dp)
                .padding(end = 8.dp)
        )


    }
}

/**
 * A thin grey divider sits to the left of a label and the slot count, separating this block from
 * the date.
 */
@Composable
fun CompletedSlotsSection(slotCount: String?) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        // Vertical divider
        Box(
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


            Text(
                text = "Completed Slots",
                color = AppColors.secondary,
                style = AppTypography.typography.labelMedium,
                fontSize = 9.sp
            )
            // A null count displays as "0/0"; any other string is shown as given, without checking
            // its format.
            Text(
                text = slotCount ?: "0/0",
                style= AppTypography.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = AppColors.secondary
            )
        }


    }
}

/**
 * Expects a string that is already formatted and only lays out the "Date" label above it.
 */
@Composable
fun DateSection(formattedDate: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Date label
        Text(
            text = "Date",
            color = AppColors.background,
            style = AppTypography.typography.titleLarge,
            fontSize = 13.sp,
        )
        Text(
            text = formattedDate,
            style= AppTypography.typography.bodyLarge.copy(
                fontWeight = FontWeight.Bold
            ),
            color = Color.Black
        )
    }
}
