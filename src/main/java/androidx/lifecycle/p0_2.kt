/*
 * Packs many unrelated coroutine bodies into one suspend function type, and an integer kind
 * chooses which body invoke runs. The bodies cover lock and dispatcher switching, database
 * transaction contexts, flow sharing, back-gesture progress, camera binding, a recording timer,
 * transition seeking, and view-model work on tasks, photos, menus and local data. Each constructor
 * stores up to four values in fixed slots (captured, first, second, third) plus an int count.
 * invoke casts those slots back to the types its kind expects, so a constructor call and its kind
 * must agree on slot order or the cast fails. The continuation given to a constructor is dropped.
 * Kind 7 builds a kind 6 instance for each sharing command, and kinds 4 and 20 fan work out with
 * async and join it with awaitAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.room.c2_2
import androidx.room.o1
import androidx.room.t_2
import androidx.room.u0_2
import androidx.room.v1_2

import com.google.gson.JsonSyntaxException

import actionplan.ActionPlanAction
import actionplan.ActionPlanCallback
import actionplan.StartActionPlanViewModel
import audittasks.AuditTasksViewModel
import blocks.InvalidationSyncBlock
import blocks.TaskOrderComparator
import lantalio.ChecklistItemDetailViewModel
import checklistform.ChecklistFormController
import checklisttasks.ChecklistTasksAction
import checklisttasks.ChecklistTasksCallback
import checklisttasks.ChecklistTasksViewModel
import comparators.ResponseComparator
import dao.DaoKeyQuery
import entity.MediaEntity
import entity.PendingItemEntity
import entity.PhotoEntity
import entity.TaskSubmissionEntity
import app.model.TaskWithDetails
import layertasks.LayerTasksAction
import layertasks.LayerTasksCallback
import layertasks.LayerTasksViewModel
import localdata.LocalDataViewModel
import mainmenu.LayerNavigation
import app.flow.MainMenuViewModel
import mainmenu.ManagerTasksNavigation
import mainmenu.StartLayerTasksNavigation
import model.AppFlow
import queries.DaoQuery
import repository.UserRepository
import startlayer.StartLayerAction
import startlayer.StartLayerCallback
import startlayer.StartLayerViewModel
import tordara.StartTordaRaViewModel
import tordara.TordaRaAction
import tordara.TordaRaCallback
import support.BackGestureInstance
import support.CoroutineDatabaseCalls
import updates.PhotoListUpdate
import usecase.AuditTaskUseCase
import usecase.TaskDetailBlock
import usecase.TaskHistory

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Suspend blocks selected by [kind]. Each block works on the values captured by its constructor
 * and, where it has one, on the receiver passed to [invoke].
 */
