/*
 * Builds a checklist screen as layers in one box: a themed background image, a transparent
 * Scaffold with a back top bar around the list body, and up to three dialogs drawn above. All
 * screen state lives with the caller, which passes in dialog flags, the selected image, the
 * comment item and the assignment data; this composable only reads them and reports changes back
 * through callbacks. Each new scroll target starts an effect that hands the current items, the
 * remembered list state and the last-scroll holder to scrollToTarget. Every dialog closes by
 * switching its visibility off and clearing its selection to null.
 */
package ui.components.tordara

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
import company.CompanyType
import java.time.LocalDate
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import ui.components.DelegationDialog
import ui.components.FullScreenImageDialog
import app.camera2.CommentInputDialog

/**
 * StartTordaRa List Content
 *
 * Draws the themed background, the scaffolded checklist and, when requested,
 * the full-screen image, comment and assignment dialogs on top of it.
 */
@Composable
fun StartTordaRaListContent(
  navController: j5.n_2,
  auditId: String?,
  storeName: String,
  items: List<ChecklistItemDetailData>,
  isLoading: Boolean,
  progress: Double,
  errorMessage: String?,
  auditState: be.q0_2?,
  currentUser: UserDto?,
  isRefreshing: Boolean,
  checklistType: String,
  initialPosition: ea.i_2?,
  onItemChecked: (ChecklistItemDetailData) -> Unit,
  onItemSelected: (ChecklistItemDetailData) -> Unit,
  onNoteClick: (ChecklistItemDetailData) -> Unit,
  onAnswerChange: ((ChecklistItemDetailData, String) -> Unit)?,
  onSectionToggle: (String) -> Unit,
  onFilterChange: (String) -> Unit,
  canAssign: Boolean,
  isReadOnly: Boolean,
  onAttachmentAdd: ((ChecklistItemDetailData, String) -> Unit)?,
  onAttachmentRemove: ((String) -> Unit)?,
  attachments: Map<String, List<String>>?,
  showCommentDialog: Boolean,
  onCommentDialogVisibilityChange: (Boolean) -> Unit,
  commentItemId: String?,
  onCommentItemChange: (String?) -> Unit,
  commentText: String,
  onCommentClick: (ChecklistItemDetailData) -> Unit,
  onCommentSubmit: (String, String) -> Unit,
  showImageDialog: Boolean,
  onImageDialogVisibilityChange: (Boolean) -> Unit,
  selectedImageUrl: String?,
  onSelectedImageChange: (String?) -> Unit,
  showAssignDialog: Boolean,
  assignees: List<UserDto>?,
  selectedAssignees: List<String>?,
  dueDate: LocalDate?,
  isAssigning: Boolean,
  assignNote: String?,
  onAssignDismiss: (() -> Unit)?,
  onAssigneeToggle: ((UserDto) -> Unit)?,
  onDueDateChange: ((LocalDate) -> Unit)?,
  onAssignNoteChange: ((String) -> Unit)?,
  branchName: String?,
  companyId: String,
  onSubmit: () -> Unit,
  scrollTarget: ea.i_2?,
  onScrollHandled: (() -> Unit)?
) {
  val context = LocalContext.current
  // Remembered so the scroll position survives recomposition; the same state goes to both the body
  // and the scroll effect.
  val listState = rememberLazyListState()
  val refreshState: s7.s_2 = s7.b(false)
  // Computed once from the fixed CompanyType.BARISTA, not from the companyId argument, which only
  // reaches the body.
  val theme = remember { getThemeForCompany(CompanyType.BARISTA) }
  // For example, "North+Side" is shown as "North Side".
  val displayName = storeName.replace('+', ' ')
  // Starts at 0 and is kept across recompositions so that scrollToTarget can read and update it
  // between calls.
  val lastScrollTime = remember { mutableStateOf(0L) }
  // Scrolls the list whenever a new scroll target arrives
  LaunchedEffect(scrollTarget) {
    // Keyed on scrollTarget, so a new target cancels the running coroutine and starts again, while
    // an equal target does not rerun; items is read as it stood at launch.
    scrollToTarget(scrollTarget, items, listState, onScrollHandled, lastScrollTime)
  }
  Box(modifier = Modifier.fillMaxSize()) {
    // Drawn first so that it sits behind the Scaffold; Crop fills the box without stretching the
    // image.
    Image(
      painter = painterResource(theme.innerPageBackgroundDrawableRes),
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )
    // The transparent container lets the background image show through.
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = { BackTopBar(navController) },
      containerColor = Color.Transparent
    ) { paddingValues ->
      StartTordaRaListBody(
        paddingValues, refreshState, onSubmit, auditState, isRefreshing, isLoading, errorMessage, items, listState,
        currentUser, onItemChecked, onCommentItemChange, onCommentClick, onCommentDialogVisibilityChange,
        onNoteClick, onAnswerChange, onSelectedImageChange, onImageDialogVisibilityChange, context, isReadOnly,
        onAttachmentAdd, attachments, canAssign, onAttachmentRemove, displayName, branchName, companyId, progress
      )
    }
    // The flag alone is not enough: with a null URL no dialog is shown.
    if (showImageDialog && selectedImageUrl != null) {
      // Dismissing both hides the dialog and clears the URL, so the next opening needs a fresh
      // selection.
      FullScreenImageDialog(selectedImageUrl, {
        onImageDialogVisibilityChange(false)
        onSelectedImageChange(null)
      })
    }
    // The null check smart-casts commentItemId to String, which lets the submit lambda pass it on
    // directly.
    if (showCommentDialog && commentItemId != null) {
      CommentInputDialog(
        true,
        {
          onCommentDialogVisibilityChange(false)
          onCommentItemChange(null)
        },
        { text: String ->
          onCommentSubmit(commentItemId, text)
          // The comment is sent before the dialog closes, with the item id captured when the
          // dialog was composed.
          onCommentDialogVisibilityChange(false)
          onCommentItemChange(null)
        },
        commentText
      )
    }
    // If any of the four callbacks is null, the dialog stays hidden even when canAssign and
    // showAssignDialog are both true.
    if (canAssign && showAssignDialog && onAssignDismiss != null && onAssigneeToggle != null &&
      onDueDateChange != null && onAssignNoteChange != null
    ) {
      DelegationDialog(
        showAssignDialog, onAssignDismiss, assignees, selectedAssignees, dueDate, isAssigning, assignNote,
        onAssigneeToggle, onDueDateChange, onAssignNoteChange
      )
    }
  }
}
