/*
 * Builds a checklist screen in Jetpack Compose: TordaRaListContent takes the checklist steps and a
 * Review or Action Plan mode, works out the visible list and the done, total and percent figures,
 * and hands them with its callbacks to TordaRaScaffoldContent inside a Scaffold over a full-screen
 * themed background. Camera work is tracked in two remembered states, pendingPhotoUri and
 * pendingItemId, which an effect keyed on cameraPermissionState and the camera result callback
 * read and clear. The caller owns dialog visibility: a comment dialog and an input dialog appear
 * from flag and text arguments and close by calling back with false and null.
 * TordaRaReviewTabButtons draws one equal-width tab per ReviewTab entry with its count.
 */
package ui.components.tordara

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import config.CompanyConfig
import input.InputDialog
import message.MessageDialog
import review.ReviewTab
import tabs.ButtonTab
import upload.UploadState
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@Composable
fun TordaRaListContent(
    navigator: j5.n_2, storeName: String?, steps: List<ChecklistItemDetailData>, isLoading: Boolean,
    subtitle: String?, uploadState: UploadState?,
    user: UserDto?,

    isUploading: Boolean,

    title: String,

    initialCounts: ea.i_2?,
    onStepAction: (ChecklistItemDetailData?, UploadState) -> Unit,
    onFirst: ((String) -> Unit)?,
    onSecond: (String) -> Unit,
    onThird: (ChecklistItemDetailData) -> Unit,
    onFourth: ((ChecklistItemDetailData, String) -> Unit)?,
    onFifth: (String) -> Unit,

    onSixth: (String?) -> Unit, flag: Boolean, onSeventh: (Boolean) -> Unit, text1: String?,
    onEighth: (String?) -> Unit, text2: String, onNinth: (String?) -> Unit,
    onTenth: (String, String) -> Unit,

    showComments: Boolean,
    onEleventh: (Boolean) -> Unit, text3: String?, onTwelfth: (String?) -> Unit,
    text4: String?, text5: String?, text6: String?,
    mode: ReviewTab,
    onThirteenth: (ReviewTab) -> Unit,
    onAction: () -> Unit, scrollKey: ea.i_2?,
    onOther: (() -> Unit)?,
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val scaffoldState = s7.o_2.b(false)

    // Both counts use the full steps list whatever the mode, and are recomputed only when steps
    // changes; for example 10 steps with 4 having a responsibleBy give 10 and 4, passed on as
    // total and assigned.
    val total = remember(steps) { steps.size }
    val assigned = remember(steps) { steps.count { it.responsibleBy != null } }

    // Ordinal 0 (labelled Review by the tab buttons) keeps every step and ordinal 1 (Action Plan)
    // keeps only steps with a responsibleBy; any other ordinal throws.
    val visibleSteps = remember(mode, steps) {
        when (mode.ordinal) {
            0 -> steps
            1 -> steps.filter { it.responsibleBy != null }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    val pendingPhotoUri = remember { mutableStateOf<Uri?>(null) }
    val pendingItemId = remember { mutableStateOf<String?>(null) }
    val cameraPermissionState = g0.r_2.L("android.permission.CAMERA")
    val theme = remember { getThemeForCompany(CompanyConfig.company) }
    // storeName must be non-null here or this throws; plus signs become spaces, so "Main+Street"
    // becomes "Main Street".
    val breadcrumb = storeName!!.replace('+', ' ')
    // Both branches clear the pending pair, so a later permission change cannot relaunch the
    // camera for a capture that already ended; success counts only while a pending URI is still
    // set.
    val cameraLauncher = i9.d_2.M(androidx.fragment.app.w0_2(2)) { success ->
        if (success && pendingPhotoUri.value != null) {
            Log.d("Camera", "Photo captured for item: ${pendingItemId.value}")
            pendingPhotoUri.value = null
            pendingItemId.value = null
        } else {
            Log.d("Camera", "Photo capture failed or was cancelled")
            pendingPhotoUri.value = null
            pendingItemId.value = null
        }
    }

    // Keyed on the value of cameraPermissionState.b(), so it runs on first composition and again
    // whenever that value changes. It acts only while pendingPhotoUri is set: a passing check
    // launches the camera, a failing check shows a toast and clears the pending pair.
    LaunchedEffect(cameraPermissionState.b()) {
        if (pendingPhotoUri.value != null && h0.h_2.B(cameraPermissionState.b())) {
            try {
                // A fresh URI replaces the pending one so the state and the launch use the same
                // target.
                val photoUri = androidx.room.y0_2.p(context)
                pendingPhotoUri.value = photoUri
                Log.d("Camera", "Launching camera with URI: $photoUri")
                cameraLauncher.a(photoUri)
            } catch (e: Exception) {
                com.google.android.gms.measurement.internal.a_2.w(
                    "Error launching camera in LaunchedEffect: ",
                    e.message,
                    "Camera",
                )
                Toast.makeText(
                    context,
                    "Failed to prepare camera. Please try again."
                    , Toast.LENGTH_LONG,
                ).show()
                // Clearing both states on failure stops the effect from acting again on stale
                // values.
                pendingPhotoUri.value = null
                pendingItemId.value = null
            }
        } else if (pendingPhotoUri.value != null && !h0.h_2.B(cameraPermissionState.b())) {
            Log.d("Camera", "Permission denied, resetting pending state")
            Toast.makeText(
                context,
                "Camera permission required to take photos",
                Toast.LENGTH_LONG,
            ).show()
            pendingPhotoUri.value = null
            pendingItemId.value = null
        }
    }
    var approvalCount by remember { mutableStateOf(0L) }
    // Runs each time scrollKey changes; only a non-null key with visible steps jumps to the top,
    // resets approvalCount and calls onOther once, while a null key or an empty list skips all
    // three.
    LaunchedEffect(scrollKey) {
        if (scrollKey != null && visibleSteps.isNotEmpty()) {
            listState.scrollToItem(0)
            approvalCount = 0
            onOther?.invoke()
        }
    }
    // visibleSteps is read from the composition that started this effect, so it is already
    // filtered for the new mode.
    LaunchedEffect(mode) {
        if (visibleSteps.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }

    // Review counts every item; Action Plan counts only items with someone responsible.
    val progress = remember(mode, steps) {
        val total: Int
        val done: Int
        when (mode.ordinal) {
            0 -> {
                total = steps.size
                done = steps.count { it.status != ChecklistItemStatus.pending }
            }
            1 -> {
                total = steps.filter { it.responsibleBy != null }.size
                done = steps.count { it.status == ChecklistItemStatus.completed && it.responsibleBy != null }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The Triple is (done, total, percent). Review with 10 steps, 3 of them pending, gives (7,
        // 10, 70f), since any non-pending status counts as done; Action Plan with 4 assigned
        // steps, 2 completed, gives (2, 4, 50f). A zero total yields 0f instead of dividing by
        // zero.
        Triple(
            done,
            total,
            if (total > 0) (done.toFloat() / total) * 100f else 0f,
        )
    }

    val done = progress.first
    val progressTotal = progress.second
    val percent = progress.third
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is drawn first and the Scaffold uses a transparent container, so the
        // image shows behind the whole screen.
        Image(
            painter = painterResource(theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TordaRaTopBar(navigator) },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            TordaRaScaffoldContent(
                paddingValues,
                scaffoldState,
                onAction,
                uploadState,
                isUploading,
                mode,
                total,
                assigned,
                onThirteenth,
                isLoading,
                subtitle,
                visibleSteps,
                breadcrumb,
                text6,
                text5,
                done,
                progressTotal,
                percent,
                listState,
                user,
                text4,
                cameraPermissionState,
                context,
                cameraLauncher,
                onStepAction,
                onFirst,
                steps,
                onEighth,
                onNinth,
                onSeventh,
                onFourth,
                onTwelfth,
                onEleventh,
                title,
                pendingItemId,
                pendingPhotoUri,
            )
        }
        // Dismissing calls onEleventh(false) and then onTwelfth(null), clearing both inputs the
        // caller uses to show this dialog; the lambda is remembered so it keeps its identity until
        // those callbacks change.
        if (showComments && text3 != null) {
            val dispatchDialog =
                remember(onEleventh, onTwelfth) {
                    {
                        onEleventh(false)
                        onTwelfth(null)
                    }
                }
            MessageDialog(text3, dispatchDialog)
        }
        if (flag && text1 != null) {
            val innerPageDialogTitle =
                remember(onSeventh, onEighth) {
                    {
                        onSeventh(false)
                        onEighth(null)
                    }
                }
            // text1 is a remember key, so confirming always passes the current text1 with the
            // typed input to onTenth before the dialog state is cleared.
            val failureText =
                remember(onSeventh, onTenth, text1, onEighth) {
                    { input: String ->
                        onTenth(text1, input)
                        onSeventh(false)
                        onEighth(null)
                    }
                }
            InputDialog(
                true,
                innerPageDialogTitle,
                failureText,
                text2,
            )
        }
    }
}

// Launches the camera for an item when the permission is granted, otherwise asks for it.
private fun launchCameraForItem(
    permissionState: r7.f_2,
    context: Context,
    cameraLauncher: f.n_2,
    photoUriState: MutableState<Uri?>,
    itemIdState: MutableState<String?>,
    itemId: String,
) {
    // If creating the URI throws, neither state is changed; both are written before the launch so
    // they already hold values when the result arrives.
    if (h0.h_2.B(permissionState.b())) {
        try {
            val photoUri = androidx.room.y0_2.p(context)
            photoUriState.value = photoUri
            itemIdState.value = itemId
            cameraLauncher.a(photoUri)
            Log.d("Camera", "Launching camera for item: $itemId with URI: $photoUri")
        } catch (e: Exception) {
            com.google.android.gms.measurement.internal.a_2.w("Failed to create image URI: ", e.message, "Camera")
            Toast.makeText(
                context,
                "Failed to prepare camera. Please try again.",
                Toast.LENGTH_LONG,
            ).show()
        }
    } else {
        // Only the permission call runs here and no pending state is stored, so the effect in
        // TordaRaListContent has nothing to resume for this item.
        permissionState.c()
    }
}

@Composable
fun TordaRaReviewTabButtons(
    selectedTab: ReviewTab,
    reviewCount: Int,
    actionPlanCount: Int,
    onTabSelected: (ReviewTab) -> Unit,
) {
    Row(
        modifier = com.google.android.gms.measurement.internal.a_2.e(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            50,
        )
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Label and count follow the enum ordinal: 0 is Review with reviewCount, 1 is Action Plan
        // with actionPlanCount, and any other ordinal throws, so a new entry needs a branch in
        // both whens.
        ReviewTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            val label = when (tab.ordinal) {
                0 -> "Review"
                1 -> "Action Plan"
                else -> throw NoWhenBranchMatchedException()
            }
            val count = when (tab.ordinal) {
                0 -> reviewCount
                1 -> actionPlanCount
                else -> throw NoWhenBranchMatchedException()
            }
            // Every tab gets weight 1f, so the tabs share the row width equally; the click lambda
            // is remembered per tab and callback so its identity stays stable across
            // recompositions.
            ButtonTab(
                bb.m_2.y0(2, count.toString()),
                label,
                isSelected,
                remember(onTabSelected, tab) { { onTabSelected(tab) } },
                Modifier.weight(1f),
            )
        }
    }
}
