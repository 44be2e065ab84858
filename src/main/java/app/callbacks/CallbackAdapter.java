/*
 * Adapts many single-method callback interfaces onto one class: each call casts the stored target
 * to the type that use expects and forwards to it. The kind code, fixed at construction, picks the
 * branch in apply and attachCompleter, which serve camera work such as waiting for exposure
 * convergence, triggering precapture and tagging video stream updates. The other methods ignore
 * kind and rely only on target having the right type, so a mismatched pair fails with
 * ClassCastException when called. sendRequest posts a gzip-compressed JSON batch and turns each
 * outcome into a response object.
 */
package app.callbacks;

import android.graphics.RectF;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.c2_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.OpenWebsiteAction;

import camera2.MeteringControl;
import camera2.ZslControl;

import capture.OptionsBundle;
import capture.TaskMapperCompanion;

import collect.Cues;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import source.FetchOrdersBlock;

import ixnozo.worknestbarista.ui.main.MainActivity;

// One adapter for many callback interfaces; "kind" selects the behaviour where a method serves several uses.
public final class CallbackAdapter implements OpenWebsiteAction, codec.ScoreProvider, futures.AsyncFunction, CallbackToFutureAdapter.Resolver, extractor.SeiConsumer, selection.TrackInfoFactory, EventListener.Factory, capture.ImageAvailableListener, util.OutputCallback, result.ResultCallback {

    /**
     * Branch selector read by apply and attachCompleter; any value they do not list falls to their
     * default branch.
     */
    public final int kind;
    /**
     * The object every callback forwards to; its required type depends on which interface method
     * is called and, for the switching methods, on kind.
     */
    public final Object target;

    /**
     * Fixes kind to 5, the stream-update branch of attachCompleter, so target must be the session
     * builder; the video use case argument is not stored.
     */
    public CallbackAdapter(video.VideoUseCase videoUseCase, capture.SessionConfigBuilder target) {
        kind = 5;
        this.target = target;
    }

    @Override
    public void handleActivityResult(Object result) {
        // Casting here means any result object that is not an ActivityResult throws before
        // reaching the activity.
        ActivityResult activityResult = (ActivityResult) result;
        MainActivity.handleResult((MainActivity) target, activityResult);
    }

    @Override
    public void accept(Object obj) {
        samples.Sample sample = (samples.Sample) obj;
        ((collect.ListBuilder) target).add(sample);
    }

    /**
     * Each branch returns a future the caller chains on; case 4 just hands back an operation's
     * existing future and ignores the Void input.
     */
    @Override
    public concurrent.PendingFuture apply(Object obj) {
        int currentKind = kind;
        Object owner = target;
        switch (currentKind) {
            case 4: {
                camera.PendingOperation operation = (camera.PendingOperation) owner;
                Void unused = (Void) obj;
                return operation.future;
            }
            case 12: {
                camera2.ConvergenceWaitTask waitTask = (camera2.ConvergenceWaitTask) owner;
                Boolean converged = (Boolean) obj;
                // Boolean.TRUE.equals treats null like false, so a missing result skips the wait
                // and returns the already-completed null future.
                if (Boolean.TRUE.equals(converged)) {
                    long timeout = waitTask.timeout;
                    camera2.CameraController controller = waitTask.cameraController;
                    support.Unreachable unreachable = new support.Unreachable(21);
                    Set stateSet = camera2.CapturePipeline.convergedStates;
                    camera2.ResultListener listener = new camera2.ResultListener(timeout, unreachable);
                    // The listener is registered before its future is returned, so results from
                    // later frames can complete it; it uses the task's own timeout.
                    controller.addCaptureResultListener(listener);
                    return listener.future;
                } else {
                    return futures.ImmediateFuture.NULL_FUTURE;
                }
            }
            default: {
                camera2.AePreCaptureTask task = (camera2.AePreCaptureTask) owner;
                Void unused = (Void) obj;
                camera2.CameraController controller = task.cameraController;
                support.Unreachable unreachable = new support.Unreachable(22);
                Set stateSet = camera2.CapturePipeline.convergedStates;
                // The listener gets a fixed timeout here instead of a task field, and it is
                // registered before its future is returned.
                camera2.ResultListener listener = new camera2.ResultListener(2000000000L, unreachable);
                controller.addCaptureResultListener(listener);
                return listener.future;
            }
        }
    }

