/*
 * Shows one checklist item's submission history as a card: a stepper picks an audit step, the
 * submissions for that step are filtered out of the list, and each one's comment and images are
 * listed under a time-and-author header. The chosen step is kept in remembered state that is
 * seeded from the item's status. The status also decides which steps may be opened, through two
 * predicate lambdas passed to AuditStepper. Image taps go back to the caller through onImageClick
 * with the tapped URL.
 */
package ui.components.tordara

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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

import ui.components.AuditStepper
import app.analytics.AuditStep
import app.theme.AppColors
import app.sync.AppUtils

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.AuditSubmissionData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

@Composable
fun SubmissionHistoryStepped(
    list: List<AuditSubmissionData>,
    status: ChecklistItemStatus,
    onImageClick: (String) -> Unit
) {

    // Show the stepper unless the item is completed with a single submission.
    // userStep logic: DONE if approvalPending, CLOSED if completed, else OPEN.
    
    val shouldShowStepper = status != ChecklistItemStatus.completed || list.size > 1
    
    // The state is seeded once and the remember call has no key, so a later status change while
    // this stays composed does not reset the user's chosen step. For example, approvalPending
    // starts on DONE.
    val userStep = remember {
        mutableStateOf(
            when {
                status == ChecklistItemStatus.approvalPending -> AuditStep.DONE
                status == ChecklistItemStatus.completed -> AuditStep.CLOSED
                else -> AuditStep.OPEN
            }
        )
    }

    // With the stepper hidden (completed, with at most one submission) the view is pinned to
    // CLOSED, since the user has no way to change steps.
    val selectedStep = if (shouldShowStepper) userStep.value else AuditStep.CLOSED
    val stepsToDisplay = remember(list, selectedStep) {
        // Completed with exactly one submission shows that entry whatever its auditStep. Completed
        // with no submissions falls through to the filter and yields an empty list.
        if (!shouldShowStepper && list.size == 1) {
            list
        } else {
            list.filter { it.auditStep == selectedStep }
        }
    }


    // pendingAction and approvalPending are the only statuses that restrict which steps can be
    // opened.
    val allowResponse = status == ChecklistItemStatus.pendingAction
    val showDone = status == ChecklistItemStatus.approvalPending
    // Whether a step can be opened for the current status.
    val tabsState: (AuditStep) -> Boolean = remember(allowResponse, showDone) {
        { step ->
            when (step) {
                // For example, pendingAction enables only OPEN, approvalPending enables OPEN and
                // DONE, and any other status enables every step.
                AuditStep.OPEN -> true
                AuditStep.DONE -> !allowResponse
                else -> !allowResponse && !showDone
            }
        }
    }
    // Whether a step can be opened and has submissions.
    val listSteps: (AuditStep) -> Boolean = remember(tabsState, list) {
        { step -> tabsState(step) && list.any { it.auditStep == step } }
    }
    
    // The header uses the first filtered entry in list order, and the time row is skipped when the
    // filter leaves nothing.
    val latestSubmission = stepsToDisplay.firstOrNull()
    val submittedInfo = remember(latestSubmission) {
        if (latestSubmission != null) {
            "${AppUtils.formatColomboTime(latestSubmission.submittedAt)} | ${latestSubmission.submittedBy}"
        } else {
            "Details N/A"
        }
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        color = AppColors.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = 4.dp

    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (shouldShowStepper) {
                // The lambda is remembered so the stepper gets the same instance on each
                // recomposition. Writing userStep changes selectedStep, which re-runs the filter
                // above through its remember key.
                val onStepChange: (AuditStep) -> Unit = remember { { step -> userStep.value = step } }
                AuditStepper(
                    userStep.value,
                    onStepChange,
                    listSteps,
                    status.name
                )
            }
            // The height collapses to zero when no stepper is drawn.
            Spacer(modifier = Modifier.height(if (shouldShowStepper) 16.dp else 0.dp))

            if (latestSubmission != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painterResource(R.mipmap.clock),
                        "Time",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(submittedInfo, color = AppColors.secondary, fontSize = 14.sp)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            if (stepsToDisplay.isEmpty()) {
                Text("No details found for the '${userStep.value.name.lowercase()}' step.", color = Color.Gray, fontSize = 14.sp)
            } else {
                stepsToDisplay.forEach { s ->
                    if (!s.comment.isNullOrBlank()) {
                        Text("Comment", color = AppColors.secondary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text(s.comment, modifier = Modifier.padding(top = 4.dp, bottom = 12.dp), color = Color.Gray, fontSize = 14.sp)
                    }
                    val imgs = s.photoUrls.filterNot {
                        it.startsWith("content://") || it.startsWith("file://")
                    }
                    if (imgs.isNotEmpty()) {
                        Text("Images (${imgs.size})", color = AppColors.secondary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.width(8.dp))
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each URL serves as both the Coil image model and its content
                            // description, and a tap passes it to onImageClick.
                            items(imgs) { url ->
                                AsyncImage(
                                    url,
                                    url,
                                    modifier = Modifier
                                        .size(64.dp)
                                        .clickable { onImageClick(url) }
                                        )
                            }
                        }
                    }
                }
            }
        }
    }
}
