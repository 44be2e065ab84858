/*
 * Renders one checklist item as a card and turns taps on it into callbacks, while holding no state
 * of its own: the yes/no choice, media, QR value and comment are all read from
 * ChecklistItemDetailData and change only when the caller passes new data. The item's
 * inputTypeDefinition list decides which parts appear: yes/no radios, photo and video strips,
 * comment and QR buttons, and one completion button. Photos and videos both live in photoUrls and
 * are told apart by membership in videoUrls. Editing depends on canEdit, isDeleted, isLocked and
 * the item status, and the completion button also waits for a mandatory-input check computed
 * during composition. Pressing that button runs validateMandatoryFields, which repeats the check,
 * adds the mandatory comment rule, and then calls either onError with one message or onSubmit with
 * the data.
 */
package lantalio

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppFonts
import ui.components.ImageSectionHeader
import ui.components.SecondaryActionButton
import ui.components.StatusBadge
import app.config.AppConfig
import permission.PermissionUtils
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.InputTypeEntity
import app.theme.AppColors
import app.sync.AppUtils
import app.sync.TaskAction as ItemAction

/**
 * Draws the card for one item; index is printed before the description, so index 3 shows as "3.".
 * The permissions string is only read through PermissionUtils, and here it decides the selected
 * look of buttons, not whether they respond.
 */
