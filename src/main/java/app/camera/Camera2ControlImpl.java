/*
 * Holds the capture options requested through a camera control, plus one pending completer that
 * tracks those options. getOptions tags the built options with the completer's hash, so the
 * CaptureResultListener created here with kind 0 can match a capture result to it. attachCompleter
 * swaps in a new completer and asks the camera to update. While the control is inactive, that
 * request is deferred through updatePending; StateUpdateTask kind 0 flips active and then flushes
 * the deferred update or cancels the completer.
 */
package app.camera;

import camera2.CameraController;
import camera2.UpdateRunnable;

import config.CaptureOptions;

import core.OperationCanceledException;

import impl.ImmutableOptions;

import util.CameraConfig;

public final class Camera2ControlImpl {
    public final CameraController camera;
    /**
     * Guards optionsBuilder and the completer read inside getOptions.
     */
    public final Object lock;
    public CaptureRequestBuilder optionsBuilder;
    public final CaptureResultListener captureListener;
    public final CameraConfig cameraConfig;
    public boolean active;
    /**
     * Left true when a completer arrives while inactive, so that activation can post the skipped
     * update.
     */
    public boolean updatePending;
    public androidx.concurrent.futures.k completer;

    public Camera2ControlImpl(CameraController camera, CameraConfig cameraConfig) {
        this.active = false;
        this.updatePending = false;
        this.lock = new Object();
        this.optionsBuilder = new CaptureRequestBuilder(7);
        this.captureListener = new CaptureResultListener(this, 0);
        this.camera = camera;
        this.cameraConfig = cameraConfig;
    }

    public final CaptureOptions getOptions() {
        CaptureOptions options;
        synchronized (lock) {
            if (completer != null) {
                optionsBuilder.options.insertOption(CaptureOptions.TAG_OPTION, completer.hashCode());
            }
            options = new CaptureOptions(ImmutableOptions.from(optionsBuilder.options), 1);
        }
        return options;
    }

    public final void attachCompleter(androidx.concurrent.futures.k newCompleter) {
        // The flag stays true only when inactive; when active, the update is posted at once and
        // the flag cleared.
        updatePending = true;
        androidx.concurrent.futures.k previous = completer;
        if (previous == null) {
            previous = null;
        }
        completer = newCompleter;
        if (active) {
            CameraController controller = camera;
            controller.executor.execute(new UpdateRunnable(controller, 1));
            updatePending = false;
        }
        if (previous != null) {
            // The replaced completer receives an OperationCanceledException only after the new one
            // is installed.
            previous.c(new OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
