/*
 * Reacts to video recorder events, acting only on the Finalize event. A failed finalize closes and
 * clears the recording and marks recording as stopped. A successful one hands the saved location
 * to the onVideoSaved callback.
 */
package app.camera2;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class VideoRecordListener implements Consumer<VideoRecordEvent> {
    public final Function1 $onVideoSaved;
    public final File $outputFile;
    public final MutableState $recording;
    public final MutableState $isRecording;

    public VideoRecordListener(Function1 valueCallback, File file, MutableState mutableState, MutableState mutableState2) {
        this.$onVideoSaved = valueCallback;
        this.$outputFile = file;
        this.$recording = mutableState;
        this.$isRecording = mutableState2;
    }

    @Override
    public final void accept(VideoRecordEvent event) {
        // Start, status and all other event types are ignored.
        if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize videoFinalizeEvent = (VideoRecordEvent.Finalize) event;
            int err = videoFinalizeEvent.getError();
            // A non-zero error code means failure. The open Recording is closed if present, the
            // state is cleared, isRecording is set to FALSE, and the callback is not called.
            if (err != 0) {
                MutableState mutableState = this.$recording;
                Recording pendingRecording = (Recording) mutableState.getValue();
                if (pendingRecording != null) {
                    pendingRecording.close();
                }
                mutableState.setValue(null);
                this.$isRecording.setValue(Boolean.FALSE);
                Log.e("CustomVideoCamera", "Video capture failed: " + err);
                return;
            }
            // On success this listener leaves the recording and isRecording states unchanged.
            Uri savedUri = videoFinalizeEvent.getOutputResults().getOutputUri();
            savedUri.getClass();
            Log.d("CustomVideoCamera", "Video captured at URI: " + savedUri);
            // A real output Uri is passed straight through. Uri.EMPTY means no Uri was reported,
            // so a file Uri for outputFile is sent instead.
            if (!savedUri.equals(Uri.EMPTY)) {
                this.$onVideoSaved.invoke(savedUri);
                return;
            }
            Uri fileUri = Uri.fromFile(this.$outputFile);
            Log.d("CustomVideoCamera", "Video captured at file URI: " + fileUri);
            fileUri.getClass();
            this.$onVideoSaved.invoke(fileUri);
        }
    }
}
