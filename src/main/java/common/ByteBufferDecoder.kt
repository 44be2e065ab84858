/*
 * Checks that a MetadataBuffer's ByteBuffer is array-backed and starts at position and array
 * offset zero, then hands it to a subclass's decodeBuffer. The companion object holds static
 * helpers, most of them stateless: lenient '%s' formatting, list and Bundle construction,
 * NaN-guarded rounding, binary search, SQL column lookup by name, scroll-bar arithmetic,
 * drawable-to-bitmap rendering and Context unwrapping. Several Compose functions also live here: a
 * back handler, providers that scope view models and saved state to a navigation back stack entry,
 * and a screen built around a StartTordaRaViewModel. That screen collects the view model's flows,
 * passes their values and remembered callbacks into StoreAuditContent, then shows dialogs driven
 * by those values and by local remembered flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package common

import app.camera2.ActionCoroutine
import actions.CameraCaptureDialog
import actions.ViewModelInitializer
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.m0_2
import androidx.core.view.o1
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import androidx.recyclerview.widget.j0_2
import androidx.recyclerview.widget.t0_2
import androidx.recyclerview.widget.y_2
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import auditcontent.StoreAuditContent
import bitmaps.BitmapConfigs
import branchflow.BranchSessionCheck
import branchflow.LogoutAction
import branchflow.TaskReloadAction
import buffers.MetadataBuffer
import capture.CaptureResultHandler
import checks.Preconditions2
import compat.AttributionCompat
import compat.rememberPermissionLauncher
import ui.components.CommonAlertDialog
import ui.components.DialogCallbackLambda
import components.ErrorNavigationEffect
import ui.components.StateUpdateLambda
import register.CoroutineBody
import app.sqlite.SqlStatement
import defaults.DefaultCallbacks
import dialogtoggles.DialogToggle
import domain.ApiError
import domain.AppUtils
import domain.FetchUserDetailsUseCase
import app.sync.TaggedValueThird
import drawing.DrawingResultEffect
import effects.StateCollector
import imageutils.DimensionUtils
import imageutils.ErrorReporter
import app.cache.ContentScale2
import app.cache.Size2
import kotlin.collections.builders.ListBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer
import logging.Logger2
import app.analytics.MessageType
import metadata.DecodedMetadata
import navstate.EntryIdViewModel
import observers.StateObservers
import sales.dashboard.DownloadProgressPoller
import routing.RoutingListener
import session.ErrorEventBus
import session.SessionManager
import session.SharedChecklistViewModel
import statesetters.StateSetter
import tordara.AuditActions
import tordara.AuditCommands
import tordara.AuditNavigationCommands
import tordara.AuditUpdates
import tordara.CameraLaunchRequest
import tordara.NoOpHandlers
import tordara.OpenAppSettings
import app.audit2.StartTordaRaViewModel
import stubs.Unreachable
import taskcard.TaskItemCardContent
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Decodes a [MetadataBuffer] whose data is backed by an accessible array; also hosts shared static helpers.
 */
abstract class ByteBufferDecoder {

    /**
     * Reads inputBuffer.data with !!, so a null data field ends the call with a
     * NullPointerException before any check or decoding runs.
     */
    fun decode(inputBuffer: MetadataBuffer): DecodedMetadata? {
        val buffer = inputBuffer.data!!
        // The condition passed to checkArgument holds only for a buffer at position 0 that has an
        // accessible backing array starting at array offset 0. When it holds, absolute index i in
        // the buffer is also index i of buffer.array(), and decodeBuffer receives that same
        // buffer.
        Preconditions2.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeBuffer(inputBuffer, buffer)
    }

    /**
     * Receives the buffer already checked by decode; the nullable return type lets an
     * implementation report that nothing could be decoded.
     */
    abstract fun decodeBuffer(inputBuffer: MetadataBuffer, buffer: ByteBuffer): DecodedMetadata?

    companion object {
        @JvmField
        var methodFetched: Boolean = false

        @JvmField
        var fetchedMethod: Method? = null

        const val RESERVED_FIRST = 0
        const val RESERVED_SECOND = 0
        const val RESERVED_THIRD = 0
        const val RESERVED_FOURTH = 0
        const val RESERVED_FIFTH = 0
        const val RESERVED_SIXTH = 0
        const val RESERVED_SEVENTH = 0
        const val RESERVED_EIGHTH = 0

        // Returns size minus one, so an empty list gives -1 and a loop from 0 up to this index
        // runs zero times.
        @JvmStatic
        fun lastIndex(list: List<*>): Int = list.size - 1

        // Returns a serializer that accepts null. When the descriptor is already nullable, the
        // given serializer is only cast and returned as is. Any other serializer is wrapped in
        // NullableSerializer, which handles null itself and delegates non-null values to the inner
        // serializer.
        @JvmStatic
        fun <T : Any> toImmutableIfNeeded(serializer: KSerializer<T>): KSerializer<T?> =
            if (serializer.descriptor.isNullable) serializer as KSerializer<T?> else NullableSerializer(serializer)

        // Substitutes arguments into '%s' placeholders in order and never fails on bad input.
        // Example: template "a %s b %s" with arguments 1, 2, 3 gives "a 1 b 2 [3]". Template "x"
        // with argument 5 gives "x [5]". A null template becomes the text "null", and a null
        // argument is printed as "null".
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // Only '%s' is recognised. Other format specifiers such as %d are copied through
            // literally.
            val template = template?.toString() ?: "null"

            // replace every argument by its string form, never letting toString() failures escape
            val values = args as Array<Any?>
            // Overwrites each slot of the vararg array with its string form, so the substitution
            // loops below append strings rather than calling toString a second time.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // Builds the default Object.toString style identity, class name plus '@'
                        // plus the hex identity hash, without calling the argument's own toString
                        // again. The exception is logged at WARNING, and the slot gets text such
                        // as "<Foo@1a2b threw java.lang.IllegalStateException>".
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            // templateStart is the first template character not yet copied, and i counts the
            // arguments already consumed. Both carry over into the tail copy and the bracketed
            // leftovers below.
            var templateStart = 0
            var i = 0
            // Each pass copies the text before the next '%s', appends one argument, then moves
            // past the two placeholder characters. The loop ends when the arguments run out or no
            // placeholder remains.
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            // Copies the remaining template text, including any '%s' left unused when there are
            // fewer arguments than placeholders. Example: "%s-%s" with the single argument 7 gives
            // "7-%s".
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // Leftover arguments go after the text inside square brackets, separated by ", ".
                // Example: template "n=%s" with 1, 2, 3 gives "n=1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Returns an immutable one-element list; calls such as add or set on it throw
        // UnsupportedOperationException.
        @JvmStatic
        fun listOfSingle(element: Any?): List<Any?> =
            Collections.singletonList(element)

        // The empty case returns the shared empty list. Otherwise asList wraps the vararg array
        // without copying it, and the result is a fixed-size list backed by that array.
        @JvmStatic
        fun listOfVarargs(vararg data: Any?): List<Any?> =
            if (data.isEmpty()) emptyList() else data.asList()

        // Always returns a fresh mutable ArrayList. Non-empty input is copied, so later changes to
        // the list do not touch the vararg array.
        @JvmStatic
        fun arrayListOfVarargs(vararg data: Any?): ArrayList<Any?> =
            if (data.isEmpty()) ArrayList() else ArrayList(data.asList())

        // Runs optionsBuilder on a NavOptionsBuilder through the navOptions DSL and returns the
        // built NavOptions.
        @JvmStatic
        fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
            navOptions(optionsBuilder)

        // Size 0 gives the shared empty list, and size 1 gives a new immutable singleton holding
        // the same element. Any larger list is returned as the same instance, not copied.
        @JvmStatic
        fun sizeNormalized(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> listOfSingle(list[0])
                else -> list
            }
        }

