/*
 * Renders the sales outlet-picker screen: a breadcrumb trail, a pill-shaped Monthly/Daily toggle,
 * a search field, and then either a spinner or a scrolling list of branch cards. The composable
 * keeps no state of its own. The caller supplies the period, the loading flag and the branch list,
 * and learns of taps through onPeriodSelected and onBranchClick. The search text and search-active
 * flag are MutableState objects owned by the caller, and this code writes to them directly.
 * Nothing here filters the branches by the query, so the list shows exactly what the caller passes
 * in.
 */
package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ui.components.BreadcrumbItem
import ui.components.SearchField
import ui.components.breadcrumbNavigation
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme

/**
 * Every recomposition rebuilds the layout from the parameters alone, so the toggle, spinner and
 * list change only when the caller changes period, loading or branches.
 */
@Composable
fun BranchPickerContent(

    period: TrendPeriod,
    loading: Boolean,
    branches: List<BranchDto>,
    theme: CompanyTheme,
    onBranchClick: (BranchDto) -> Unit,
    onPeriodSelected: (TrendPeriod) -> Unit,
    searchQuery: MutableState<String>,
    searchActive: MutableState<Boolean>

  ) {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        breadcrumbNavigation(
            listOf(
                BreadcrumbItem("Sales"),
                BreadcrumbItem("Individual Outlet", isActive = true)
            )
        )

        Spacer(Modifier.height(16.dp))

        // 🔹 Monthly / Daily Toggle
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(50.dp))
                    .background(Color(0xFFF1F1F1))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only these two pills are drawn, Monthly first. A tap hands that value to
                // onPeriodSelected and changes nothing locally, so the highlight moves only once
                // the caller passes the new period back in.
                listOf(TrendPeriod.MONTHLY, TrendPeriod.DAILY).forEach { p ->
                    // Any period other than DAILY shows "Monthly" as selected
                    val isSelected = (period == TrendPeriod.DAILY) == (p == TrendPeriod.DAILY)
                    // With period DAILY, the Daily pill computes true == true and the Monthly pill
                    // computes false == true, so only Daily gets the filled background and white
                    // text.
                    Box(
                        modifier = Modifier
                            .then(
                                if (isSelected) {
                                    Modifier
                                        .clip(RoundedCornerShape(50.dp))
                                        .background(AppColors.background)
                                } else {
                                    // The unselected pill is still clipped, so the ripple from the
                                    // clickable that follows stays inside the rounded shape
                                    // instead of drawing a square over the grey track.
                                    Modifier.clip(RoundedCornerShape(50.dp))
                                })
                            .clickable { onPeriodSelected(p) }
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (p == TrendPeriod.MONTHLY) "Monthly" else "Daily",
                            color = if (isSelected) Color.White else Color.Gray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        // Each edit is written straight into the caller's searchQuery, so the field always shows
        // the caller's value. The trailing action flips searchActive on every call rather than
        // setting it.
        SearchField(

            query = searchQuery.value,
            onQueryChange = { searchQuery.value = it }

        ) { searchActive.value = !searchActive.value }

        Spacer(Modifier.height(16.dp))

        // While loading is true the whole list is replaced by the spinner, so branches already
        // shown disappear until loading turns false again.
        if (loading) {
            Box(Modifier.fillMaxSize().height(220.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    color = AppColors.background

                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each branch becomes one card. brandImage is turned into bytes when present and
                // is null otherwise, and brandImageUrl is passed alongside it, so BranchCard
                // receives both image sources. The click lambda captures this branch for
                // onBranchClick.
                items(branches) { branch ->

                    BranchCard(

                        name = branch.branchName,
                        iconBytes = branch.brandImage?.toByteArray(),
                        iconUrl = branch.brandImageUrl,
                        theme = theme) { onBranchClick(branch) }

                }
            }
        }
    }
}
