/*
 * Releases resources when a composable effect is disposed. For classId 0 it stops a video
 * recording and shuts down its executor; for every other id it removes an observer from a
 * lifecycle. The field names fit case 0 only: in the other cases val$cleanupExecutor holds the
 * LifecycleOwner and val$recording holds the observer.
 */
package app.camera2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.camera.video.Recording;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CleanupEffect implements DisposableEffectResult {
    public final int classId;
    public final Object val$cleanupExecutor;
    public final Object val$recording;

    public CleanupEffect(int i, Object obj, Object obj2) {
        this.classId = i;
        this.val$cleanupExecutor = obj;
        this.val$recording = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.classId) {
            case 0:
                // The recording is closed only if one is active. The state is then set to null
                // either way, and the executor is shut down last.
                MutableState mutableState = (MutableState) this.val$recording;
                Recording pendingRecording = (Recording) mutableState.getValue();
                if (pendingRecording != null) {
                    pendingRecording.close();
                }
                mutableState.setValue(null);
                ((ExecutorService) this.val$cleanupExecutor).shutdown();
                return;
            // Cases 3, 4 and any other id all perform the same observer removal.
            case 3:
                ((LifecycleOwner) this.val$cleanupExecutor).getLifecycle().removeObserver((androidx.core.view.j_2) this.val$recording);
                return;
            case 4:
                ((LifecycleOwner) this.val$cleanupExecutor).getLifecycle().removeObserver((androidx.core.view.j_2) this.val$recording);
                return;
            default:
                ((LifecycleOwner) this.val$cleanupExecutor).getLifecycle().removeObserver((androidx.core.view.j_2) this.val$recording);
                return;
        }
    }
}