    /**
     * Builds one TrackInfo per track in the group, pairing track i with supports[i]; supports must
     * have at least group.length entries or the loop throws ArrayIndexOutOfBoundsException. An
     * empty group yields an empty list.
     */
    @Override
    public Cues buildSampleList(int index, FetchOrdersBlock group, int[] supports) {
        selection.SelectionParameters parameters = (selection.SelectionParameters) this.target;
        collect.ListBuilder builder = collect.ImmutableLists.builder();
        for (int i = 0; i < group.length; ++i) {
            builder.add(new selection.TrackInfo(index, group, i, parameters, supports[i]));
        }
        return builder.build();
    }

    @Override
    public void reportTime(long presentationTime, util.ParsableBytes buffer) {
        // Hands the timestamp and buffer straight to the caption consumer together with the
        // reader's output list, so the reader's outputs must be set up before SEI data arrives.
        captions.CaptionUtil.consume(presentationTime, buffer, ((reader.SeiReader) this.target).outputs);
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    /**
     * A null image means none is ready, so nothing is queued.
     */
    @Override
    public void onImageAvailable(capture.ImageReaderProxy imageReader) {
        ZslControl zslControl = (ZslControl) this.target;
        try {
            camera.CameraImage image = imageReader.acquireLatestImage();
            if (image != null) {
                zslControl.imageBuffer.enqueue(image);
            }
        } catch (IllegalStateException exception) {
            helpers.AppLogger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + exception.getMessage());
        }
    }

