/*
 * Runs many unrelated coroutine bodies through a single suspend lambda, picking the body by the
 * integer fixed at construction. A caller either constructs a runner with its captured value, and
 * sometimes a receiver, or calls invoke, which builds a fresh runner through create and
 * immediately runs invokeSuspend with a successful Unit result. No branch suspends, so each body
 * runs to completion in one invokeSuspend call. Most branches copy a string, date or flag into a
 * view model's state holder. State 1 runs a blocking function that cancellation can interrupt,
 * state 16 waits on a suspend block, and state 20 launches a second runner in state 21 to build a
 * menu.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import actionplan.StartActionPlanViewModel
import app.activityresult.ActivityLauncher
import app.audit.TordaRaReviewViewModel
import app.camera2.FocusTouchListener
import app.checklist2.ErrorEvent
import app.checklist2.OtherError
import app.checklist2.ServerError
import app.checklist2.Unauthorized
import app.ui.audit.TordaRaViewModel as RegisterTordaRaViewModel
import app.checklist4.LantaLioViewModel
import app.checklist5.StartActionPlanViewModel as ChecklistStartActionPlanViewModel
import app.dailysales.HomeViewModel
import app.login.viewmodel.LoadingState
import app.sync.AppUtils
import app.sync.CompletedState
import app.sync.TaggedValueThird
import app.ui.audit.AuditEntryViewModel
import app.ui.audit.AuditFormViewModel
import app.ui.audit.TordaRaViewModel
import camera.CameraHandle
import coroutines.InterruptibleThreadState
import imaging.ExifData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import cylerix.ui.AuditMenuViewModel
import cylerix.ui.OutletReviewViewModel
import cylerix.ui.ThemeViewModel
import preview.CameraPreview
import sales.dashboard.DepositViewModel
import sales.dashboard.SalesDashboardViewModel
import torrario.StartActionPlanViewModel as Startactionplan2ViewModel
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.MenuItemData
import util.ValueParser
import java.io.IOException
import java.io.InputStream
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs one of several coroutine bodies, chosen by [state].
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
class SuspendBranchRunner : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in create, invoke and invokeSuspend and never changes afterwards; any value
     * not matched by a numbered branch in invokeSuspend falls to its final else branch.
     */
    val state: Int
    /**
     * The value the body closes over; its runtime type depends on state, and each branch casts it
     * unchecked.
     */
    val captured: Any?
    var receiver: Any? = null

    /**
     * Builds the state 16 runner; the arity of 2 passed to super matches Function2.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        state = 16
        captured = block
    }

    /**
     * Sets the receiver up front; create's fallback branch and state 20 use this form so the
     * receiver survives into the running copy.
     */
    constructor(receiver: Any?, captured: Any?, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.receiver = receiver
        this.captured = captured
    }

    constructor(block: () -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        state = 1
        captured = block
    }

    /**
     * Leaves receiver null; for states 0 and 4, create fills it with the value passed to invoke.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.captured = captured
    }

    /**
     * For states 0, 1, 4 and 16, the copy's receiver becomes the invoke argument (the scope, or
     * the ErrorEvent for state 4). For every other state, that argument is ignored and this
     * runner's own receiver is copied instead, so a state 9 runner keeps its string.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (state) {
            0 -> SuspendBranchRunner(captured, continuation, 0).also { it.receiver = value }
            1 -> SuspendBranchRunner(captured as () -> Any?, continuation).also { it.receiver = value }
            4 -> SuspendBranchRunner(captured, continuation, 4).also { it.receiver = value }
            16 -> SuspendBranchRunner(captured as suspend CoroutineScope.() -> Any?, continuation).also { it.receiver = value }
            else -> SuspendBranchRunner(receiver, captured, continuation, state)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only state 4 accepts an ErrorEvent first; every other state requires a CoroutineScope
        // here, even when create then discards it.
        val value = if (state == 4) p1 as ErrorEvent else p1 as CoroutineScope
        val runner = create(value, p2 as Continuation<*>) as SuspendBranchRunner
        return when (state) {
            // Only these states hand back the branch's result (the block's value, or the decoded
            // bitmap for 14); the others discard it and return Unit.
            1, 14, 16 -> runner.invokeSuspend(Result.success(Unit))
            else -> {
                runner.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0      -> {
                // Rethrows if the resume result is a failure; invoke always passes success(Unit),
                // so this only matters for other callers.
                result.throwOnFailure()
                val receiver = receiver as CoroutineScope
                val `$launchers` = captured as LifecycleCoroutineScopeImpl

                // This local shadows the state field for the rest of the branch.
                val state = `$launchers`.lifecycle
                // Of the lifecycle states, only DESTROYED ranks below INITIALIZED. So the scope
                // registers as an observer unless the lifecycle is already destroyed, in which
                // case the scope's context is cancelled.
                if (state.currentState >= Lifecycle.State.INITIALIZED) {
                    state.addObserver(`$launchers`)
                } else {
                    receiver.coroutineContext.cancel(null)
                }
            }
            1      -> {
                result.throwOnFailure()
                val coroutineContext = (receiver as CoroutineScope).coroutineContext
                val block = captured as () -> Any?
                try {
                    val threadState = InterruptibleThreadState()
                    // cancelling the job interrupts the thread that runs the block
                    threadState.cancelHandle = coroutineContext.job.invokeOnCompletion(onCancelling = true, handler = threadState)
                    // A reading of 0 goes through the compare-and-set and then runs the block. A
                    // reading of 2 or 3 also falls through to run the block. Any other value is
                    // passed to invalidState first.
                    val stateUpdater = InterruptibleThreadState.STATE
                    while (true) {
                        val current = stateUpdater.get(threadState)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleThreadState.invalidState(current)
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            // Returns straight out of invokeSuspend, so invoke hands this value
                            // back for state 1.
                            return block.invoke()
                        } finally {
                            // Runs whether the block returns or throws.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // Converts the thread interrupt caused by job cancellation into a
                    // CancellationException, keeping the interrupt as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }

            2    -> {
                result.throwOnFailure()
                val receiver = receiver as DepositViewModel
                // A null string makes this branch do nothing.
                val completion = captured as String?
                val targetState = completion ?: return Unit

                try {
                    // A month-form string sets the month directly. A full ISO date fails here,
                    // then parses below, keeping only its year and month. Anything else leaves
                    // selectedMonth unchanged without logging.
                    receiver.selectedMonth.value = YearMonth.parse(targetState) // Try parsing "yyyy-MM"
                } catch (e: Exception) {
                    // If that fails, try parsing as a full date (e.g., "yyyy-MM-dd")
                    try {
                        receiver.selectedMonth.value = YearMonth.from(LocalDate.parse(targetState, DateTimeFormatter.ISO_LOCAL_DATE))
                    } catch (e1: Exception) {
                    }
                }
            }
            3 -> {
                result.throwOnFailure()
                val dashboardViewModel = receiver as SalesDashboardViewModel
                val dateString = captured as String?
                val targetDateString = dateString ?: return Unit

                try {
                    // A parse failure is logged and leaves selectedDate at its previous value.
                    val targetDate = LocalDate.parse(targetDateString, AppUtils.ISO_DATE_FORMAT)
                    dashboardViewModel.selectedDate.value = targetDate // Update the selected date state
                } catch (e: Exception) {
                    Log.e("DailySalesMenuViewModel", "Error parsing date: $targetDateString", e)
                }
            }


            4 -> {
                // create put the ErrorEvent passed to invoke here, so this cast holds only for
                // runners created through invoke.
                val error = receiver as ErrorEvent
                result.throwOnFailure()
                Log.d("GlobalErrorHandler", "Received error event: $error")
                val completion = captured as MutableState<String?>
                // The when has no else branch, so it compiles only because these three cases cover
                // every ErrorEvent type. The session-expired text replaces whatever message was
                // shown before.
                completion.value = when (error) {
                    is Unauthorized -> "Your session has expired. Please log in again."
                    is ServerError -> error.message
                    is OtherError -> error.message
                }
            }


            5    -> {
                result.throwOnFailure()
                // A touch-focus listener is attached only once a camera handle exists; a null
                // handle leaves the preview's listener untouched.
                val value = (captured as MutableState<CameraHandle?>).value
                if (value != null) {
                    val receiver = receiver as CameraPreview
                    receiver.setOnTouchListener(FocusTouchListener(receiver, value))
                }
            }

            6    -> {
                result.throwOnFailure()
                val launcher = receiver as ActivityLauncher
                val hasPermission = captured as MutableState<Boolean>

                // The camera permission request is launched only while the flag says it is not
                // granted.
                if (!hasPermission.value) {
                    launcher.launch("android.permission.CAMERA")
                }
            }

            7     -> {
                result.throwOnFailure()
                val detailsViewModel = receiver as HomeViewModel
                // Unlike states 2 and 3, there is no null check here, so captured must hold a
                // string.
                val dateString = captured as String
                try {
                    // Use a consistent ISO date format for parsing.
                    val targetDate = LocalDate.parse(dateString, AppUtils.ISO_DATE_FORMAT)
                    detailsViewModel.selectedDateState.value = targetDate
                    Log.d("SubmitDailyTarget", "Date set to: $targetDate")
                } catch (e: Exception) {
                    Log.e("SubmitDailyTarget", "Error parsing date: $dateString", e)
                }
            }


            8 -> {
                result.throwOnFailure()
                val uiState = captured as State<*>
                // Only a LoadingState calls the receiver function; any other value is read and
                // discarded, and the branch returns Unit either way.
                when (uiState.value) {
                    is LoadingState -> (receiver as () -> Any?)()
                    else         -> uiState.value
                }
            }


            // States 9, 10, 11 and 19 share this shape: the receiver holds the string and captured
            // holds the view model, the reverse of states 12 and 15. A null string changes
            // nothing.
            9 -> {
                result.throwOnFailure()
                val receiver = receiver as String?
                receiver?:return Unit
                val receiver2 = captured as AuditEntryViewModel
                receiver2.argument.value = receiver
            }


            10 -> {
                result.throwOnFailure()
                val receiver = receiver as String?
                receiver?:return Unit
                val receiver2 = captured as AuditFormViewModel
                receiver2.argument.value = receiver
            }


            11 -> {
                result.throwOnFailure()
                val receiver = receiver as String?
                receiver?:return Unit
                val receiver2 = captured as TordaRaViewModel
                receiver2.argument.value = receiver
            }

            12    -> {
                result.throwOnFailure()
                val receiver = receiver as LantaLioViewModel

                // Unlike states 9 to 11, a null value is written through here and clears the
                // argument; state 15 behaves the same.
                val sortType = captured as String?

                // State updates
                receiver.argument.value = sortType
            }

            // States 13 and 22 and the final else branch repeat this logic for three view model
            // types. Once the captured state is CompletedState and a pending item exists, the item
            // becomes the selected item. The view model then reloads with its stored argument and
            // option and clears pendingItemState.
            13    -> {
                val viewModel = receiver as StartActionPlanViewModel
                result.throwOnFailure()
                val price     = viewModel.pendingItem
                if ((captured as State<*>).value is CompletedState && price.value != null) {
                    // pendingItem is read again here, so the elvis covers a value that became null
                    // after the check above.
                    val new = price.value ?: return Unit
                    val uri      = viewModel.selectedItem
                    uri.value = new
                    viewModel.reload(viewModel.reloadArgument, null, viewModel.reloadOption, true)
                    viewModel.pendingItemState.value = null
                }

            }
            // The URI is opened twice because decoding consumes the first stream and the EXIF
            // reader needs a fresh one.
            14 -> {
                result.throwOnFailure()
                val context = receiver as Context
                val uri = captured as Uri
                var inputStream: InputStream? = null
                val bitmap = try {
                    inputStream = context.contentResolver.openInputStream(uri)
                    val originalBitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream?.close()
                    val orientationStream = context.contentResolver.openInputStream(uri).also { inputStream = it }
                    val exif = ExifData(Objects.requireNonNull<InputStream>(orientationStream))
                    val orientation = exif.getIntAttribute(1, "Orientation")
                    orientationStream!!.close()
                    val matrix = Matrix()
                    // These cases follow the EXIF orientation tag: 6 means rotate 90, 3 means 180,
                    // 8 means 270 degrees. Any other value, including the normal value 1, leaves
                    // the matrix as identity, so the decoded bitmap is returned unchanged.
                    when (orientation) {
                        6 -> matrix.postRotate(90f)
                        3   -> matrix.postRotate(180f)
                        8 -> matrix.postRotate(270f)
                    }
                    // A new bitmap is allocated only when a rotation is needed.
                    if (!matrix.isIdentity) Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true) else originalBitmap
                } catch (e: Exception) {
                    Log.e("BitmapUtils", "Error loading or rotating bitmap from URI: $uri", e)
                    null
                } finally {
                    // inputStream always points at the most recently opened stream, so this closes
                    // it if an exception skipped the explicit close.
                    try { inputStream?.close() } catch (io: IOException) { /* Ignore */ }
                }
                return bitmap
            }

            15 -> {
                result.throwOnFailure()
                val receiver = receiver as TordaRaReviewViewModel
                val receiver2 = captured as String?
                receiver.argument.value = receiver2
            }

            16 -> {
                result.throwOnFailure()
                // Requires the scope's context to hold an interceptor that is a
                // CoroutineDispatcher; otherwise the !! or the cast throws.
                val dispatcher = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
                val deferred = CompletableDeferred<Any?>()
                val block = captured as suspend CoroutineScope.() -> Any?
                // run the block on the dispatcher, starting without a dispatch
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
                    try {
                        // Any result or exception from the block is stored in the deferred, so the
                        // waiting thread sees it rather than the launched job.
                        deferred.complete(block())
                    } catch (t: Throwable) {
                        deferred.completeExceptionally(t)
                    }
                }
                // An interrupt while blocking only restarts the wait. If the deferred completed
                // meanwhile, the loop exits and getCompleted returns the value or rethrows the
                // block's exception.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(dispatcher) { deferred.await() }
                    } catch (_: InterruptedException) {
                        // interrupted while blocking: keep waiting for the result
                    }
                }
                return deferred.getCompleted()
            }

            17 -> {
                result.throwOnFailure()
                val launcher = receiver as RegisterTordaRaViewModel
                // The view model is reset before the captured flag is cleared.
                launcher.reset()
                val sortType = captured as MutableState<Boolean>
                sortType.value = false
            }

            18 -> {
                result.throwOnFailure()
                val inviteCode = receiver as String?
                inviteCode?:return Unit
                val uiState = captured as AuditMenuViewModel


                uiState.argument.value = inviteCode
                // Set after the argument, so code that reads the argument on seeing this flag
                // finds it already filled.
                uiState.argumentReceived.value = true
            }

            19 -> {
                result.throwOnFailure()
                val receiver = receiver as String?
                receiver?:return Unit
                val receiver2 = captured as OutletReviewViewModel
                receiver2.argument.value = receiver
            }

            20 -> {
                result.throwOnFailure()
                // A null value leaves isLoading and errorMessage untouched.
                val outlet = (receiver as State<String?>).value ?: return Unit
                val receiver = captured as ThemeViewModel
                // Loading is turned on before the launch; state 21 turns it off in its finally
                // block.
                receiver.isLoading.value = true
                receiver.errorMessage.value = null
                val userRole = TaggedValueThird(ValueParser.parse(outlet))
                // The child runner is built with the four-argument constructor, so create keeps
                // userRole as its receiver and this view model as captured.
                receiver.viewModelScope.launch(block = SuspendBranchRunner(userRole, receiver, null, 21) as suspend CoroutineScope.() -> Unit)
            }


            21      -> {
                val window     = receiver as TaggedValueThird
                val flows      = emptyList<MenuItemData>()
                val ticketRating   = captured as ThemeViewModel
                val receivers = ticketRating.menuItems
                val messages    = ticketRating.isLoading
                result.throwOnFailure()
                try {
                    // The menu is built in order: Start only with the first permission string,
                    // Outlet Review always, and Marshalls only with the second. For example, a
                    // value holding just the manager permission yields Outlet Review then
                    // Marshalls; a value with neither yields only Outlet Review.
                    val optionalValues: List<MenuItemData> = if (window.contains("START_MARSHALL_AUDIT")) flows + MenuItemData("1", R.drawable.start, "Start", null, null) else flows
                    val valid: List<MenuItemData> = optionalValues + MenuItemData("2", R.drawable.review, "Outlet Review", null, null)
                    val formatted: List<MenuItemData> = if (window.contains("MARSHALL_AUDIT_MANAGERS_MENU_VIEW")) {
                        valid + MenuItemData("3", R.drawable.manager, "Marshalls", null, null)
                    } else {
                        valid
                    }
                    receivers.value = formatted
                } catch (e: Exception) {
                    ticketRating.errorMessage.value = "Failed to load menu items: ${e.message}"
                    Log.e("MenuViewModel", "Error loading categories from local DB: ${e.message}", e)
                    // On failure the menu is emptied as well as the error message set.
                    receivers.value = flows
                } finally {
                    // Runs on success and failure alike, which ends the loading state that state
                    // 20 started.
                    messages.value = false
                }
            }
            22 -> {

                val checklistStartActionPlanViewModel = receiver as ChecklistStartActionPlanViewModel
                result.throwOnFailure()
                val price     = checklistStartActionPlanViewModel.pendingItem
                if ((captured as State<*>).value is CompletedState && price.value != null) {
                    val new = price.value ?: return Unit
                    val uri      = checklistStartActionPlanViewModel.selectedItem
                    uri.value = new
                    checklistStartActionPlanViewModel.reload(checklistStartActionPlanViewModel.reloadArgument, null, checklistStartActionPlanViewModel.reloadOption, true)
                    checklistStartActionPlanViewModel.pendingItemState.value = null
                }
            }

            else -> {
                val viewModel = receiver as Startactionplan2ViewModel
                result.throwOnFailure()
                val price     = viewModel.pendingItem
                if ((captured as State<*>).value is CompletedState && price.value != null) {
                    val new = price.value ?: return Unit
                    val uri      = viewModel.selectedItem
                    uri.value = new
                    viewModel.reload(viewModel.reloadArgument, null, viewModel.reloadOption, true)
                    viewModel.pendingItemState.value = null
                }
            }

        }
        // Every branch that does not return earlier ends here with Unit, which invoke also returns
        // for most states.
        return Unit
    }
}
