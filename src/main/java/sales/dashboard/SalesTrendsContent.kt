/*
 * Lays out the sales target dashboard as two vertically stacked groups of three
 * DashboardProgressBlock rows, each filled from a preformatted string on SalesDashboardUiState.
 * This composable does no formatting or calculation of its own, so changing what a row displays
 * means changing the state field it reads. Each group spaces its rows 8dp apart, and 16dp spacers
 * separate the groups.
 */
package sales.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState

@Composable
fun SalesTrendsContent(state: SalesDashboardUiState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // 1st column
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The first group uses a white zone with black line and fill colors, and every row has
            // an icon and no special value.
            DashboardProgressBlock(
                label = "Monthly Target", value = state.monthlyTargetFormatted,
                special = null,
                icon = R.mipmap.monthly_target_icon,
                zoneColor = Color.White, lineColor = Color.Black, fillColor = Color.Black,
                null
            )
            DashboardProgressBlock(
                label = "Daily Target", value = state.dailyTargetFormatted,
                special = null,
                icon = R.mipmap.daily_target_icon,
                zoneColor = Color.White, lineColor = Color.Black, fillColor = Color.Black,
                null
            )
            DashboardProgressBlock(
                label = "Target Achieved", value = state.targetAchievedFormatted,
                special = null,
                icon = R.mipmap.target_achieved_icon,
                zoneColor = Color.White, lineColor = Color.Black, fillColor = Color.Black,
                null
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        //2nd column

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Target Remaining is the only row with no icon and the only one that passes a special
            // value, the formatted target percentage, beside its main value.
            DashboardProgressBlock(
                label = "Target Remaining", value = state.targetRemainingFormatted,
                special = state.targetPercentageFormatted,
                icon = null,
                zoneColor = AppColors.tertiary, lineColor = Color.White, fillColor = Color.White,
                null
            )
            // In the second group each row gets its own zone color from the theme (tertiary,
            // success, onPrimary) and uses white line and fill colors to contrast with it.
            DashboardProgressBlock(
                label = "Current Average", value = state.currentAverageFormatted,
                special = null,
                icon = R.mipmap.sales_trends_icon,
                zoneColor = AppColors.success, lineColor = Color.White, fillColor = Color.White,
                null
            )
            DashboardProgressBlock(
                label = "Today's Target", value = state.todaysTargetFormatted,
                special = null,
                icon = R.mipmap.today_target_icon,
                zoneColor = AppColors.onPrimary, lineColor = Color.White, fillColor = Color.White,
                null
            )
        }
        // A trailing 16dp spacer leaves the same gap after the second group as between the two
        // groups.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