    /**
     * Scores 1 only when all three checks pass: the codec MIME type equals the format's own type
     * or its alternative type, the codec supports the format, and it supports adaptation for it.
     * Any failure returns 0.
     */
    @Override
    public int matchScore(Object obj) {
        int score = 0;
        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) this.target;
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        String formatMimeType = format.n;
        if (!mimeType.equals(formatMimeType) && !mimeType.equals(codec.CodecUtil.alternativeMimeType(format))) {
            return score;
        }
        boolean supported = codecInfo.supportsFormat(format, false);
        if (!supported) {
            return score;
        }
        supported = codecInfo.supportsAdaptation(format);
        if (!supported) {
            return score;
        }
        return 1;
    }

    @Override
    public void updateRotation(camera.RotationEvent event) {
        // Each map entry pairs an output config with the surface edge that receives its rotation.
        Set<Map.Entry> set = ((Map) target).entrySet();
        for (Map.Entry entry : set) {
            int rotation = event.degrees;
            int outputRotation = ((processing.SurfaceOutputConfig) entry.getKey()).rotationDegrees;
            // Example: event 90 and output 270 give -180; a mirrored output negates this to 180.
            rotation = rotation - outputRotation;
            if (((processing.SurfaceOutputConfig) entry.getKey()).mirrored) {
                rotation = -rotation;
            }
            RectF unitRect = geometry.TransformUtils.UNIT_RECT;
            // Java's remainder keeps the dividend's sign, so -180 stays -180 here; adding 360
            // before the second remainder maps it to 180, and 90 stays 90.
            rotation %= 360;
            // Normalize into [0, 360)
            int normalized = (rotation + 360) % 360;
            processing.SurfaceEdge edge = (processing.SurfaceEdge) entry.getValue();
            edge.setRotation(normalized, -1);
        }
    }

    /**
     * Posts the batch and maps the outcome. A failed connect or unknown host gives 500, and an
     * encoding or write failure gives 400, both with no redirect and a zero wait. A 301, 302 or
     * 307 returns the Location URL, any other non-200 returns just the code, and 200 returns the
     * server's next-request wait.
     */
    public http.HttpResponse sendRequest(c2_2 request) throws IOException {
        backend.TransportBackend transportBackend = (backend.TransportBackend) this.target;
        URL url = (URL) request.b;
        String tag = logging.Logging.getTag("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(transportBackend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here; the redirect branch below hands the new URL back to the
        // caller instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d;
        // The API key header is added only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the GZIP stream at the end of this block finishes the compressed body before the
        // response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            transportBackend.dataEncoder.encode((transport.LogBatch) request.c, new BufferedWriter(new OutputStreamWriter(stream)));
        } catch (ConnectException | UnknownHostException e) {
            logging.Logging.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new http.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            logging.Logging.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new http.HttpResponse(400, null, 0L);
        }
        // Failures from this point on are not caught and propagate as IOException to the caller.
        int responseCode = connection.getResponseCode();
        String statusTag = logging.Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        logging.Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        logging.Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new http.HttpResponse(responseCode, null, 0L);
            }
            // Only a gzip Content-Encoding response is decompressed; any other body is read as is.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestMillis = transport.LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
                return new http.HttpResponse(responseCode, null, nextRequestMillis);
            }
        }
        // Redirect: hand the new location back to the caller
        String location = connection.getHeaderField("Location");
        return new http.HttpResponse(responseCode, new URL(location), 0L);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Returns a descriptive label for the future; the completer itself is finished later by
        // the registered callbacks.
        switch (kind) {
            case 5: {
                capture.SessionConfigBuilder session = (capture.SessionConfigBuilder) this.target;
                // The completer's hash code tags this stream update so the capture callback can
                // match the frame that carries it.
                Integer integer = completer.hashCode();
                session.captureConfigBuilder.tagBundle.tags.put("androidx.camera.video.VideoCapture.streamUpdate", integer);
                // The flag is shared by the callback and the cancellation listener, so cancelling
                // the future can stop the callback from completing it.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                video.StreamUpdateCallback callback = new video.StreamUpdateCallback(cancelled, completer, session);
                completer.addCancellationListener(new androidx.work.impl.c_2(cancelled, session, callback, 18), helpers.AppLogger.mainExecutor());
                session.captureConfigBuilder.addCaptureCallback(callback);
                // Example: a hash code of 6699 yields the tag followed by [0x1a2b].
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            }
            default: {
                camera2.AePreCaptureTask task = (camera2.AePreCaptureTask) this.target;
                MeteringControl metering = task.cameraController.meteringControl;
                // With the camera inactive the future fails at once and no request is submitted.
                if (!metering.active) {
                    completer.setException(new camera.OperationCanceledException("Camera is not active."));
                } else {
                    capture.CaptureConfigBuilder builder = new capture.CaptureConfigBuilder();
                    builder.templateType = metering.template;
                    builder.useRepeatingSurface = true;
                    TaskMapperCompanion mutableOptions = TaskMapperCompanion.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, asking the camera to start an
                    // exposure precapture sequence.
                    Integer integer = 1;
                    mutableOptions.insertOption(options.CaptureOptions.optionFor(key), integer);
                    builder.addOptions(new options.CaptureOptions(OptionsBundle.from(mutableOptions), 1));
                    // The completer is finished by this callback once the submitted single request
                    // produces its result.
                    builder.addCaptureCallback(new camera2.CompleterCaptureCallback(completer, 1));
                    metering.cameraController.submitCaptureRequests(Collections.singletonList(builder.build()));
                }
                ((app.camera3.ZslFeatureState) task.featureState).precaptureTriggered = true;
                return "AePreCapture";
            }
        }
    }

    /**
     * General constructor: the caller must pair kind with a target of the matching type, since
     * nothing here checks it.
     */
    public CallbackAdapter(Object object, int n) {
        kind = n;
        target = object;
    }
}
