/*
 * Each branch writes the boolean into its target's state and triggers follow-up work. Kinds 0, 1
 * and 3 compare it with the current value first and act only on a change. The camera and
 * audio-source branches store it unconditionally and act depending on the target's state field.
 * Kind 0 pairs with Camera2ControlImpl.attachCompleter: activation posts an update deferred by
 * updatePending, and deactivation cancels the waiting completer.
 */
package app.camera;

import audio.AudioSource;

import bridge.PlayerListener;

import camera2.CameraController;
import camera2.CameraImpl;
import camera2.UpdateRunnable;

import common.Util2;

import core.OperationCanceledException;

import player.FlagEvent;
import player.PlayerFacade;
import player.PlayerImpl;

import support.Payload;

import util.AppLogger;

import video.AudioSourceListener;
import video.Recorder;

/** Applies a boolean state change to one of several targets, chosen by {@code kind}. */
public final class StateUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public StateUpdateTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Camera2ControlImpl control = (Camera2ControlImpl) target;
                boolean active = flag;
                // An unchanged active value does nothing, so repeats neither post updates nor
                // cancel the completer.
                if (control.active != active) {
                    control.active = active;
                    if (active) {
                        if (control.updatePending) {
                            CameraController controller = control.camera;
                            controller.executor.execute(new UpdateRunnable(controller, 1));
                            control.updatePending = false;
                        }
                    } else {
                        // Going inactive passes an OperationCanceledException to the waiting
                        // completer and drops it, so a later capture result cannot match it.
                        androidx.concurrent.futures.k pending = control.completer;
                        if (pending != null) {
                            pending.c(new OperationCanceledException("The camera control has became inactive."));
                            control.completer = null;
                        }
                    }
                }
                break;
            }
            case 1: {
                PlayerListener listener = (PlayerListener) target;
                boolean playWhenReady = flag;
                PlayerFacade facade = listener.player;
                String str = Util2.TAG;
                PlayerImpl playerImpl = facade.impl;
                // The flag is stored in skipSilenceEnabled, and listeners are notified only when
                // it actually changes.
                if (playerImpl.skipSilenceEnabled != playWhenReady) {
                    playerImpl.skipSilenceEnabled = playWhenReady;
                    // event 23 notifies listeners of the changed flag
                    playerImpl.listeners.sendEvent(23, new FlagEvent(playWhenReady, 1));
                }
                break;
            }
            case 2: {
                CameraImpl camera = (CameraImpl) target;
                // Availability is stored even when unchanged; an open is attempted only when the
                // camera is available and its state is 2.
                camera.available = this.flag;
                boolean available = camera.available;
                int state = camera.state;
                if (available && state == 2) {
                    camera.tryOpen(false);
                    break;
                }
                break;
            }
            case 3: {
                Payload holder = (Payload) target;
                boolean activeState = flag;
                Recorder recorder = (Recorder) holder.value;
                // A transition to the same state only logs a warning and skips onSilenceChanged.
                if (recorder.sourceSilenced != activeState) {
                    recorder.sourceSilenced = activeState;
                    recorder.onSilenceChanged();
                    break;
                } else {
                    AppLogger.warn("Recorder", "Audio source silenced transitions to the same state " + activeState);
                    break;
                }
            }
            default: {
                AudioSourceListener listener = (AudioSourceListener) target;
                boolean muted = flag;
                AudioSource source = listener.source;
                // muted is written in every case, but update runs only while the source state is
                // 2.
                source.muted = muted;
                if (source.state == 2) {
                    source.update();
                    break;
                }
                break;
            }
        }
    }
}
