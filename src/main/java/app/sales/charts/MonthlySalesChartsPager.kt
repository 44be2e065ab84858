/*
 * Shows a swipeable pager of five monthly sales charts, with a title and a forward button above it
 * and a row of page dots below. The pager state drives all three: the title, the code the button
 * sends and the highlighted dot all follow the current page. Each page's chart content is built by
 * DailyMonthlyChartsPagerContent from the shared dashboard state and the page index. The same
 * onPageSelected callback goes both to the button and to every page.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import app.theme.AppColors
import ui.components.AppFonts

@Composable
fun MonthlySalesChartsPager(
    state: SalesDashboardUiState,
    onPageSelected: (String) -> Unit
) {
    // The page count is fixed at 5. The titles list, the values list and the repeat(5) dot loop
    // below must all keep this same length, or indexing by the current page will go out of range.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f, pageCount = { 5 })
    // Titles and codes are matched by position. For example, page 3 shows "Category Amount" and
    // sends "MONTHLY_CATEGORY_AMOUNT".
    val titles  =  listOf("Monthly Total", "Month to Date", "Average", "Category Amount", "Category Percentage")
    val values  =  listOf("MONTHLY_TOTAL", "MONTHLY_MONTH_TO_DATE", "MONTHLY_AVERAGE",
        "MONTHLY_CATEGORY_AMOUNT", "MONTHLY_CATEGORY_PERCENTAGE")


    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title is read from currentPage, so it changes once a swipe settles on a new
            // page.
            Text(
                text = titles[pagerState.currentPage],
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.robotoFontFamily
            )
            // The click reads currentPage when it happens. On page 2, for example, it passes
            // "MONTHLY_AVERAGE" to onPageSelected.
            IconButton(
                onClick = { onPageSelected(values[pagerState.currentPage]) },
                modifier = Modifier
                    .size(32.dp)
                    .background(Color.White.copy(alpha = 0.9f), CircleShape)
            ){
                Icon(Icons.Default.ArrowForward, contentDescription = "Select", tint = Color.Black)
            }
        }
        // The pager has its own fixed 200 dp height, so any chart drawn inside a page is limited
        // to that space.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        ) { index ->

            DailyMonthlyChartsPagerContent(state, index, onPageSelected = onPageSelected)
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Indicator Dots
        Row(
            Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One dot is drawn per page. The current page's dot uses the theme background colour
            // and all the others are gray.
            repeat(5) { index ->
                val color = if (pagerState.currentPage == index)  AppColors.background else Color.Gray
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
    }
}