        // Checks only the upper bound, with fromIndex fixed at 0. Example: with size 5, toIndex 5
        // returns quietly, toIndex 6 goes to ErrorReporter.indexOutOfBounds, and toIndex -1 goes
        // to Logger2.error.
        @JvmStatic
        fun checkRangeBounds(size: Int, toIndex: Int) {
            if (toIndex >= 0) {
                if (toIndex <= size) {
                    return
                }
                ErrorReporter.indexOutOfBounds("toIndex ($toIndex) is greater than size ($size).")
                return
            }
            // Reached only for a negative toIndex, which is why the message describes fromIndex 0
            // as greater than toIndex.
            Logger2.error("fromIndex (0) is greater than toIndex ($toIndex).")
        }

        // Rounds half up and clamps to the Int range. Example: 2.5 gives 3, -2.5 gives -2, and
        // 3.0E9 gives Int.MAX_VALUE. NaN is reported through Logger2.error and then produces 0.
        @JvmStatic
        fun roundToIntClamped(value: Double): Int {
            if (!value.isNaN()) {
                // The two limits are Int.MAX_VALUE and Int.MIN_VALUE as doubles. Checking them
                // first keeps the Long from Math.round inside the Int range before toInt narrows
                // it.
                if (value > 2.147483647E9) {
                    return Int.MAX_VALUE
                }
                if (value < -2.147483648E9) {
                    return Int.MIN_VALUE
                }
                return Math.round(value).toInt()
            }
            // 0 is returned only if Logger2.error returns normally. A caller cannot tell this 0
            // apart from a real rounded 0.
            Logger2.error("Cannot round NaN value.")
            return 0
        }