@Composable
fun ChecklistItemDetailCard(
    index: Int,
    data: ChecklistItemDetailData,
    onSubmit: (ChecklistItemDetailData) -> Unit,
    onComment: (ChecklistItemDetailData) -> Unit,
    onAddPhoto: (ChecklistItemDetailData) -> Unit,
    onAddVideo: (ChecklistItemDetailData) -> Unit,
    onScanQr: (ChecklistItemDetailData) -> Unit,
    onPhotoRemoved: (Int, ChecklistItemDetailData) -> Unit,
    onPhotoTap: (String) -> Unit,
    onYesNo: (String, ChecklistItemDetailData) -> Unit,
    permissions: String,
    isDeleted: Boolean,
    isLocked: Boolean,
    isDone: Boolean,
    totalItems: Int,
    canEdit: Boolean,
    onError: (String) -> Unit,
    onGuideVideo: (String) -> Unit,
    onGuideImages: (Int, ChecklistItemDetailData) -> Unit
){
    // These flags match type strings exactly, so a lowercase "photo" or "done" would not count
    // here, while the validity checks below uppercase the type before comparing.
    val hasChecked = data.inputTypeDefinition.any { it.type == "CHECKED" }
    val hasDone = data.inputTypeDefinition.any { it.type == "DONE" }
    val hasApprove = data.inputTypeDefinition.any { it.type == "APPROVE" }
    val hasQr = data.inputTypeDefinition.any { it.type == "QR" }
    // True only for a non-null, non-empty scanned value; null and "" both give false.
    val hasQrValue = data.qrCodeScannedValue?.isNotEmpty() == true

    val hasYesNo = data.inputTypeDefinition.any { it.type == "YES_NO" }
    // hasVideo only decides whether the add-video tile appears; the video strip itself can also
    // show because existing urls are videos.
    val hasVideo = data.inputTypeDefinition.any { it.type == "VIDEO" }

    // Tells whether a media url belongs to a video rather than a photo
    val isVideo: (String) -> Boolean = remember(data) { { url: String -> url in data.videoUrls } }

    // Recomputed only when the permissions string changes; both results feed only the selected
    // look of the Comment and QR buttons.
    val hasAddComment = remember(permissions) { PermissionUtils.hasPermission(permissions, ItemAction.ADD_COMMENT) }
    val hasScanQr = remember(permissions) { PermissionUtils.hasPermission(permissions, ItemAction.SCAN_QR) }

    // Mandatory inputs must be satisfied before the item can be completed
    val allValid = remember(data.photoUrls, data.qrCodeScannedValue, data.yesNoSelection, data.inputTypeDefinition) {
        // all over an empty definition list yields true, so an item with no inputs is always
        // valid. Example: a mandatory PHOTO with minCount 2 and photoUrls [a.jpg, v.mp4], where
        // v.mp4 is in videoUrls, gives photoCount 1, which is below 2, so allValid is false and
        // the completion button stays disabled.
        data.inputTypeDefinition.all { field ->
            if (!field.isMandatory) {
                true // Optional entries are always considered valid
            } else {
                // A mandatory TEXT field lands in the else branch here, so an empty comment does
                // not disable the completion button; that rule is only enforced by
                // validateMandatoryFields when the button is pressed, which then reports it
                // through onError.
                when (field.type.uppercase()) {
                    "YES_NO" -> data.yesNoSelection?.let { !it.isBlank() } == true
                    "QR" -> data.qrCodeScannedValue?.let { !it.isBlank() } == true

                    "PHOTO" -> {
                        // Photos are the entries of photoUrls that are not listed in videoUrls.
                        val photoCount = data.photoUrls.count { !isVideo(it) }
                        // A null minCount means one is required; a minCount of 0 lets any count
                        // pass, including none.
                        val minCount = field.minCount ?: 1
                        photoCount >= minCount
                    }

                    "VIDEO" -> {
                        // Videos are counted from photoUrls as well, so a url present only in
                        // videoUrls and not in photoUrls adds nothing to this count.
                        val videoCount = data.photoUrls.count { isVideo(it) }
                        val minCount = field.minCount ?: 1
                        videoCount >= minCount
                    }

                    else -> true // Types not validated here
                }
            }
        }
    }

    // QR scanning stays available until a value has been scanned
    val canScanQr = remember(hasQr, hasQrValue) { !hasQr || !hasQrValue }

    // Example: canEdit true, not deleted, not locked and status pending gives true; once the
    // status becomes completed it turns false, which also hides the remove crosses and add tiles
    // and greys out the buttons.
    val isEnabled = remember(data.status, isDeleted, isLocked, canEdit) {
        canEdit && !isDeleted && !isLocked && data.status != ChecklistItemStatus.completed
    }

    // The overlay ignores isDeleted and status, so a deleted or completed card gets no grey veil
    // yet is still inert through isEnabled being false.
    val showOverlay = isLocked || !canEdit
    // Besides choosing the strip color, this hides the whole action button row and gates the sync
    // icon and submission time.
    val isCompleted = data.status == ChecklistItemStatus.completed

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The status color fills this column, and the 4dp start padding leaves it visible as a
        // thin strip to the left of the white content column inside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isCompleted) ChecklistItemStatus.completed.color else ChecklistItemStatus.pending.color)
                .padding(start = 4.dp)
        ) {
            // The Box stacks the overlay on top of the content so it can match the content's size.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge receives the status enum name as text and isDeleted under the
                        // checkNotDone parameter.
                        StatusBadge(
                            status = data.status.name,
                            checkNotDone = isDeleted
                        )

                        // The sync icon shows only for completed items with a syncStatus; a status
                        // named "SYNCED" picks the synced drawable, and any other name picks
                        // sync_pending.
                        if(isCompleted) {
                            data.syncStatus?.let {
                                Spacer(modifier = Modifier.width(8.dp))

                                Image(
                                    painter = painterResource(
                                        id = if(it.name == "SYNCED") R.drawable.synced else
                                            R.drawable.sync_pending),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp),
                                )
                            }
                        }

                        // The time row needs both a completed status and a non-null
                        // submittedAtString, which AppUtils.formatColomboTime turns into the shown
                        // text.
                        if (isCompleted && data.submittedAtString != null) {
                            Spacer(modifier = Modifier.width(8.dp))

                            Row (
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.clock),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(Color.Gray)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = AppUtils.formatColomboTime(data.submittedAtString),
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    // Title row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weighting this row and the description lets a long description wrap
                        // within the remaining width instead of pushing the row past the card
                        // edge.
                        Row (
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "$index.",
                                color = AppColors.background,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(end = 8.dp)
                            )

                            Text(
                                text = data.description,
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                    // The yes/no choice appears only when a YES_NO definition exists with exactly
                    // that spelling.
                    if (hasYesNo) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // The row and its radio button both call onYesNo with the same answer, so
                        // tapping the label or the circle behaves the same. Nothing changes on
                        // screen until the caller supplies data with an updated yesNoSelection.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // YES Button
                            Row(
                                modifier = Modifier
                                    .clickable(enabled = isEnabled) {
                                        onYesNo("YES", data)
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Selection comes only from data.yesNoSelection; any value other
                                // than "YES" or "NO", including null, leaves both radios
                                // unselected.
                                RadioButton(
                                    selected = data.yesNoSelection == "YES",
                                    onClick = {
                                        onYesNo("YES", data)
                                    },
                                    enabled = isEnabled
                                )
                                Text(
                                    text ="Yes",
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }

                            Spacer(modifier = Modifier.width(16.dp))

                            // NO Button
                            Row(
                                modifier = Modifier
                                    .clickable(enabled = isEnabled) {
                                        onYesNo("NO", data)
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = data.yesNoSelection == "NO",
                                    onClick = {
                                        onYesNo("NO", data)
                                    },
                                    enabled = isEnabled
                                )
                                Text(
                                    text ="No",
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }
                    // The comment block is skipped for null or empty text; a comment of only
                    // spaces is non-empty and still shows.
                    data.comment?.let { comment ->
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
                                color = Color.Gray,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }
                    }

                    // The photo strip appears only when a PHOTO definition exists, so photos are
                    // hidden for items without one even if photoUrls has entries.
                    if (data.inputTypeDefinition.any { it.type == "PHOTO" }) {
                        // first cannot throw here because the any check above already found a
                        // match; with several PHOTO definitions only the first one's minCount
                        // feeds the counter label.
                        val photoField: InputTypeEntity = data.inputTypeDefinition.first { it.type == "PHOTO" }
                        val minPhotos = photoField.minCount ?: 1
                        // Keeps the original position of each url so it can be removed later
                        val photos = data.photoUrls
                            .mapIndexed { position, url -> position to url }
                            .filter { !isVideo(it.second) }

                        Spacer(modifier = Modifier.height(16.dp))
                        // The header receives guideImages?.isNotEmpty(), which is null when
                        // guideImages is null; its tap forwards minPhotos together with the item
                        // data.
                        ImageSectionHeader(data.guideImages?.isNotEmpty()) {
                            onGuideImages(minPhotos, data)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Example: photoUrls [a.jpg, v.mp4, b.jpg] with v.mp4 in videoUrls
                            // gives photos [(0, a.jpg), (2, b.jpg)], so removing b.jpg reports
                            // position 2, its index in the full photoUrls list rather than in this
                            // strip.
                            items(photos) { (position, url) ->
                                Box(
                                    modifier = Modifier
                                        .size(80.dp)
                                        .background(Color.Gray.copy(alpha = 0.3f))
                                        .clickable { onPhotoTap(url) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The tile shows only the part after the last slash, so
                                    // ".../img/a.jpg" reads "a.jpg"; tapping still passes the full
                                    // url to onPhotoTap even when the card is not editable.
                                    Text(
                                        text = url.substringAfterLast('/'),
                                        color = Color.Black,
                                        fontSize = 8.sp
                                    )
                                    // The remove cross exists only while the card is editable.
                                    if (isEnabled) {
                                        Text(
                                            text = "×",
                                            color = Color.Black,
                                            fontSize = 14.sp,
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .clickable { onPhotoRemoved(position, data) }
                                        )
                                    }
                                }
                            }
                            // The add tile is appended after the photos only while editable.
                            // Example: one photo with minCount 3 shows "+ 1/3"; the label keeps
                            // its form after the minimum is reached, such as "+ 4/3".
                            if (isEnabled) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .size(80.dp)
                                            .background(Color.Gray.copy(alpha = 0.3f))
                                            .clickable { onAddPhoto(data) },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "+ ${photos.size}/$minPhotos",
                                            color = Color.Black,
                                            fontSize = 14.sp
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The video strip shows when a VIDEO definition exists, when any photoUrls
                    // entry is a video, or when videoUrls has entries, so existing videos stay
                    // visible even without a VIDEO definition.
                    if (hasVideo || data.photoUrls.any { isVideo(it) } || data.videoUrls.isNotEmpty()) {
                        // firstOrNull is needed because this section can appear without a VIDEO
                        // definition, in which case minVideos falls back to 1.
                        val videoField = data.inputTypeDefinition.firstOrNull { it.type == "VIDEO" }
                        val minVideos = videoField?.minCount ?: 1
                        // Keeps the original position of each url so it can be removed later
                        val videos = data.photoUrls
                            .mapIndexed { position, url -> position to url }
                            .filter { isVideo(it.second) }

                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Video",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.width(8.dp))

                            // The guide video url comes from AppConfig, so every item opens the
                            // same video, and it is logged each time this part recomposes.
                            val guideVideoUrl = AppConfig.guideVideoUrl
                            Log.d("GuideVideoUrl", guideVideoUrl)

                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.Black)
                                    .clickable {
                                        // The guide chip responds to taps whatever the editable
                                        // state.
                                        onGuideVideo(guideVideoUrl)
                                    }
                                    .padding(horizontal = 8.dp, vertical = 0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.guild_icon),
                                    contentDescription = "Guide",
                                    modifier = Modifier.size(10.dp)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text =  "Guide Video",
                                    color = Color.White,
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.robotoFontFamily
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Video tiles reuse onPhotoTap and onPhotoRemoved, and their positions
                            // index into photoUrls, as in the photo strip.
                            items(videos) { (position, url) ->
                                Box(
                                    modifier = Modifier
                                        .size(80.dp)
                                        .background(Color.Gray.copy(alpha = 0.3f))
                                        .clickable { onPhotoTap(url) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = url.substringAfterLast('/'),
                                        color = Color.Black,
                                        fontSize = 8.sp
                                    )
                                    if (isEnabled) {
                                        Text(
                                            text = "×",
                                            color = Color.Black,
                                            fontSize = 14.sp,
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .clickable { onPhotoRemoved(position, data) }
                                        )
                                    }
                                }
                            }
                            // Adding a video needs both an editable card and a VIDEO definition;
                            // existing videos shown only because of their urls get no add tile.
                            if (isEnabled && hasVideo) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .size(80.dp)
                                            .background(Color.Gray.copy(alpha = 0.3f))
                                            .clickable { onAddVideo(data) },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Example: no videos yet and minCount 2 shows "+ 0/2".
                                        Text(
                                            text = "+ ${videos.size}/$minVideos",
                                            color = Color.Black,
                                            fontSize = 14.sp
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Action buttons, shown until the item is completed
                    if (!isCompleted) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The Comment button appears only with a TEXT definition; it works
                            // only while editable, and its selected look follows the ADD_COMMENT
                            // permission.
                            if (data.inputTypeDefinition.any { it.type == "TEXT" }) {
                                SecondaryActionButton(
                                    text = "Comment",
                                    onClick = { onComment(data) },
                                    modifier = Modifier.weight(1f),
                                    enabled = isEnabled,
                                    selected = hasAddComment,
                                    icon = R.drawable.ic_comment,
                                    contentDescription = "Comment",
                                    color = Color.Black
                                )
                            }

                            // Once a QR value is scanned, canScanQr turns false and the button
                            // stays visible but disabled.
                            if (hasQr) {
                                SecondaryActionButton(
                                    text = "SCAN QR",
                                    onClick = { onScanQr(data) },
                                    modifier = Modifier.weight(1f),
                                    enabled = isEnabled && canScanQr,
                                    selected = hasScanQr,
                                    icon = R.drawable.ic_scan_qr,
                                    contentDescription = "QR",
                                    color = Color.Black
                                )
                            }

                            // Only one completion button is shown, chosen in the order Approve,
                            // then Done, then Checked. It is enabled only when allValid holds, and
                            // its click still runs the full validation, which can reject a missing
                            // mandatory comment.
                            if (hasApprove) {
                                SecondaryActionButton(
                                    text = "Approve",
                                    onClick = { validateMandatoryFields(data, onError, onSubmit, isVideo) },
                                    modifier = Modifier.weight(1f),
                                    enabled = isEnabled && allValid,
                                    selected = PermissionUtils.isCompletionSelected(permissions),
                                    icon = R.drawable.checked,
                                    contentDescription = "Mark as Approve",
                                    color = Color.Black
                                )
                            } else if (hasDone) {
                                SecondaryActionButton(
                                    text = "Done",
                                    onClick = { validateMandatoryFields(data, onError, onSubmit, isVideo) },
                                    modifier = Modifier.weight(1f),
                                    enabled = isEnabled && allValid,
                                    selected = PermissionUtils.isCompletionSelected(permissions),
                                    icon = R.drawable.checked,
                                    contentDescription = "Mark as Done",
                                    color = Color.Black
                                )
                            } else if (hasChecked) {
                                SecondaryActionButton(
                                    text = "Checked",
                                    onClick = { validateMandatoryFields(data, onError, onSubmit, isVideo) },
                                    modifier = Modifier.weight(1f),
                                    enabled = isEnabled && allValid,
                                    selected = PermissionUtils.isCompletionSelected(permissions),
                                    icon = R.drawable.checked,
                                    contentDescription = "Check Item",
                                    color = Color.Black
                                )
                            }
                        }
                    }
                }

                // The grey layer covers the full content size whenever the card is locked or not
                // editable.
                if (showOverlay) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Gray.copy(alpha = 0.3f))
                            .clickable(enabled = false) { }
                    )
                }
            }
        }
    }
}

