/*
 * Implements one single-argument function whose behaviour is picked by the integer kind, recasting
 * its three captured values to the types that branch expects. Several branches fill a
 * LazyListScope with one row per list element, three register a lifecycle observer and return a
 * CleanupEffect, others turn a permission result, a picked Uri or a comment string into Compose
 * state writes, and kind 16 builds an updated ChecklistItemDetailData. Any kind not listed falls
 * into the final branch, so kind must match the types of first, second and third or invoke throws
 * ClassCastException.
 */
package androidx.compose.foundation

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.core.view.j_2
import androidx.lifecycle.LifecycleOwner as x_2
import app.sync.AppTimeConfig
import app.sync.PermissionService
import app.ui.screens.IndexedListGetter
import sales.dashboard.LazyItemRenderer
import app.camera2.CleanupEffect
import app.monthlytarget.ScreenContentLambda
import app.background.StartActionPlanViewModel as ScreenViewModel
import lantalio.ChecklistViewModel
import kotlin.jvm.functions.Function2
import app.checklist5.StartActionPlanViewModel
import app.userselect.UserSelectViewModel
import app.analytics.AuditStep
import androidx.navigation.NavController as Navigator
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ixnozo.worknestbarista.data.dto.AuditSubmissionData
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.CompanyTheme

