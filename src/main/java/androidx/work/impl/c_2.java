/*
 * Packs a deferred action and its three arguments into one Runnable, so work, Firestore, preview,
 * player, emoji-font, audio, camera and encoder code can hand steps to an executor or handler
 * without a class for each. The kind code chosen at construction selects a branch in run(); each
 * branch casts the stored objects b, c and d to the types it expects and either forwards them to a
 * static or instance method or carries out the step inline. The fields are final, so a task runs
 * with exactly the arguments it was built with, and a kind that does not match the argument types
 * only shows up as a ClassCastException when run() executes.
 */
package androidx.work.impl;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.s_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.y_2;
import androidx.room.p1;
import androidx.room.y0_2;
import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

import audiocompat.AudioRecordCompat;

import camera.CameraController;
import camera.DispatchRunnable;
import camera.FocusMeteringControl;
import camera.FocusResultListener;
import camera.FocusTimeoutTask;
import camera.StateOrdinals;

import cameracore.CameraOperationException;
import cameracore.CoroutineBuilders;
import cameracore.DynamicRange;
import cameracore.FocusMeteringRequest;
import cameracore.SurfaceRequest;

import collect.Cues;
import collect.ListSource;
import collect.TextCodec;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;

import compat.SessionCallbackCompat;
import compat.StateCallbackWrapper;

import consumer.ValueConsumer;

import coreimpl.SessionCallback;
import coreimpl.StateObservable;
import coreimpl.StateObserver;
import coreimpl.SurfaceUpdateTracker;
import coreimpl.SurfaceUpdater;

import display.SurfaceHolderTarget;

import effects.EffectProcessor;
import effects.OutputSurface;

import emoji.FontLoader;
import emoji.FontMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;
import emoji.StateErrors;

import encoder.CallbackTask;
import encoder.EncodeException;
import encoder.EncoderCallbackRelay;
import encoder.EncoderImpl;
import encoder.EventListener2;
import encoder.ObservableState;
import encoder.SurfaceInput;

import futures.FutureSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import listenable.PendingResult;

import observer.LiveDataHolder;

import playback.AudioSinkListener;

import player.PeriodInfo;
import player.PlayerHandle;

import playerimpl.MediaSourceCaller;
import playerimpl.PlayerImpl;
import playerimpl.QueueUpdater;

import preview.CallbackRegistry;
import preview.DeferredTask;
import preview.SurfaceCallback;
import preview.SurfaceViewImplementation;

import recording.AudioRecorder;
import recording.AudioSource;
import recording.AudioStream;
import recording.RecordingCallback;

import session.EventCollector;
import session.ListenerTask;

import source.LoadEvent;
import source.PeriodId;

import state.StateValue;

import streams.AudioStreamCallback;
import streams.UpdateCallback;

import support.AppLogger;
import support.TaskExecutor;
import support.TaskScheduler;

import threads.FilterMapper;

import track.AudioTrackReleaser;

import util.ListUtilsKt;

import video.SurfaceBinder;

// Deferred task with three arguments; the task run is chosen by a_3.
public final class c_2 implements Runnable {
    /**
     * Branch selector for run(); values 0 to 26 have their own case, and any other value runs the
     * encoder-listener branch in default.
     */
    public final int a_3;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Fixes the kind at 24, the encode-error branch, where value and extra become the message and
     * cause of the EncodeException built in run().
     */
    public c_2(EventListener2 target, int slot, String value, Throwable extra) {
        this.a_3 = 24;
        this.b = target;
        this.c = value;
        this.d = extra;
    }

    /**
     * General layout: target goes to b, value to c and extra to d, and run() casts them according
     * to kind.
     */
    public c_2(Object target, Object value, Object extra, int kind) {
        this.a_3 = kind;
        this.b = target;
        this.c = value;
        this.d = extra;
    }

