/*
 * Wraps the checklist screen content in swipe-to-refresh, and while an image upload is running it
 * adds a dimmed progress overlay. SwipeRefresh handles the pull gesture through refreshState and
 * calls onRefresh, while TordaRaContent draws everything inside it. uploadState is checked only by
 * type: the TaggedValueSecond case shows the overlay, and any other TaggedValue shows nothing
 * extra. SwipeRefresh and the overlay Box are emitted straight into the caller's layout with no
 * wrapping container here, so the caller's parent layout decides how the two sit relative to each
 * other.
 */
package ui.components.tordara

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.sync.TaggedValue
import app.sync.TaggedValueSecond
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ixnozo.worknestbarista.data.dto.UserDto
import app.analytics.AuditMode

/**
 * A pull-to-refresh list with an upload overlay. refreshState, onRefresh and uploadState are used
 * here, and every other parameter is forwarded unchanged to TordaRaContent.
 */
@Composable
private fun TordaRaScaffoldContent(
    padding: PaddingValues,
    refreshState: SwipeRefreshState,
    onRefresh: () -> Unit,
    uploadState: TaggedValue,
    isGrid: Boolean,
    viewMode: AuditMode,
    gridColumns: Int,
    pageSize: Int,
    item: (Any) -> Unit,
    isDetailView: Boolean,
    activeTabLabel: String,
    filteredItems: List<Any>,
    imageUrls: String,
    pagerState: String,
    scaffoldState: String,
    pendingCount: Int,
    approvalCount: Int,
    gap: Float,
    gridState: LazyListState,
    selectedDate: UserDto,
    storeCode: String,
    stateHolder: r7.f_2,
    context: Context,
    launcher: f.n_2,
    onApproveClickLambda: Function2<Any, Any, Unit>,
    onCheckClickLambda: (Any) -> Unit,
    checklistItems: List<Any>,
    onDoneClickLambda: (Any) -> Unit,
    onUploadImageLambda: (Any) -> Unit,
    onViewImageLambda: (Any) -> Unit,
    searchTerm: Function2<Any, Any, Unit>,
    onRemoveImageLambda: (Any) -> Unit,
    onEditClick: (Any) -> Unit,
    searchQuery: String,
    user: MutableState<Boolean>,
    imageUri: MutableState<Boolean>
) {
    // The refresh container fills all available space, so a pull can begin anywhere over the
    // content and not only over the list's own height.
    val modifier = Modifier.fillMaxSize()


    // Nothing here sets the refreshing flag. The caller must update refreshState to show or hide
    // the spinner after onRefresh fires on a user pull.
    SwipeRefresh(
        state = refreshState,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        // Arguments are passed by position, so their order must match TordaRaContent's
        // parameter list exactly. Several share a type (String, (Any) -> Unit,
        // MutableState<Boolean>), so a swap would still compile.
        TordaRaContent(
            padding,
            isGrid,
            viewMode,
            gridColumns,
            pageSize,
            item,
            isDetailView,
            activeTabLabel,
            filteredItems,
            imageUrls,
            pagerState,
            scaffoldState,
            pendingCount,
            approvalCount,
            gap,
            gridState,
            selectedDate,
            storeCode,
            stateHolder,
            context,
            launcher,
            onApproveClickLambda,
            onCheckClickLambda,
            checklistItems,
            onDoneClickLambda,
            onUploadImageLambda,
            onViewImageLambda,
            searchTerm,
            onRemoveImageLambda,
            onEditClick,
            searchQuery,
            user,
            imageUri
        )
    }

    // Dimmed overlay while an image upload is in progress
    if (uploadState is TaggedValueSecond) {
        // Fills the whole area with 50% black to dim what lies beneath, and centers its single
        // child.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            // Top arrangement packs the spinner, spacer and label together at the column's top,
            // and the Box then centers that packed group as one unit.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner uses the theme background color rather than the label's white.
                CircularProgressIndicator(color = AppColors.background)
                // The 16dp gap separates the spinner from the label. Removing it would let the
                // text touch the indicator.
                Spacer(modifier = Modifier.height(16.dp))
                // A fixed English label in white at 18sp medium weight, shown the whole time the
                // upload state stays TaggedValueSecond.
                Text(
                    text = "Uploading image...",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
