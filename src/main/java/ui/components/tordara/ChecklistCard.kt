/*
 * Renders one checklist item as a card and sends every user action back to the caller through
 * callbacks. StartTordaRaItemView reads the item's input-type definitions to choose which controls
 * appear: the photo strip, the Yes/No radios, the comment field and the Done/Checked buttons. It
 * derives one canSubmit flag from the item's status and the assignee list, and that flag gates
 * every editing control. The card keeps no state of its own, since comment text, Yes/No selection
 * and photos all arrive as parameters. The caller must therefore feed updated values back after
 * each callback, and both action buttons go through validateAndSubmit, which picks one of onError,
 * onDelegate or onSubmit.
 */
package ui.components.tordara

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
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
import app.sync.AppUtils
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import java.text.DecimalFormat

/**
 * Draws the whole card for one item. onDeletePhoto gets the task instance id and the photo URL,
 * onYesNoChange gets the id and "YES" or "NO", and onCapturePhoto and onDelegate get only the id.
 * A non-null assignees list makes the card read-only, while note is used only as a remember key
 * for canSubmit.
 */
@Composable
fun StartTordaRaItemView(
    index: Int,
    data: ChecklistItemDetailData,
    onSubmit: (ChecklistItemDetailData) -> Unit,
    onCommentChange: (String) -> Unit,
    onCapturePhoto: (String) -> Unit,
    onDeletePhoto: (String, String) -> Unit,
    onImageClick: (String) -> Unit,
    onError: (String) -> Unit,
    onYesNoChange: (String, String) -> Unit,
    yesNoSelection: String,
    onDelegate: (String) -> Unit,
    assignedTo: String?,
    deadline: String?,
    note: String?,
    assignees: List<String>?
) {
    // Determine which input types this item has
    val inputTypes = data.inputTypeDefinition
    // Each flag is true when at least one definition carries exactly that type string. This match
    // is case-sensitive, so a definition typed "photo" would not turn on the photo section here,
    // although validateAndSubmit compares uppercased types.
    val isCheckedType = inputTypes.any { it.type == "CHECKED" }
    val isDoneType = inputTypes.any { it.type == "DONE" }
    val isYesNoType = inputTypes.any { it.type == "YES_NO" }
    val isTextType = inputTypes.any { it.type == "TEXT" }
    val isPhotoType = inputTypes.any { it.type == "PHOTO" }

    // Debug logging only; it has no effect on what is drawn.
    Log.d("ChecklistCard", "Task ${data.taskInstanceId}: inputTypes = ${inputTypes.map { it.type }}")
    Log.d("ChecklistCard", "Task ${data.taskInstanceId}: isDoneType=$isDoneType, isPhotoType=$isPhotoType, isYesNoType=$isYesNoType")

    // Determine if submission is allowed
    val canSubmit = remember(data.status, assignees, note) {
        // Editing is allowed only for a pending item whose assignees argument is null. An empty
        // list still counts as non-null and blocks editing, and the status check compares enum
        // names rather than instances.
        data.status.name == ChecklistItemStatus.pending.name && assignees == null
    }

    // Format order (order / 100 with two decimals, e.g. "1.00")
    val formattedOrder = remember(data.order) {
        // The raw order is stored in hundredths. For example, order 150 becomes 1.50 and shows
        // "1.50", and order 5 becomes 0.05 and shows "0.05" because the "#0" pattern keeps at
        // least one integer digit.
        DecimalFormat("#0.00").format(data.order / 100.0)
    }

    // Unique local photo URLs (content:// or file://)
    val uniqueUrls = remember(data.photoUrls, data.imageUploads) {
        // LinkedHashSet drops duplicates but keeps insertion order, so local entries from
        // photoUrls come first, followed by upload URIs not already present. A URI found in both
        // lists shows one tile, and remote URLs such as https ones are left out entirely.
        val urls = LinkedHashSet<String>()
        urls.addAll(data.photoUrls.filter { it.startsWith("content://") || it.startsWith("file://") })
        for (upload in data.imageUploads) {
            val localUri = upload.localUri
            // Uploads with a null or blank localUri, or with a non-local scheme, are skipped
            // rather than shown as empty tiles.
            if (!localUri.isNullOrBlank() && (localUri.startsWith("content://") || localUri.startsWith("file://"))) {
                urls.add(localUri)
            }
        }
        urls.toList()
    }

    // The outer column's background paints the status colour, and its 4dp start padding lets that
    // colour show as a strip beside the white content column.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // Status colour shows as a bar on the left edge
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (data.status == ChecklistItemStatus.pending) ChecklistItemStatus.pending.color
                    else ChecklistItemStatus.completed.color
                )
                .padding(start = 4.dp)
        ) {
            // The inner content is white and fills the width, so only the 4dp padding strip keeps
            // the status colour.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Main content box
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                ) {
                    // --- Status row: badge, sync state and completion time ---
                    Row(
                        modifier = Modifier.padding(start = 48.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge is drawn for every status; the sync icon and time that follow
                        // appear only for completed items.
                        SubmissionStatusBadge(data)

                        // The sync icon appears only when the item is completed and has a sync
                        // status. A status named "SYNCED" picks the synced drawable, and any other
                        // name shows the pending one.
                        if (data.status == ChecklistItemStatus.completed) {
                            val syncStatus = data.syncStatus
                            if (syncStatus != null) {
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(
                                        id = if (syncStatus.name == "SYNCED") R.drawable.synced else R.drawable.sync_pending
                                    ),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }

                        // The clock and formatted time need both a completed status and a non-null
                        // submittedAtString, so a completed item without a timestamp shows no
                        // time.
                        if (data.status == ChecklistItemStatus.completed && data.submittedAtString != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(id = R.mipmap.clock),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(Color.Gray)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // The raw submission string is formatted through AppUtils before
                                // display.
                                Text(
                                    text = AppUtils.formatColomboTime(data.submittedAtString),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = Color.Black
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // --- Header Row: order + description ---
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows the two-decimal order computed above, for example "1.50".
                            Text(
                                text = "$formattedOrder",
                                modifier = Modifier.padding(end = 8.dp),
                                color = AppColors.orderText,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = data.description,
                                modifier = Modifier.weight(1f),
                                color = AppColors.descriptionText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                    // Copying to a local val lets Kotlin smart-cast the comment. Both null and
                    // empty hide the whole Comment section.
                    val comment = data.comment
                    if (comment != null) {
                        if (comment.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = "Comment",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = comment,
                                modifier = Modifier.padding(top = 4.dp),
                                color = Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }

                    // --- Assigned To / Deadline box ---
                    if (!assignedTo.isNullOrEmpty() || !deadline.isNullOrEmpty()) {
                        // The tinted box appears when either value is non-empty. The divider is
                        // drawn even when one side is blank, leaving that side empty.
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
                                // weight(1f) lets the Assigned To column take the spare width,
                                // pushing the Deadline column to the far end.
                                Column(modifier = Modifier.weight(1f)) {
                                    if (assignedTo != null) {
                                        if (assignedTo.isNotEmpty()) {
                                            Text(
                                                text = "Assigned To",
                                                color = Color.Black,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                            Text(
                                                text = assignedTo,
                                                modifier = Modifier.padding(top = 4.dp),
                                                color = Color.Black,
                                                fontSize = 14.sp
                                            )
                                        }
                                    }
                                }
                                // The 16dp gaps on each side of the 1dp line form the divider
                                // between the two columns.
                                Spacer(modifier = Modifier.width(16.dp))
                                // Vertical divider
                                Spacer(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(60.dp)
                                        .background(Color.Gray.copy(alpha = 0.5f))
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                Column(horizontalAlignment = Alignment.End) {
                                    if (deadline != null) {
                                        if (deadline.isNotEmpty()) {
                                            Text(
                                                text = "Deadline",
                                                color = Color.Black,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                            Text(
                                                text = deadline,
                                                modifier = Modifier.padding(top = 4.dp),
                                                color = Color.Black,
                                                fontSize = 14.sp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A 1dp light-grey rule separates the header area from inputs and history.
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(Color.LightGray)
                    )

                    // True when the latest submission already holds a photo that is not a local file
                    val hasRemoteHistoryPhotos = remember(data.historicalSubmissions) {
                        // Only the first historical submission is inspected. An empty history
                        // gives null, and "== true" turns that into false, so the local photo
                        // strip then stays eligible to show.
                        data.historicalSubmissions.firstOrNull()
                            ?.photoUrls
                            ?.any { !it.startsWith("content://") && !it.startsWith("file://") } == true
                    }

                    // --- Captured images for PHOTO type ---
                    if (isPhotoType && !hasRemoteHistoryPhotos &&
                        (data.status != ChecklistItemStatus.completed || data.photoUrls.isNotEmpty())
                    ) {
                        // The required count comes from the first PHOTO definition and falls back
                        // to 1 when minCount is null. This block runs only when isPhotoType found
                        // an exact "PHOTO", so first() always has a match. The strip itself shows
                        // for editable items, and for completed items only when photoUrls is
                        // non-empty.
                        val minCount = inputTypes
                            .first { it.type.uppercase() == "PHOTO" }
                            .minCount ?: 1

                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Captured Images",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Tiles come from the deduplicated local list, not from photoUrls
                            // directly. Tapping a tile opens it through onImageClick, and the
                            // delete "X" appears only while the item is editable.
                            items(uniqueUrls.size) { photoIndex ->
                                val url = uniqueUrls[photoIndex]
                                Box(
                                    modifier = Modifier
                                        .size(64.dp)
                                        .background(Color.LightGray)
                                        .clickable { onImageClick(url) }
                                ) {
                                    if (canSubmit) {
                                        Text(
                                            text = "X",
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .clickable { onDeletePhoto(data.taskInstanceId, url) }
                                        )
                                    }
                                }
                            }
                            // Slot to capture another photo until the minimum is reached
                            if (canSubmit && uniqueUrls.size < minCount) {
                                // The capture slot appears only while fewer than minCount photos
                                // exist. For example, with minCount 2 and one photo the slot
                                // shows, and with two photos it disappears, so the strip offers no
                                // way to add beyond the minimum.
                                item {
                                    Box(
                                        modifier = Modifier
                                            .size(64.dp)
                                            .background(Color.LightGray)
                                            .clickable { onCapturePhoto(data.taskInstanceId) }
                                    )
                                }
                            }
                        }
                    }

                    // --- YES/NO selection ---
                    if (canSubmit && isYesNoType) {
                        // This row appears only on editable items that have a YES_NO input.
                        Spacer(modifier = Modifier.height(16.dp))
                        // The selected radio comes only from the yesNoSelection parameter,
                        // compared without case. A tap calls onYesNoChange and changes nothing
                        // until the caller passes the new value back.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Both the whole row and the radio fire the same callback, so tapping
                            // the label also selects it.
                            Row(
                                modifier = Modifier.clickable(enabled = canSubmit) {
                                    onYesNoChange(data.taskInstanceId, "YES")
                                },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The radio can be enabled unconditionally because this block is
                                // composed only when canSubmit is true.
                                RadioButton(
                                    selected = yesNoSelection.equals("YES", ignoreCase = true),
                                    onClick = { onYesNoChange(data.taskInstanceId, "YES") },
                                    enabled = true
                                )
                                Text(
                                    text = "Yes",
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp
                                )
                            }
                            Spacer(modifier = Modifier.width(16.dp))
                            Row(
                                modifier = Modifier.clickable(enabled = canSubmit) {
                                    onYesNoChange(data.taskInstanceId, "NO")
                                },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Mirrors the Yes option, sending "NO" to the same callback.
                                RadioButton(
                                    selected = yesNoSelection.equals("NO", ignoreCase = true),
                                    onClick = { onYesNoChange(data.taskInstanceId, "NO") },
                                    enabled = true
                                )
                                Text(
                                    text = "No",
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // --- Submission History (Always show if available) ---
                    if (data.historicalSubmissions.isNotEmpty()) {
                        // History is passed the current status and the image-click callback, so
                        // history photos open the same way as the captured ones.
                        Spacer(modifier = Modifier.height(16.dp))
                        SubmissionHistoryStepped(
                            data.historicalSubmissions,
                            data.status,
                            onImageClick
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // Determine buttons to show
                    val buttonsToShow = mutableListOf<@Composable () -> Unit>()
                    // isNoSelected is true only when the item has a YES_NO input and the current
                    // selection is "NO" in any case.
                    val isNoSelected = isYesNoType && yesNoSelection.equals("NO", ignoreCase = true)

                    // && binds tighter than ||, so this reads as (isTextType && !isNoSelected) ||
                    // approvalPending. For example, a TEXT item with "NO" selected hides the field
                    // unless its status is approvalPending.
                    if (isTextType && !isNoSelected ||
                        data.status.name == ChecklistItemStatus.approvalPending.name
                    ) {
                        buttonsToShow.add {
                            // The field shows data.comment and sends each edit to onCommentChange.
                            // It becomes read-only when canSubmit is false.
                            OutlinedTextField(
                                value = data.comment ?: "",
                                onValueChange = onCommentChange,
                                enabled = canSubmit,
                                singleLine = true,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }

                    // Debug logging only; the message text does not reflect the real value of
                    // canSubmit.
                    Log.d("ChecklistCard", "Task ${data.taskInstanceId}: canSubmit=true, actionsEnabled=$canSubmit")

                    // The Done button is added for DONE items unless the status is
                    // approvalPending.
                    if (isDoneType && data.status.name != ChecklistItemStatus.approvalPending.name) {
                        buttonsToShow.add {
                            Button(
                                onClick = {
                                    validateAndSubmit(data, isYesNoType, yesNoSelection, onError, onDelegate, onSubmit)
                                },
                                enabled = canSubmit,
                                modifier = Modifier.weight(1f)
                            ) {
                                // When "NO" is selected the label changes to "Delegate", and
                                // validateAndSubmit then routes the tap to onDelegate instead of
                                // onSubmit.
                                Text(text = if (isNoSelected) "Delegate" else "Done")
                            }
                        }
                    }

                    // The Checked button follows the same rules as Done, so an item with both DONE
                    // and CHECKED inputs gets two buttons that run the same validation.
                    if (isCheckedType && data.status.name != ChecklistItemStatus.approvalPending.name) {
                        buttonsToShow.add {
                            Button(
                                onClick = {
                                    validateAndSubmit(data, isYesNoType, yesNoSelection, onError, onDelegate, onSubmit)
                                },
                                enabled = canSubmit,
                                modifier = Modifier.weight(1f)
                            ) {
                                // The label switches to "Delegate" under the same "NO" condition
                                // as the Done button.
                                Text(text = if (isNoSelected) "Delegate" else "Checked")
                            }
                        }
                    }

                    // Logs how many controls were queued, before the showButtons check decides
                    // whether any are drawn.
                    Log.d(
                        "ChecklistCard",
                        "Task ${data.taskInstanceId}: Total buttons to show = ${buttonsToShow.size}"
                    )

                    // canSubmit already requires pending status, so this is true exactly when
                    // canSubmit is.
                    val showButtons = data.status.name == ChecklistItemStatus.pending.name && canSubmit
                    if (buttonsToShow.isNotEmpty() && showButtons) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Controls render in the order they were added: text field, then Done,
                            // then Checked. Each uses weight(1f), so they split the row width
                            // equally.
                            for (button in buttonsToShow) {
                                button()
                            }
                        }
                    } else {
                        // When nothing is drawn, only this log line is produced and the card ends
                        // after the history section.
                        Log.d("ChecklistCard", "Task ${data.taskInstanceId}: No buttons to show!")
                    }
                }
            }
        }
    }
}

/**
 * Checks every mandatory input definition against the current item data and selection, then calls
 * exactly one of onError, onDelegate or onSubmit. It draws nothing itself and can be called from
 * any click handler.
 */
fun validateAndSubmit(
    data: ChecklistItemDetailData,
    isYesNoType: Boolean,
    yesNoSelection: String,
    onError: (String) -> Unit,
    onDelegate: (String) -> Unit,
    onSubmit: (ChecklistItemDetailData) -> Unit
) {
    // Log the data being passed to validateAndSubmit
    android.util.Log.d("StartTordaRaItemView", "validateAndSubmit called for task ${data.taskInstanceId}")
    // Debug logging of the inputs that drive the validation.
    android.util.Log.d("StartTordaRaItemView", "Task ${data.taskInstanceId}: isYesNoType=$isYesNoType, currentYesNoSelection='$yesNoSelection'")

    // Each failing check overwrites this value, so only the last failing mandatory input is
    // reported. For example, if both TEXT and PHOTO fail in that order, the user sees only the
    // photo message.
    var errorMessage: String? = null

    for (input in data.inputTypeDefinition) {
        if (input.isMandatory) {
            // Types are uppercased, so matching here ignores case. Types other than YES_NO, TEXT
            // and PHOTO, such as DONE or CHECKED, have no check even when mandatory.
            when (input.type.uppercase()) {
                "YES_NO" -> {
                    // An empty or whitespace-only selection counts as no choice.
                    if (yesNoSelection.isBlank()) {
                        errorMessage = "Please select Yes or No for '${data.description}'."
                    }
                }
                "TEXT" -> {
                    val commentText = data.comment
                    // A null, empty or whitespace-only comment fails the check.
                    if (commentText.isNullOrBlank()) {
                        errorMessage = "Comment for '${data.description}' is mandatory."
                    }
                }
                "PHOTO" -> {
                    // If the checklist is YES_NO type, only require photo when YES is selected
                    if (!isYesNoType || yesNoSelection.equals("YES", ignoreCase = true)) {
                        // This counts data.photoUrls, not the deduplicated list, so remote URLs
                        // and duplicates also count toward the minimum. For example, with minCount
                        // 3 and two URLs the message is "At least 3 photos are mandatory."
                        val uploadedCount = data.photoUrls.size
                        val required = input.minCount ?: 1
                        if (uploadedCount < required) {
                            errorMessage = if (required == 1)
                                "At least one photo is mandatory."
                            else
                                "At least $required photos are mandatory."
                        }
                    }
                }
            }
        }
    }

    // Any validation failure stops here, so neither delegation nor submission happens.
    if (errorMessage != null) {
        onError(errorMessage)
        return
    }

    // A valid "NO" answer goes to delegation instead of submission, and onSubmit is not called.
    if (isYesNoType && yesNoSelection.equals("NO", ignoreCase = true)) {
        android.util.Log.d("StartTordaRaItemView", "Task ${data.taskInstanceId}: Showing delegation dialog due to NO selection")
        onDelegate(data.taskInstanceId)
        return
    }

    android.util.Log.d("StartTordaRaItemView", "Task ${data.taskInstanceId}: Normal submission flow")
    // The item is passed on unchanged; any comment or photos were already stored by the caller
    // through the earlier callbacks.
    onSubmit(data)
}