        // Math.round(Float) already returns an Int that saturates at the Int bounds, so only NaN
        // needs special handling here; NaN is reported and yields 0.
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            Logger2.error("Cannot round NaN value.")
            return 0
        }

        // Math.round(Double) returns a Long and saturates at the Long bounds. NaN is reported
        // through Logger2.error and yields 0L.
        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            Logger2.error("Cannot round NaN value.")
            return 0L
        }

        // Never returns normally. It throws ArithmeticException with a fixed count-overflow
        // message, and throwIndexOverflow below does the same with an index message.
        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        // Pairs with wrapInKotlinFailure further down. A Result.Failure has its stored exception
        // rethrown, while any other value, including null, passes through silently.
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is Result.Failure) throw value.exception
        }

        // Formats a packed ARGB int as a CSS-style rgba string with alpha scaled from 0..255 to
        // 0..1. Example: 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255, printed as
        // "rgba(255,0,0,0.502)".
        @JvmStatic
        fun toRgbaString(color: Int): String {
            // Locale.US makes the alpha use '.' as its decimal separator whatever the device
            // locale is.
            val args = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        // Creates one OnBackPressedCallback per composition slot. Through rememberUpdatedState
        // that callback always invokes the latest onBack lambda, so a changed lambda never forces
        // the callback to be re-registered.
        @Composable
        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
            // Without this holder, the callback remembered below would keep calling the onBack
            // captured in the first composition.
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            // Copies enabled into the callback after every successful recomposition, so toggling
            // it takes effect without creating a new callback.
            SideEffect { backCallback.isEnabled = enabled }
            val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            // When no dispatcher owner is in the composition, the function returns before
            // registering, so back presses never reach onBack.
            if (dispatcherOwner == null) {
                okio.a_2.n("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                return
            }
            val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Registers tied to the current lifecycle owner and removes the callback on disposal.
            // When the lifecycle owner or dispatcher changes, the effect re-runs, so the old
            // registration is removed before the new one is added.
            DisposableEffect(lifecycleOwner, onBackPressedDispatcher) {
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose { backCallback.remove() }
            }
        }

        /**
         * Provides [backStackEntry] as the ViewModelStore, Lifecycle and SavedStateRegistry owner
         * to [content], which runs inside [saveableStateHolder].
         */
        @Composable
        @JvmStatic
        fun LocalOwnersProvider(
            backStackEntry: NavBackStackEntry,
            saveableStateHolder: SaveableStateHolder,
            content: @Composable () -> Unit,
        ) {
            // All three locals point at the same entry, so view models, lifecycle observers and
            // saved state created inside content belong to that back stack entry rather than to
            // the enclosing screen.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides backStackEntry,
                androidx.lifecycle.compose.LocalLifecycleOwner provides backStackEntry,
                LocalSavedStateRegistryOwner provides backStackEntry,
            ) {
                // Must run inside the provider above, because SaveableStateProvider reads
                // LocalViewModelStoreOwner to find the entry's store.
                SaveableStateProvider(saveableStateHolder, content)
            }
        }

        /**
         * Runs [content] inside [holder], keyed by the id of the current entry's view model.
         */
        @Composable
        @JvmStatic
        fun SaveableStateProvider(
            holder: SaveableStateHolder,
            content: @Composable () -> Unit,
        ) {
            // Remembered so that the factory built on each composition always gets the same
            // initializer instance.
            val initializer = remember { ViewModelInitializer(24) }
            val owner = LocalViewModelStoreOwner.current
            // Without a ViewModelStoreOwner the function returns, and content is not composed at
            // all.
            if (owner == null) {
                okio.a_2.n("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            // A new factory is built on every composition, but viewModel returns the instance
            // already in the owner's store when there is one. The factory and its EntryIdViewModel
            // initializer therefore matter only the first time for a given entry.
            val factoryBuilder = InitializerViewModelFactoryBuilder()
            factoryBuilder.addInitializer(EntryIdViewModel::class, initializer)
            // Creation extras come from the owner when it supplies defaults; otherwise
            // CreationExtras.Empty is used.
            val detailVm = viewModel(
                EntryIdViewModel::class,
                owner,
                null,
                factoryBuilder.build(),
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
            )
            // Reassigned on every composition, so the view model always refers to a
            // RoutingListener around the holder that is current now.
            detailVm.holderReference = RoutingListener(holder)
            // The key is detailVm.id, so content's saveable state is stored under an id that stays
            // the same for as long as the store keeps returning this view model instance.
            holder.SaveableStateProvider(detailVm.id, content)
        }

        // Each collectAsState call subscribes to one flow, and any new value recomposes this
        // function. The effects below are all built the same way: the effect object is remembered
        // with keys, and LaunchedEffect restarts whenever its keys change. The values and
        // remembered callbacks are then passed positionally into StoreAuditContent, and the
        // remaining flows and local flags decide which dialog is drawn over it.
        @Composable
        @JvmStatic
        fun StartTordaRaScreen(
            ApplicationRoute: NavController,
            paddingValues: Int,
            userRole: String,
            taskId: String,
            checklistVm: SharedChecklistViewModel?,
            viewModel: StartTordaRaViewModel = hiltViewModel(),
            sessionManager: SessionManager,
            selectedBranchId: Long,
            selectedBranchName: String,
            fetchUserDetailsUseCase: FetchUserDetailsUseCase,
        ) {
            // Context and Current User Data
            val context = LocalContext.current

            // StateFlows from the ViewModel
            val taskListState = viewModel.taskList.collectAsState()
            val isLoadingState = viewModel.isLoading.collectAsState()
            val progressState = viewModel.progress.collectAsState()
            val statusMessageState = viewModel.statusMessage.collectAsState()
            val taskListResultState = viewModel.taskListResult.collectAsState()
            val currentUserState = sessionManager.currentUser.collectAsState()
            // Holds the use case's isLoading value. This is the value StoreAuditContent receives
            // right after the current user.
            val profileState = fetchUserDetailsUseCase.isLoading.collectAsState()
            val navigationEventState = sessionManager.navigationEvents.collectAsState()
            val pendingPreviewState = viewModel.pendingPreview.collectAsState()
            val uploadSuccessDataState = viewModel.uploadSuccessData.collectAsState()
            val showNoTasksDialogState = viewModel.showNoTasksDialog.collectAsState()
            val errorMessageState = viewModel.errorMessage.collectAsState()
            val isSubmittingState = viewModel.isSubmitting.collectAsState()
            val dateSelectionState = viewModel.isDateSelectionVisible.collectAsState()
            val dateOptionsState = viewModel.dateOptions.collectAsState()
            val taskHistoryState = viewModel.taskHistory.collectAsState()
            val selectedDateState = viewModel.selectedDate.collectAsState()
            val historyLoadingState = viewModel.isHistoryLoading.collectAsState()
            val historyMessageState = viewModel.historyMessage.collectAsState()
            val answersState = viewModel.answers.collectAsState()
            val selectedOptionStates = viewModel.selectedOption.collectAsState()

            // Local State for UI control
            val exitAppDispatcherModule = remember { mutableStateOf(false) }
            val selectedBranchIdState = StateObservers.observeValue(sessionManager.selectedBranchId())
            val showImagePreview = remember { mutableStateOf(false) }
            val previewImageUri = remember { mutableStateOf<String?>(null) }
            val previewText = remember { mutableStateOf("") }
            val showFileViewer = remember { mutableStateOf(false) }
            val fileUri = remember { mutableStateOf<String?>(null) }
            val showCameraCapture = remember { mutableStateOf(false) }
            val targetChecklistItemId = remember { mutableStateOf<String?>(null) }
            val showPermissionDialog = remember { mutableStateOf(false) }
            val permissionDialogMessage = remember { mutableStateOf("") }
            // Remembered so the permission launcher keeps one stable result handler. The handler
            // holds the message and visibility states that the permission dialog at the bottom
            // reads.
            val permissionResultHandler = remember {
                StateUpdateLambda(permissionDialogMessage, showPermissionDialog, 4)
            }
            // Launcher for the CAMERA permission; the remembered handler above receives its
            // result.
            val cameraPermissionLauncher = rememberPermissionLauncher("android.permission.CAMERA", permissionResultHandler)

            // Name of the branch matching selectedBranchId, or empty when none matches
            val currentUser = currentUserState.value
            // Taken from the current user's branch list rather than from selectedBranchName.
            // Example: with branches (3, "North") and (7, "South"), a selectedBranchId of 7 gives
            // "South", while 9 or a null user gives an empty name.
            val branchName = currentUser?.branches
                ?.firstOrNull { it.branchId == selectedBranchId.toInt() }
                ?.branchName ?: ""

            // Remembered with the same keys that its LaunchedEffect uses, so a new effect block is
            // created exactly when the effect restarts. A change to padding, branch id or branch
            // name cancels the running load and starts a new one.
            val loadTasksEffect = remember(paddingValues, selectedBranchId, selectedBranchName, viewModel) {
                DownloadProgressPoller(paddingValues, 3, selectedBranchId, viewModel, null, selectedBranchName)
            }
            LaunchedEffect(paddingValues, selectedBranchId, selectedBranchName, loadTasksEffect)

            val navigationEvent = navigationEventState.value
            // Remembered against the State object, which stays the same, while the LaunchedEffect
            // below is keyed on the event value. Every new navigation event therefore relaunches
            // the same effect object.
            val navigationEffect = remember(navigationEventState, ApplicationRoute, sessionManager) {
                ErrorNavigationEffect(navigationEventState, ApplicationRoute, sessionManager, null, 4)
            }
            LaunchedEffect(navigationEvent, navigationEffect)

            val selectedBranch = selectedBranchIdState.value
            val user = currentUserState.value
            // Relaunched whenever the selected branch or the current user value changes. It
            // receives the flag that controls the token expiration dialog further down.
            val branchCheckEffect = remember(currentUserState, selectedBranchIdState) {
                BranchSessionCheck(currentUserState, selectedBranchIdState, exitAppDispatcherModule, null, 5)
            }
            LaunchedEffect(selectedBranch, user, branchCheckEffect)

            // Today's date in yyyy-MM-dd with Latin digits, passed through
            // AppUtils.formatDate and recomputed on every recomposition.
            val currentDate = AppUtils.formatDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))

            // Arguments are positional and must stay in StoreAuditContent's parameter order. The
            // loading flag is true while either loading or submitting, and progress is widened to
            // Double. Callbacks are remembered, most of them keyed on viewModel, so the same
            // instances are passed on every recomposition until the view model changes.
            StoreAuditContent(
                ApplicationRoute,
                userRole,
                taskId,
                taskListState.value,
                isLoadingState.value || isSubmittingState.value,
                progressState.value.toDouble(),
                statusMessageState.value,
                taskListResultState.value,
                currentUserState.value,
                profileState.value,
                pendingPreviewState.value,
                uploadSuccessDataState.value,
                remember(viewModel) { AuditActions(viewModel, 0) },
                remember { DefaultCallbacks(28) },
                remember(context, cameraPermissionLauncher) {
                    // Receives the camera permission launcher along with the target item id and
                    // the capture flag. The camera capture dialog further down reads the same two
                    // states.
                    CameraLaunchRequest(context, cameraPermissionLauncher, targetChecklistItemId, showCameraCapture, 0)
                },
                remember(viewModel) { AuditUpdates(viewModel, 0) },
                remember { DefaultCallbacks(29) },
                remember { NoOpHandlers(0) },
                true,
                true,
                remember(viewModel) { AuditUpdates(viewModel, 1) },
                remember(viewModel) { AuditActions(viewModel, 1) },
                answersState.value,
                showImagePreview.value,
                remember { StateSetter(showImagePreview, 6) },
                previewImageUri.value,
                remember { StateSetter(previewImageUri, 4) },
                previewText.value,
                remember { StateSetter(previewText, 5) },
                remember(viewModel) { AuditUpdates(viewModel, 2) },
                showFileViewer.value,
                remember { StateSetter(showFileViewer, 7) },
                fileUri.value,
                remember { StateSetter(fileUri, 8) },
                dateSelectionState.value,
                dateOptionsState.value,
                taskHistoryState.value,
                selectedDateState.value,
                historyLoadingState.value,
                historyMessageState.value,
                remember(viewModel) { AuditCommands(viewModel, 4) },
                remember(viewModel) { AuditActions(viewModel, 2) },
                remember(viewModel) { AuditActions(viewModel, 3) },
                remember(viewModel) { AuditActions(viewModel, 4) },
                branchName,
                currentDate,
                remember(paddingValues, selectedBranchId, selectedBranchName, viewModel) {
                    TaskReloadAction(paddingValues, selectedBranchId, selectedBranchName, viewModel, 2)
                },
                selectedOptionStates.value,
                remember(viewModel) { AuditCommands(viewModel, 0) },
            )

            // Results handed back through the current entry's saved state
            val editedPhotoUri = remember {
                // Remembered without keys, so both LiveData objects come from whichever entry is
                // current at first composition. If there is no current entry then, they stay null
                // for as long as this screen remains in composition.
                ApplicationRoute.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("edited_photo_uri")
            }
            val itemIdFromDrawing = remember {
                ApplicationRoute.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("item_id_from_drawing")
            }
            // The keys are the remembered LiveData objects, which never change, so this
            // drawing-result effect launches once per entry into composition rather than once per
            // value.
            val drawingResultEffect = remember(editedPhotoUri, itemIdFromDrawing, viewModel, ApplicationRoute) {
                DrawingResultEffect(editedPhotoUri, itemIdFromDrawing, viewModel, ApplicationRoute, null, 1)
            }
            LaunchedEffect(editedPhotoUri, itemIdFromDrawing, drawingResultEffect)

            // The refresh effect exists only while checklistVm is non-null. If it becomes null,
            // the effect leaves composition and its coroutine is cancelled.
            if (checklistVm != null) {
                val refreshState = checklistVm.refreshState.collectAsState()
                val refresh = refreshState.value
                val refreshEffect = remember(refreshState, viewModel, checklistVm) {
                    ActionCoroutine(refreshState, checklistVm, viewModel, null, 9)
                }
                LaunchedEffect(refresh, refreshEffect)
            }

            // Effect to handle the checklist submission result
            val submissionState = viewModel.submissionState.collectAsState()
            val checklistSubmissionState = submissionState.value
            // StateCollector is remembered per State object, and the effect is keyed on the
            // submission value, so each new submission result relaunches it.
            LaunchedEffect(checklistSubmissionState, remember(submissionState) { StateCollector(submissionState, null, 3) })

            // A TaggedValueThird result shows the success dialog, and an ApiError shows its
            // message or a generic fallback when the message is null. Any other value draws no
            // dialog.
            when (val result = submissionState.value) {
                is TaggedValueThird -> {
                    val onDismiss = remember(viewModel) { AuditCommands(viewModel, 1) }
                    CommonAlertDialog(onDismiss, MessageType.SUCCESS, "Task submitted successfully!")
                }

                is ApiError -> {
                    val onDismiss = remember(viewModel) { AuditCommands(viewModel, 2) }
                    val errorMessage = result.message
                    CommonAlertDialog(onDismiss, MessageType.ERROR, errorMessage ?: "An unknown error occurred.")
                }

                else -> { /* Idle state, do nothing */
                }
            }

            // Effect to show alert when no tasks are generated for the day
            if (showNoTasksDialogState.value) {
                // Dismissing the dialog and answering "No" both go through AuditNavigationCommands
                // with the navigation controller, while "Yes" goes through AuditCommands on the
                // view model alone.
                val onDismissRequest = remember(viewModel, ApplicationRoute) {
                    AuditNavigationCommands(viewModel, ApplicationRoute, 0)
                }
                val onConfirm = remember(viewModel) { AuditCommands(viewModel, 3) }
                val onCancel = remember(viewModel, ApplicationRoute) {
                    AuditNavigationCommands(viewModel, ApplicationRoute, 1)
                }
                CommonAlertDialog(
                    onDismissRequest,
                    MessageType.CONFIRMATION,
                    "No tasks generated today. Please generate tasks.",
                    "Yes",
                    "No",
                    onConfirm,
                    onCancel,
                )
            }

            // The dialog is shown for any non-null message and disappears once the flow emits null
            // again.
            val feedbackMessage = errorMessageState.value
            if (feedbackMessage != null) {
                val onDismissRequest = remember(viewModel, ApplicationRoute) {
                    AuditNavigationCommands(viewModel, ApplicationRoute, 2)
                }
                val onConfirm = remember(viewModel, ApplicationRoute) {
                    AuditNavigationCommands(viewModel, ApplicationRoute, 3)
                }
                CommonAlertDialog(
                    onDismissRequest = onDismissRequest,
                    type = MessageType.ERROR,
                    message = feedbackMessage,
                    confirmButtonText = "OK",
                    onConfirmClick = onConfirm,
                )
            }

            // --- DISPLAY TOKEN EXPIRATION DIALOG ---
            if (exitAppDispatcherModule.value) {
                // Only a dismiss handler is given, and it receives the same flag that makes this
                // dialog visible. dismissOnClickOutside is false, so tapping outside the dialog
                // does not trigger it.
                val onDismiss = remember(sessionManager) { LogoutAction(sessionManager, exitAppDispatcherModule, 4) }
                CommonAlertDialog(
                    onDismissRequest = onDismiss,
                    type = MessageType.ATTENTION,
                    message = "Token expired. Please login again",
                    isCancellable = true,
                    dismissOnClickOutside = false,
                )
            }

            // Shown while showCameraCapture is true. The result handler receives that flag and
            // targetChecklistItemId, which CameraLaunchRequest filled in before the dialog opened.
            if (showCameraCapture.value) {
                val onDismiss = remember { DialogToggle(showCameraCapture, 7) }
                val onResult = remember(ApplicationRoute) {
                    CaptureResultHandler(ApplicationRoute, showCameraCapture, targetChecklistItemId, 2)
                }
                CameraCaptureDialog(onDismiss, onResult)
            }

            // The message comes from permissionDialogMessage, which the permission result handler
            // above writes. Confirm uses the context to build OpenAppSettings, while dismiss and
            // cancel each get their own DialogToggle on the same flag.
            if (showPermissionDialog.value) {
                val onDismiss = remember { DialogToggle(showPermissionDialog, 8) }
                val message = permissionDialogMessage.value
                val onConfirm = remember(context) { OpenAppSettings(context, showPermissionDialog, 0) }
                val onCancel = remember { DialogToggle(showPermissionDialog, 9) }
                CommonAlertDialog(onDismiss, MessageType.ATTENTION, message, "OK", "Cancel", onConfirm, onCancel)
            }
        }

        // Works out one busy flag for the card and forwards everything else unchanged, passing
        // pendingUploadsCount on as a separate argument as well.
        @Composable
        @JvmStatic
        fun TaskItemCard(
            i: Int,
            item: ChecklistItemDetailData,
            isTimeToTakePhoto: Boolean,
            isTaskCompleted: Boolean,
            uploadSuccessData: Pair<String, Boolean>?,
            serverActualAnswer: String,
            onUploadImageClick: (ChecklistItemDetailData) -> Unit,
            onUploadFileClick: (ChecklistItemDetailData) -> Unit,
            onUploadMultipleImagesClick: (ChecklistItemDetailData) -> Unit,
            onViewImageClick: (ChecklistItemDetailData) -> Unit,
            onViewFileClick: (ChecklistItemDetailData) -> Unit,
            onSuccessMessageShown: (ChecklistItemDetailData, String) -> Unit,
            onTextAnswerSolvedClick: (ChecklistItemDetailData) -> Unit,
            onAnswerChanged: (ChecklistItemDetailData) -> Unit,
            isEnabled: Boolean,
            onMcqRevealRequest: (ChecklistItemDetailData, (Boolean) -> Unit) -> Unit,
            onImageSelected: (ChecklistItemDetailData) -> Unit,
            onOptionSelected: (ChecklistItemDetailData, String) -> Unit,
        ) {
            // Recomputed only when uploadSuccessData or item changes. Example: data ("t1", true)
            // for item t1 gives true. For item t2, the same data gives true when t2 has 0 pending
            // uploads and false when it has 2. With no data, only the pending count decides.
            val isBusy = remember(uploadSuccessData, item) {
                uploadSuccessData?.let { (taskId, isProcessing) ->
                    // Case 1: the upload data belongs to this task.
                    if (taskId == item.taskInstanceId) {
                        isProcessing
                        // Case 2: the upload data belongs to another task; fall back to the pending upload count.
                    } else item.pendingUploadsCount == 0
                } ?: run {
                    // Case 3: no upload data; fall back to the pending upload count.
                    item.pendingUploadsCount == 0
                }
            }

            // Pass the calculated 'isBusy' state and all other parameters to the card content.
            TaskItemCardContent(
                i,
                item,
                onUploadImageClick,
                onUploadFileClick,
                onUploadMultipleImagesClick,
                onViewImageClick,
                onViewFileClick,
                onSuccessMessageShown,
                onTextAnswerSolvedClick,
                onMcqRevealRequest,
                serverActualAnswer,
                isTimeToTakePhoto,
                isTaskCompleted,
                isBusy,
                item.pendingUploadsCount,
                isEnabled,
                onAnswerChanged,
                onImageSelected,
                onOptionSelected,
            )
        }

        /**
         * Appends [element] to [builder], using [transform] when it is given.
         */
        @JvmStatic
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A non-null transform wins for every element, including null ones.
            when {
                transform != null -> builder.append(transform(element))
                // The nullable type test also matches null, so a null element goes to
                // append(CharSequence?) and is written as "null". A Char is appended as a
                // character, not as its numeric code.
                element is CharSequence? -> builder.append(element)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        // Same result as arrayListOfVarargs: a fresh ArrayList that is empty or holds a copy of
        // the varargs.
        @JvmStatic
        fun arrayListOfCopy(vararg data: Any?): ArrayList<Any?> =
            if (data.isEmpty()) ArrayList() else ArrayList(data.asList())

        // Searches indices 0 until toIndex of a list that must be sorted so that comparison rises
        // with the index. comparison returns negative when the probed element lies before the
        // target. Example: [1, 3, 5, 7] with comparison it - 4 probes index 1, then 2, and returns
        // -3, which means insertion point 2.
        @JvmStatic
        fun binarySearchBy(toIndex: Int, list: List<Any?>, comparison: (Any?) -> Int): Int {
            checkRangeBounds(list.size, toIndex)
            var low = 0
            var high = toIndex - 1

            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midVal = comparison(list[mid])

                when {
                    midVal < 0 -> low = mid + 1
                    midVal > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            // Encodes a miss as -(insertion point + 1), so every miss is negative, including
            // insertion at 0, which gives -1.
            return -(low + 1)
        }

        // Searches the whole list, which must be sorted ascending by natural order. compareValues
        // orders null before every non-null value, and equal elements may match at any of their
        // indices.
        @JvmStatic
        fun binarySearchComparable(list: List<Comparable<*>?>, element: Comparable<*>?): Int {
            val size = list.size
            checkRangeBounds(list.size, size)
            var low = 0
            var high = size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                // cmp < 0 means the middle element is smaller than the target, so the search
                // continues in the upper half.
                val cmp = compareValues(list[mid], element)

                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        // build() on the standard-library ListBuilder freezes it, so later mutations through the
        // builder or the returned list fail.
        @JvmStatic
        fun finishAndCheckEmpty(builder: ListBuilder<Any?>): List<Any?> = builder.build()

        /**
         * Returns new [Bundle] with specified contents in the given [pairs].
         */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle? {
            // The pairs' count pre-sizes the bundle. The first value whose type has no matching
            // branch makes the whole call return null, and the partly filled bundle is dropped.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order decides the put method used. Bundle is tested before CharSequence
                // and Parcelable, and primitive arrays before Array<*>. Object arrays are tested
                // before Serializable because arrays are Serializable. A String takes the
                // CharSequence branch.
                when (value) {
                    null -> bundle.putString(key, null) // Any nullable null reference will suffice
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)

                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)

                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)

                    is Array<*> -> {
                        // Uses the array's runtime component type, not its element values.
                        // Example: arrayOf("a", "b") has component String and is stored with
                        // putStringArray. An Array<Any> holding only strings has component Object,
                        // matches none of the four tests and makes bundleOf return null.
                        val componentType = value.javaClass.componentType!!
                        // Checked by reflection.
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                            continue
                        }
                        if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String>)
                            continue
                        }
                        if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            continue
                        }
                        // Any other array of Serializable components is stored whole as one
                        // Serializable value.
                        if (Serializable::class.java.isAssignableFrom(componentType)) {
                            bundle.putSerializable(key, value as Serializable)
                            continue
                        }
                        o1.h(
                            34,
                            "Illegal value array type ",
                            componentType.canonicalName,
                            " for key \"",
                            key,
                        )
                        // Returns null immediately, so the pairs after the offending one are never
                        // examined.
                        return null
                    }

                    is Serializable -> bundle.putSerializable(key, value)

                    is IBinder -> bundle.putBinder(key, value)

                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)

                    else -> {
                        o1.h(
                            34,
                            "Illegal value type ",
                            value.javaClass.canonicalName,
                            " for key \"",
                            key,
                        )
                        return null
                    }
                }
            }
            return bundle
        }

        // Makes up to three passes over the columns and returns the first match in column order,
        // or -1 if there is none. The first pass compares names exactly. The second compares
        // against a name built by a_2.g from a backtick and columnName. The third runs only on API
        // 25 and below.
        @JvmStatic
        fun getColumnIndex(statement: SqlStatement, columnName: String): Int {
            val columnCount = statement.getColumnCount()
            var index = -1
            for (i in 0 until columnCount) {
                if (columnName == statement.getColumnName(i)) {
                    index = i
                    break
                }
            }
            if (index >= 0) return index

            // Reached only when no column name equals columnName exactly.
            val quotedName = com.google.android.gms.measurement.internal.a_2.g('`', "`", columnName)
            val quotedCount = statement.getColumnCount()
            var quotedIndex = -1
            for (i in 0 until quotedCount) {
                if (quotedName == statement.getColumnName(i)) {
                    quotedIndex = i
                    break
                }
            }
            if (quotedIndex >= 0) return quotedIndex

            // Older SQLite versions may report columns with a table prefix
            if (Build.VERSION.SDK_INT <= 25 && columnName.length != 0) {
                // Only on API 25 and below, and only for a non-empty columnName. Example: for
                // "id", a column named "t.id" has length 4, which meets the minimum of columnName
                // length plus 2, and ends with ".id", so its index is returned.
                val suffixCount = statement.getColumnCount()
                val search = ".$columnName"
                val terminatedSearch = com.google.android.gms.measurement.internal.a_2.g('`', ".", columnName)
                for (i in 0 until suffixCount) {
                    val name = statement.getColumnName(i)
                    // The second alternative applies only to names that start with a backtick and
                    // end with the a_2.g variant built from "." and columnName.
                    if (name.length >= columnName.length + 2 &&
                        (name.endsWith(search, false) || name[0] == '`' && name.endsWith(terminatedSearch, false))
                    ) {
                        return i
                    }
                }
            }

            // -1 is the not-found result that getColumnIndexOrThrow tests for with index >= 0.
            return -1
        }

        // Returns 0 unless u() and b() are non-zero and both children are present.
        @JvmStatic
        fun computeLinearItemCount(
            state: t0_2,
            orientationHelper: y_2,
            startChild: View?,
            endChild: View?,
            layoutManager: j0_2,
            modifyBounds: Boolean,
        ): Int {
            if (layoutManager.u() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!modifyBounds) {
                    // Without modifyBounds, the count is the inclusive span of the two children's
                    // C values. Example: 3 and 7 give 5.
                    return Math.abs(j0_2.C(startChild) - j0_2.C(endChild)) + 1
                }
                // With modifyBounds, the result is the distance from e(startChild) to b(endChild),
                // capped by l().
                val computed = orientationHelper.b(endChild) - orientationHelper.e(startChild)
                return Math.min(orientationHelper.l(), computed)
            }
            return 0
        }

        // Returns 0 unless u() and b() are non-zero and both children exist. Otherwise it counts
        // the items before the visible span and, with modifyBounds, turns that count into a pixel
        // offset.
        @JvmStatic
        fun computeLinearScrollOffset(
            state: t0_2,
            orientationHelper: y_2,
            startChild: View?,
            endChild: View?,
            layoutManager: j0_2,
            modifyBounds: Boolean,
            reverseLayout: Boolean,
        ): Int {
            if (layoutManager.u() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(j0_2.C(startChild), j0_2.C(endChild))
                val maxPosition = Math.max(j0_2.C(startChild), j0_2.C(endChild))
                // In a reversed layout, the items before are those after the larger C value.
                // Example: b() of 100 and a maximum of 30 give 69, and a maximum of 99 gives 0
                // through the max with 0.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.b() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                // Without modifyBounds the offset is simply an item count.
                if (!modifyBounds) {
                    return itemsBefore
                }
                // Scroll-bar point mapping: average pixel size per laid out item
                val laidOutArea = Math.abs(orientationHelper.b(endChild) - orientationHelper.e(startChild))
                // Inclusive span of the two children, at least 1, so the division below never
                // divides by zero.
                val itemRange = Math.abs(j0_2.C(startChild) - j0_2.C(endChild)) + 1
                // Example: 500 pixels across 5 items gives 100 per item.
                val avgSizePerRow = laidOutArea.toFloat() / itemRange
                // Continuing the example, 10 items before adds 1000, plus k() minus e(startChild),
                // and the sum is rounded.
                return Math.round(
                    itemsBefore * avgSizePerRow + (orientationHelper.k() - orientationHelper.e(startChild)),
                )
            }
            return 0
        }

        // Returns 0 unless u() and b() are non-zero and both children exist.
        @JvmStatic
        fun computeLinearScrollRange(
            state: t0_2,
            orientationHelper: y_2,
            startChild: View?,
            endChild: View?,
            layoutManager: j0_2,
            modifyBounds: Boolean,
        ): Int {
            if (layoutManager.u() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!modifyBounds) {
                    // Without modifyBounds, the range is b() itself, matching the item-count units
                    // used by the offset method.
                    return state.b()
                }
                // Scroll-bar guess based on best-fit mapping from scroll bar pixels to content pixels.
                val laidOutAreaPixels = orientationHelper.b(endChild) - orientationHelper.e(startChild)
                val laidOutArea = Math.abs(j0_2.C(startChild) - j0_2.C(endChild)) + 1
                // Scales the average size per laid-out item up to b() items. Example: 500 pixels
                // over 5 items with b() of 100 gives 10000. The Float result is truncated toward
                // zero.
                return (laidOutAreaPixels.toFloat() / laidOutArea * state.b()).toInt()
            }
            return 0
        }

        // Both ratios are taken in Double, so a zero source width or height gives Infinity or NaN
        // instead of throwing. Example: source 200x100 into 100x100 gives 0.5 and 1.0.
        @JvmStatic
        fun calculateScaleFactor(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            contentScale: ContentScale2,
        ): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            // Ordinal 0 takes the larger ratio, which covers the destination, and ordinal 1 takes
            // the smaller, which fits inside it. In the example these give 1.0 and 0.5. Other
            // ordinals report through ErrorReporter.unexpectedValue and give 0.0.
            return when (contentScale.ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> {
                    ErrorReporter.unexpectedValue()
                    0.0
                }
            }
        }

        // Converts a drawable into a Bitmap whose config is bitmapConfig unless that is null or
        // hardware, in which case ARGB_8888 is used. A hardware bitmap cannot be the target of a
        // Canvas.
        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            bitmapConfig: Bitmap.Config?,
            size: Size2,
            contentScale: ContentScale2,
            bounded: Boolean,
        ): Bitmap {
            // Reuse the drawable's own bitmap when its config matches and no scaling is needed
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The target config is worked out the same way as for a newly created bitmap, so a
                // reused bitmap matches what the drawing path would produce.
                val expectedConfig = if (bitmapConfig != null && !BitmapConfigs.isHardware(bitmapConfig)) {
                    bitmapConfig
                } else {
                    Bitmap.Config.ARGB_8888
                }
                // A mismatched config falls through to redrawing, even when no scaling is needed.
                if (bitmap.config == expectedConfig) {
                    // When bounded is true, a bitmap with a matching config is returned as is,
                    // with no scale check.
                    if (bounded) {
                        return bitmap
                    }

                    // Size2.ORIGINAL uses the bitmap's own dimensions as the target, which always
                    // gives a factor of 1.0.
                    val scaleFactor = calculateScaleFactor(
                        bitmap.width,
                        bitmap.height,
                        if (size == Size2.ORIGINAL) bitmap.width else DimensionUtils.toPx(size.width, contentScale),
                        if (size == Size2.ORIGINAL) bitmap.height else DimensionUtils.toPx(size.height, contentScale),
                        contentScale,
                    )

                    // Exactly 1.0 reuses the drawable's bitmap, and the caller receives that same
                    // instance rather than a copy.
                    if (scaleFactor == 1.0) {
                        return bitmap
                    }
                }
            }

            // The mutated drawable is the one whose bounds are changed and which is drawn.
            val mutated = drawable.mutate()
            val intrinsicWidth = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
            // Drawables without an intrinsic size report values of 0 or below, and 512 is used
            // instead. Example: a drawable reporting -1x-1 with a 256x256 fill target gets factor
            // 0.5 and a 256x256 bitmap.
            val currentWidth = if (intrinsicWidth > 0) intrinsicWidth else 512
            val intrinsicHeight = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
            val currentHeight = if (intrinsicHeight > 0) intrinsicHeight else 512

            val scaleFactor = calculateScaleFactor(
                currentWidth,
                currentHeight,
                if (size == Size2.ORIGINAL) currentWidth else DimensionUtils.toPx(size.width, contentScale),
                if (size == Size2.ORIGINAL) currentHeight else DimensionUtils.toPx(size.height, contentScale),
                contentScale,
            )

            // Clamped rounding keeps very large scale results inside the Int range.
            val bitmapWidth = roundToIntClamped(currentWidth * scaleFactor)
            val bitmapHeight = roundToIntClamped(scaleFactor * currentHeight)
            // Always a new bitmap, sized by the scale factor in both directions.
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (bitmapConfig == null || BitmapConfigs.isHardware(bitmapConfig)) Bitmap.Config.ARGB_8888 else bitmapConfig,
            )

            // Draw into the new bitmap, then restore the drawable's original bounds
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // Drawing uses the drawable's bounds, so they are stretched to fill the new bitmap
            // exactly.
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            // Restores the saved bounds so that any view still showing this drawable keeps its
            // layout.
            mutated.setBounds(left, top, right, bottom)

            return bitmap
        }

        // Produces the Result.Failure form that throwOnFailure recognises and rethrows.
        @JvmStatic
        fun wrapInKotlinFailure(exception: Throwable): Any = Result.Failure(exception)

        /**
         * Returns an empty new list builder with a capacity of 10.
         */
        @JvmStatic
        fun createListBuilder(): ListBuilder<Any?> = ListBuilder(10)

        /**
         * Before API 28, looks up the view registered for the key of [event] and reports whether it was found.
         */
        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            // On API 28 and above the method does nothing and returns false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // State is kept per view in a tag. Here its c field holds a weak reference to the
                // last event seen, and its b field holds a SparseArray from key code to a weak
                // reference to a view.
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as m0_2?
                var reference: Reference<*>? = null
                // Created lazily, with all three fields cleared, and stored on the view so that
                // later calls reuse it.
                if (manager == null) {
                    manager = m0_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.c
                // The same event object seen a second time skips all the lookup and returns false.
                // Because the reference is weak, the event is not kept alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    var capturedKeys = manager.b
                    if (capturedKeys == null) {
                        capturedKeys = SparseArray()
                        manager.b = capturedKeys
                    }
                    // Action 1 is KeyEvent.ACTION_UP. On key up, the captured entry for the key is
                    // taken out, so a later event with the same key finds nothing.
                    if (event.action == 1) {
                        val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>?
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    // For other actions the entry is only read, and it stays in the array.
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    // When a captured reference exists, the result is true unless its view is
                    // attached and has a non-empty listener list.
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    Unreachable.fail()
                                    return false
                                }
                            }
                        }
                        // Also reached when the weakly held view has been collected or is
                        // detached.
                        return true
                    }
                }
            }
            return false
        }

        // On API 30 and above, an attribution tag on the given context is reapplied to the
        // application context. Without this the tag would be lost, because applicationContext does
        // not carry it.
        @JvmStatic
        fun getApplicationContextSafe(context: Context): Context {
            val applicationContext = context.applicationContext
            // Below API 30 the plain application context is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val attributionTag = AttributionCompat.getAttributionTag(context)
                if (attributionTag != null) {
                    return AttributionCompat.createAttributionContext(applicationContext, attributionTag)
                }
            }
            return applicationContext
        }

        // Walks the base-context chain starting from the attribution-aware application context and
        // returns the first Application found.
        @JvmStatic
        fun findApplication(context: Context): Application? {
            var current: Context? = getApplicationContextSafe(context)
            // The walk stops at the first context that is not a ContextWrapper.
            while (current is ContextWrapper) {
                if (current is Application) {
                    return current
                }
                val wrapper: ContextWrapper = current
                current = wrapper.baseContext
                // Each step down keeps the wrapper's attribution tag on API 30 and above by
                // wrapping the base context again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val attributionTag = AttributionCompat.getAttributionTag(wrapper)
                    if (attributionTag != null) {
                        current = AttributionCompat.createAttributionContext(current, attributionTag)
                    }
                }
            }
            // null when the chain ends before reaching any Application.
            return null
        }

        // Any index that getColumnIndex finds, including one from its fallback passes, is returned
        // directly.
        @JvmStatic
        fun getColumnIndexOrThrow(statement: SqlStatement, name: String): Int {
            val index = getColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }
            // Collects every column name in order so the report can list what the statement
            // offers.
            val columnCount = statement.getColumnCount()
            val columnNames = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(statement.getColumnName(i))
            }
            // The names are joined with ", ". If o1.h returns, the method returns 0, which is also
            // a valid column index.
            o1.h(93, "Column '", name, "' does not exist. Available columns: [", columnNames.joinToString())
            return 0
        }
    }
}
