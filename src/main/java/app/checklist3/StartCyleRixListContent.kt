/*
 * Builds the audit photo list screen: a themed background image, a transparent Scaffold with a top
 * bar, and the list body drawn by CyleRixListContent. Every dialog flag, text and callback comes
 * from the caller. The screen only shows dialogs based on those values and reports changes back
 * through callbacks. Two LaunchedEffects share listState and lastScrollTime. They jump to a
 * requested target, and keep the list in place when the photo list changes.
 */
package app.checklist3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import java.time.LocalDate
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import app.analytics.AppType
import navigation.Navigator
import app.sync.TaggedValue
import scaffold.rememberScaffoldHostState
import topbar.ScreenTopBar
import dialog.MessageDialog
import dialog.AuditDatePickerDialog
import app.camera2.CommentInputDialog

@Composable
fun StartCyleRixListContent(
    navigator: Navigator,
    title: String?,
    subtitle: String,
    photos: List<CyleRixListPhotoDto>,
    loading: Boolean,
    score: Double,
    error: String?,
    taggedValue: TaggedValue?,
    user: UserDto?,
    isRefreshing: Boolean,
    label: String,
    selection: ea.i_2?,
    onPhotoClick: (CyleRixListPhotoDto) -> Unit,
    onFormDataChange: (CyleRixListFormData) -> Unit,
    onEdit: (CyleRixListPhotoDto) -> Unit,
    onPhotoAction: ((CyleRixListPhotoDto, String) -> Unit)?,
    onSeasonClick: (String) -> Unit,
    onShiftTypeClick: (String) -> Unit,
    isAdmin: Boolean,
    isEditMode: Boolean,
    onExistingPhotoClick: ((String, Int) -> Unit)?,
    onTypePhotoClick: ((String) -> Unit)?,
    existingComments: Map<String, CyleRixListCommentDto>?,
    showSaveCommentDialog: Boolean,
    onCommentDialogPhotoIdChange: (String?) -> Unit,
    commentDialogPhotoId: String?,
    onCommentTextChange: (String) -> Unit,
    commentText: String,
    onCommentClick: (String) -> Unit,
    onSaveComment: (String, String) -> Unit,
    showMessageDialog: Boolean,
    onShowMessageDialogChange: (Boolean) -> Unit,
    dialogMessage: String?,
    onDialogMessageChange: (String?) -> Unit,
    showDatePickerDialog: Boolean,
    availableDates: List<LocalDate>?,
    markedDates: List<LocalDate>?,
    selectedAuditDate: LocalDate?,
    datesLoading: Boolean,
    datesError: String?,
    onDismissDatePicker: (() -> Unit)?,
    onDateSelected: ((LocalDate) -> Unit)?,
    onDateDialogChange: ((Boolean) -> Unit)?,
    onShowFilterPanelChange: ((Boolean) -> Unit)?,
    season: String?,
    shiftType: String,
    onRefresh: () -> Unit,
    scrollTarget: ea.i_2?,
    onScrollTargetConsumed: (() -> Unit)?
) {
    // Context, list state and scaffold host state are created here and passed down, so the list
    // body and the scroll effects act on the same LazyListState.
    val ctx = LocalContext.current
    val listState = rememberLazyListState()
    val scaffoldHostState = rememberScaffoldHostState(false)
    // Has no keys, so the theme is looked up once and kept for as long as this composable stays in
    // the composition.
    val companyTheme = remember { getThemeForCompany(AppType.BARISTA) }
    // The subtitle arrives with '+' in place of spaces
    val displaySubtitle = subtitle.replace('+', ' ')
    // Remembered holders outlive recompositions; lastScrollTime starts at 0 and is shared by both
    // scroll helpers, while scrollHandled is passed only to restoreScrollPosition.
    val lastScrollTime = remember { mutableStateOf(0L) }
    val scrollHandled = remember { mutableStateOf(false) }

    // Scrolls the list to the requested target once it is set
    LaunchedEffect(scrollTarget) {
        // A new scrollTarget cancels the running effect and starts a new one, and a null target
        // also starts one.
        scrollToTarget(scrollTarget, photos, listState, onScrollTargetConsumed, lastScrollTime)
    }

    // Keeps the scroll position in place when the photo list changes
    LaunchedEffect(photos) {
        // Relaunches when photos is no longer equal to the previous list, and uses the
        // scrollTarget value current at that moment.
        restoreScrollPosition(scrollTarget, photos, listState, lastScrollTime, scrollHandled)
    }

    // Box stacks its children in order: background, then the Scaffold, then any dialogs on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scales the drawable to cover the whole screen and clips what spills over; a null
        // contentDescription marks it as decorative for accessibility.
        Image(
            painterResource(companyTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // A transparent container lets the background image show through, and the padding passed
        // to the body keeps the list clear of the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ScreenTopBar(navigator)
            },
            containerColor = Color.Transparent
        ) { padding ->
            CyleRixListContent(
                padding,
                scaffoldHostState,
                onRefresh,
                taggedValue,
                isRefreshing,
                loading,
                error,
                photos,
                listState,
                user,
                onPhotoClick,
                onCommentTextChange,
                onCommentClick,
                onCommentDialogPhotoIdChange,
                onEdit,
                onPhotoAction,
                onDialogMessageChange,
                onShowMessageDialogChange,
                ctx,
                isEditMode,
                onExistingPhotoClick,
                existingComments,
                isAdmin,
                onTypePhotoClick,
                displaySubtitle,
                season,
                shiftType,
                score
            )
        }

        // Both values are needed. Dismissing clears both, so the dialog stays hidden even if only
        // one of them is set again later.
        if (showMessageDialog && dialogMessage != null) {
            MessageDialog(dialogMessage) {
                onShowMessageDialogChange(false)
                onDialogMessageChange(null)
            }
        }

        // Confirm saves the text under the current photo id, then clears the id and the text. The
        // cleared id closes the dialog. Dismiss clears them without saving, and commentText fills
        // the field when it opens.
        if (showSaveCommentDialog && commentDialogPhotoId != null) {
            CommentInputDialog(
                visible = true,
                onDismiss = {
                    onCommentDialogPhotoIdChange(null)
                    onCommentTextChange("")
                },
                onConfirm = { comment ->
                    onSaveComment(commentDialogPhotoId, comment)
                    onCommentDialogPhotoIdChange(null)
                    onCommentTextChange("")
                },
                initialComment = commentText
            )
        }

        // Shown only to admins, and only when all four callbacks exist. The null checks let them
        // pass as non-null, and the first argument is always true at this point.
        if (isAdmin && showDatePickerDialog && onDismissDatePicker != null && onDateSelected != null &&
            onDateDialogChange != null && onShowFilterPanelChange != null
        ) {
            AuditDatePickerDialog(
                showDatePickerDialog,
                onDismissDatePicker,
                availableDates,
                markedDates,
                selectedAuditDate,
                datesLoading,
                datesError,
                onDateSelected,
                onDateDialogChange,
                onShowFilterPanelChange
            )
        }
    }
}