    @Override
    public final void run() {
        switch (a_3) {
            case 0:
                Processor.c((Processor) b, (PendingResult) c, (WorkerWrapper) d);
                break;
            case 1:
                WorkerUpdater.b((SettableFuture) b, (WorkManagerImpl) c, (WorkRequest) d);
                break;
            case 2:
                SurfaceViewImplementation surfaceViewImplementation = (SurfaceViewImplementation) b;
                SurfaceRequest surfaceRequest = (SurfaceRequest) c;
                DeferredTask deferredTask = (DeferredTask) d;
                SurfaceCallback surfaceCallback = surfaceViewImplementation.surfaceCallback;
                surfaceCallback.reset();
                // When the callback was told to discard the next request, the flag is cleared so
                // only this one request is discarded, the request is told no surface will come,
                // and its surfaceCompleter is handed null through b.
                if (surfaceCallback.discardNextRequest) {
                    surfaceCallback.discardNextRequest = false;
                    surfaceRequest.willNotProvideSurface();
                    surfaceRequest.surfaceCompleter.b(null);
                    break;
                } else {
                    // Otherwise the request, its completion task and the wanted resolution are
                    // remembered and wasSurfaceProvided is cleared before tryToComplete() checks
                    // whether the current surface can serve it.
                    surfaceCallback.surfaceRequest = surfaceRequest;
                    surfaceCallback.completionTask = deferredTask;
                    Size resolution = surfaceRequest.resolution;
                    surfaceCallback.targetSize = resolution;
                    surfaceCallback.wasSurfaceProvided = false;
                    // When it cannot, the holder's fixed size is set to the requested resolution,
                    // for example 1920x1080, so the SurfaceView creates a surface of that size;
                    // the request stays stored on the callback meanwhile.
                    if (!surfaceCallback.tryToComplete()) {
                        AppLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceCallback.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                        break;
                    }
                }
                break;
            case 3:
                AsyncEventListener.a((AsyncEventListener) b, c, (FirebaseFirestoreException) d);
                break;
            case 4:
                FirestoreClient.f((FirestoreClient) b, (List) c, (TaskCompletionSource) d);
                break;
            case 5:
                FirestoreClient.j((FirestoreClient) b, (String) c, (TaskCompletionSource) d);
                break;
            case 6:
                FirestoreClient.c((FirestoreClient) b, (BundleReader) c, (LoadBundleTask) d);
                break;
            case 7:
                AsyncQueue.b((Runnable) b, (Throwable[]) c, (Semaphore) d);
                break;
            case 8:
                TaskExecutor taskExecutor = (TaskExecutor) b;
                FutureSource futureSource = (FutureSource) c;
                androidx.concurrent.futures.k resultCompleter = (androidx.concurrent.futures.k) d;
                // This branch only hands a p1 of kind 27, built from futureSource and
                // resultCompleter, to taskExecutor.
                taskExecutor.execute(new p1(27, futureSource, resultCompleter));
                break;
            case 9:
                LiveDataHolder liveDataHolder = (LiveDataHolder) b;
                StateObservable previousSource = (StateObservable) c;
                StateObservable newSource = (StateObservable) d;
                f0_2 liveData = (i0_2) liveDataHolder.liveData;
                // previousSource may be null, and only a non-null one is passed to i; that call
                // comes before newSource is passed to e.
                if (previousSource != null) {
                    liveData.i(previousSource);
                }
                liveData.e(newSource);
                break;
            case 10:
                QueueUpdater queueUpdater = (QueueUpdater) b;
                ListSource listSource = (ListSource) c;
                PeriodId periodId = (PeriodId) d;
                EventCollector eventCollector = queueUpdater.collector;
                Cues s = listSource.items();
                s_2 mSession = eventCollector.queueTracker;
                PlayerHandle trackNameProvider = eventCollector.player;
                // The getClass() calls act as null checks: each throws NullPointerException before
                // any session field is written.
                trackNameProvider.getClass();
                mSession.getClass();
                mSession.b = TextCodec.copyOf(s);
                // With a non-empty list the first item becomes e and periodId becomes f; with an
                // empty list both keep their earlier values.
                if (!s.isEmpty()) {
                    mSession.e = (PeriodId) s.get(0);
                    periodId.getClass();
                    mSession.f = periodId;
                }
                // d is computed from the player, list, e and the stored a_3 only while it is still
                // null, so an existing d is kept.
                if (((PeriodId) mSession.d) == null) {
                    mSession.d = s_2.g(trackNameProvider, (TextCodec) mSession.b, (PeriodId) mSession.e, (PeriodInfo) mSession.a_3);
                }
                // The session is refreshed with the player's current timeline in every case,
                // whether or not the list was empty.
                mSession.m(((PlayerImpl) trackNameProvider).getTimeline());
                break;
            case 11:
                MediaSourceCaller mediaSourceCaller = (MediaSourceCaller) b;
                Pair pair = (Pair) c;
                LoadEvent loadEvent = (LoadEvent) d;
                // The pair carries the Integer key in first and the PeriodId in second; both are
                // unpacked and sent with the load event to the host's dispatcher.
                mediaSourceCaller.host.eventDispatcher.dispatch((Integer) pair.first, (PeriodId) pair.second, loadEvent);
                break;
            case 12:
                SurfaceBinder.bind((SurfaceBinder) b, (SurfaceView) c, (SurfaceHolderTarget) d);
                break;
            case 13:
                FontLoader fontLoader = (FontLoader) b;
                CoroutineBuilders coroutineBuilders = (CoroutineBuilders) c;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) d;
                try {
                    // The font provider is looked up from the loader's context; a null result is
                    // turned into a RuntimeException so it takes the same failure path as any
                    // other error below.
                    y_2 fontProvider = y0_2.e(fontLoader.context);
                    if (fontProvider != null) {
                        FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) fontProvider.b;
                        // The pool is written under metadataLoader.lock before load() is called
                        // with a callback that also holds the same pool.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) fontProvider.b).load(new LoaderCallback(coroutineBuilders, threadPoolExecutor));
                        break;
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable loadError) {
                    // Any failure, including a missing provider, is reported to coroutineBuilders
                    // and the pool is then shut down.
                    coroutineBuilders.onFailed(loadError);
                    threadPoolExecutor.shutdown();
                }
                break;
            case 14:
                AudioTrack audioTrack = (AudioTrack) b;
                Handler handler = (Handler) c;
                AudioSinkListener sinkListener = (AudioSinkListener) d;
                // flush() and release() sit in try so the finally block still notifies the
                // listener and updates the shared count when either of them throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The listener task is posted only while the handler's looper thread is still
                    // alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerTask(sinkListener, 2));
                    }
                    // The count is decremented under releaseLock, and the release that brings it
                    // to zero shuts the shared executor down and clears it; with two tracks
                    // releasing, the count goes 2 to 1 and only the second finish, at 0, shuts it
                    // down.
                    synchronized (AudioTrackReleaser.releaseLock) {
                        AudioTrackReleaser.pendingReleaseCount--;
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            ExecutorService executorService = AudioTrackReleaser.releaseExecutor;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
                break;
            case 15:
                EffectProcessor effectProcessor = (EffectProcessor) b;
                Runnable readyAction = (Runnable) c;
                Runnable fallbackAction = (Runnable) d;
                // isReady picks which one of the two runnables runs, and it runs on the calling
                // thread.
                if (effectProcessor.isReady) {
                    readyAction.run();
                    break;
                } else {
                    fallbackAction.run();
                    break;
                }
            case 16:
                EffectProcessor processor = (EffectProcessor) b;
                DynamicRange dynamicRange = (DynamicRange) c;
                androidx.concurrent.futures.k initCompleter = (androidx.concurrent.futures.k) d;
                try {
                    // Success hands null to initCompleter.b; a RuntimeException from initialize()
                    // goes to c instead, while other throwables are not caught here.
                    processor.renderer.initialize(dynamicRange);
                    initCompleter.b(null);
                    break;
                } catch (RuntimeException initError) {
                    initCompleter.c(initError);
                    break;
                }
            case 17:
                ((c2_2) b).B((OutputSurface) c, (Map.Entry) d);
                break;
            case 18:
                AtomicBoolean cancelled = (AtomicBoolean) b;
                SurfaceUpdater surfaceUpdater = (SurfaceUpdateTracker) c;
                UpdateCallback updateCallback = (UpdateCallback) d;
                // Must run on the main thread, or checkState fails; the cancelled flag is set
                // before the callback is removed from both the config's callbacks and the pending
                // set.
                ListUtilsKt.checkState(FilterMapper.isMainThread(), "Surface update cancellation should only occur on main thread.");
                cancelled.set(true);
                surfaceUpdater.config.callbacks.remove(updateCallback);
                surfaceUpdater.pendingCallbacks.remove(updateCallback);
                break;
            case 19:
                CameraController cameraController = (CameraController) b;
                Executor executor = (Executor) c;
                SessionCallback callback = (SessionCallback) d;
                // The callback goes into the registry's set and its executor into the map keyed by
                // that callback; registering the same callback twice keeps one set entry, and the
                // map keeps the later executor.
                CallbackRegistry callbackRegistry = cameraController.sessionCallbacks;
                ((HashSet) callbackRegistry.callbacks).add(callback);
                ((ArrayMap) callbackRegistry.executors).put(callback, executor);
                break;
            case 20:
                FocusMeteringControl focusControl = (FocusMeteringControl) b;
                androidx.concurrent.futures.k completer = (androidx.concurrent.futures.k) c;
                FocusMeteringRequest meteringRequest = (FocusMeteringRequest) d;
                // An inactive camera fails the request at once with CameraOperationException and
                // leaves all focus state untouched.
                if (!focusControl.isActive) {
                    completer.c(new CameraOperationException("Camera is not active."));
                    break;
                } else {
                    Rect sensorRect = focusControl.cameraControl.zoomControl.zoomImpl.getCropSensorRegion();
                    Rational nominalRatio;
                    // The nominal aspect ratio is the preview's when known, otherwise the crop
                    // region's own width over height, so a 4000x3000 region gives 4/3.
                    Rational rational = focusControl.previewAspectRatio;
                    if (rational != null) {
                        nominalRatio = rational;
                    } else {
                        Rect cropSensorRegion = focusControl.cameraControl.zoomControl.zoomImpl.getCropSensorRegion();
                        nominalRatio = new Rational(cropSensorRegion.width(), cropSensorRegion.height());
                    }
                    List afPoints = meteringRequest.afPoints;
                    Integer maxAfRegions = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    // A camera that reports no maximum for AF, AE or AWB regions is treated as
                    // allowing 0 regions, and that 0 is passed as the limit to
                    // getMeteringRectangles().
                    int intValue = maxAfRegions == null ? 0 : maxAfRegions.intValue();
                    List afRectangles = focusControl.getMeteringRectangles(afPoints, intValue, nominalRatio, sensorRect, 1);
                    List aePoints = meteringRequest.aePoints;
                    Integer maxAeRegions = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List aeRectangles = focusControl.getMeteringRectangles(aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), nominalRatio, sensorRect, 2);
                    List awbPoints = meteringRequest.awbPoints;
                    Integer maxAwbRegions = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List awbRectangles = focusControl.getMeteringRectangles(awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), nominalRatio, sensorRect, 4);
                    // The request is rejected only when all three lists are empty; one supported
                    // kind of point is enough to go on.
                    if (afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                        completer.c(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                        break;
                    } else {
                        ((HashSet) focusControl.cameraControl.resultListeners.listeners).remove(focusControl.sessionUpdateListener);
                        // A focus request that is still waiting is failed with a cancellation
                        // error and cleared, so the new completer can take its place.
                        androidx.concurrent.futures.k previousCompleter = focusControl.focusCompleter;
                        if (previousCompleter != null) {
                            previousCompleter.c(new CameraOperationException("Cancelled by another startFocusAndMetering()"));
                            focusControl.focusCompleter = null;
                        }
                        ((HashSet) focusControl.cameraControl.resultListeners.listeners).remove(null);
                        Future autoCancelFuture = focusControl.autoCancelHandle;
                        if (autoCancelFuture != null) {
                            autoCancelFuture.cancel(true);
                            focusControl.autoCancelHandle = null;
                        }
                        // The new completer is stored only after the old one and any pending
                        // auto-cancel have been dealt with.
                        focusControl.focusCompleter = completer;
                        MeteringRectangle[] emptyRectangles = focusControl.EMPTY_RECTANGLES;
                        // toArray with the shared empty array yields a MeteringRectangle[] sized
                        // to each list; an empty list gives a zero-length array.
                        MeteringRectangle[] afRegions = (MeteringRectangle[]) afRectangles.toArray(emptyRectangles);
                        MeteringRectangle[] aeRegions = (MeteringRectangle[]) aeRectangles.toArray(emptyRectangles);
                        MeteringRectangle[] awbRegions = (MeteringRectangle[]) awbRectangles.toArray(emptyRectangles);
                        TaskScheduler scheduler = focusControl.scheduler;
                        CameraController controller = focusControl.cameraControl;
                        FocusResultListener previousListener = focusControl.sessionUpdateListener;
                        ((HashSet) controller.resultListeners.listeners).remove(previousListener);
                        Future pendingAutoCancel = focusControl.autoCancelHandle;
                        if (pendingAutoCancel != null) {
                            pendingAutoCancel.cancel(true);
                            focusControl.autoCancelHandle = null;
                        }
                        // The pending timeout from the previous request is cancelled as well, so
                        // earlier timers are cancelled before new ones are scheduled below.
                        Future pendingTimeout = focusControl.timeoutHandle;
                        if (pendingTimeout != null) {
                            pendingTimeout.cancel(true);
                            focusControl.timeoutHandle = null;
                        }
                        focusControl.afRects = afRegions;
                        focusControl.aeRects = aeRegions;
                        focusControl.awbRects = awbRegions;
                        long checkCancelTime;
                        // With AF regions the control marks itself focusing with no AF result yet
                        // and triggers auto focus after submitting the session config; without
                        // them it marks the AF result ready and only submits the config. The value
                        // submitSessionConfig() returns is kept for the result listener.
                        if (afRegions.length > 0) {
                            focusControl.focusing = true;
                            focusControl.afResultReady = false;
                            checkCancelTime = controller.submitSessionConfig();
                            focusControl.triggerAutoFocus(true);
                        } else {
                            focusControl.focusing = false;
                            focusControl.afResultReady = true;
                            checkCancelTime = controller.submitSessionConfig();
                        }
                        focusControl.afState = 0;
                        // continuousAf is true when resolveAfMode(1) returns 1; it and
                        // checkCancelTime go to the new FocusResultListener, which replaces the
                        // listener removed above.
                        boolean continuousAf = controller.resolveAfMode(1) == 1;
                        focusControl.sessionUpdateListener = new FocusResultListener(focusControl, continuousAf, checkCancelTime);
                        controller.addCaptureResultListener(focusControl.sessionUpdateListener);
                        // Each request takes the next sequence number, so 41 becomes 42, and both
                        // timeout tasks are built with that number plus their own kind, 0 for the
                        // 5000 ms task and 1 for the auto-cancel task.
                        long sequenceId = focusControl.focusSequenceId + 1;
                        focusControl.focusSequenceId = sequenceId;
                        FocusTimeoutTask timeoutTask = new FocusTimeoutTask(focusControl, sequenceId, 0);
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        // The 5000 ms timeout is always scheduled, but the auto-cancel task only
                        // when autoCancelDurationMs is above zero, so 0 or a negative value means
                        // no auto-cancel.
                        focusControl.timeoutHandle = scheduler.schedule(timeoutTask, 5000L, timeUnit);
                        long autoCancelDuration = meteringRequest.autoCancelDurationMs;
                        if (autoCancelDuration > 0) {
                            focusControl.autoCancelHandle = scheduler.schedule(new FocusTimeoutTask(focusControl, sequenceId, 1), autoCancelDuration, timeUnit);
                            break;
                        }
                    }
                }
                break;
            case 21:
                AudioSource audioSource = (AudioSource) b;
                Executor callbackExecutor = (Executor) c;
                ValueConsumer recordingConsumer = (ValueConsumer) d;
                int stateOrdinal = StateOrdinals.ordinal(audioSource.state);
                // State ordinal 0 stores the executor and consumer; ordinals 1 and 2 fail through
                // StateErrors.fail(); any other ordinal leaves the source unchanged.
                if (stateOrdinal != 0) {
                    if (stateOrdinal == 1 || stateOrdinal == 2) {
                        StateErrors.fail("The audio recording callback must be registered before the audio source is started.");
                        break;
                    }
                } else {
                    audioSource.callbackExecutor = callbackExecutor;
                    audioSource.callback = recordingConsumer;
                    break;
                }
                break;
            case 22:
                AudioRecorder audioRecorder = (AudioRecorder) b;
                AudioStreamCallback streamCallback = (AudioStreamCallback) c;
                TaskExecutor streamExecutor = (TaskExecutor) d;
                AudioStream audioStream = audioRecorder.stream;
                AudioRecord audioRecord = audioStream.audioRecord;
                // The stream must be neither started nor released; both checks run before the
                // callback and executor are replaced.
                ListUtilsKt.checkState(!audioStream.started.get(), "AudioStream can not be started when setCallback.");
                audioStream.checkNotReleased();
                audioStream.callback = streamCallback;
                audioStream.callbackExecutor = streamExecutor;
                // From API level 29 the AudioRecord recording callback is also rebound: an
                // existing one is unregistered and registered again with the new executor, or one
                // is created the first time. Below 29 only the two fields change.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecordingCallback previousCallback = audioStream.recordingCallback;
                    if (previousCallback != null) {
                        AudioRecordCompat.unregisterCallback(audioRecord, previousCallback);
                    }
                    if (audioStream.recordingCallback == null) {
                        audioStream.recordingCallback = new RecordingCallback(audioStream);
                    }
                    AudioRecordCompat.registerCallback(audioRecord, streamExecutor, audioStream.recordingCallback);
                    break;
                }
                break;
            case 23:
                StateCallbackWrapper stateCallbackWrapper = (StateCallbackWrapper) b;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) c;
                Surface surface = (Surface) d;
                SessionCallbackCompat.onSurfacePrepared(stateCallbackWrapper.callback, cameraCaptureSession, surface);
                break;
            case 24:
                EventListener2 eventListener2 = (EventListener2) b;
                String message = (String) c;
                Throwable cause = (Throwable) d;
                // The message and cause stored by the kind-24 constructor are combined into one
                // EncodeException for the listener.
                eventListener2.onEncodeError(new EncodeException(message, cause));
                break;
            case 25:
                EncoderImpl encoderImpl = (EncoderImpl) b;
                ArrayList pendingBuffers = (ArrayList) c;
                Runnable stopAction = (Runnable) d;
                MediaCodec mediaCodec = encoderImpl.mediaCodec;
                // Unless the encoder is in state 8, the codec is flushed when input comes from a
                // SurfaceInput and flushing is allowed, which sets flushed, and stopped otherwise.
                if (encoderImpl.state != 8) {
                    if (!pendingBuffers.isEmpty()) {
                        AppLogger.debug(encoderImpl.tag, "encoded data and input buffers are returned");
                    }
                    if ((encoderImpl.input instanceof SurfaceInput) && !encoderImpl.disableFlush) {
                        mediaCodec.flush();
                        encoderImpl.flushed = true;
                    } else {
                        mediaCodec.stop();
                    }
                }
                // stopAction runs in every case, state 8 included, and before the state is read
                // again below.
                stopAction.run();
                // State 7 releases the encoder; any other state resets the codec unless it was
                // flushed, moves to state 1, and for 5 or 6 starts the codec again, pausing it too
                // for 6, all judged by the value read before setState(1).
                int currentState = encoderImpl.state;
                if (currentState == 7) {
                    encoderImpl.releaseInternal();
                    break;
                } else {
                    if (!encoderImpl.flushed) {
                        encoderImpl.resetCodec();
                    }
                    encoderImpl.setState(1);
                    if (currentState == 5 || currentState == 6) {
                        encoderImpl.startCodec();
                        if (currentState == 6) {
                            encoderImpl.pauseCodec();
                            break;
                        }
                    }
                }
                break;
            case 26:
                ObservableState observableState = (ObservableState) b;
                StateObserver stateObserver = (StateObserver) c;
                Executor observerExecutor = (Executor) d;
                Map map = observableState.observers;
                // The null checks on observer and executor run before the map changes, so a null
                // never enters it.
                stateObserver.getClass();
                observerExecutor.getClass();
                // Putting an observer that is already present replaces its executor; either way
                // the observer is sent currentValue at once through its executor, so it starts
                // with the present state.
                map.put(stateObserver, observerExecutor);
                StateValue currentValue = observableState.currentValue;
                observerExecutor.execute(new DispatchRunnable(22, stateObserver, currentValue));
                break;
            default:
                EncoderCallbackRelay callbackRelay = (EncoderCallbackRelay) b;
                Executor listenerExecutor = (Executor) c;
                EventListener2 encoderListener = (EventListener2) d;
                EncoderImpl relayEncoder = callbackRelay.encoder;
                // In state 8 nothing is posted. Otherwise a null listener throws
                // NullPointerException, which is not caught here, while an executor that rejects
                // the task only produces a warning.
                if (relayEncoder.state != 8) {
                    try {
                        Objects.requireNonNull(encoderListener);
                        listenerExecutor.execute(new CallbackTask(encoderListener, 1));
                        break;
                    } catch (RejectedExecutionException rejected) {
                        AppLogger.warn(relayEncoder.tag, "Unable to post to the supplied executor.", rejected);
                        break;
                    }
                }
        }
    }
}
