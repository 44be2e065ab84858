/*
 * Lays out one padded column with a breadcrumb trail and a daily-target card, then fills the rest
 * of the column according to three State holders. A loading spinner has priority, an error message
 * comes next, and the sales list is shown only when neither applies. Reading each State's value
 * during composition means this content recomposes whenever the loading flag, the error text or
 * the target text changes. The list rows come from a builder that MonthlySalesListContent returns
 * and LazyColumn runs.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.TextPrimary
import ui.components.BreadcrumbItem
import common.Breadcrumbs
import common.appFontFamily
import components.InfoCard
import components.SalesTotalCard
import formatting.formatAmount
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import monthlysales.MonthlySalesListContent
import app.sales.MonthlySalesViewModel
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/**
 * Body of the monthly sales screen: breadcrumbs, daily target card and
 * either a loading indicator, an error message or the sales list.
 */
@Composable
fun ColumnScope.MonthlySalesContent(
    listState: LazyListState,
    itemState: State<*>,
    detailState: State<*>,
    viewModel: MonthlySalesViewModel,
    referenceId: Long,
    referenceName: String,
    dailyTargetState: State<AnnotatedString>,
    loadingState: State<Boolean>,
    errorState: State<String?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Breadcrumbs(
            items = listOf(
                BreadcrumbItem("Sales", false),
                BreadcrumbItem("Daily Sales", true)
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // The target text is read from its State here, so only its current AnnotatedString reaches
        // the card, and the card recomposes when that value changes.
        InfoCard(
            "Daily Target",
            dailyTargetState.value,
            null,
            R.mipmap.daily_target_icon,
            Color.Black,
            Color.White,
            Color.White,
            null
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Loading is checked first, so an error set while loading is still true stays hidden until
        // the loading flag turns false.
        if (loadingState.value) {
            // A fixed 200dp box keeps the spinner and the error text in the same centred space
            // below the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (errorState.value != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                // errorState.value is read a second time here, and the branch condition above is
                // what makes it non-null.
                Text(
                    text = errorState.value!!,
                    color = Color.Red,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // The keys are the State holders themselves, not their values. A new item or detail
            // value therefore does not rebuild the builder; only a different holder, view model,
            // id or name does.
            val content = remember(itemState, detailState, viewModel, referenceId, referenceName) {
                // The result is passed as LazyColumn's content, so it is the LazyListScope builder
                // that emits the rows. detailState goes last here, although it is second among the
                // remember keys.
                MonthlySalesListContent(itemState, viewModel, referenceId, referenceName, detailState)
            }
            // listState comes from the caller, so the scroll position lives outside this function.
            // imePadding keeps the rows above the on-screen keyboard.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}
