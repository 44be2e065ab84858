package app.camera2;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.consumer.EventConsumer;
import app.util.ValueCallback;
import app.video.ActiveRecording;
import app.video.FinalizeEvent;
import app.video.RecordEvent;

import java.io.File;

/**
 * Handles recording events. Only FinalizeEvent is acted on; all other events are ignored.
 */
public final class VideoRecordListener implements EventConsumer {
    public final ValueCallback $onVideoSaved;
    public final File $outputFile;
    public final MutableState $recording;
    public final MutableState $isRecording;

    public VideoRecordListener(ValueCallback valueCallback, File file, MutableState mutableState, MutableState mutableState2) {
        this.$onVideoSaved = valueCallback;
        this.$outputFile = file;
        this.$recording = mutableState;
        this.$isRecording = mutableState2;
    }

    @Override
    public final void accept(Object obj) {
        RecordEvent event = (RecordEvent) obj;
        if (event instanceof FinalizeEvent) {
            FinalizeEvent videoFinalizeEvent = (FinalizeEvent) event;
            int err = videoFinalizeEvent.error;
            // A non-zero error means the capture failed. The active recording is closed and
            // cleared and the recording flag set to false, and the save callback is never called.
            if (err != 0) {
                MutableState mutableState = this.$recording;
                ActiveRecording pendingRecording = (ActiveRecording) mutableState.getValue();
                if (pendingRecording != null) {
                    pendingRecording.close();
                }
                mutableState.setValue(null);
                this.$isRecording.setValue(Boolean.FALSE);
                Log.e("CustomVideoCamera", "Video capture failed: " + err);
                return;
            }
            Uri savedUri = videoFinalizeEvent.outputResults.uri;
            savedUri.getClass();
            Log.d("CustomVideoCamera", "Video captured at URI: " + savedUri);
            // When the recorder reports Uri.EMPTY, the output file's own Uri is passed instead, so
            // the callback never receives Uri.EMPTY.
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
