/*
 * Routes callbacks from camera, media-analytics and event-store code into objects that each hold a
 * kind code, a target and an argument. Each interface method casts target and argument to the
 * types its callback needs and forwards the call. compute, onImageAvailable, execute and p also
 * switch on kind; the other methods ignore it. A caller must construct each instance with the
 * kind, target and argument that match the method it will be invoked through, or the casts throw
 * ClassCastException. All fields are final, so every effect lands on the target, the argument or
 * the callback parameter.
 */
package app.camera;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import analytics.EventTime;
import analytics.MetricsListener;
import analytics.SessionManager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;

import androidx.appcompat.widget.s_2;
import androidx.concurrent.futures.l_2;

import async.ResultFuture;

import bridge.ChainFunction;

import camera2.CaptureSessionBase;

import capture.CapturedImageFile;

import common.ListenerEvent;
import common.OutputCallback;
import common.ValueConsumer;

import core.BitmapLoader;
import core.CameraInstance;
import core.SurfaceRequest;

import dispatch.EventDispatcher;

import events.TransportContext;

import futures.AsyncTransform;
import futures.FutureChain;
import futures.FutureUtils;
import futures.ImmediateFuture;

import impl.DeferrableSurface;
import impl.ImageAvailableListener;
import impl.ImageReaderProxy;
import impl.SurfaceClosedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.CameraProvider;

import media.FlagSet;
import media.Player;
import media.Timeline;

import metrics.DropReason;

import persistence.EventStore;
import persistence.MetadataEntry;
import persistence.PersistedEvent;
import persistence.StoreConfig;
import persistence.StoreFunction;

import signal.CancelListener;

import source.MediaLoadData;
import source.MediaPeriodId;
import source.SourceEventListener;

import support.Payload;

import sync.CriticalSection;

import tasks.CancellableTask;

import transport.Priority;

import app.sync.SubmissionUseCase;

import util.AppLogger;

import view.ResultConsumer;
import view.TextureViewImpl;