class p0_2 private constructor(
    private val kind: Int,
    private val count: Int,
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (Any?) -> Any? {

    // In every constructor the continuation is supplied when the block is invoked.
    constructor(
        count: Int,
        viewModel: ChecklistItemDetailViewModel,
        taskId: String,
        value: String,
        values: List<*>,
        completion: Continuation<*>?
    ) : this(17, count, viewModel, taskId, value, values)

    /**
     * Kind 1 form: block goes to first, lifecycle to second and state to third, which are the
     * slots case 1 reads.
     */
    constructor(lifecycle: q_2, state: p_2, block: t_2, completion: Continuation<*>?) :
        this(1, 0, null, block, lifecycle, state)

    /**
     * Leaves captured and first null, so it only suits kinds whose invoke branch reads second and
     * third alone.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, 0, null, null, second, third)

    /**
     * Fills first, second and third and leaves captured null. Kind 7 uses this form to build its
     * kind 6 collector, passing upstream, shared state and initial value in that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, 0, null, first, second, third)

    /**
     * Fills all four slots. Kinds 7, 8 and 9 read captured, and among the constructors that take a
     * kind, only this one sets it.
     */
    constructor(captured: Any?, first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, 0, captured, first, second, third)

    /**
     * Kind 13 form: the slots hold taskId, controller, values and value in that order. Case 13
     * reads them back to call onAnswerChanged(taskId, value, values, count).
     */
    constructor(
        taskId: String,
        controller: ChecklistFormController,
        count: Int,
        values: List<*>,
        value: String,
        completion: Continuation<*>?
    ) : this(13, count, taskId, controller, values, value)

    /**
     * Kind 0 form: block is stored in second and mutex in third. first and captured stay null.
     */
    constructor(mutex: Mutex, block: t_2, completion: Continuation<*>?) :
        this(0, 0, null, null, block, mutex)

    /**
     * Kind 20 form: the view model is the only value and sits in third.
     */
    constructor(viewModel: LocalDataViewModel, completion: Continuation<*>?) :
        this(20, 0, null, null, null, viewModel)

    /**
     * Most kinds return Unit. Kind 4 returns the sorted detail list and kind 18 returns a
     * ChecklistItemDetailData or null. Any kind not listed, negative ones included, falls into the
     * else branch.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val mutex = third as Mutex
                val block = second as suspend CoroutineScope.() -> Unit
                // coroutineScope makes withLock wait for every child coroutine the block launches,
                // so the mutex is released only after all of them finish. Without it, launched
                // children could still be running after the lock is freed.
                mutex.withLock { coroutineScope { block() } }
                Unit
            }

            1 -> {
                val scope = receiver as CoroutineScope
                // Main.immediate skips the redispatch when the caller is already on the main
                // thread. r0_2 receives second, third, the receiver scope and first, in that
                // order.
                withContext(
                    Dispatchers.Main.immediate,
                    r0_2(second as q_2, third as p_2, scope, first as t_2, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            2 -> {
                // The caller's context must carry a CoroutineDispatcher as its interceptor. The !!
                // fails when there is no interceptor, and the cast fails for any other interceptor
                // type.
                val dispatcher =
                    (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
                val database = first as u0_2
                // o1 is built from the same dispatcher, and the two are joined into one context
                // that the thread-local element below also uses.
                val context = dispatcher + o1(dispatcher)
                // asContextElement is the kotlinx.coroutines ThreadLocal binding. While the block
                // runs, database.suspendingTransactionContext holds this context on whichever
                // thread executes it, and the previous value is restored when the coroutine leaves
                // that thread.
                val transactionContext = context + database.suspendingTransactionContext.asContextElement(context)
                val continuation = second as CancellableContinuation<Any?>
                // The block's result resumes the CancellableContinuation stored in second, which
                // is how the suspended caller gets its value. If the block throws, the exception
                // leaves invoke and this resume is never reached.
                continuation.resume(withContext(transactionContext, third as suspend CoroutineScope.() -> Any?))
                Unit
            }

            3 -> {
                val collector = receiver as FlowCollector<Any?>
                val tracker = first as c2_2
                val tableIds = second as IntArray
                // When tracker.h.a returns true for these ids, InvalidationSyncBlock runs in the
                // database context before the collector receives anything.
                if (tracker.h.a(tableIds)) {
                    val context = CoroutineDatabaseCalls.databaseContext(tracker.a_3, false)
                    withContext(context, InvalidationSyncBlock(tracker, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                // The invalidation flow is collected until cancellation and never completes normally.
                try {
                    // v1_2 gets a fresh ObjectRef for this collection, the downstream collector,
                    // the table names from third and the table ids.
                    tracker.i.collect(v1_2(Ref.ObjectRef<Any?>(), collector, third as Array<String>, tableIds))
                } finally {
                    // tracker.h.b is called with the same ids on every exit from collect,
                    // including cancellation and errors, whether or not tracker.h.a returned true.
                    tracker.h.b(tableIds)
                }
            }

            4 -> {
                val scope = receiver as CoroutineScope
                val tasks = first as List<TaskWithDetails>
                val useCase = second as AuditTaskUseCase
                val historicalIds = third as List<*>
                // Starts one async child per task in the receiver scope, so detail loading runs
                // concurrently. A failure in any child makes awaitAll throw and cancels the
                // scope's other children.
                val detailJobs = tasks.map { task ->
                    scope.async(
                        block = TaskDetailBlock(task, useCase, historicalIds, null)
                            as suspend CoroutineScope.() -> List<Any?>
                    )
                }
                // awaitAll keeps job order, so before sorting the rows follow task order. For
                // example, task A with two rows and task B with one give [A1, A2, B1], and
                // TaskOrderComparator(1) then sets the final order.
                detailJobs.awaitAll().flatten().sortedWith(TaskOrderComparator(1))
            }

            5 -> {
                // A disabled callback means no back handling here, so the block returns without
                // touching the channel.
                if (!(first as OnBackPressedCallback).isEnabled) {
                    return Unit
                }
                var completed = false
                val onBack = second as suspend (Flow<Any?>) -> Unit
                val channel = (third as BackGestureInstance).channel as Channel<Any?>
                // onCompletion sets completed only once the progress flow ends, whether normally,
                // by error or by cancellation. That requires onBack to collect it, and
                // consumeAsFlow allows just one collection.
                onBack(channel.consumeAsFlow().onCompletion { completed = true })
                // check throws IllegalStateException when onBack returned without ever running the
                // progress flow to its end.
                check(completed) { "You must collect the progress flow" }
                Unit
            }

            6 -> {
                // Kind 6 handles one sharing command delivered by collectLatest in kind 7. first
                // is the upstream flow, second the shared state and third the initial value or
                // NO_VALUE.
                val shared = second as MutableStateFlow<Any?>
                when (receiver as SharingCommand) {
                    // START copies every upstream value into shared. It suspends until upstream
                    // ends or collectLatest cancels it because a new command arrived.
                    SharingCommand.START -> (first as Flow<Any?>).collect(shared)
                    // STOP needs no work here, because collectLatest already cancelled the running
                    // START collection when this command arrived.
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // NO_VALUE marks that no initial value was supplied, so the replay cache
                        // is cleared. Otherwise the stored initial value is emitted again.
                        if (third === NO_VALUE) {
                            shared.resetReplayCache()
                        } else {
                            shared.tryEmit(third)
                        }
                    }
                }
                Unit
            }

            7 -> {
                val started = captured as SharingStarted
                val upstream = first as Flow<Any?>
                val shared = second as MutableStateFlow<Any?>
                // Identity checks pick out the two built-in strategies. Any other SharingStarted
                // is driven through its command flow.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                } else if (started === SharingStarted.Lazily) {
                    // Lazily suspends until subscriptionCount first exceeds zero, then collects
                    // until upstream ends. Later drops to zero subscribers do not stop that
                    // collection.
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                } else {
                    // distinctUntilChanged drops repeated commands, so START followed by START
                    // runs a single collection. collectLatest cancels the running kind 6 block
                    // whenever a different command arrives, and that cancellation is how STOP ends
                    // a START.
                    started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest(p0_2(upstream, shared, third, null, 6) as suspend (SharingCommand) -> Unit)
                }
                Unit
            }

            8 -> {
                val context = captured as Context
                // getInstance returns a future whose listener runs on the main executor and
                // resumes this coroutine with the provider. suspendCoroutine is not cancellable,
                // so the wait lasts until the listener fires.
                val cameraProvider = suspendCoroutine<ProcessCameraProvider> { continuation ->
                    val future = ProcessCameraProvider.getInstance(context)
                    future.addListener({ continuation.resume(future.get()) }, ContextCompat.getMainExecutor(context))
                }
                // unbindAll removes use cases from any earlier binding, so the preview and the
                // video capture bound below are the only ones active.
                cameraProvider.unbindAll()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider((third as PreviewView).surfaceProvider)
                // Binding ties camera start and stop to the LifecycleOwner in first. The back
                // camera feeds both the preview shown in the PreviewView from third and the
                // VideoCapture from second.
                cameraProvider.bindToLifecycle(
                    first as LifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    second as VideoCapture<*>
                )
                Unit
            }

            9 -> {
                val context = captured as Context
                val isRecording = first as MutableState<Boolean>
                val elapsedSeconds = second as MutableLongState
                val recording = third as MutableState<Recording?>
                // The timer runs only when recording is already active at launch. Otherwise
                // nothing changes.
                if (!isRecording.value) {
                    return Unit
                }
                // The counter restarts at zero and grows by one after each one-second delay, so
                // the loop ends when it reaches 180, about three minutes. If the coroutine is
                // cancelled during a delay, nothing below this loop runs.
                elapsedSeconds.longValue = 0L
                do {
                    delay(1000L)
                    elapsedSeconds.longValue = elapsedSeconds.longValue + 1L
                } while (elapsedSeconds.longValue < 180L)
                // Closes the active recording, if any, before clearing the stored handle and the
                // recording flag.
                recording.value?.close()
                recording.value = null
                isRecording.value = false
                Toast.makeText(context, "Recording completed (limit reached)", Toast.LENGTH_SHORT).show()
                Unit
            }

            10 -> {
                val scope = receiver as CoroutineScope
                val state = first as SeekableTransitionState<Any?>
                val target = second
                // A new target starts a seek animation toward it. Asking for the state that is
                // already current instead runs the fraction back to 0.
                if (state.currentState != target) {
                    state.animateTo(target)
                } else {
                    // totalDurationNanos / 1000000 gives whole milliseconds, and the tween length
                    // is that total scaled by the current fraction. For example, a 300 ms
                    // transition at fraction 0.4 gives a 120 ms animation from 0.4 down to 0.
                    val totalDuration = (third as Transition<*>).totalDurationNanos / 1000000
                    val fraction = state.fraction
                    val spec = tween<Float>((state.fraction * totalDuration).toInt())
                    // Each animation frame is handed to j_2, built from the scope, the state and
                    // the target.
                    animate(
                        fraction,
                        0.0f,
                        animationSpec = spec,
                        block = androidx.compose.foundation.contextmenu.j_2(scope, state, target, 8)
                            as (Float, Float) -> Unit
                    )
                }
                Unit
            }

            11 -> {
                val uri = first as Uri
                val taskId = third as String
                val viewModel = second as ChecklistTasksViewModel
                // Works on a copy of the list and writes a new list back, so observers of allTasks
                // see a distinct value.
                val allTasks = viewModel.allTasks
                val uriString = uri.toString()
                val tasks = allTasks.value.toMutableList()
                val index = tasks.indexOfFirst { it.taskInstanceId == taskId }
                // An unknown task id logs a warning and stops before anything is saved or synced.
                if (index == -1) {
                    Log.w("StartActionPlanViewModel", "addPhoto: Task $taskId not found in _allTasks.")
                    return Unit
                }
                val task = tasks[index]
                val photos = task.photoUrls.toMutableList()
                // Appends rather than replaces: photoUrls [a] plus a new uri b gives [a, b].
                photos.add(uriString)
                val updatedPhotos = photos.toList()
                tasks[index] = task.copy(photoUrls = updatedPhotos)
                // The UI list is updated before addPhoto persists the photo, so the photo appears
                // even when saving fails.
                allTasks.value = tasks.toList()
                val result = viewModel.useCase.addPhoto(taskId, uri)
                // A failed save only sets errorMessage. updateTask and syncTask below still run.
                if (result.isFailure) {
                    viewModel.errorMessage.value =
                        "Photo saved to UI but failed to save metadata: ${result.exceptionOrNull()?.message}"
                }
                // updateTask receives the same list that was just written to allTasks.
                ChecklistTasksViewModel.updateTask(viewModel, taskId, PhotoListUpdate(updatedPhotos, 2))
                viewModel.syncTask(taskId, "photo")
                Unit
            }

            12 -> {
                val viewModel = second as ChecklistTasksViewModel
                val errorMessage = viewModel.errorMessage
                val layerId = first as Int?
                val historicalIds = third as List<*>
                // runCatching catches exceptions thrown while calling getTasks, while getTasks
                // reports its own failures in the Result it returns. The two failure kinds are
                // handled separately below.
                val outcome = runCatching {
                    Log.d("StartActionPlanViewModel", "Loading tasks from DB for Layer: $layerId, Category: 'null'")
                    viewModel.useCase.getTasks(layerId, null, historicalIds)
                }
                // A non-empty list is published and handed to TaskHistory.loadHistoricalIds with
                // callback and action objects bound to this view model. An empty list or a
                // reported failure falls back to populateFormByLayer.
                outcome.onSuccess { result ->
                    result.onSuccess { tasks ->
                        if (tasks.isEmpty()) {
                            Log.d("StartActionPlanViewModel", "No tasks found in DB for the criteria.")
                            viewModel.populateFormByLayer()
                            // onSuccess is inline, so this return leaves invoke itself and not
                            // just the lambda.
                            return Unit
                        }
                        viewModel.allTasks.value = tasks
                        TaskHistory.loadHistoricalIds(
                            tasks,
                            ChecklistTasksCallback(viewModel, 1),
                            ChecklistTasksAction(viewModel, 4)
                        )
                    }.onFailure { e ->
                        Log.e("StartActionPlanViewModel", "Failure from Use Case: ${e.message}", e)
                        errorMessage.value = "Failed to load tasks: ${e.message}"
                        viewModel.populateFormByLayer()
                    }
                }
                // Exceptions thrown from getTasks end up here with a separate message, followed by
                // the same populateFormByLayer fallback.
                outcome.onFailure { e ->
                    Log.e("StartActionPlanViewModel", "Exception in loadTasks coroutine: ${e.message}", e)
                    errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
                    viewModel.populateFormByLayer()
                }
                viewModel.isLoading.value = false
                Unit
            }

            // The argument order mirrors the kind 13 constructor: captured holds taskId, third
            // holds value and second holds the values list.
            13 -> {
                (first as ChecklistFormController).onAnswerChanged(
                    captured as String,
                    third as String,
                    second as List<*>,
                    count
                )
                Unit
            }

            14 -> {
                val viewModel = second as LayerTasksViewModel
                val errorMessage = viewModel.errorMessage
                val layerId = first as Int?
                val historicalIds = third as List<*>
                // Follows the same loading flow as kind 12, but for LayerTasksViewModel, with
                // LayerTasksCallback(2) and LayerTasksAction(4) passed to the history loader.
                val outcome = runCatching {
                    Log.d("StartActionPlanViewModel", "Loading tasks from DB for Layer: $layerId, Category: 'null'")
                    viewModel.useCase.getTasks(layerId, null, historicalIds)
                }
                outcome.onSuccess { result ->
                    result.onSuccess { tasks ->
                        if (tasks.isEmpty()) {
                            Log.d("StartActionPlanViewModel", "No tasks found in DB for the criteria.")
                            viewModel.populateFormByLayer()
                            return Unit
                        }
                        viewModel.allTasks.value = tasks
                        TaskHistory.loadHistoricalIds(
                            tasks,
                            LayerTasksCallback(viewModel, 2),
                            LayerTasksAction(viewModel, 4)
                        )
                    }.onFailure { e ->
                        Log.e("StartActionPlanViewModel", "Failure from Use Case: ${e.message}", e)
                        errorMessage.value = "Failed to load tasks: ${e.message}"
                        viewModel.populateFormByLayer()
                    }
                }
                outcome.onFailure { e ->
                    Log.e("StartActionPlanViewModel", "Exception in loadTasks coroutine: ${e.message}", e)
                    errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
                    viewModel.populateFormByLayer()
                }
                viewModel.isLoading.value = false
                Unit
            }

            15 -> {
                val uri = first as Uri
                val taskId = third as String
                val viewModel = second as StartTordaRaViewModel
                val uriString = uri.toString()
                // If no task matches taskId, updatedPhotos stays empty and the logged count is 0.
                var updatedPhotos: List<String> = emptyList()
                // update reruns its lambda when another writer changes allTasks at the same
                // moment. updatedPhotos therefore holds the list from the run whose result was
                // actually stored.
                viewModel.allTasks.update { tasks ->
                    tasks.map { task ->
                        if (task.taskInstanceId == taskId) {
                            val photos = task.photoUrls.toMutableList()
                            photos.add(uriString)
                            updatedPhotos = photos.toList()
                            task.copy(photoUrls = updatedPhotos)
                        } else {
                            task
                        }
                    }
                }
                // visibleTasks receives the same photo list, so both flows agree for this task.
                viewModel.visibleTasks.update { tasks ->
                    tasks.map { task ->
                        if (task.taskInstanceId == taskId) task.copy(photoUrls = updatedPhotos) else task
                    }
                }
                // The flows are updated before persisting, so a failed addPhoto leaves the photo
                // in the UI with an error message, and syncTask still runs.
                val result = viewModel.useCase.addPhoto(taskId, uri)
                if (result.isFailure) {
                    viewModel.errorMessage.value =
                        "Photo saved to UI but failed to save metadata: ${result.exceptionOrNull()?.message}"
                }
                viewModel.syncTask(taskId, "photo")
                Log.d(
                    "StartTordaRaViewModel",
                    "Photo added successfully for task $taskId, new photo count: ${updatedPhotos.size}"
                )
                Unit
            }

            16 -> {
                val viewModel = second as StartTordaRaViewModel
                val errorMessage = viewModel.errorMessage
                val layerId = first as Int?
                val historicalIds = third as List<*>
                // Follows the same loading flow as kind 12 for StartTordaRaViewModel, with
                // TordaRaCallback(5) and TordaRaAction(6) passed to the history loader.
                val outcome = runCatching {
                    Log.d("StartTordaRaViewModel", "Loading tasks from DB for Layer: $layerId, Category: 'null'")
                    viewModel.useCase.getTasks(layerId, null, historicalIds)
                }
                outcome.onSuccess { result ->
                    result.onSuccess { tasks ->
                        if (tasks.isEmpty()) {
                            Log.d("StartTordaRaViewModel", "No tasks found in DB for the criteria.")
                            viewModel.populateFormByLayer()
                            return Unit
                        }
                        viewModel.allTasks.value = tasks
                        TaskHistory.loadHistoricalIds(
                            tasks,
                            TordaRaCallback(viewModel, 5),
                            TordaRaAction(viewModel, 6)
                        )
                    }.onFailure { e ->
                        Log.e("StartTordaRaViewModel", "Failure from Use Case: ${e.message}", e)
                        errorMessage.value = "Failed to load tasks: ${e.message}"
                        viewModel.populateFormByLayer()
                    }
                }
                outcome.onFailure { e ->
                    Log.e("StartTordaRaViewModel", "Exception in loadTasks coroutine: ${e.message}", e)
                    errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
                    viewModel.populateFormByLayer()
                }
                viewModel.isLoading.value = false
                Unit
            }

            17 -> {
                // A count of 0 does nothing. Otherwise updateSelection receives taskId, value,
                // count and values.
                if (count != 0) {
                    (captured as ChecklistItemDetailViewModel).updateSelection(
                        first as String,
                        second as String,
                        count,
                        third as List<*>
                    )
                }
                Unit
            }

            18 -> {
                val task = second as TaskWithDetails
                val viewModel = third as ChecklistItemDetailViewModel
                val gson = viewModel.gson
                val mediaUrls = ArrayList<String>()
                val taskId = task.instance.taskInstanceId
                val submissionDao = viewModel.submissionRepository.taskDao
                // Loads every submission row, then scans them for the first one whose task id
                // matches.
                val submissions = CoroutineDatabaseCalls.performSuspending(
                    submissionDao.database, true, false, DaoQuery(submissionDao, 10)
                ) as Iterable<TaskSubmissionEntity>
                val submission = submissions.firstOrNull { it.taskInstanceId == taskId }
                // Media URLs are gathered in this order: the stored submission JSON, or the newest
                // server response payload when no submission exists, then photo rows, then media
                // rows.
                if (submission != null) {
                    val submissionJson = submission.submissionJson
                    if (submissionJson != null) {
                        try {
                            // The JSON is read first as TaskCompletionRequest and, only on a
                            // JsonSyntaxException, again as SubmissionData. Images are added
                            // before videos in both cases, and other exception types are not
                            // caught here.
                            val request = gson.fromJson(submissionJson, TaskCompletionRequest::class.java)
                            val images = request.images
                            if (images != null) {
                                mediaUrls.addAll(images)
                            }
                            val videos = request.videos
                            if (videos != null) {
                                mediaUrls.addAll(videos)
                            }
                        } catch (e: JsonSyntaxException) {
                            try {
                                val data = gson.fromJson(submissionJson, SubmissionData::class.java)
                                val images = data.images
                                if (images != null) {
                                    mediaUrls.addAll(images)
                                }
                                val videos = data.videos
                                if (videos != null) {
                                    mediaUrls.addAll(videos)
                                }
                            } catch (e2: JsonSyntaxException) {
                                Log.e(
                                    "ChecklistItemDetailViewModel",
                                    "Failed to parse local submission data for task $taskId: ${e2.message}"
                                )
                            }
                        }
                    }
                } else {
                    // Only responses with a non-blank payload count. A timestamp that does not
                    // parse counts as 0 and so loses to any parsed one. maxByOrNull keeps the
                    // first of equal maxima.
                    val latestResponse = task.responses
                        .filter { !it.payloadJson.isNullOrBlank() }
                        .maxByOrNull { ChecklistItemDetailViewModel.parseTimestamp(it.timestamp) ?: 0L }
                    if (latestResponse != null) {
                        val payloadJson = latestResponse.payloadJson
                        if (payloadJson != null) {
                            try {
                                val request = gson.fromJson(payloadJson, TaskCompletionRequest::class.java)
                                val images = request.images
                                if (images != null) {
                                    mediaUrls.addAll(images)
                                }
                                val videos = request.videos
                                if (videos != null) {
                                    mediaUrls.addAll(videos)
                                }
                            } catch (e: Exception) {
                                try {
                                    val data = gson.fromJson(payloadJson, SubmissionData::class.java)
                                    val images = data.images
                                    if (images != null) {
                                        mediaUrls.addAll(images)
                                    }
                                    val videos = data.videos
                                    if (videos != null) {
                                        mediaUrls.addAll(videos)
                                    }
                                } catch (e2: Exception) {
                                    Log.e(
                                        "ChecklistItemDetailViewModel",
                                        "Failed to parse server response data for task $taskId: ${e2.message}"
                                    )
                                }
                            }
                        }
                    }
                }
                val photoDao = viewModel.photoRepository.photoDao
                val photos = CoroutineDatabaseCalls.performSuspending(
                    photoDao.database, true, false, DaoKeyQuery(taskId, 6, photoDao)
                ) as List<PhotoEntity>
                for (photo in photos) {
                    val remoteUrl = photo.remoteUrl
                    val localPath = photo.localPath
                    // A non-blank remote URL is preferred over the local path. A row with neither
                    // adds nothing.
                    if (remoteUrl != null && !remoteUrl.isBlank()) {
                        mediaUrls.add(photo.remoteUrl)
                        continue
                    }
                    if (!localPath.isBlank()) {
                        mediaUrls.add(localPath)
                    }
                }
                val mediaDao = viewModel.mediaRepository.mediaDao
                val mediaItems = CoroutineDatabaseCalls.performSuspending(
                    mediaDao.database, true, false, DaoKeyQuery(taskId, 2, mediaDao)
                ) as List<MediaEntity>
                for (media in mediaItems) {
                    val remoteUrl = media.remoteUrl
                    val localPath = media.localPath
                    if (remoteUrl != null && !remoteUrl.isBlank()) {
                        mediaUrls.add(media.remoteUrl)
                        continue
                    }
                    if (!localPath.isBlank()) {
                        mediaUrls.add(localPath)
                    }
                }
                // The stored submission supplies only syncStatus, which is null when no row
                // exists.
                val storedSubmission = viewModel.taskDao.getByTaskInstanceId(task.instance.taskInstanceId)
                // distinct keeps the first occurrence, so a URL found both in submission JSON and
                // in a photo row appears once, at its earliest position.
                val distinctMedia = mediaUrls.distinct()
                val syncStatus = storedSubmission?.syncStatus
                val instance = task.instance
                val responses = task.responses
                val item = task.item
                // Without an item, the result is null and nothing else is built.
                if (item == null) {
                    null
                } else {
                    // Status comes from the newest response that is either of type COMPLETION or
                    // carries a payload.
                    val latestCompletion = responses
                        .filter { it.responseType == "COMPLETION" || !it.payloadJson.isNullOrBlank() }
                        .maxByOrNull { ChecklistItemDetailViewModel.parseTimestamp(it.timestamp) ?: 0L }
                    var status: ChecklistItemStatus = ChecklistItemStatus.pending
                    var completedAt: String? = null
                    if (latestCompletion != null) {
                        val value = latestCompletion.value
                        val responseType = latestCompletion.responseType
                        val payloadJson = latestCompletion.payloadJson
                        // When a payload exists, completedAt is set to the response timestamp even
                        // if the payload says the task is not completed. status becomes completed
                        // only if the parsed flag is true. A payload that fails to parse falls
                        // back to the COMPLETION type with the value "true".
                        if (payloadJson != null && !payloadJson.isBlank()) {
                            try {
                                completedAt = latestCompletion.timestamp
                                if (gson.fromJson(payloadJson, TaskCompletionRequest::class.java).completed == true) {
                                    status = ChecklistItemStatus.completed
                                }
                            } catch (e: Exception) {
                                if (responseType == "COMPLETION" && value == "true") {
                                    status = ChecklistItemStatus.completed
                                }
                            }
                        } else if (responseType == "COMPLETION" && value == "true") {
                            status = ChecklistItemStatus.completed
                        }
                    }
                    // An instance status of COMPLETED forces completed, whatever the responses
                    // say.
                    if (instance.status == "COMPLETED" && status != ChecklistItemStatus.completed) {
                        status = ChecklistItemStatus.completed
                    }
                    // A null options list, or any exception thrown while reading it, yields an
                    // empty list.
                    val options = try {
                        item.options ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    val isOptional = !item.isMandatory
                    // Each payload is read as SubmissionData for its comment and parsed time.
                    // Malformed JSON is skipped, and null comments stay in the list until the
                    // filter below.
                    val commentEntries = responses
                        .filter { !it.payloadJson.isNullOrBlank() }
                        .mapNotNull { response ->
                            try {
                                val comment = gson.fromJson(response.payloadJson, SubmissionData::class.java).comment
                                val time = ChecklistItemDetailViewModel.parseTimestamp(response.timestamp) ?: 0L
                                Pair(comment, time)
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                        }
                    // ResponseComparator(16) sets the order, and the first non-blank comment after
                    // sorting becomes the item comment.
                    val latestComment = commentEntries
                        .filter { !it.first.isNullOrBlank() }
                        .sortedWith(ResponseComparator(16))
                        .map { it.first }
                        .firstOrNull()
                    // QR responses are ordered by a ResponseComparator built on the view model,
                    // and the first one's value becomes qrCodeValue.
                    val qrResponses = responses
                        .filter { it.responseType == "QR_CODE" }
                        .sortedWith(ResponseComparator(viewModel))
                    val latestYesNo = responses
                        .filter { it.responseType == "YES_NO" }
                        .maxByOrNull { ChecklistItemDetailViewModel.parseTimestamp(it.timestamp) ?: 0L }
                    // The newest YES_NO value is the answer. Only when none exists is the value
                    // from the newest payload, parsed as TaskCompletionRequest, used instead.
                    // Parse errors leave the answer null.
                    var answer = latestYesNo?.value
                    if (answer == null) {
                        val latestWithPayload = responses
                            .filter { !it.payloadJson.isNullOrBlank() }
                            .maxByOrNull { ChecklistItemDetailViewModel.parseTimestamp(it.timestamp) ?: 0L }
                        if (latestWithPayload != null) {
                            try {
                                val request =
                                    gson.fromJson(latestWithPayload.payloadJson, TaskCompletionRequest::class.java)
                                if (request.value != null) {
                                    answer = request.value
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // splitMedia divides the combined, de-duplicated URL list into image and video
                    // URLs.
                    val split = ChecklistItemDetailViewModel.splitMedia(distinctMedia)
                    val imageUrls = split.imageUrls
                    // title replaces every '+' with a space, so "Clean+grinder" becomes "Clean
                    // grinder". photoUrls holds images then videos, with duplicates removed in
                    // order.
                    ChecklistItemDetailData(
                        taskInstanceId = instance.taskInstanceId.toString(),
                        itemId = item.itemId,
                        title = item.title.replace('+', ' '),
                        isOptional = isOptional,
                        comment = latestComment,
                        photoUrls = (imageUrls + split.videoUrls).toSet().toList(),
                        imageUrls = imageUrls,
                        documentUrls = emptyList(),
                        qrCodeValue = qrResponses.firstOrNull()?.value,
                        status = status,
                        notes = "",
                        description = item.description,
                        dueDate = instance.dueDate,
                        durationMinutes = item.recurrence?.durationMinutes,
                        options = options,
                        sortOrder = item.sortOrder,
                        isMandatory = item.isMandatory,
                        requiresEvidence = item.requiresEvidence,
                        completedAt = completedAt,
                        remarks = instance.remarks,
                        syncStatus = syncStatus,
                        answer = answer,
                        selectedOption = null,
                        attachments = item.attachments
                    )
                }
            }

            19 -> {
                val viewModel = second as MainMenuViewModel
                val navigateToStartLayerCategories = viewModel.navigateToStartLayerCategories
                val errorMessage = viewModel.errorMessage
                // Clearing the old error first means a successful navigation leaves no message
                // showing.
                errorMessage.value = null
                try {
                    val title = (third as MainMenuUiItem).title
                    // The clicked item is matched by title against the current menu list, and the
                    // first match is used.
                    val item = viewModel.menuItems.value.firstOrNull { it.title == title }
                    if (item == null) {
                        errorMessage.value = "Menu item not found."
                        return Unit
                    }
                    // first() suspends until the cached user flow emits once. Branch ids with a
                    // null value are dropped.
                    val user: UserDto? = (viewModel.userRepository as UserRepository).cachedUser.first()
                    val branchIds = user?.branches?.mapNotNull { it.branchId } ?: emptyList()
                    // A user with no branches gets an error and stops here unless they are on the
                    // manager flow, which continues to routing.
                    if (branchIds.isEmpty()) {
                        if (user?.appFlow != AppFlow.MANAGER_FLOW) {
                            errorMessage.value = "User has no assigned branches."
                            if (item.title != "Marshall Audit"
                                || item.title != "Store Audit"
                                || user?.appFlow != AppFlow.MANAGER_FLOW
                            ) {
                                return Unit
                            }
                        }
                    }
                    // Routing checks titles first, in this order. The first match sets a single
                    // navigation value and returns.
                    if (item.title == "Store Audit") {
                        viewModel.navigateToTordaRaCategories.value = LayerNavigation(item.layerId, title)
                        return Unit
                    }
                    if (item.title == "Marshall Audit") {
                        viewModel.navigateToCyleRixCategories.value = LayerNavigation(item.layerId, title)
                        return Unit
                    }
                    if (item.title == "Loyalty") {
                        viewModel.navigateToLoyalty.value = true
                        return Unit
                    }
                    // Items with categories go to the category screen before the task-title checks
                    // run.
                    if (item.hasCategories) {
                        navigateToStartLayerCategories.value = LayerNavigation(item.layerId, title)
                        return Unit
                    }
                    // Titles other than the three daily or general ones open manager tasks unless
                    // the user is on USER_FLOW, in which case they open layer tasks instead.
                    if (item.title != "Daily Shift"
                        && item.title != "Daily Shift Tasks"
                        && item.title != "General Tasks"
                    ) {
                        if (user?.appFlow != AppFlow.USER_FLOW) {
                            viewModel.navigateToManagerTasks.value = ManagerTasksNavigation(item.layerId, title)
                            return Unit
                        }
                        viewModel.navigateToStartLayerTasks.value = StartLayerTasksNavigation(item.layerId, title)
                        return Unit
                    }
                    // The daily shift and general task titles always go to the category screen.
                    navigateToStartLayerCategories.value = LayerNavigation(item.layerId, title)
                } catch (e: Exception) {
                    // Any exception during lookup or routing shows a generic message and is logged
                    // with its stack trace.
                    errorMessage.value = "Failed to load details."
                    Log.e("MainMenuViewModel", "Error in onMenuItemClicked", e)
                }
                Unit
            }

            20 -> {
                val viewModel = third as LocalDataViewModel
                val taskDao = viewModel.taskDao
                // Submissions, pending items and media are loaded one after another. Submissions
                // and media are published before the per-row work starts.
                val submissions = CoroutineDatabaseCalls.performSuspending(
                    taskDao.database, true, false, DaoQuery(taskDao, 10)
                ) as List<TaskSubmissionEntity>
                val pendingItemDao = viewModel.pendingItemDao
                val pendingItems = CoroutineDatabaseCalls.performSuspending(
                    pendingItemDao.database, true, false, DaoQuery(pendingItemDao, 7)
                ) as List<PendingItemEntity>
                viewModel.submissions.value = submissions
                val media = viewModel.media
                val mediaDao = viewModel.mediaDao
                media.value = CoroutineDatabaseCalls.performSuspending(
                    mediaDao.database, true, false, DaoQuery(mediaDao, 5)
                )
                // One async job is launched per submission and per pending item in
                // a1_2.g(viewModel). t_2 receives kind 17 for submissions and 16 for pending
                // items.
                val submissionJobs = submissions.map { submission ->
                    a1_2.g(viewModel).async(
                        block = t_2(viewModel, submission, null, 17) as suspend CoroutineScope.() -> List<Any?>
                    )
                }
                val pendingJobs = pendingItems.map { pendingItem ->
                    a1_2.g(viewModel).async(
                        block = t_2(viewModel, pendingItem, null, 16) as suspend CoroutineScope.() -> List<Any?>
                    )
                }
                // Pending results come before submission results because of how the list is
                // joined. For example, 2 pending items and 3 submissions give the two pending
                // lists, then the three submission lists, flattened into one. A failed job makes
                // awaitAll throw, and results is left unchanged.
                val results = (pendingJobs + submissionJobs).awaitAll().flatten()
                viewModel.results.value = results
                Unit
            }

            21 -> {
                val uri = first as Uri
                val taskId = third as String
                val viewModel = second as StartActionPlanViewModel
                val allTasks = viewModel.allTasks
                val uriString = uri.toString()
                val tasks = allTasks.value.toMutableList()
                val index = tasks.indexOfFirst { it.taskInstanceId == taskId }
                // Follows kind 11 for StartActionPlanViewModel. An unknown task id logs and stops
                // before any save.
                if (index == -1) {
                    Log.w("StartActionPlanViewModel", "addPhoto: Task $taskId not found in _allTasks.")
                    return Unit
                }
                val task = tasks[index]
                val photos = task.photoUrls.toMutableList()
                photos.add(uriString)
                val updatedPhotos = photos.toList()
                tasks[index] = task.copy(photoUrls = updatedPhotos)
                allTasks.value = tasks.toList()
                val result = viewModel.useCase.addPhoto(taskId, uri)
                if (result.isFailure) {
                    viewModel.errorMessage.value =
                        "Photo saved to UI but failed to save metadata: ${result.exceptionOrNull()?.message}"
                }
                // Matches kind 11 except that PhotoListUpdate is built with 4 rather than 2.
                StartActionPlanViewModel.updateTask(viewModel, taskId, PhotoListUpdate(updatedPhotos, 4))
                viewModel.syncTask(taskId, "photo")
                Unit
            }

            22 -> {
                val viewModel = second as StartActionPlanViewModel
                val errorMessage = viewModel.errorMessage
                val layerId = first as Int?
                val historicalIds = third as List<*>
                // Follows the same loading flow as kind 12 for StartActionPlanViewModel, with
                // ActionPlanCallback(1) and ActionPlanAction(4).
                val outcome = runCatching {
                    Log.d("StartActionPlanViewModel", "Loading tasks from DB for Layer: $layerId, Category: 'null'")
                    viewModel.useCase.getTasks(layerId, null, historicalIds)
                }
                outcome.onSuccess { result ->
                    result.onSuccess { tasks ->
                        if (tasks.isEmpty()) {
                            Log.d("StartActionPlanViewModel", "No tasks found in DB for the criteria.")
                            viewModel.populateFormByLayer()
                            return Unit
                        }
                        viewModel.allTasks.value = tasks
                        TaskHistory.loadHistoricalIds(
                            tasks,
                            ActionPlanCallback(viewModel, 1),
                            ActionPlanAction(viewModel, 4)
                        )
                    }.onFailure { e ->
                        Log.e("StartActionPlanViewModel", "Failure from Use Case: ${e.message}", e)
                        errorMessage.value = "Failed to load tasks: ${e.message}"
                        viewModel.populateFormByLayer()
                    }
                }
                outcome.onFailure { e ->
                    Log.e("StartActionPlanViewModel", "Exception in loadTasks coroutine: ${e.message}", e)
                    errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
                    viewModel.populateFormByLayer()
                }
                viewModel.isLoading.value = false
                Unit
            }

            23 -> {
                val viewModel = second as StartLayerViewModel
                val errorMessage = viewModel.errorMessage
                val layerId = first as Int?
                val historicalIds = third as List<*>
                // Follows the same loading flow as kind 12 for StartLayerViewModel, with
                // StartLayerCallback(2) and StartLayerAction(4).
                val outcome = runCatching {
                    Log.d("StartActionPlanViewModel", "Loading tasks from DB for Layer: $layerId, Category: 'null'")
                    viewModel.useCase.getTasks(layerId, null, historicalIds)
                }
                outcome.onSuccess { result ->
                    result.onSuccess { tasks ->
                        if (tasks.isEmpty()) {
                            Log.d("StartActionPlanViewModel", "No tasks found in DB for the criteria.")
                            viewModel.populateFormByLayer()
                            return Unit
                        }
                        viewModel.allTasks.value = tasks
                        TaskHistory.loadHistoricalIds(
                            tasks,
                            StartLayerCallback(viewModel, 2),
                            StartLayerAction(viewModel, 4)
                        )
                    }.onFailure { e ->
                        Log.e("StartActionPlanViewModel", "Failure from Use Case: ${e.message}", e)
                        errorMessage.value = "Failed to load tasks: ${e.message}"
                        viewModel.populateFormByLayer()
                    }
                }
                outcome.onFailure { e ->
                    Log.e("StartActionPlanViewModel", "Exception in loadTasks coroutine: ${e.message}", e)
                    errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
                    viewModel.populateFormByLayer()
                }
                viewModel.isLoading.value = false
                Unit
            }

            else -> {
                // Runs for any kind not matched above. It follows kind 15, but for
                // AuditTasksViewModel.
                val uri = first as Uri
                val taskId = third as String
                val viewModel = second as AuditTasksViewModel
                val uriString = uri.toString()
                var updatedPhotos: List<String> = emptyList()
                // As in kind 15, update may rerun this lambda under contention, so updatedPhotos
                // ends up holding the list from the stored run.
                viewModel.allTasks.update { tasks ->
                    tasks.map { task ->
                        if (task.taskInstanceId == taskId) {
                            val photos = task.photoUrls.toMutableList()
                            photos.add(uriString)
                            updatedPhotos = photos.toList()
                            task.copy(photoUrls = updatedPhotos)
                        } else {
                            task
                        }
                    }
                }
                viewModel.visibleTasks.update { tasks ->
                    tasks.map { task ->
                        if (task.taskInstanceId == taskId) task.copy(photoUrls = updatedPhotos) else task
                    }
                }
                val result = viewModel.useCase.addPhoto(taskId, uri)
                if (result.isFailure) {
                    viewModel.errorMessage.value =
                        "Photo saved to UI but failed to save metadata: ${result.exceptionOrNull()?.message}"
                }
                viewModel.syncTask(taskId, "photo")
                Log.d(
                    "StartTordaRaViewModel",
                    "Photo added successfully for task $taskId, new photo count: ${updatedPhotos.size}"
                )
                Unit
            }
        }
    }
}
