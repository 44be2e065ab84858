/*
 * Draws one checklist task as a Compose card, then checks the task's mandatory inputs before
 * handing it to the caller's onSubmit. ChecklistItemView reads the item's inputTypeDefinition to
 * learn which of CHECKED, DONE, YES_NO, TEXT and PHOTO apply. It then lays out a status header,
 * the description, an optional comment, an assignee and deadline panel, local photo thumbnails,
 * Yes/No radios, submission history and Submit buttons. Every Submit button calls
 * validateAndSubmit, which walks the mandatory requirements and then either reports a message
 * through onError or passes the item to onSubmit. The view keeps no state beyond remembered
 * derived values: the Yes/No choice arrives as yesNoSelection and leaves through onYesNo, so the
 * caller must feed the new selection back in for a radio to appear selected.
 */
package app.checklist3

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ui.components.tordara.SubmissionHistory
import ui.components.tordara.SubmissionStatusBadge
import util.DateUtils

// Renders the complete UI for individual audit task items in the checklist.
@Composable
fun ChecklistItemView(
    index: Int,
    item: ChecklistItemDetailData,
    onError: (String) -> Unit,
    onSubmit: (ChecklistItemDetailData) -> Unit,

    onPhotoSelected: (String) -> Unit,
    onAction: ((Int, ChecklistItemDetailData) -> Unit)?,
    onOpenPhoto: (ChecklistItemDetailData) -> Unit,
    onAttachPhoto: (ChecklistItemDetailData) -> Unit,
    onYesNo: (String, ChecklistItemDetailData) -> Unit,

    yesNoSelection: String?,
    onCommentChanged: (String) -> Unit,
    assignedTo: String?,
    deadline: String?,
    extra: String?,
pendingPhotos: List<String>?

) {

    // An item can carry several types at once, so more than one flag can be true, for example
    // YES_NO plus PHOTO. These tests compare the type string exactly. validateAndSubmit uppercases
    // the type first, so an entry written "photo" is validated there but does not set isPhotoType
    // here.
    val inputTypeDefinition = item.inputTypeDefinition
    val isCheckedType = inputTypeDefinition.any { it.type == "CHECKED" }
    val isDoneType = inputTypeDefinition.any { it.type == "DONE" }
    val isYesNoType = inputTypeDefinition.any { it.type == "YES_NO" }
    val isTextType = inputTypeDefinition.any { it.type == "TEXT" }
    val isPhotoType = inputTypeDefinition.any { it.type == "PHOTO" }

    // Debug logging only; it runs again on every recomposition of this item.
    Log.d("ChecklistCard", "Task ${item.taskInstanceId}: inputTypes = ${item.inputTypeDefinition.map { it.type }}")
    android.util.Log.d("ChecklistCard", "Task ${item.taskInstanceId}: isDoneType=$isDoneType, isPhotoType=$isPhotoType, isYesNoType=$isYesNoType")

    // Pending needs a pending status, compared by enum name, and a null pendingPhotos. Any
    // non-null list, even an empty one, makes this false. That hides the Yes/No radios and the
    // Submit row, and disables every Submit click. The value is recomputed when extra, the status
    // or pendingPhotos changes.
    val isActuallyPending = remember(extra, item.status, pendingPhotos) {
        item.status.name == ChecklistItemStatus.pending.name && pendingPhotos == null
    }

    // Photos stored on the device only, from the item and its uploads, without duplicates
    val localPhotos = remember(item.photoUrls, item.imageUploads) {
        // LinkedHashSet keeps first-seen order and drops repeats. A URI present both in photoUrls
        // and as an upload's localUri therefore shows once, at its photoUrls position.
        val photos = LinkedHashSet<String>()
        photos.addAll(item.photoUrls.filter { it.startsWith("content://") || it.startsWith("file://") })
        for (upload in item.imageUploads) {
            val uri = upload.localUri
            // Null or blank localUri values are skipped before the scheme test, so uploads without
            // a device copy add nothing.
            if (!uri.isNullOrBlank() && (uri.startsWith("content://") || uri.startsWith("file://"))) {
                photos.add(uri)
            }
        }
        photos.toList()
    }

    Row(modifier = Modifier.fillMaxWidth()) {
        // The white inner column fills everything but the 4dp start padding, so the status colour
        // shows only as a strip on the leading edge. Any status other than pending takes the
        // completed colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    (if (item.status == ChecklistItemStatus.pending) ChecklistItemStatus.pending
                    else ChecklistItemStatus.completed).color
                )
                .padding(start = 4.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                ) {

                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SubmissionStatusBadge(item)

                        if (item.status == ChecklistItemStatus.completed) {
                            // The sync icon needs a completed item and a non-null syncStatus. A
                            // status named SYNCED picks the synced drawable; any other name picks
                            // the pending one.
                            item.syncStatus?.let { syncStatus ->
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(
                                        if (syncStatus.name == "SYNCED") R.drawable.synced else R.drawable.sync_pending
                                    ),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }

                        // The time needs both completed status and a non-null submittedAtString;
                        // DateUtils.formatDateTime turns that raw string into the displayed text.
                        if (item.status == ChecklistItemStatus.completed && item.submittedAtString != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.mipmap.clock),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(Color.Gray)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = DateUtils.formatDateTime(item.submittedAtString),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = Color.Black
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets this inner row take the full width, and the
                        // description's own weight makes long text wrap beside the number instead
                        // of pushing it away.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Sequence Number
                            if (item.subCategory == "NONE") {
                                // The number shows only when subCategory is exactly NONE. index is
                                // printed as given, so index 3 shows "3." and the caller decides
                                // where counting starts.
                                Text(
                                    text = "${index}.",
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = AppColors.primary,
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }

                            // Task name
                            Text(
                                text = item.description,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                color = AppColors.secondary,
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }

                    // The item's own comment is drawn only when historicalSubmissions is empty and
                    // the comment is non-empty. With any history present, this block is skipped
                    // entirely.
                    if(item.historicalSubmissions.isEmpty())
                    {
                        if (!item.comment.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = "Comment",
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.Black
                            )
                            Text(
                                text = item.comment,
                                fontSize = 14.sp,
                                color = Color.Gray,
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }
                    }

                    // The panel appears if either value is non-empty. Each half draws only its own
                    // value, so a missing assignee leaves the left column blank while the
                    // separator and deadline still show.
                    if (!assignedTo.isNullOrEmpty() || !deadline.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFFFD8CE), RoundedCornerShape(8.dp))
                                .padding(horizontal = 16.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The weighted assignee column absorbs the spare width, which
                                // pushes the separator and the deadline column to the right edge.
                                Column(modifier = Modifier.weight(1f)) {
                                    if (!assignedTo.isNullOrEmpty()) {
                                        Text(
                                            text = "Assigned To",
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            color = Color.Black
                                        )
                                        Text(
                                            text = assignedTo,
                                            fontSize = 14.sp,
                                            color = Color.Black ,
                                            modifier = Modifier.padding(top = 4.dp)
                                        )
                                    }
                                }

                                // The separator has a fixed 60dp height and does not follow the
                                // height of the text beside it.
                                Spacer(modifier = Modifier.width(16.dp))
                                // Vertical separator
                                Spacer(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(60.dp)
                                        .background(Color.Gray.copy(alpha = 0.5f))
                                )
                                Spacer(modifier = Modifier.width(16.dp))

                                // End alignment keeps the deadline flush right even when the
                                // assignee column is empty.
                                Column(horizontalAlignment = Alignment.End) {
                                    if (!deadline.isNullOrEmpty()) {

                                        Text(
                                            text = "Deadline",
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            color = Color.Black
                                        )
                                        Text(
                                            text = deadline,
                                            fontSize = 14.sp,
                                            color = Color.Black ,
                                            modifier = Modifier.padding(top = 4.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Divider line
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(Color.LightGray)
                    )

                    // Whether the latest submission already holds photos that are not local files
                    val hasUploadedPhotos = remember(item.historicalSubmissions) {
                        // Only the first entry of historicalSubmissions is inspected, so the order
                        // of that list decides which submission counts. No history, null
                        // photoUrls, or photoUrls holding only local URIs all give false.
                        item.historicalSubmissions.firstOrNull()?.photoUrls
                            ?.any { !it.startsWith("content://") && !it.startsWith("file://") } == true
                    }

                    // Captured Images Section for PHOTO type
                    if (isPhotoType && !hasUploadedPhotos &&
                        (item.status != ChecklistItemStatus.completed || item.photoUrls.isNotEmpty())
                    ) {
                        // The strip shows for PHOTO items with no remote photo in the latest
                        // submission, either while not completed or while photoUrls still has
                        // entries. isPhotoType guarantees an exact PHOTO entry exists, so first
                        // cannot throw here. minCount falls back to 1 when absent.
                        val minCount = item.inputTypeDefinition.first { it.type.uppercase() == "PHOTO" }.minCount ?: 1
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Captured Images",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Thumbnails come from localPhotos rather than photoUrls, so remote URLs
                        // are never drawn here. An empty list leaves the heading above an empty
                        // row.
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            items(localPhotos) { photoUrl ->
                                AsyncImage(
                                    model = photoUrl,
                                    contentDescription = "Captured Image",
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clickable {
                                            // A tap only hands the URI to the caller through
                                            // onPhotoSelected; this view does nothing else with
                                            // it.
                                            onPhotoSelected(photoUrl)
                                        }
                                )
                            }
                        }
                    }

                    // YES/NO options
                    if (isActuallyPending && isYesNoType) {
                        // This block is reached only while isActuallyPending holds, so the enabled
                        // flags on the clickable rows below are always true here.
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The Yes/No row is shown only for pending YES_NO items.
                            // Both the row click and the radio click report the choice through
                            // onYesNo. A null selection marks neither option.
                            Row(
                                modifier = Modifier.clickable(enabled = isActuallyPending) { onYesNo("YES", item) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = yesNoSelection.equals("YES", ignoreCase = true),
                                    onClick = { onYesNo("YES", item) },
                                    enabled = true
                                )
                                Text(
                                    text = "Yes",
                                    fontSize = 16.sp,
                                   color = Color.Black,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }

                            Spacer(modifier = Modifier.width(16.dp))

                            Row(
                                modifier = Modifier.clickable(enabled = isActuallyPending) { onYesNo("NO", item) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Selecting NO matters beyond the radio: it is the condition that
                                // adds the Yes/No Submit button further down.
                                RadioButton(
                                    selected = yesNoSelection.equals("NO", ignoreCase = true),
                                    onClick = { onYesNo("NO", item) },
                                    enabled = true
                                )
                                Text(
                                    text = "No",
                                    fontSize = 16.sp,
                                    color = Color.Black,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Submission History
                    if (item.historicalSubmissions.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // The full history list, the current status and onOpenPhoto are passed to
                        // SubmissionHistory, which draws its own section below the radios.
                        SubmissionHistory(item.historicalSubmissions, item.status, onOpenPhoto)
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Action buttons, collected first and shown in one row
                    val buttons = ArrayList<@Composable () -> Unit>()
                    // Buttons are gathered as composable lambdas so that several independent rules
                    // can each add one. An item that is both DONE and CHECKED therefore shows two
                    // Submit texts side by side, and both run the same validation.
                    val isApprovalPending = item.status.name == ChecklistItemStatus.approvalPending.name
                    // This Submit validates the item before calling onSubmit. Its click is still
                    // disabled unless isActuallyPending.
                    if (isTextType || isApprovalPending) {
                        buttons.add {
                            Text(
                                text = "Submit",
                                modifier = Modifier.clickable(enabled = isActuallyPending) { validateAndSubmit(yesNoSelection ?: "", onError, onSubmit, item, isYesNoType) },
                            )
                        }
                    }
                    // For YES_NO items this button appears only once NO is chosen, matched
                    // case-insensitively, and only when the status is not approvalPending.
                    // Choosing YES adds nothing through this rule.
                    if (isYesNoType && yesNoSelection.equals("NO", ignoreCase = true) &&
                        item.status.name != ChecklistItemStatus.approvalPending.name
                    ) {
                        buttons.add {
                            Text(
                                text = "Submit",
                                modifier = Modifier.clickable(enabled = isActuallyPending) {
                                    // Here validation messages go to onError and a passing item
                                    // goes to onSubmit.
                                    validateAndSubmit(yesNoSelection ?: "", onError, onSubmit, item, isYesNoType)
                                },
                            )
                        }
                    }
                    if (isDoneType && item.status.name != ChecklistItemStatus.approvalPending.name) {
                        buttons.add {
                            Text(
                                text = "Submit",
                                modifier = Modifier.clickable(enabled = isActuallyPending) {
                                    // Messages go to onError and a passing item goes to
                                    // this view's onSubmit. A null selection
                                    // is passed as "", so with isYesNoType set, a mandatory PHOTO
                                    // check is skipped.
                                    validateAndSubmit(yesNoSelection ?: "", onError, onSubmit, item, isYesNoType)
                                },
                            )
                        }
                    }
                    // CHECKED adds a Submit button regardless of the Yes/No choice, with the same
                    // approvalPending exclusion that DONE uses.
                    if (isCheckedType && item.status.name != ChecklistItemStatus.approvalPending.name) {
                        buttons.add {
                            Text(
                                text = "Submit",
                                modifier = Modifier.clickable(enabled = isActuallyPending) {
                                    validateAndSubmit(yesNoSelection ?: "", onError, onSubmit, item, isYesNoType)
                                },
                            )
                        }
                    }

                    // The count includes every lambda added above, whether or not the check below
                    // lets the row draw.
                    android.util.Log.d("ChecklistCard", "Task ${item.taskInstanceId}: Total buttons to show = ${buttons.size}")

                    // The row is drawn only when at least one button was added, the status name is
                    // pending and isActuallyPending holds. Otherwise no buttons render, and only a
                    // debug line is logged.
                    if (buttons.isNotEmpty() &&
                        item.status.name == ChecklistItemStatus.pending.name && isActuallyPending
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Lambdas run in the order they were added: TEXT or approval, then NO,
                            // then DONE, then CHECKED.
                            buttons.forEach { it() }
                        }
                    } else {
                        Log.d("ChecklistCard", "Task ${item.taskInstanceId}: No buttons to show!")
                    }
                }
            }
        }
    }
}

/**
 * Each Submit click calls this synchronously with a non-null selection, where "" stands for no
 * choice. Each call ends in exactly one callback: onError with a message, or onSubmit with the
 * item.
 */
fun validateAndSubmit(
     currentYesNoSelection: String,
    onError: (String) -> Unit,
    onSubmit: (ChecklistItemDetailData) -> Unit,
    item: ChecklistItemDetailData,
    isYesNoType: Boolean
) {
    android.util.Log.d("StartCyleRixItemView", "validateAndSubmit called for task ${item.taskInstanceId}")
    android.util.Log.d("StartCyleRixItemView", "Task ${item.taskInstanceId}: isYesNoType=$isYesNoType, currentYesNoSelection='$currentYesNoSelection'")

    // Every requirement is checked; a later failure replaces an earlier message
    var errorMessage: String? = null
    // Entries that are not mandatory are skipped. Types other than PHOTO, TEXT and YES_NO, such as
    // DONE or CHECKED, fall through the when with no check, so an item whose only entries are DONE
    // always reaches onSubmit.
    for (requirement in item.inputTypeDefinition) {
        if (!requirement.isMandatory) continue

        // Uppercasing makes the type match case-insensitive, so "photo" and "PHOTO" take the same
        // branch here.
        when (requirement.type.uppercase()) {
            "PHOTO" -> {
                // For YES/NO questions with PHOTO requirements, only validate photos if YES is selected
                if (isYesNoType && !currentYesNoSelection.equals("YES", ignoreCase = true)) {
                    // Skip photo validation if not YES in Yes/No question
                    continue
                }

                // Only item.photoUrls is counted, local and remote alike; imageUploads are not.
                // With minCount 3 and two URLs, the message is "At least 3 photos are mandatory.".
                // A null or 1 minCount with no URLs gives the singular message, and a minCount of
                // 0 always passes.
                val photoCount = item.photoUrls.size
                if (photoCount < (requirement.minCount ?: 1)) {
                    val requiredMin = requirement.minCount ?: 1
                    errorMessage = if (requiredMin == 1) {
                        "At least one photo is mandatory."
                    } else {
                        "At least $requiredMin photos are mandatory."
                    }
                }
            }
            "TEXT" -> {
                // isNullOrBlank rejects a comment made only of whitespace as well as a null or
                // empty one.
                if (item.comment.isNullOrBlank()) {
                    errorMessage = "Comment for '${item.description}' is mandatory."
                }
            }
            "YES_NO" -> {
                // A null selection arrives here as "", so an unanswered question fails this check.
                // Any non-blank string passes, not only YES or NO.
                if (currentYesNoSelection.isBlank()) {
                    errorMessage = "Please select Yes or No for '${item.description}'."
                }
            }
        }
    }

    // Returning here keeps onSubmit from running whenever any mandatory check set a message.
    if (errorMessage != null) {
        onError(errorMessage)
        return
    }

        // Normal submission flow
    android.util.Log.d("StartCyleRixItemView", "Task ${item.taskInstanceId}: Normal submission flow")
        // The item is passed exactly as received and the Yes/No choice is not written into it, so
        // onSubmit sees the selection only if the caller tracks it separately.
        onSubmit(item)


}
