/*
 * Renders one checklist or action-plan item as a card and decides which actions the current user
 * may take on it. TordaRaItemView reads the item's input type definitions, its status, the item
 * type string and the audit mode, derives actionsEnabled once per change of those inputs, and from
 * it builds a row of buttons whose taps go back to the caller through callbacks. Submit, Done and
 * Checked taps all pass through validateAndSubmit, which either forwards a copy of the item to
 * onSubmit or reports a message through onError. The card also draws status badges, sync state and
 * completion time, title and description, assignment details, submission history and locally
 * captured photos.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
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
import ui.components.StatusBadge
import java.text.DecimalFormat
import app.analytics.AuditMode
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import app.theme.AppColors
import util.DateTimeUtils

/**
 * Nothing here changes item: every user action is reported through a callback, so the caller must
 * pass an updated item for the card to change. itemType is matched against the exact strings
 * "Action Plan" and "Action Plan Approve"; any other value leaves every button hidden, because no
 * branch of actionsEnabled returns true for it.
 */
@Composable
fun TordaRaItemView(
    title: String,
    item: ChecklistItemDetailData,
    onSubmit: (ChecklistItemDetailData, AuditMode) -> Unit,
    onApprove: ((ChecklistItemDetailData) -> Unit)?,
    onAction: (ChecklistItemDetailData) -> Unit,
    onPhotoClick: (ChecklistItemDetailData) -> Unit,
    onAnswer: (ChecklistItemDetailData, Boolean) -> Unit,
    onPhotoSelected: (String) -> Unit,
    currentUserRole: String,
    onError: (String) -> Unit,
    assignedTo: String?,
    deadline: String?,
    currentUserGroupId: String?,
    responsibleGroups: List<String>?,
    itemType: String,
    mode: AuditMode
){
    // Each flag below is true when at least one input definition has exactly that type string. The
    // flags only decide which buttons appear; mandatory checks happen separately in
    // validateAndSubmit.
    val inputTypes = item.inputTypeDefinition

    val hasChecked = inputTypes.any { it.type == "CHECKED" }
    val hasDone = inputTypes.any { it.type == "DONE" }
    val hasApprove = inputTypes.any { it.type == "APPROVE" }
    val hasText = inputTypes.any { it.type == "TEXT" }
    val hasPhoto = inputTypes.any { it.type == "PHOTO" }
    // Group ids allowed to act on an "Action Plan Approve" item while it awaits approval.
    // Membership is a plain contains check, so a null currentUserGroupId never matches.
    val approvalPendingRole = mutableListOf<String> ("8", "3", "5", "2", "9", "1")
    // --- Determine if current user can act on this item ---
    val actionsEnabled = remember(item.status, responsibleGroups, currentUserGroupId, itemType, mode) {
        // The when below is re-evaluated only when one of the remember keys changes. Checks run in
        // order: REVIEW mode wins over any status, then the status picks a branch. Only two cases
        // can yield true: an "Action Plan" item in pendingAction whose responsibleGroups contain
        // the user's group, and an "Action Plan Approve" item in approvalPending whose user group
        // is in approvalPendingRole.
        Log.d("ActionPlanDebug", "--- Evaluating Actions Enabled ---")
        Log.d("ActionPlanDebug", "Item Status: ${item.status.name}")
        Log.d("ActionPlanDebug", "Item Type: $itemType")
        Log.d("ActionPlanDebug", "Current User Group ID: $currentUserGroupId")
        Log.d("ActionPlanDebug", "Responsible Groups: $responsibleGroups")
        Log.d("ActionPlanDebug", "Display Tab: $mode")
        Log.d("ActionPlanDebug", "Approval Groups: $approvalPendingRole")
        when {
            // If the tab is REVIEW, it's always disabled
            mode == AuditMode.REVIEW -> {
                Log.d("ActionPlanDebug", "Result: FALSE (Tab is REVIEW)")
                false
            }
            // If the task status is PENDING, it's always disabled
            item.status.name == ChecklistItemStatus.pending.name -> {
                Log.d("ActionPlanDebug", "Status matched: PENDING")
                Log.d("ActionPlanDebug", "Result: FALSE (Pending tasks are always disabled)")
                false
            }
            // If the task status is active, check if the current user can act
            item.status.name == ChecklistItemStatus.pendingAction.name -> {
                Log.d("ActionPlanDebug", "Status matched: PENDING_ACTION")
                if (itemType == "Action Plan") {
                    // Example: responsibleGroups ["4", "7"] with currentUserGroupId "7" gives
                    // true. A null responsibleGroups makes the safe call yield null, and null ==
                    // true is false, so the item stays disabled.
                    val isResponsible = responsibleGroups?.contains(currentUserGroupId) == true
                    Log.d("ActionPlanDebug", "Action Plan Logic: Is user responsible? $isResponsible")
                    Log.d("ActionPlanDebug","Result: $isResponsible")
                    isResponsible
                } else {
                    if (itemType == "Action Plan Approve") {
                        Log.d("ActionPlanDebug", "Action Plan Approve Logic: Result FALSE (PendingAction is disabled)")
                    }
                    false
                }
            }
            // In approvalPending the roles swap compared with pendingAction: an "Action Plan" item
            // is locked and only an "Action Plan Approve" item can be enabled.
            item.status.name == ChecklistItemStatus.approvalPending.name -> {
                Log.d("ActionPlanDebug", "Status matched: APPROVAL_PENDING")
                if (itemType == "Action Plan") {
                    // Task is for a responsible group...
                    Log.d("ActionPlanDebug", "Action Plan Logic: Result FALSE (ApprovalPending is disabled)")
                    false
                } else if (itemType == "Action Plan Approve") {
                    // Task is for an approver group...
                    val isApprover = approvalPendingRole.contains(currentUserGroupId)
                    Log.d("ActionPlanDebug", "Action Plan Approve Logic: Is user an approver? $isApprover")
                    Log.d("ActionPlanDebug", "Result: $isApprover")
                    isApprover // Return true only if the current user is one of the approvers
                } else {
                    // For other item types, approval pending is not applicable for action buttons.
                    false
                }
            }
            item.status.name == ChecklistItemStatus.completed.name -> {
                Log.d("ActionPlanDebug", "Status matched: COMPLETED. Result: FALSE")
                false
            }
            // For any other statuses, disable actions
            else -> {
                Log.d("ActionPlanDebug", "Status matched: DEFAULT. Result: FALSE")
                false
            }
        }
    }
    // Because actionsEnabled is true for "Action Plan Approve" only in approvalPending, canApprove
    // is true only for a listed approver looking at an item awaiting approval.
    val canApprove = actionsEnabled && itemType == "Action Plan Approve"

    Log.d("ChecklistCard", "Task ${item.taskInstanceId}: status=${item.status}, currentUserGroupId=$currentUserGroupId, responsibleUserGroups=$responsibleGroups, actionsEnabled=$actionsEnabled")
    Log.d("Flow", "Flow Type=$itemType,  actionsEnabled=$actionsEnabled, status=${item.status} , currentUserRole=$currentUserRole")

    // --- Display Name with Order ---
    val orderText = remember(item.order) {
        val orderFormatter = DecimalFormat("#0.00")
        orderFormatter.format(item.order / 100.0)
    }


    Row(modifier = Modifier.fillMaxWidth()) {
        // The 4dp start padding leaves a strip of this column's background visible beside the
        // white inner column, acting as a status marker: the completed colour in REVIEW mode for
        // any non-pending item or in ACTION_PLAN mode for a completed item, and the pending colour
        // in every other case, including any other mode.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if ((mode == AuditMode.REVIEW && item.status != ChecklistItemStatus.pending) || (mode == AuditMode.ACTION_PLAN && item.status ==ChecklistItemStatus.completed)) ChecklistItemStatus.completed.color
                    else ChecklistItemStatus.pending.color
                )
                .padding(start = 4.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Status badges and sync state
                Row(modifier = Modifier
                    .padding(start = 48.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                        // REVIEW mode passes the whole item to SubmissionStatusBadge; other modes
                        // pass only the status name to StatusBadge.
                        if(mode == AuditMode.REVIEW){
                            SubmissionStatusBadge(item)
                        }else{
                            StatusBadge(item.status.name)
                        }

                    // The sync icon appears only on completed items that carry a syncStatus; the
                    // exact name "SYNCED" picks the synced drawable and every other value shows
                    // sync_pending.
                    if(item.status == ChecklistItemStatus.completed){
                        item.syncStatus?.let { status ->
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(
                                    id = if (status.name == "SYNCED") R.drawable.synced else R.drawable.sync_pending
                                ),
                                contentDescription = "Completion Time",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }

                    // Completion time is shown only when the item is completed and has a submitted
                    // timestamp string, which DateTimeUtils.formatDateTime turns into display
                    // text.
                    if (item.status == ChecklistItemStatus.completed && item.submittedAtString != null) {
                        // ✅ timestamp
                        Spacer(modifier = Modifier.width(8.dp))
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(id = R.mipmap.clock),
                                contentDescription = "Completion Time",
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(Color.Gray)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = DateTimeUtils.formatDateTime(item.submittedAtString),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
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
                        // Weighting this inner row lets title and description take the width left
                        // in the outer row; the description, also weighted, gets whatever width
                        // the title leaves and wraps within it.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier.padding(end = 8.dp),
                                color = AppColors.background,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = item.description,
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                    // The assignment panel appears when either value is non-empty. Each column
                    // then shows only its own non-empty value, so with a deadline but no assignee
                    // the left column is empty while the divider is still drawn.
                    if(!assignedTo.isNullOrEmpty() || !deadline.isNullOrEmpty()){
                Spacer(modifier = Modifier.height(16.dp))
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
                                Column(modifier = Modifier.weight(1f)) {
                                    if (assignedTo != null) {
                                        if(assignedTo.isNotEmpty()){
                                            Text(
                                                text = "Assigned To",
                                                color = Color.Black,
                                                fontWeight = FontWeight.Bold,
                                                fontSize = 14.sp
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
                                        if(deadline.isNotEmpty()){
                                            Text(
                                                text = "Deadline",
                                                color = Color.Black,
                                                fontWeight = FontWeight.Bold,
                                                fontSize = 14.sp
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
                Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.LightGray)
            )
                // Submission history trail

                if (item.historicalSubmissions.isNotEmpty()) {
                    // History is drawn only when earlier submissions exist. It receives the item's
                    // current status and reuses onPhotoSelected for image taps, the same callback
                    // the captured-photo thumbnails below use.
                    Spacer(Modifier.height(16.dp))
                    SubmissionHistoryStepped(
                        list = item.historicalSubmissions,
                        status = item.status, // Pass the main item's status
                        onImageClick = onPhotoSelected
                    )
                }

                // Currently selected (unsubmitted) photos.
                val finalPhotos = item.photoUrls.filter {uploadUri -> uploadUri.startsWith("content://") || uploadUri.startsWith("file://") }
                    if (finalPhotos.isNotEmpty()) {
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
                            // Tapping a thumbnail passes its URI string to onPhotoSelected.
                            items(finalPhotos) { uri ->
                                AsyncImage(
                                    model = uri,
                                    contentDescription = "Captured Image",
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clickable { onPhotoSelected(uri) }
                                )
                            }
                        }
                    }else if (item.imageUploads.isNotEmpty()) {
                    val imagesToShowAsNew = item.imageUploads.filter { up ->
                        !up.localUri.isNullOrBlank() &&
                                (up.localUri.startsWith("content://") || up.localUri.startsWith("file://"))
                    }
                    if (imagesToShowAsNew.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                         Text("Captured Images", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Each thumbnail loads localUri, and a tap sends it to onPhotoSelected
                            // only when it is non-null.
                            items(imagesToShowAsNew) { up ->
                                AsyncImage(
                                    model = up.localUri,
                                    contentDescription = "Captured Image",
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clickable { up.localUri?.let(onPhotoSelected) }
                                )
                            }
                        }
                    }
                }

                // Action buttons (hidden in the review tab)
                if (mode != AuditMode.REVIEW) {
                    // Buttons are collected as composable lambdas and drawn later in insertion
                    // order: Comment, Photo, Submit, Approve, Done, Checked. Every condition also
                    // requires actionsEnabled, so a disabled item shows no buttons at all rather
                    // than greyed-out ones.
                    val actionButtons = mutableListOf<@Composable () -> Unit>()
                    val isApprovalPending = item.status.name == ChecklistItemStatus.approvalPending.name

                    // Comment is offered for items with a TEXT input, and also for any enabled
                    // item awaiting approval even without one.
                    if (actionsEnabled && (hasText || isApprovalPending)) {
                        actionButtons.add {
                            Button(onClick = { onAction(item) }, enabled = actionsEnabled) {
                                Text("Comment")
                            }
                        }
                    }
                    // Photo is withheld during approvalPending, so approvers can comment and
                    // submit but not add photos.
                    if (actionsEnabled && hasPhoto && item.status.name != ChecklistItemStatus.approvalPending.name) {
                        actionButtons.add {
                            Button(onClick = { onPhotoClick(item) }, enabled = actionsEnabled) {
                                Text("Photo")
                            }
                        }
                    }
                    Log.d("ChecklistCard", "Task ${item.taskInstanceId}: canSubmit=true, actionsEnabled=$actionsEnabled")

                    // Submit shows for enabled items awaiting approval or having an APPROVE input.
                    // Example: an enabled "Action Plan Approve" item in approvalPending with
                    // onApprove set gets Comment, Submit and Approve.
                    val showSubmit = item.status.name == ChecklistItemStatus.approvalPending.name || hasApprove
                    if (actionsEnabled && showSubmit) {
                        actionButtons.add {
                            Button(
                                onClick = { validateAndSubmit(itemType, item, onError, onSubmit, mode) },
                                enabled = actionsEnabled
                            ) {
                                Text("Submit")
                            }
                        }
                    }
                    // Approve also needs a non-null onApprove; the check smart-casts the parameter
                    // so the lambda can call it directly.
                    if (actionsEnabled && canApprove && onApprove != null) {
                        actionButtons.add {
                            Button(onClick = { onApprove(item) }, enabled = actionsEnabled) {
                                Text("Approve")
                            }
                        }
                    }
                    // Done and Checked go through the same validateAndSubmit path as Submit; they
                    // differ only in label and are hidden while approval is pending.
                    if (actionsEnabled && hasDone && item.status.name != ChecklistItemStatus.approvalPending.name) {
                        actionButtons.add {
                            Button(
                                onClick = { validateAndSubmit(itemType, item, onError, onSubmit, mode) },
                                enabled = actionsEnabled
                            ) {
                                Text("Done")
                            }
                        }
                    }
                    if (actionsEnabled && hasChecked && item.status.name != ChecklistItemStatus.approvalPending.name) {
                        actionButtons.add {
                            Button(
                                onClick = { validateAndSubmit(itemType, item, onError, onSubmit, mode) },
                                enabled = actionsEnabled
                            ) {
                                Text("Checked")
                            }
                        }
                    }
                    Log.d("ChecklistCard", "Task ${item.taskInstanceId}: Total buttons to show = ${actionButtons.size}")

                    // The row is emitted only when at least one button was added, so an item
                    // without actions takes no extra height.
                    if (actionButtons.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            for (button in actionButtons) {
                                button()
                            }
                        }
                    } else {
                        Log.d("ChecklistCard", "Task ${item.taskInstanceId}: No buttons to show!")
                    }
                }
            }
            }
        }
    }
}

/**
 * Both action-plan variants skip input validation and submit at once. Other variants check each
 * mandatory input in inputTypeDefinition order; when several fail, the message of the last failing
 * input replaces earlier ones, and onSubmit runs only when none fail. A submit always passes a
 * copy of item with syncStatus set to null, so the caller's item keeps its own value.
 */
private fun validateAndSubmit(
    variant:String,
    item: ChecklistItemDetailData,
    onError: (String) -> Unit,
    onSubmit: (ChecklistItemDetailData, AuditMode) -> Unit,
    mode: AuditMode,
): Unit {
    if(variant == "Action Plan Approve" || variant == "Action Plan"){
            onSubmit(item.copy(syncStatus = null), mode)
    }
    else{
        // error holds the latest failing message; still null after the loop means every mandatory
        // input passed.
        var error: String? = null

        for (input in item.inputTypeDefinition) {
            // Non-mandatory inputs are never checked, even when their data is missing.
            if (!input.isMandatory) continue

            // Types are upper-cased here, so matching is case-insensitive. The hasX flags in
            // TordaRaItemView compare exactly, so "photo" would be validated here but would not
            // show a Photo button.
            when (input.type.uppercase()) {
                "TEXT" -> {
                    // A null, empty or whitespace-only comment fails, and the message names the
                    // item by its description.
                    if (item.comment.isNullOrBlank()) {
                        error = "Comment for '${item.description}' is mandatory."
                    }
                }

                "PHOTO" -> {
                    // minCount defaults to 1 when absent; zero or a negative value can never fail.
                    // Example: minCount 3 with two entries in photoUrls gives "At least 3 photos
                    // are mandatory.", while minCount 1 with none gives the singular message.
                    // Every entry in photoUrls counts here, local or remote.
                    val minPhotos = input.minCount ?: 1
                    if (item.photoUrls.size < minPhotos) {
                        error = if (minPhotos == 1) {
                            "At least one photo is mandatory."
                        } else {
                            "At least $minPhotos photos are mandatory."
                        }
                    }
                }
            }
        }

        if (error != null) {
            onError(error) // Send back error to parent
        } else {
            // Reached only when every mandatory check passed; the copy clears syncStatus as in the
            // action-plan path above.
            onSubmit(item.copy(syncStatus = null), mode)
        }
    }
}
