/*
 * Bundles a deferred action and four arguments into one Runnable for work scheduling, camera
 * observation, preview surface release, transport event scheduling, Firestore client calls and
 * capture callbacks. The kind code selects a case in run(), which first copies b, c, d and e into
 * locals as first, second, third and fourth, then casts them to the types that case needs and
 * forwards them or performs the step. Any kind outside 0 to 8 runs the capture-failure case.
 */
package androidx.work.impl;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.concurrent.futures.n_2;
import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;

import backend.TransportBackend;

import callback.ScheduleCallback;

import camera.CameraImplementation;
import camera.CaptureCallbackWrapper;
import camera.CaptureSession;
import camera.DispatchRunnable;

import cameracore.CameraLifecycleOwner;
import cameracore.SessionSurface;
import cameracore.SurfaceRequest;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;

import consumer.ValueConsumer;

import coreimpl.SurfaceHandle;

import delivery.DecoratingBackend;

import futures.FutureUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import listenable.PendingResult;

import observer.LiveDataHolder;

import preview.DeferredTask;
import preview.TextureViewImplementation;

import scheduling.EventScheduler;

import support.AppLogger;

import transport.TransportContext;
import transport.TransportEvent;

// Deferred task with four arguments; the task run is chosen by a.
public final class e_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object b;
    public final Object e;

    /**
     * Fixes kind 5 but stores the client in c, the query in d and the list in b; case 5 reads them
     * back from those same fields, so FirestoreClient.k still gets client, query, list in that
     * order.
     */
    public e_2(FirestoreClient firestoreClient, Query query, List list, TaskCompletionSource taskCompletionSource) {
        this.a = 5;
        this.c = firestoreClient;
        this.d = query;
        this.b = list;
        this.e = taskCompletionSource;
    }

    /**
     * General layout: target in b, value in c, extra in d and extraField in e, read back as first
     * to fourth in run().
     */
    public e_2(Object target, Object value, Object extra, Object extraField, int kind) {
        this.a = kind;
        this.b = target;
        this.c = value;
        this.d = extra;
        this.e = extraField;
    }

    @Override
    public final void run() {
        int kind = a;
        Object fourth = this.e;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                Schedulers.b((List) first, (WorkGenerationalId) second, (Configuration) third, (WorkDatabase) fourth);
                break;
            case 1:
                ((CameraLifecycleOwner) first).observe((LiveDataHolder) second, (Executor) third, (ValueConsumer) fourth);
                break;
            case 2:
                TextureViewImplementation textureViewImplementation = (TextureViewImplementation) first;
                Surface surface = (Surface) second;
                n_2 releaseFuture = (n_2) third;
                SurfaceRequest surfaceRequest = (SurfaceRequest) fourth;
                AppLogger.debug("TextureViewImpl", "Safe to release surface.");
                DeferredTask releaseTask = textureViewImplementation.releaseTask;
                // A pending release task is released and cleared before the surface itself is
                // released.
                if (releaseTask != null) {
                    releaseTask.release();
                    textureViewImplementation.releaseTask = null;
                }
                surface.release();
                // The future and request fields are cleared only if they still hold the objects
                // this task was built with, so a newer future or request stored meanwhile is kept.
                if (textureViewImplementation.surfaceReleaseFuture == releaseFuture) {
                    textureViewImplementation.surfaceReleaseFuture = null;
                }
                if (textureViewImplementation.surfaceRequest == surfaceRequest) {
                    textureViewImplementation.surfaceRequest = null;
                }
                break;
            case 3:
                EventScheduler eventScheduler = (EventScheduler) first;
                TransportContext transportContext = (TransportContext) second;
                String backendName = transportContext.backendName;
                ScheduleCallback scheduleCallback = (ScheduleCallback) third;
                TransportEvent transportEvent = (TransportEvent) fourth;
                // getClass() throws NullPointerException for a null scheduler before the backend
                // lookup.
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend transportBackend = eventScheduler.backendRegistry.get(backendName);
                    // An unknown backend name is logged and reported to the callback as
                    // IllegalArgumentException, and the event is not queued; a context that names
                    // an unregistered backend ends here.
                    if (transportBackend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        scheduleCallback.onSchedule(new IllegalArgumentException(message));
                        break;
                    } else {
                        // The backend decorates the event, the decorated event is queued as a
                        // DeferredTask of kind 2, and the callback gets null right after the
                        // submit returns, not when the event is sent.
                        TransportEvent decoratedEvent = ((DecoratingBackend) transportBackend).decorate(transportEvent);
                        eventScheduler.workQueue.submit(new DeferredTask(eventScheduler, transportContext, decoratedEvent, 2));
                        scheduleCallback.onSchedule(null);
                        break;
                    }
                } catch (Exception scheduleError) {
                    // Any exception from the lookup, decoration or submission is logged and passed
                    // to the callback.
                    logger.warning("Error scheduling event " + scheduleError.getMessage());
                    scheduleCallback.onSchedule(scheduleError);
                    break;
                }
            case 4:
                FirestoreClient.w((FirestoreClient) first, (TaskCompletionSource) second, (Context) third, (FirebaseFirestoreSettings) fourth);
                break;
            case 5:
                FirestoreClient.k((FirestoreClient) second, (Query) third, (List) first, (TaskCompletionSource) fourth);
                break;
            case 6:
                CameraImplementation cameraImplementation = (CameraImplementation) first;
                CaptureSession captureSession = (CaptureSession) second;
                SurfaceHandle surfaceHandle = (SessionSurface) third;
                DispatchRunnable releaseListener = (DispatchRunnable) fourth;
                // The session is dropped from the releasing set before its release starts, and the
                // surface is closed right after release is requested.
                cameraImplementation.releasingSessions.remove(captureSession);
                PendingResult sessionRelease = cameraImplementation.releaseSession(captureSession);
                surfaceHandle.close();
                // releaseListener is attached to the future that FutureUtils.combine builds from
                // the session release and the surface's termination future, and runs on the direct
                // executor.
                FutureUtils.combine((List) Arrays.asList(sessionRelease, FutureUtils.wrap(surfaceHandle.terminationFuture))).addListener(releaseListener, AppLogger.directExecutor());
                break;
            case 7:
                // Capture completion, progress and failure each forward the session, request and
                // payload to the wrapped CameraCaptureSession.CaptureCallback unchanged.
                CaptureCallbackWrapper completedWrapper = (CaptureCallbackWrapper) first;
                CameraCaptureSession completedSession = (CameraCaptureSession) second;
                CaptureRequest completedRequest = (CaptureRequest) third;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) fourth;
                ((CameraCaptureSession.CaptureCallback) completedWrapper.callback).onCaptureCompleted(completedSession, completedRequest, totalCaptureResult);
                break;
            case 8:
                CaptureCallbackWrapper progressedWrapper = (CaptureCallbackWrapper) first;
                CameraCaptureSession progressedSession = (CameraCaptureSession) second;
                CaptureRequest progressedRequest = (CaptureRequest) third;
                CaptureResult captureResult = (CaptureResult) fourth;
                ((CameraCaptureSession.CaptureCallback) progressedWrapper.callback).onCaptureProgressed(progressedSession, progressedRequest, captureResult);
                break;
            default:
                CaptureCallbackWrapper failedWrapper = (CaptureCallbackWrapper) first;
                CameraCaptureSession failedSession = (CameraCaptureSession) second;
                CaptureRequest failedRequest = (CaptureRequest) third;
                CaptureFailure captureFailure = (CaptureFailure) fourth;
                ((CameraCaptureSession.CaptureCallback) failedWrapper.callback).onCaptureFailed(failedSession, failedRequest, captureFailure);
                break;
        }
    }
}
