/*
 * Renders one checklist item card in Jetpack Compose and checks an item's mandatory inputs before
 * handing it to a submit callback. The composable first derives input-type flags from the item's
 * definitions and a remembered actionsEnabled flag from status, item type, user group and tab.
 * That flag then gates the Yes/No radios, the image click routing and which button composables are
 * collected into the bottom row. All user input leaves through the callbacks; selection and
 * submission state are never kept locally, so the card only changes when the caller passes a new
 * data object. submitIfValid reports the last failing mandatory check through onError, or
 * otherwise passes a copy of the item to onSubmit.
 */
package app.checklist3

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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AuditType
import app.theme.AppColors
import app.util.formatColomboTime
import coil.compose.rememberImagePainter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ui.components.StatusBadge
import ui.components.tordara.SubmissionHistoryStepped
import ui.components.tordara.SubmissionStatusBadge

/**
 * Stateless card for one checklist item: every visible choice is read from data and the
 * parameters, and every interaction is forwarded to a callback. onAddAction is the only nullable
 * callback, and its button is left out when it is null. displayTab picks the badge, the stripe
 * colour and whether the button row exists at all.
 */
@Composable
fun CyleRixItemView(
    data: ChecklistItemDetailData,
    onSubmit: (ChecklistItemDetailData,AuditType) -> Unit,
    onAddAction: ((String) -> Unit)?,
    onFirstAction: (String) -> Unit,
    onSecondAction: (String) -> Unit,
    onImageClick: (ChecklistItemDetailData, String) -> Unit,
    onHistoryClick: (String) -> Unit ,
    currentUserRole: String,
    onError: (String) -> Unit,
    assignedTo:String?,
    deadline:String?,

    currentUserGroupId:String,
    responsibleUserGroups: List<String>? ,
    itemType: String,
    displayTab: AuditType,
    title:String?,
    onYesNoAnswer: (ChecklistItemDetailData, String) -> Unit
)
{
    // Each flag is true when at least one input definition has exactly that type string, matched
    // case-sensitively, so an empty definition list leaves all six false. Names are kept as they
    // stand: isTextField is set by "CHECKED" entries, not "TEXT".
    val isTextField = data.inputTypeDefinition.any { it.type == "CHECKED" }
    val isDoneField = data.inputTypeDefinition.any { it.type == "DONE" }
    val isApproveField = data.inputTypeDefinition.any { it.type == "APPROVE" }
    val isTextComment = data.inputTypeDefinition.any { it.type == "TEXT" }
    val isCapturedImage = data.inputTypeDefinition.any { it.type == "PHOTO" }
    val isYesNo = data.inputTypeDefinition.any { it.type == "YES_NO" }

    // User groups allowed to approve action plans
    val actionPlanApproveUserGroup = listOf("8", "3", "5", "2", "9", "1")
    // Recomputed only when one of these keys changes, so the logs inside appear once per change
    // rather than on every recomposition. The approver list is built fresh on each call but holds
    // the same values, so it is not a key. The result is true in just two cases: a pendingAction
    // "Action Plan" whose responsible groups include the user's group, or an approvalPending
    // "Action Plan Approve" whose user group is in the approver list. Any other combination yields
    // false.
    val actionsEnabled = androidx.compose.runtime.remember(data.status, currentUserGroupId, responsibleUserGroups, itemType, displayTab) {
        Log.d("ActionPlanDebug", "--- Evaluating Actions Enabled ---")
        Log.d("ActionPlanDebug", "Item Status: ${data.status.name}")
        Log.d("ActionPlanDebug", "Item Type: $itemType")
        Log.d("ActionPlanDebug", "Current User Group ID: $currentUserGroupId")
        Log.d("ActionPlanDebug", "Responsible Groups: $responsibleUserGroups")
        Log.d("ActionPlanDebug", "Display Tab: $displayTab")
        Log.d("ActionPlanDebug", "Approval Groups: $actionPlanApproveUserGroup")
        // Checked before the status, so in the REVIEW tab nothing on the card is enabled, whatever
        // the item's status.
        if (displayTab == AuditType.REVIEW) {
            Log.d("ActionPlanDebug", "Result: FALSE (Tab is REVIEW)")
            return@remember false
        }

        // Statuses are matched by their name strings rather than by object equality, so two status
        // objects that share a name take the same branch.
        when (data.status.name) {
            ChecklistItemStatus.Companion.pending.name -> {
                Log.d("ActionPlanDebug", "Status matched: PENDING")
                Log.d("ActionPlanDebug", "Result: FALSE (Pending tasks are always disabled)")
                return@remember false
            }

            // Only the plain "Action Plan" type can be enabled here. A null responsible list
            // counts as not responsible. For example, with groups ["2","5"], user group "5" gives
            // true and "7" gives false.
            ChecklistItemStatus.Companion.pendingAction.name -> {
                Log.d("ActionPlanDebug", "Status matched: PENDING_ACTION")
                if (itemType == "Action Plan") {
                    val isResponsible = responsibleUserGroups?.contains(currentUserGroupId) ?: false
                    Log.d("ActionPlanDebug", "Action Plan Logic: Is user responsible? $isResponsible")
                    Log.d("ActionPlanDebug", "Result: $isResponsible")
                    return@remember isResponsible
                } else if (itemType == "Action Plan Approve") {
                    Log.d("ActionPlanDebug", "Action Plan Approve Logic: Result FALSE (PendingAction is disabled)")
                }
                // "Action Plan Approve" and any other item type in this status end here with
                // false.
                return@remember false
            }

            // The mirror of the previous branch: only the approve type can be enabled while
            // approval is pending, and only for users whose group is in the approver list.
            ChecklistItemStatus.Companion.approvalPending.name -> {
                Log.d("ActionPlanDebug", "Status matched: APPROVAL_PENDING")
                if (itemType == "Action Plan") {
                    Log.d("ActionPlanDebug", "Action Plan Logic: Result FALSE (ApprovalPending is disabled)")
                    return@remember false
                } else if (itemType == "Action Plan Approve") {
                    // Exact string membership. User group "3" is in the list, so it gives true;
                    // "4" is not, so it gives false.
                    val isApprover = actionPlanApproveUserGroup.contains(currentUserGroupId)
                    Log.d("ActionPlanDebug", "Action Plan Approve Logic: Is user an approver? $isApprover")
                    Log.d("ActionPlanDebug", "Result: $isApprover")
                    return@remember isApprover
                }
                return@remember false
            }

            // Completed items, and any status not listed above, are read-only.
            ChecklistItemStatus.Companion.completed.name -> {
                Log.d("ActionPlanDebug", "Status matched: COMPLETED. Result: FALSE")
                return@remember false
            }

            else -> {
                Log.d("ActionPlanDebug", "Status matched: DEFAULT. Result: FALSE")
                return@remember false
            }
        }
    }

    // Given the remembered rules, this is true only for an approvalPending "Action Plan Approve"
    // item seen by an approver outside the REVIEW tab. It adds the extra action button at the end
    // of the button row.
    val isActionApprove = actionsEnabled && itemType == "Action Plan Approve"

    // These two logs sit outside remember, so they run on every recomposition of the card.
    Log.d("ChecklistCard", "Task ${data.taskInstanceId}: status=${data.status}, currentUserGroupId=$currentUserGroupId, responsibleUserGroups=$responsibleUserGroups, actionsEnabled=$actionsEnabled")
    Log.d("Flow", "Flow Type=$itemType,  actionsEnabled=$actionsEnabled, status=${data.status} , currentUserRole=$currentUserRole")
    Row(modifier = Modifier.fillMaxWidth())
    {
        // The coloured background shows only as the 4dp start padding, because the white inner
        // column covers the rest, leaving a status stripe down the left edge. && binds tighter
        // than ||. In REVIEW, any status other than pending gets the completed colour. In
        // ACTION_PLAN, only completed does. Every other case, such as an approvalPending item in
        // ACTION_PLAN, gets the pending colour.
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    if (displayTab == AuditType.REVIEW && data.status != ChecklistItemStatus.Companion.pending ||
                        displayTab == AuditType.ACTION_PLAN && data.status == ChecklistItemStatus.Companion.completed
                    ) ChecklistItemStatus.Companion.completed.color else ChecklistItemStatus.Companion.pending.color
                )
                .padding(start = 4.dp)
        ) {

            Row(modifier = Modifier.fillMaxWidth())
            {
                // White content area
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp) // Interior padding for question, Yes/No buttons, etc.
                ) {

                    // --- Badge & Time ---
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp), // extra horizontal padding
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The REVIEW tab gets the submission badge built from the whole item; the
                        // other tabs get the generic badge from the status name alone.
                        if (displayTab == AuditType.REVIEW) {
                            SubmissionStatusBadge(data)
                        } else {
                            StatusBadge(status = data.status.name)
                        }

                        // The sync icon appears only on completed items that carry a sync status.
                        // A missing syncStatus shows no icon at all, which is not the same as the
                        // pending icon.
                        if (data.status == ChecklistItemStatus.Companion.completed) {
                            val syncStatus = data.syncStatus
                            if (syncStatus != null) {
                                Spacer(modifier = Modifier.width(8.dp))

                                // Only a status named exactly "SYNCED" gets the synced icon; every
                                // other name falls back to the pending-sync drawable.
                                val isSynced = syncStatus.name == "SYNCED"
                                val iconRes = if (isSynced) R.drawable.synced else R.drawable.sync_pending


                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                        // The non-null assertion below depends on this check. The raw submission
                        // string goes to formatColomboTime for display.
                        if (data.status == ChecklistItemStatus.Companion.completed && data.submittedAtString != null) {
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
                                    text = formatColomboTime(data.submittedAtString!!),
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp)) // Space between badge/time row and question text

                    // --- Title and Description ---
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title and description side by side
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            verticalAlignment = Alignment.Top // Align text to the top
                        ) {
                            // The Title
                            Text(
                                text = title.toString(),
                                // End padding separates it from the description
                                modifier = Modifier.padding(end = 8.dp),
                                color = AppColors.background,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // The Description
                            Text(
                                text = data.description,
                                // Weight 1f fills the rest of the Row space
                                modifier = Modifier.weight(1f),
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                    // The radio pair appears only when some definition has type "YES_NO". Both the
                    // whole row and the radio circle call onYesNoAnswer, so a tap on the label
                    // works as well. When actionsEnabled is false, both the clickable and the
                    // radio are disabled.
                    if (isYesNo) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // --- YES Option ---
                        Row(
                            modifier = Modifier.clickable(enabled = actionsEnabled) { onYesNoAnswer(data, "YES") },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Selection is derived from data.yesNoSelection, ignoring case, so
                            // "yes" also selects this radio. A null selection leaves both radios
                            // unselected. The radio only changes once the caller sends updated
                            // data.
                            RadioButton(
                                selected = data.yesNoSelection?.equals("YES", ignoreCase = true) == true,
                                onClick = {
                                    onYesNoAnswer(data, "YES")
                                },
                                enabled = actionsEnabled
                            )
                            Text(
                                text = "Yes",
                                color = Color.Black,
                                modifier = Modifier.padding(start = 8.dp), // Gap between circle and text
                                fontSize = 16.sp
                            )
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        // --- NO Option ---
                        Row(
                            modifier = Modifier.clickable(enabled = actionsEnabled) { onYesNoAnswer(data, "NO") },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = data.yesNoSelection?.equals("NO", ignoreCase = true) == true,
                                onClick = {
                                    onYesNoAnswer(data, "NO")
                                },
                                enabled = actionsEnabled
                            )
                            Text(
                                text = "No",
                                color = Color.Black,
                                modifier = Modifier
                                    .padding(start = 8.dp), // Gap between circle and text
                                fontSize = 16.sp
                            )
                        }
                    }
                    }

                    // The block appears when either value is non-empty. The divider always appears
                    // inside it, so with only a deadline the left column is empty but still takes
                    // its weighted width.
                    if(!assignedTo.isNullOrEmpty() || !deadline.isNullOrEmpty()){
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFFFD8CE), RoundedCornerShape(8.dp))
                                .padding(horizontal = 16.dp),
                        )
                        {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) lets the assignee column take the free width and
                                // pushes the deadline column to the end edge.
                                Column(modifier = Modifier.weight(1f))
                                {
                                    if(!assignedTo.isNullOrEmpty()){
                                        Text(text = "Assigned To", fontSize = 14.sp,  fontWeight = FontWeight.Bold,
                                            color = Color.Black)
                                        Text(text = assignedTo, color = Color.Black, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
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

                                // The deadline column is end-aligned and keeps only its content
                                // width, sitting to the right of the divider.
                                Column(horizontalAlignment = Alignment.End) {
                                    if(!deadline.isNullOrEmpty()) {
                                        Text(
                                            text = "Deadline",  fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            color = Color.Black
                                        )
                                        Text(
                                            text = deadline, color = Color.Black, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The separator line is drawn on every card, even when no history or images
                    // follow it.
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = Color.LightGray)
                    )
                    // The history section is drawn only for a non-empty submission list. Taps on
                    // its images go straight to onHistoryClick, whatever actionsEnabled is.
                    if (data.historicalSubmissions.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        SubmissionHistoryStepped(
                            submissions = data.historicalSubmissions,
                            currentTaskStatus = data.status,
                            onImageClick = onHistoryClick
                        )
                    }

                    // 1. Filter URLs for local URIs (content:// or file://)
                        val localPhotoUrls = data.photoUrls.filter {
                            it.startsWith("content://") || it.startsWith("file://")
                        }

                        // The else branch below belongs to this if. Upload entries are only looked
                        // at when photoUrls holds no local URI, even if photoUrls holds other
                        // entries.
                        if (localPhotoUrls.isNotEmpty())
                        {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Captured Images",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),)
                        {
                            // Each URI is loaded by Coil's image painter into an 80dp rounded
                            // thumbnail laid out in a horizontal lazy row.
                            items(localPhotoUrls) { url ->
                                Box(
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .size(80.dp)
                                ) {

                                    Image(
                                        painter = rememberImagePainter(url),
                                        contentDescription = "Local Audit Image",
                                        modifier = Modifier
                                            .size(80.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .clickable {
                                                // One tap, two routes: on an editable card it goes
                                                // to onImageClick together with the item; on a
                                                // read-only card it goes to onHistoryClick with just
                                                // the URI.
                                                if (actionsEnabled) {
                                                    onImageClick(data, url)
                                                } else {
                                                    onHistoryClick(url)
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    }else if (data.imageUploads.isNotEmpty()) {

                            // Filter for local URIs only
                            val localImages = data.imageUploads.filter { imageData ->
                                // Must exist and must contain a local scheme
                                !imageData.localUri.isNullOrBlank() && (imageData.localUri.startsWith("content://") || imageData.localUri.startsWith("file://"))
                            }

                            // --- Header: Display if any local images exist ---
                            if (localImages.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(16.dp))
                                Text(
                                    text = "Captured Images",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.height(8.dp))

                                // --- LazyRow to display the images ---
                                LazyRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    // The filter above already requires a non-blank local URI, so
                                    // orEmpty only turns the nullable type into a String here.
                                    items(localImages) { imageData ->
                                        val url = imageData.localUri.orEmpty()
                                        // Display a small box for each image
                                        Box(
                                            modifier = Modifier
                                                .padding(top = 8.dp)
                                                .size(80.dp)
                                        ) {

                                            // --- The Image View ---
                                            Image(
                                                // Use the localUri from the upload entry
                                                painter = rememberImagePainter(url),
                                                contentDescription = "Local Audit Image",
                                                modifier = Modifier
                                                    .size(80.dp)
                                                    .clip(RoundedCornerShape(8.dp))
                                                    .clickable {
                                                        // The same routing as the photoUrls thumbnails, so
                                                        // both image sources act alike for the caller.
                                                        if (actionsEnabled) {
                                                            onImageClick(data, url)
                                                        } else {
                                                            onHistoryClick(url)
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    // No button row in the ACTION_PLAN tab. In REVIEW, actionsEnabled is false, so
                    // every flag below is false and the list stays empty. Buttons therefore appear
                    // only in other tabs.
                    if (displayTab != AuditType.ACTION_PLAN) {
                            val buttons = mutableListOf<@Composable () -> Unit>()
                            val status = data.status.name
                            // Despite its name, this flag is true for the approvalPending status,
                            // not pendingAction.
                            val isPendingAction =
                                status == ChecklistItemStatus.Companion.approvalPending.name

                            // Worked case: an approver's approvalPending "Action Plan Approve"
                            // item sets the add-action and action flags, clears capture, resend
                            // and ignore, and also gets the extra button below. A responsible
                            // user's pendingAction "Action Plan" item sets flags from the input
                            // types instead: TEXT, PHOTO, APPROVE, DONE and CHECKED give
                            // add-action, capture, action, resend and ignore.
                            val showAddActionButton = actionsEnabled && (isTextComment || isPendingAction)
                            val showCapturePhoto = actionsEnabled && isCapturedImage && !isPendingAction
                            val showAction = actionsEnabled && (isPendingAction || isApproveField)
                            val showResend = actionsEnabled && isDoneField && !isPendingAction
                            val showIgnore = actionsEnabled && isTextField && !isPendingAction

                            // Each button is kept as a composable lambda and drawn later in the
                            // Row. The order of add calls is the order the buttons appear, from
                            // left to right.
                            if (showAddActionButton) {
                                buttons.add { ItemActionButtons(0, onFirstAction, data,actionsEnabled) }
                            }
                            if (showCapturePhoto) {
                                buttons.add { ItemActionButtons(1, onSecondAction, data, actionsEnabled) }
                            }
                            Log.d(
                                "ChecklistCard",
                                "Task ${data.taskInstanceId}: canSubmit=true, actionsEnabled=$actionsEnabled"
                            )
                            // The approval button composable receives the item, its type, the
                            // Yes/No flag and both callbacks, plus index 0.
                            if(showAction){
                                buttons.add {
                                            ItemApprovalButtons(
                                                0,
                                                itemType,
                                                data,
                                                isYesNo,
                                                onError,
                                                onSubmit,
                                                displayTab,
                                                actionsEnabled
                                            )
                                }
                            }
                            // Needs both the approver case and a non-null onAddAction. The smart
                            // cast lets the non-null callback be passed straight to the button.
                            if (isActionApprove && onAddAction != null) {
                                buttons.add {
                                    ItemActionButtons(
                                        2,
                                        onAddAction,
                                        data,
                                        actionsEnabled
                                    )
                                }
                            }
                            // The same approval composable with index 1, shown only for DONE
                            // inputs outside approvalPending.
                            if (showResend) {
                                buttons.add {
                                    ItemApprovalButtons(
                                        1,
                                        itemType,
                                        data,
                                        isYesNo,
                                        onError,
                                        onSubmit,
                                        displayTab,
                                        actionsEnabled
                                    )
                                }
                                }
                                // Index 2 of the approval composable, shown only for CHECKED
                                // inputs outside approvalPending.
                                if (showIgnore) {
                                    buttons.add {
                                    ItemApprovalButtons(
                                        2,
                                        itemType,
                                        data,
                                        isYesNo,
                                        onError,
                                        onSubmit,
                                        displayTab,
                                        actionsEnabled
                                    )
                                    }
                            }
                            Log.d(
                                "ChecklistCard",
                                "Task ${data.taskInstanceId}: Total buttons to show = ${buttons.size}"
                            )
                            // The lambdas are invoked inside the Row's scope, so the stored
                            // buttons are laid out with 2dp spacing, all on one line.
                            if (buttons.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    buttons.forEach { it() }
                                }
                            } else {
                                Log.d("ChecklistCard", "Task ${data.taskInstanceId}: No buttons to show!")
                            }
                        }
                }
            }
        }
    }
}

    /**
     * Checks the item's mandatory inputs; either onError or onSubmit is called, exactly once.
     * defaultYesNoValue controls whether photo rules depend on the Yes/No answer.
     */
    fun submitIfValid(
        flowType: String,
        data: ChecklistItemDetailData,
        onError: (String) -> Unit,
        onSubmit: (ChecklistItemDetailData,AuditType) -> Unit,
        displayTab: AuditType,
        defaultYesNoValue: Boolean
    ) {
        // Both action-plan flow types skip every check, so they always reach onSubmit.
        val skipValidation=flowType == "Action Plan Approve" || flowType == "Action Plan"
        // Every mandatory field is checked; the last failing one gives the message
        var validationError: String? = null
        if (!skipValidation) {
            // Optional definitions are skipped. Errors overwrite one another, so the loop gives no
            // early exit and visits every definition.
            for (field in data.inputTypeDefinition) {
                if (!field.isMandatory) continue
                // The type is uppercased here, so "photo" counts as a photo rule. Types other than
                // TEXT, YES_NO and PHOTO add no rule.
                when (field.type.uppercase()) {
                    "TEXT" -> if (data.comment.isNullOrBlank()) validationError = "Comment for '${data.description}' is mandatory."
                    "YES_NO" -> if (data.yesNoSelection.isNullOrBlank()) validationError = "Please select Yes or No for '${data.description}'."
                    "PHOTO" -> {
                        // With defaultYesNoValue false, photos are always checked. With it true,
                        // they are checked only when the answer is YES, ignoring case, so a "NO"
                        // or missing answer skips the photo count.
                        val shouldValidate = if (!defaultYesNoValue) true else data.yesNoSelection?.equals("YES", ignoreCase = true) == true
                        if (shouldValidate) {
                            // A missing minCount means one photo. For example, minCount 3 with 2
                            // photo URLs gives "At least 3 photos are mandatory.", and minCount 0
                            // can never fail. The count covers every entry in photoUrls, local or
                            // not.
                            val count = field.minCount ?: 1
                            if (data.photoUrls.size < count) validationError = if (count == 1) "At least one photo is mandatory." else "At least $count photos are mandatory."
                        }
                    }
                }
            }
        }

        if (validationError != null) {
            onError(validationError)
        } else {
        // The copy clears any earlier error message before the item goes to the caller.
        onSubmit(data.copy(errorMessage = null),displayTab)
        }
    }