public final class CallbackAdapter implements ImageAvailableListener, l_2, CriticalSection, StoreFunction, CancelListener,
        ListenerEvent, ValueConsumer, OutputCallback, AsyncTransform {
    /**
     * Picks a branch in the methods that switch on it; any value not matched falls to that
     * switch's default branch.
     */
    public final int kind;
    /**
     * Receiver of the forwarded work, cast per method; its expected type depends on both the
     * method and the kind.
     */
    public final Object target;
    /**
     * Second captured value, also cast per method: for example a SQL statement, a surface, load
     * data or a map of counts.
     */
    public final Object argument;

    public CallbackAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Bundles the finished flags with the collector's event times into a Payload and hands it,
     * with the player from argument, to the listener; the listener must be a MetricsListener or
     * the cast fails.
     */
    @Override
    public void onIterationFinished(Object x, FlagSet second) {
        AnalyticsCollector collector = (AnalyticsCollector) target;
        Player player = (Player) argument;
        AnalyticsListener first = (AnalyticsListener) x;
        Payload events = new Payload(second, collector.eventTimes);
        ((MetricsListener) first).onEvents(player, events);
    }

    /**
     * Forwards a format change to the listener passed in, taking the window index and media period
     * id from the dispatcher.
     */
    @Override
    public void accept(Object x) {
        EventDispatcher dispatcher = (EventDispatcher) target;
        MediaLoadData loadData = (MediaLoadData) argument;
        ((SourceEventListener) x).onFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData);
    }

    /**
     * Receives the open database as x. Kind 7 runs cleanup and returns null; any other kind loads
     * a batch of events with their metadata.
     */
    @Override
    public Object compute(Object x) {
        switch (kind) {
            case 7: {
                EventStore store = (EventStore) target;
                String statement = (String) argument;
                SQLiteDatabase database = (SQLiteDatabase) x;
                store.getClass();
                // The passed statement runs first, so whatever it changes is already visible to
                // the count and delete below.
                database.compileStatement(statement).execute();
                // record events that exhausted their retries before deleting them
                Cursor cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                // The finally block closes the cursor even if recordDropped throws.
                try {
                    while (cursor.moveToNext()) {
                        // Column 0 is the per-transport count and column 1 the transport name, in
                        // the order the SELECT lists them.
                        store.recordDropped(cursor.getInt(0), DropReason.MAX_RETRIES_REACHED, cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
                // Uses the same condition as the count, so the counts just recorded cover exactly
                // the rows removed here.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                EventStore store = (EventStore) target;
                TransportContext context = (TransportContext) argument;
                SQLiteDatabase database = (SQLiteDatabase) x;
                StoreConfig config = store.config;
                // Events for the context's own priority are loaded first, up to the full batch
                // size.
                ArrayList loaded = store.loadEvents(database, context, config.loadBatchSize);
                // fill the remaining batch with events of the other priorities
                for (Priority priority : Priority.values()) {
                    if (priority != context.priority) {
                        // Example: with a batch size of 10 and 7 events already loaded, the next
                        // priority is asked for 3. Once the batch is full the loop stops.
                        int sizeNeeded = config.loadBatchSize - loaded.size();
                        if (sizeNeeded <= 0) {
                            break;
                        }
                        loaded.addAll(store.loadEvents(database, context.withPriority(priority), sizeNeeded));
                    }
                }
                HashMap<Long, Set<MetadataEntry>> metadata = new HashMap<>();
                // Builds a WHERE clause listing every loaded id; for example, ids 4, 9 and 12 give
                // event_id IN (4,9,12), with no comma after the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < loaded.size(); i++) {
                    sb.append(((PersistedEvent) loaded.get(i)).id);
                    if (i < loaded.size() - 1) {
                        sb.append(',');
                    }
                }
                StringBuilder sb2 = sb.append(')');
                // Reads only the id, name and value columns, in that order, which the getLong(0),
                // getString(1) and getString(2) calls depend on.
                Cursor cursor = database.query(
                    "event_metadata", new String[]{"event_id", "name", "value"},
                    sb2.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Groups metadata rows by event id, creating the set the first time an id
                        // appears.
                        Set<MetadataEntry> entries = metadata.get(eventId);
                        if (entries == null) {
                            entries = new HashSet<>();
                            metadata.put(Long.valueOf(eventId), entries);
                        }
                        entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // A ListIterator lets set swap the rebuilt event in at the same position, so the
                // load order is kept; events with no metadata rows stay as loaded.
                ListIterator<PersistedEvent> listIterator = loaded.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent eventData = listIterator.next();
                    long id = eventData.id;
                    if (metadata.containsKey(id)) {
                        // Each metadata pair is passed to a builder taken from the stored event;
                        // the replacement keeps the original id and context.
                        s_2 builder = eventData.event.toBuilder();
                        for (MetadataEntry entry : metadata.get(id)) {
                            builder.a(entry.key, entry.value);
                        }
                        listIterator.set(new PersistedEvent(id, eventData.context, builder.d()));
                    }
                }
                return loaded;
            }
        }
    }

    /**
     * The listener in argument is called with the target in place of the reader: a BitmapLoader
     * for kind 1 and a CapturedImageFile otherwise.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (kind) {
            case 1: {
                BitmapLoader loader = (BitmapLoader) target;
                ImageAvailableListener listener = (ImageAvailableListener) argument;
                listener.onImageAvailable(loader);
                break;
            }
            default: {
                CapturedImageFile capturedImage = (CapturedImageFile) target;
                ImageAvailableListener listener = (ImageAvailableListener) argument;
                listener.onImageAvailable(capturedImage);
                break;
            }
        }
    }

    /**
     * Kind 5 deletes stored events by id; any other kind records drop counts. Both return null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 5: {
                SubmissionUseCase uploader = (SubmissionUseCase) target;
                Iterable iterable = (Iterable) argument;
                EventStore store = (EventStore) uploader.eventStore;
                store.getClass();
                // An empty iterable is skipped, so no DELETE runs with an empty id list.
                if (iterable.iterator().hasNext()) {
                    String ids = EventStore.idList(iterable);
                    store.database().compileStatement("DELETE FROM events WHERE _id in ".concat(ids)).execute();
                }
                return null;
            }
            default: {
                SubmissionUseCase uploader = (SubmissionUseCase) target;
                // Each entry pairs a name with a count. Every pair is recorded on the metrics
                // store as dropped for an invalid payload, with the int count widened to long.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) argument).entrySet()) {
                    EventStore store = (EventStore) uploader.metricsStore;
                    long intValue = entry.getValue().intValue();
                    String name = entry.getKey();
                    store.recordDropped(intValue, DropReason.INVALID_PAYLOD, name);
                }
                return null;
            }
        }
    }

    /**
     * Stores the format of a loaded track on the MetricsListener as pending for its track type.
     * Nothing happens when the event time has no media period id.
     */
    @Override
    public void invoke(Object x) {
        EventTime eventTime = (EventTime) target;
        MediaLoadData loadData = (MediaLoadData) argument;
        AnalyticsListener listener = (AnalyticsListener) x;
        ((MetricsListener) listener).getClass();
        MediaPeriodId periodId = eventTime.mediaPeriodId;
        if (periodId != null) {
            androidx.media3.common.b_2 format = loadData.format;
            format.getClass();
            SessionManager sessions = ((MetricsListener) listener).sessionManager;
            Timeline timeline = eventTime.timeline;
            periodId.getClass();
            // The session id comes from the session manager for this timeline and period, and
            // travels in the pending payload with the format.
            String sessionId = sessions.sessionFor(timeline, periodId);
            Payload pending = new Payload(7, format, sessionId);
            // track types 0 and 2 share one slot; 1 and 3 have their own
            int type = loadData.trackType;
            if (type == 0 || type == 2) {
                ((MetricsListener) listener).pendingVideoFormat = pending;
                return;
            }
            if (type == 1) {
                ((MetricsListener) listener).pendingAudioFormat = pending;
            } else {
                // Track types outside 0 to 3 leave every pending slot unchanged.
                if (type != 3) {
                    return;
                }
                ((MetricsListener) listener).pendingTextFormat = pending;
            }
        }
    }

    /**
     * cancel is called on the task before the callback runs.
     */
    @Override
    public void onCancel() {
        CancellableTask task = (CancellableTask) target;
        androidx.fragment.app.c_2 callback = (androidx.fragment.app.c_2) argument;
        task.cancel();
        callback.run();
    }

    /**
     * Receives a completer and returns a label string. Kind 2 stores the completer, kind 3 ties it
     * to surface delivery, and any other kind ties it to camera initialization.
     */
    @Override
    public Object p(androidx.concurrent.futures.k completer) {
        switch (kind) {
            case 2: {
                SurfaceRequest request = (SurfaceRequest) target;
                AtomicReference<androidx.concurrent.futures.k> atomicReference = (AtomicReference<androidx.concurrent.futures.k>) argument;
                // Publishes the completer through the shared reference so code holding that
                // reference can act on it later; nothing in this branch completes it.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
            case 3: {
                TextureViewImpl textureView = (TextureViewImpl) target;
                Surface surface = (Surface) argument;
                AppLogger.debug("TextureViewImpl", "Surface set on Preview.");
                // The completer is wrapped in a ResultConsumer that is passed to provideSurface as
                // its result callback.
                textureView.surfaceRequest.provideSurface(surface, AppLogger.directExecutor(), new ResultConsumer(completer, 1));
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]";
            }
            default:
                CameraProvider provider = (CameraProvider) target;
                CameraInstance cameraInstance = (CameraInstance) argument;
                // The chain is built while provider.lock is held. It starts from
                // ImmediateFuture.EMPTY, runs ChainFunction for the camera instance, and hands the
                // outcome to a Payload carrying the completer and camera instance.
                synchronized (provider.lock) {
                    FutureUtils.addCallback(
                        FutureUtils.transformAsync(
                            FutureChain.from(ImmediateFuture.EMPTY),
                            new ChainFunction(cameraInstance, 4),
                            AppLogger.directExecutor()),
                        new Payload(14, completer, cameraInstance),
                        AppLogger.directExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
        }
    }

    /**
     * Checks the surfaces resolved for a capture session. argument holds the DeferrableSurface
     * list in the same order, so the index of the first null result identifies the surface that
     * closed.
     */
    @Override
    public ResultFuture apply(Object x) {
        CaptureSessionBase session = (CaptureSessionBase) target;
        ArrayList arrayList = (ArrayList) argument;
        List list = (List) x;
        AppLogger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface...done");
        // Null is checked before emptiness. For example, results [s0, null, s2] report a
        // SurfaceClosedException for the second deferrable surface in argument.
        if (list.contains(null)) {
            Object obj = arrayList.get(list.indexOf(null));
            SurfaceClosedException exception = new SurfaceClosedException("Surface closed", (DeferrableSurface) obj);
            return new ImmediateFuture(exception, 1);
        }
        if (list.isEmpty()) {
            IllegalArgumentException e = new IllegalArgumentException("Unable to open capture session without surfaces");
            return new ImmediateFuture(e, 1);
        }
        // When every surface is present and there is at least one, the list itself becomes the
        // immediate result.
        return FutureUtils.immediate(list);
    }
}
