/*
 * Wraps the audit checklist screen as a composable that takes padding. Each constructor value is
 * held as a field and, on invocation, is forwarded with the received padding to
 * ActionPlanListContent inside a ScaffoldHost driven by the slider state. When the upload state is
 * a TaggedValueSecond, a dimmed full-screen layer with a spinner and a caption is emitted after
 * the host. The class keeps no state of its own. What it shows changes only when a new instance is
 * built with new values.
 */
package app.checklist3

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.slider.ScaffoldHost
import app.slider.SliderState
import app.sync.TaggedValue
import app.sync.TaggedValueSecond
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Implements a composable function type, so an instance can be passed wherever content taking
 * PaddingValues is expected. The fields are read only inside invoke.
 */
class AuditListOverlayContent(
    val scaffoldState: SliderState,
    val onBack: () -> Unit,
    val uploadState: TaggedValue,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val title: String,
    val auditItems: List<ChecklistItemDetailData>,
    val listState: LazyListState,
    val user: UserDto,
    val onItemClick: (ChecklistItemDetailData) -> Unit,
    val onPhotoClick: (ChecklistItemDetailData) -> Unit,
    val onSubmit: (ChecklistItemDetailData) -> Unit,
    val onEdit: (ChecklistItemDetailData) -> Unit,
    val onDelete: (ChecklistItemDetailData) -> Unit,
    val onStatusChange: (ChecklistItemDetailData, String) -> Unit,
    val onCommentClick: (ChecklistItemDetailData) -> Unit,
    val onAddPhoto: (ChecklistItemDetailData) -> Unit,
    val context: Context,
    val canEdit:Boolean,
    val onFilterChange: (String, String) -> Unit,
    val filters: Map<String, String>,
    val showHeader: Boolean,
    val onRefresh: (Boolean) -> Unit,
    val storeName : String,
    val storeCode : String,
    val storeAddress: String,
    val progress : Double,
    val mode : Int
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        ScaffoldHost(
            state = scaffoldState,
            topBar = onBack,
            modifier =Modifier.fillMaxSize()
        ) {
            // Arguments are passed by position with no names, so their order must match
            // ActionPlanListContent's parameter list exactly. Swapping two neighbours of the same
            // type, such as the callbacks, would still compile but wire the wrong action. The
            // padding p1 goes first and is not applied anywhere else here.
            ActionPlanListContent(p1, isLoading, isRefreshing, title, auditItems, listState, user, onItemClick, onPhotoClick, onSubmit, onEdit, onDelete, onStatusChange, onCommentClick, onAddPhoto, context, canEdit, onFilterChange, filters, showHeader, onRefresh,
                storeName, storeCode, storeAddress,  progress, mode)
        }


        // Full-screen overlay while an image is uploading
        if (uploadState is TaggedValueSecond) {
            // Emitted after the host so that, in a stacking parent, it covers the list. The
            // half-transparent black background dims what lies beneath.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The spinner is tinted with the theme background color, while the caption
                    // below uses fixed white.
                    CircularProgressIndicator(color = AppColors.background)
                    Spacer(modifier = Modifier.height(16.dp))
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
}
