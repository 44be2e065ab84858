/*
 * Shows daily sales charts as a swipeable pager of three pages, with a header above it and page
 * dots below it. The header shows the current page's title and a launch button that sends that
 * page's chart id through onEvent. Each page is drawn by DailyMonthlyChartsPagerContent, which
 * gets the same state and onEvent. The title, the button and the dots all read
 * pagerState.currentPage, so they update together when the user swipes.
 */
package app.sales.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ui.components.AppFonts
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState

@Composable
fun DailySalesChartsPager(
    state: SalesDashboardUiState,
    onEvent: (String) -> Unit,
) {
    // Create a pager state
    val pagerState = rememberPagerState(pageCount = { 3 })

    // List of chart titles
    val chartTitles = listOf("Day of Month", "Category Amount", "Category Percentage")
    //list of chart ids

    val chartIds = listOf("DAILY_DAY_OF_MONTH", "DAILY_CATEGORY_AMOUNT", "DAILY_CATEGORY_PERCENTAGE")


    // The column fills the width and centers its children horizontally. The header row already
    // fills the width, so this centering matters only for the dot row under the pager.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Title of the current page and a button that opens its chart
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // currentPage indexes chartTitles directly. The page count of 3 given to
            // rememberPagerState, the two lists and repeat(3) must therefore stay the same length,
            // or this lookup throws IndexOutOfBoundsException.
            Text(
                text = chartTitles[pagerState.currentPage],
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier,
                color = Color.Black,
                fontFamily = AppFonts.robotoFontFamily,


                )
            // The page is read at the moment of the click, so tapping while page 1 is shown sends
            // "DAILY_CATEGORY_AMOUNT" through the same onEvent that the page content receives.
            IconButton(
                onClick = { onEvent(chartIds[pagerState.currentPage]) },
                modifier = Modifier.size(32.dp).background(color = Color.White.copy(alpha = .9f), shape = CircleShape)

            ) {
                Icon(
                    painter = painterResource(id = R.drawable.carbon_launch),
                    contentDescription = null,
                    tint = AppColors.background,
                    modifier = Modifier.size(16.dp)
                )
            }
        }

        // Swipeable pager
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth().height(200.dp),
        ) { page ->

            DailyMonthlyChartsPagerContent(
                pageIndex = page,
                state = state,
                onEvent = onEvent
            )

        }

        // Pagination dots
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // There is one dot per page. The dot whose index equals currentPage gets
            // AppColors.background and the others are gray, so swiping to page 2 colors the third
            // dot.
            repeat(3) { index ->
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (pagerState.currentPage == index)
                                AppColors.background
                            else
                                Color.Gray,
                        )
                )
            }
        }
    }
}
