/*
 * Draws Compose rows for a list of audit dates, plus one cell of a month picker. The two row
 * functions have the same body. Each builds a fixed-width badge with the zero-padded day and its
 * ordinal suffix. Next to it is a weighted column with the formatted day, the completed/total task
 * count and optional submission time and submitter, followed by a themed divider and an arrow
 * icon. The caller supplies every shown value ready-made (day number, formatted day, theme and
 * audit data), and the rows keep no state of their own. The month cell reads a MutableState year,
 * so it recomposes when that year changes, and highlights the month only when both year and month
 * match the selection.
 */
package app.ui.audit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.sync.AppUtils
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import ui.components.AppFonts

import java.time.YearMonth

/**
 * Lays out one audit-date row from ready-made inputs. dayNum feeds the badge, formattedDay feeds
 * the header text, and date supplies the task counts and optional submission fields.
 * theme.primaryColor colours the badge, the task ratio and the divider. The function only reads
 * its arguments and keeps nothing between recompositions.
 */
@Composable
fun AuditDateRowContent(
    theme: CompanyTheme,
    date: DisplayableAuditDate,
    dayNum: Int,
    formattedDay: String
) {
    val robotoFont = AppFonts.robotoFontFamily

    // Day number display
    val dayStr = String.format("%02d", dayNum)
    // dayStr pads to at least two digits, so 5 gives "05", 12 gives "12" and 123 stays "123".
    // removePrefix strips dayStr only when the helper's result begins with exactly that text, and
    // otherwise returns the string unchanged. For 12, a result of "12th" leaves "th" for the
    // superscript-style label.
    val ordinalSuffix = AppUtils.ordinalSuffix(dayNum).removePrefix(dayStr)

    // Used both as the day number's font size and, converted to dp, as the badge height. Changing
    // it here keeps the two in step.
    val dayNumberFontSize = 30.sp

    // Drawable resource ID for the calendar icon
    val calendarIconResId = R.drawable.ic_calendar
    // The clock and user images come from mipmap, while the calendar icon comes from drawable, so
    // moving or renaming an asset means updating the matching resource type here.
    val clockedIconResId = R.mipmap.clock
    val clockedByResId = R.mipmap.user

    // Only the end side gets horizontal padding, so the badge starts flush with the row's left
    // edge. Because the middle column is weighted and takes up all the leftover width,
    // SpaceBetween has no free space to distribute, and the fixed spacers set the gaps instead.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween // Arrangement for row items
    ) {
        // Date / Day
        Column(
            modifier = Modifier.width(65.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally // Center content of this column
        ) {

            // The box height is the 30sp font size converted through the current density. Its
            // height therefore grows with the user's font scale, just as the text does. The suffix
            // is pinned to the top-end corner and the number is centred, so the suffix sits above
            // and to the right of the digits within the 65dp column.
            Box(
                modifier = Modifier
                    .height(with(LocalDensity.current) { dayNumberFontSize.toDp() })
                    .fillMaxWidth()
                    .padding(vertical = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Ordinal suffix in the top end corner
                Text(
                    text = ordinalSuffix,
                    color = theme.primaryColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = robotoFont,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 1.dp)
                )
                // Day number
                Text(
                    text = dayStr,
                    fontSize = dayNumberFontSize,
                    fontWeight = FontWeight.Black,
                    fontFamily = robotoFont,
                    color = theme.primaryColor,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // A fixed label under the day number. It is not localised and does not depend on the
            // date passed in.
            Text(
                text = "AUDIT",
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = robotoFont,
                color = AppColors.secondary,
                modifier = Modifier.padding(top = 0.dp) // Tighten spacing
            )
        }
        // This is the first of three fixed 16dp gaps. Together with the 65dp badge, the 1dp
        // divider and the 24dp arrow, they set the width that the weighted column cannot use.
        Spacer(modifier = Modifier.width(16.dp)) // Space between date and main content

        // Date and Tasks details
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header line is the calendar icon, tinted with the secondary colour, followed by
            // the caller's formattedDay text, which is shown as given.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = calendarIconResId),
                    contentDescription = "Calendar",
                    tint = AppColors.secondary,
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(4.dp)) // Space between icon and text

                Text(
                    text = formattedDay,
                    color = AppColors.secondary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = robotoFont
                )
            }
            // The status line always shows the task ratio. The time and submitter groups are added
            // only for non-null fields, so a row with neither shows just "Tasks" and the ratio.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Tasks ",
                    color = Color.DarkGray,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = robotoFont,
                )
                // Rendered as completed over total, for example 3 of 10 shows "3/10". No ratio or
                // percentage is computed here.
                Text(
                    text =  "${date.completedTasks}/${date.totalTasks}",
                    color = theme.primaryColor,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = robotoFont,
                )
                // The whole group, meaning the 6dp spacer, the grey clock image and the formatted
                // time, is emitted only when submittedTime is non-null. A missing time therefore
                // leaves no stray gap. The time text is drawn without the Roboto family used
                // elsewhere in the row.
                val completedTime = date.submittedTime
                completedTime?.let {
                    Spacer(Modifier.size(6.dp))
                    Image(
                        painter = painterResource(id = clockedIconResId),
                        contentDescription = "Completion Time",
                        modifier = Modifier.size(9.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)            // Tint grey
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = AppUtils.formatColomboTime(it),
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // Same pattern as the time group. The local val is smart-cast inside let, so the
                // text uses completedBy directly. When both fields are present, the submitter
                // follows the time on the same line.
                val completedBy = date.submittedBy
                completedBy?.let {
                    Spacer(Modifier.size(6.dp))
                    Image(
                        painter = painterResource(id = clockedByResId),
                        contentDescription = "Completion User",
                        modifier = Modifier.size(9.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)            // Tint grey
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = completedBy,
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(16.dp)) // Spacer before divider

        // A Spacer with a background acts as the vertical divider, 1dp wide and 50dp tall, in the
        // theme's primary colour. It is vertically centred by the row's alignment.
        Spacer(
            modifier = Modifier
                .height(50.dp) // Divider height
                .width(1.dp)      // Divider thickness
                .background(theme.primaryColor) // Divider color
        )

        Spacer(modifier = Modifier.width(16.dp)) // Spacer after divider

        // The trailing arrow only hints at navigation. No click handler is attached here, so any
        // tap handling has to come from whatever wraps this row.
        Icon(
            painter = painterResource(id = R.mipmap.black_arrow),
            contentDescription = "Go to details",
            tint = Color.Black,
            modifier = Modifier.size(24.dp)
        )

    }
}

/**
 * Has the same parameters and the same layout as AuditDateRowContent, step for step, so a change
 * to one row's look has to be made in both places to keep them matching.
 */
@Composable
fun CyleRixDateRowContent(
    theme: CompanyTheme,
    date: DisplayableAuditDate,
    dayNum: Int,
    formattedDay: String
) {
    val robotoFont = AppFonts.robotoFontFamily

    // Day number display
    val dayStr = String.format("%02d", dayNum)
    // Works as in the first row function: the padded day string is stripped from the helper's
    // result only when it is an exact leading match.
    val ordinalSuffix = AppUtils.ordinalSuffix(dayNum).removePrefix(dayStr)

    val dayNumberFontSize = 30.sp

    // Drawable resource ID for the calendar icon
    val calendarIconResId = R.drawable.ic_calendar
    val clockedIconResId = R.mipmap.clock
    val clockedByResId = R.mipmap.user

    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween // Arrangement for row items
    ) {
        // Date / Day
        Column(
            modifier = Modifier.width(65.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally // Center content of this column
        ) {

            // The badge height tracks the 30sp day size through the current density, with the
            // suffix at the top end and the number centred.
            Box(
                modifier = Modifier
                    .height(with(LocalDensity.current) { dayNumberFontSize.toDp() })
                    .fillMaxWidth()
                    .padding(vertical = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Ordinal suffix in the top end corner
                Text(
                    text = ordinalSuffix,
                    color = theme.primaryColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = robotoFont,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 1.dp)
                )
                // Day number
                Text(
                    text = dayStr,
                    fontSize = dayNumberFontSize,
                    fontWeight = FontWeight.Black,
                    fontFamily = robotoFont,
                    color = theme.primaryColor,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Text(
                text = "AUDIT",
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = robotoFont,
                color = AppColors.secondary,
                modifier = Modifier.padding(top = 0.dp) // Tighten spacing
            )
        }
        Spacer(modifier = Modifier.width(16.dp)) // Space between date and main content

        // Date and Tasks details
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = calendarIconResId),
                    contentDescription = "Calendar",
                    tint = AppColors.secondary,
                    modifier = Modifier.size(16.dp)
                )

                Spacer(modifier = Modifier.width(4.dp)) // Space between icon and text

                Text(
                    text = formattedDay,
                    color = AppColors.secondary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = robotoFont
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Tasks ",
                    color = Color.DarkGray,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = robotoFont,
                )
                Text(
                    text =  "${date.completedTasks}/${date.totalTasks}",
                    color = theme.primaryColor,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = robotoFont,
                )
                // The time group and the submitter group below it each render only for a non-null
                // field, and each brings its own leading 6dp spacer.
                val completedTime = date.submittedTime
                completedTime?.let {
                    Spacer(Modifier.size(6.dp))
                    Image(
                        painter = painterResource(id = clockedIconResId),
                        contentDescription = "Completion Time",
                        modifier = Modifier.size(9.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)            // Tint grey
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = AppUtils.formatColomboTime(it),
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                val completedBy = date.submittedBy
                completedBy?.let {
                    Spacer(Modifier.size(6.dp))
                    Image(
                        painter = painterResource(id = clockedByResId),
                        contentDescription = "Completion User",
                        modifier = Modifier.size(9.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)            // Tint grey
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = completedBy,
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(16.dp)) // Spacer before divider

        // The themed 1dp by 50dp divider, drawn as a coloured Spacer between the details column
        // and the arrow.
        Spacer(
            modifier = Modifier
                .height(50.dp) // Divider height
                .width(1.dp)      // Divider thickness
                .background(theme.primaryColor) // Divider color
        )

        Spacer(modifier = Modifier.width(16.dp)) // Spacer after divider

        Icon(
            painter = painterResource(id = R.mipmap.black_arrow),
            contentDescription = "Go to details",
            tint = Color.Black,
            modifier = Modifier.size(24.dp)
        )

    }
}

/**
 * Draws one month label that fills its grid cell. monthIndex is zero-based while
 * YearMonth.monthValue runs from 1 to 12, hence the +1. For example, index 2 matches a selected
 * month value of 3. Reading displayedYear.value during composition subscribes the cell to that
 * state, so paging the picker's year updates the highlight with no extra wiring.
 */
@Composable
fun MonthPickerCellContent(
    monthName: String,
    selectedMonth: YearMonth,
    monthIndex: Int,
    displayedYear: MutableState<Int>
) {
    // Both the weight and the colour test the same condition: the selected year must equal the
    // displayed year and the month must match. The same month in any other year therefore stays
    // plain black at normal weight, and only the exact selection gets bold text and the fixed
    // highlight colour.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Highlight the selected month in the displayed year
        val weight = if (selectedMonth.year == displayedYear.value && selectedMonth.monthValue == monthIndex + 1)
            FontWeight.Bold else FontWeight.Normal
        Text(
            text = monthName,
            color = if (selectedMonth.year == displayedYear.value && selectedMonth.monthValue == monthIndex + 1)
                Color(0xFF1976D2) else Color.Black,
            fontSize = 16.sp,
            fontWeight = weight
        )
    }
}