/**
 * Checks every mandatory input of the item and calls either onError with one message or onValid
 * with the unchanged data, never both. onPhotoCheck must return true for video urls, as the card's
 * isVideo does.
 */
fun validateMandatoryFields(
    data: ChecklistItemDetailData,
    onError: (String) -> Unit,
    onValid: (ChecklistItemDetailData) -> Unit,
    onPhotoCheck : (String) -> Boolean
) {
    // Example: a mandatory YES_NO with no selection followed by a mandatory QR with no value
    // leaves "QR code must be scanned before submission." as the message passed on.
    var validationError: String? = null

    // The loop visits every definition and never stops early, so later failures replace earlier
    // ones.
    data.inputTypeDefinition?.let { definitions ->
        for (field in definitions) {
            if (!field.isMandatory) {
                continue
            }

            // Uppercasing makes "photo" and "PHOTO" match the same branch; types outside these
            // five add no rule.
            when (field.type.uppercase()) {
                "YES_NO" -> {
                    if (data.yesNoSelection.isNullOrBlank()) {
                        validationError = "You must select Yes or No."
                    }
                }
                "QR" -> {
                    if (data.qrCodeScannedValue.isNullOrBlank()) {
                        validationError = "QR code must be scanned before submission."
                    }
                }
                "TEXT" -> {
                    // A mandatory TEXT field is satisfied only by a comment that is neither null
                    // nor blank; the card's allValid does not check this rule.
                    if (data.comment.isNullOrBlank()) {
                        validationError = "Comment for '${data.description}' is mandatory."
                    }
                }
                "PHOTO" -> {
                    // Photos are the urls for which onPhotoCheck returns false.
                    val count = data.photoUrls.count{ !onPhotoCheck(it) }
                    val minPhotos = field.minCount ?: 1
                    if (count < minPhotos) {
                        // Example: minCount 3 with one photo gives "At least 3 photos are
                        // mandatory."; a null minCount means 1 and picks the singular wording.
                        validationError = if (minPhotos == 1) "At least one photo is mandatory." else "At least $minPhotos photos are mandatory."
                    }
                }
                "VIDEO" -> {
                    val count = data.photoUrls.count{ onPhotoCheck(it) }
                    val minVideos = field.minCount ?: 1
                    if (count < minVideos) {
                        // Example: minCount 2 with no videos gives "At least 2 videos are
                        // mandatory."
                        validationError = if (minVideos == 1) "At least one video is mandatory." else "At least $minVideos videos are mandatory."
                    }
                }
            }
        }
    }

    // The last failing field decides the reported error
    validationError?.let {
        onError(it)
        // Returning here keeps onValid from running after an error was reported.
        return
    }
    // Reached only when no mandatory field failed, including when there are no definitions at all.
    onValid(data)
}