/** Single-argument callback whose body is selected by [kind]. */
class n_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Casts to generic types such as MutableState<Boolean> check only the outer class, so a wrong
     * type argument surfaces later when the value is read, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        6 -> {
            // Rows get no key, so the lazy list identifies them by position; contentType comes
            // from IndexedListGetter over the same list, and each row delegates to
            // LazyItemRenderer with the theme.
            val items = first as List<*>
            val theme = second as CompanyTheme
            // Only the Function2 interface is checked; its parameter types are not.
            val onPickProductImage = third as Function2<*, *, *>
            (p1 as LazyListScope).items(
                count = items.size,
                key = null,
                contentType = IndexedListGetter(items, 2),
                itemContent = { index ->
                    LazyItemRenderer(items, theme, onPickProductImage, 0)(this, index) }
            )
        }

        7 -> {
            // Same pattern as kind 6, but the second list is forwarded to every row instead of a
            // theme, and the callback takes one argument.
            val items = first as List<*>
            val comments = second as List<*>
            val onPickProductImage = third as (Any?) -> Any?
            (p1 as LazyListScope).items(
                count = items.size,
                key = null,
                contentType = IndexedListGetter(items, 3),
                itemContent = { index ->
                    LazyItemRenderer(items, comments, onPickProductImage, 1)(this, index) }
            )
        }

        8 -> {
            // The row count is the size of the list held by me when this branch runs; no key or
            // contentType is given, so the defaults apply.
            val me = first as State<*>
            val notes = second as (Any?) -> Any?
            val onPickProductImage = third as PermissionService
            // A null value in me throws here, since the cast is to a non-null List.
            val userNotes = me.value as List<*>
            (p1 as LazyListScope).items(
                count = userNotes.size,
                itemContent = { index ->
                    ScreenContentLambda(notes, onPickProductImage, me, 0)(this, index) }
            )
        }

        // p1 is the Boolean permission result: granting only records true, while denial also shows
        // a short toast and pops the back stack, leaving the screen.
        10 -> {
            val context = first as Context
            val navigator = second as Navigator
            val hasCameraPermission = third as MutableState<Boolean>
            if (p1 as Boolean) {
                hasCameraPermission.value = true
                Log.d("QrScannerScreen", "Camera permission GRANTED")
            } else {
                hasCameraPermission.value = false
                Log.d("QrScannerScreen", "Camera permission DENIED")
                Toast.makeText(context, "Camera permission is required.", Toast.LENGTH_SHORT)
                    .show()
                navigator.popBackStack()
            }
            Unit
        }

        // p1 is only cast, which checks it is a DisposableEffectScope; the observer is added at
        // once and the same owner and observer instance are handed to the returned CleanupEffect.
        11 -> {
            val lifecycleOwner = first as x_2
            val navigator = second as Navigator
            val authServerClient = third as ScreenViewModel
            val scope = p1 as DisposableEffectScope
            val observer = j_2(2, navigator, authServerClient)
            // Lifecycle.addObserver replays events up to the owner's current state, so the
            // observer can react immediately.
            lifecycleOwner.lifecycle.addObserver(observer)
            CleanupEffect(3, lifecycleOwner, observer)
        }

        // The message list is read from state once; both MutableStates are passed unchanged to
        // every row renderer.
        12 -> {
            val messages = first as State<*>
            val likedMessageIds = second as MutableState<*>
            val serverMessageIds = third as MutableState<*>
            val localMessages = messages.value as List<*>
            (p1 as LazyListScope).items(
                count = localMessages.size,
                key = null,
                contentType = IndexedListGetter(localMessages, 20),
                itemContent = { index ->
                    LazyItemRenderer(localMessages, likedMessageIds, serverMessageIds, 2)(this, index) }
            )
        }

        // Same registration as kind 11, differing only in the view-model type and the numbers
        // passed to j_2 and CleanupEffect.
        13 -> {
            val lifecycleOwner = first as x_2
            val navigator = second as Navigator
            val authServerClient = third as ChecklistViewModel
            val scope = p1 as DisposableEffectScope
            val observer = j_2(5, navigator, authServerClient)
            lifecycleOwner.lifecycle.addObserver(observer)
            CleanupEffect(4, lifecycleOwner, observer)
        }

        // The picker is hidden whatever happens next; media is attached only when an item id is
        // active, and activeItemId is read without being cleared.
        14 -> {
            val showImagePicker = first as MutableState<Boolean>
            val activeItemId = second as MutableState<String?>
            val viewModel = third as ChecklistViewModel
            val uri = p1 as Uri
            showImagePicker.value = false
            val itemId = activeItemId.value
            if (itemId != null) {
                // withMedia(uri) is evaluated first, then applied to the item that was active when
                // the picker returned.
                viewModel.updateItem(itemId, viewModel.withMedia(uri))
            }
            Unit
        }

        // Same registration as kinds 11 and 13, with a StartActionPlanViewModel.
        15 -> {
            val lifecycleOwner = first as x_2
            val navigator = second as Navigator
            val authServerClient = third as StartActionPlanViewModel
            val scope = p1 as DisposableEffectScope
            val observer = j_2(6, navigator, authServerClient)
            lifecycleOwner.lifecycle.addObserver(observer)
            CleanupEffect(5, lifecycleOwner, observer)
        }

        // Returns a copy of original with one submission appended: item supplies the comment,
        // newLang the user id, and third becomes the new status.
        16 -> {
            val item = first as ChecklistItemDetailData
            val newLang = second as StartActionPlanViewModel
            val isUpdated = third as ChecklistItemStatus
            val original = p1 as ChecklistItemDetailData
            val zone = AppTimeConfig.zone
            // This date comes from the configured app zone and is written as yyyy-MM-dd. The
            // timestamp below is taken in UTC, so near midnight the two can name different days.
            val today = LocalDate.now(zone).toString()
            // Yields "Action: " followed by the yyyy-MM-dd date and " - Done".
            val message = arrayOf(
                "Action: ", today, " - Done"
            ).joinToString("")
            val comment = item.comment
            // ISO_OFFSET_DATE_TIME writes a UTC offset as a trailing Z.
            val currentDateTime =
                OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            // The id is cast to String?, so a missing user passes null into the submission.
            val currentUserId = newLang.userId.value as String?
            val auditStep = AuditStep.DONE


            // Arguments are positional, so their order must follow the AuditSubmissionData
            // constructor; the empty list, true and null are the same for every submission made
            // here.
            val newSubmission = AuditSubmissionData(
                message,
                comment,
                emptyList(),
                currentDateTime,
                currentUserId,
                true,
                null,
                auditStep
            )


            // Copying into a new ArrayList leaves original's list untouched, and the new
            // submission goes last.
            val newList = ArrayList(original.historicalSubmissions)


            newList.add(newSubmission)


            val submissionList = newList

            val responsibleBy = original.responsibleBy
            // comment comes from item rather than original, so the edited comment replaces the
            // stored one.
            original.copy(
                historicalSubmissions = submissionList,
                status = isUpdated,
                responsibleBy = responsibleBy,
                comment = item.comment
            )
        }

        else -> {
            // Stores a comment for the active user, then closes the dialog; with no active user
            // nothing is stored but the dialog still closes.
            val activeUserIdState = first as MutableState<String?>
            val viewModel = second as UserSelectViewModel
            val showDialog = third as MutableState<Boolean>
            val commentText = p1 as String
            val currentUserId = activeUserIdState.value
            if (currentUserId != null) {
                val completedIdsState = viewModel.completedIdsState
                // Assigning a fresh map gives the state a new value instead of mutating the one it
                // holds; for example {a: "x"} with user b and text "y" becomes {a: "x", b: "y"},
                // and an existing key is overwritten.
                val newMap = completedIdsState.value.toMutableMap()
                newMap[currentUserId] = commentText
                completedIdsState.value = newMap
                Log.d("UserSelectViewModel", "Updated comment for user $currentUserId: $commentText")
            }
            // These resets come after the save because the key was read from activeUserIdState
            // before clearing it.
            showDialog.value = false
            activeUserIdState.value = null
            Unit
        }
    }
}
