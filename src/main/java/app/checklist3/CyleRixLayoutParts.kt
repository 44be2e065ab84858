/*
 * Builds the marshall audit list's layout pieces: a shareable cache-file Uri for camera photos,
 * the top bar, and the list body. createPhotoUri only names a new file under the cache directory
 * and wraps it in a content Uri, so a camera app can write to it. CyleRixLayoutContainer draws the
 * header lines from the values passed in, then one TordaRaItemView row for each filtered item.
 * Each row's callbacks go back to the caller's handlers keyed by the item's taskInstanceId.
 */
package app.checklist3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.analytics.AuditType
import app.sync.TaggedValue
import app.ui.audit.TordaRaTopBar
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto
import java.io.File
import ui.components.tordara.TordaRaItemView

/** A new cache file for a camera photo, shared through the app's FileProvider (the compiled form's scrambled y0_2.p). */
fun createPhotoUri(context: Context): Uri {
    // The name carries the current epoch milliseconds, so calls made at different times get
    // different paths; the file itself is not created here.
    val file = File(context.cacheDir, "action_plan_" + System.currentTimeMillis() + ".jpg")
    // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
    // paths configured for this authority.
    return FileProvider.getUriForFile(context, "ixnozo.worknestbarista.provider", file)
}

/**
 * The bar is TordaRaTopBar over the given controller, with nothing added.
 */
@Composable
fun TopHeader(navigator: NavController) = TordaRaTopBar(navigator)

/**
 * The marshall audit list's shared body (missing everywhere; CyleRixListContent names its values):
 * the title, the loading flag and the error, the completed count and progress of the current mode,
 * then one TordaRaItemView an item of filteredItems. A row's submit hands its item on
 * (onFilterSearch with true), its action opens the comment of the item (onVisitRetry), its photo the
 * camera (onCameraClick).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CyleRixLayoutContainer(
    title: String?, reportGenerationTime: String, showHeader: Boolean, enabled: Boolean, taggedValue: TaggedValue?,
    user: UserDto?, items: List<ChecklistItemDetailData>, filteredItems: List<ChecklistItemDetailData>, listState: LazyListState,
    currentMode: AuditType, itemId: String, defaultLabel: String?, filterLabel: String?, searchQuery: String?,
    completedCount: Int, totalCount: Int, progress: Float, chartData: Map<String, Double>,
    onFilterSearch: (String, Boolean) -> Unit, onVisitRetry: ((String) -> Unit)?, onSubmitComment: ((String, String) -> Unit)?,
    onConfirmRetry: (Boolean) -> Unit, onDismissRetryDialog: (String?) -> Unit, onSendNotificationProp: (String) -> Unit,
    onInfoIconClick: (Boolean) -> Unit, onDismissInfoTooltip: (String?) -> Unit, onHomeReloadClick: ((Int, Int) -> Unit)?,
    onCameraClick: (String) -> Unit, capturedPhotoUri: Uri?, modifier: Modifier,
) {
    // Every row gets the user's first group as its role name and group id; a null user or an empty
    // group list gives an empty role and a null id.
    val group = user?.groups?.firstOrNull()
    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(itemId)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(reportGenerationTime)
            // Counts are shown as passed, and progress is truncated toward zero, so 66.9f shows as
            // 66%.
            Text("$completedCount/$totalCount  ${progress.toInt()}%")
        }
        // A false enabled flag shows the offline banner above the list.
        if (!enabled) Text("No Internet Connection", color = Color.Red)
        // showHeader acts as the loading flag here and only adds a spinner.
        if (showHeader) CircularProgressIndicator()
        // A non-null title is shown in red, as the error line.
        if (title != null) Text(title, color = Color.Red)
        // The caller owns listState, so the scroll position survives recomposition and can be
        // driven from outside.
        LazyColumn(Modifier.fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Rows are keyed by taskInstanceId, and LazyColumn throws on duplicate keys. Submit
            // reports the id with true, answer reports the row's yes/no, and action does nothing
            // when onVisitRetry is null.
            items(filteredItems, key = { it.taskInstanceId }) { item ->
                TordaRaItemView(
                    title = item.description,
                    item = item,
                    onSubmit = { submitted, _ -> onFilterSearch(submitted.taskInstanceId, true) },
                    onApprove = null,
                    onAction = { onVisitRetry?.invoke(it.taskInstanceId) },
                    onPhotoClick = { onCameraClick(it.taskInstanceId) },
                    onAnswer = { answered, yes -> onFilterSearch(answered.taskInstanceId, yes) },
                    onPhotoSelected = {},
                    currentUserRole = group?.groupName ?: "",
                    onError = {},
                    assignedTo = item.responsibleBy?.joinToString { it.groupName },
                    deadline = item.actionDeadlineDate,
                    currentUserGroupId = group?.groupId?.toString(),
                    responsibleGroups = item.responsibleBy?.map { it.groupId.toString() },
                    itemType = "Action Plan",
                    mode = currentMode,
                )
            }
        }
    }
}
