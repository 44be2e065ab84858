package app.camera2

import android.net.Uri
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import sales.dashboard.UpdateDownloadAction
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The video camera (source form of CustomVideoCameraDialogKt, whose content and record button are
 * compiled forms that stay out): a full-screen preview of the back camera bound with CameraX's
 * VideoCapture over a Recorder, a close button (not while recording), the elapsed seconds while
 * recording and a record/stop button (sales/dashboard UpdateDownloadAction variant 1, the compiled
 * dialog's record action): a finished recording is an MP4 in the app's movies folder, handed to
 * onResult as its Uri; the sound is recorded when the microphone is allowed.
 * Leaving the dialog closes a running recording and the camera executor (CleanupEffect kind 0).
 */
@Composable
fun CustomVideoCameraDialog(
    onClose: () -> Unit,
    onResult: (Uri) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    val recorder = remember {
        Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HD, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD)))
            .setExecutor(cameraExecutor)
            .build()
    }
    val videoCapture = remember { VideoCapture.withOutput(recorder) }
    val recording = remember { mutableStateOf<Recording?>(null) }
    val isRecording = remember { mutableStateOf(false) }
    val elapsedSeconds = remember { mutableLongStateOf(0L) }

    // The record button's action (the compiled dialog's too): a press starts a recording into the
    // app's movies folder, the next press stops it, and the finished file's Uri goes to onResult.
    val recordAction = remember(context, videoCapture) {
        UpdateDownloadAction(context, videoCapture, isRecording, recording, { uri: Uri -> onResult(uri) }, 1) as () -> Unit
    }
    DisposableEffect(Unit) { CleanupEffect(0, cameraExecutor, recording) }
    // Closing the dialog unbinds the camera from the host screen, as the photo camera dialog does.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            val providerFuture = ProcessCameraProvider.getInstance(context)
            providerFuture.addListener({ providerFuture.get().unbindAll() }, ContextCompat.getMainExecutor(context))
        }
    }
    // Restarted when recording starts or stops; it counts seconds only while recording.
    LaunchedEffect(isRecording.value) {
        elapsedSeconds.longValue = 0L
        while (isRecording.value) {
            delay(1000)
            elapsedSeconds.longValue += 1
        }
    }

    Dialog(
        onDismissRequest = { if (!isRecording.value) onClose() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx -> bindPreview(ctx, lifecycleOwner, videoCapture, "CustomVideoCameraDialog") }
            )
            if (!isRecording.value) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
                    content = { SharedComposables.mainContent.invoke(currentComposer, 0) }
                )
            } else {
                val seconds = elapsedSeconds.longValue
                Text(
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                    color = Color.White,
                    modifier = Modifier.align(Alignment.TopCenter).padding(16.dp)
                )
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp)
                    .size(72.dp)
                    .background(if (isRecording.value) Color.White else Color.Red, CircleShape)
                    .clickable(onClick = recordAction),
                contentAlignment = Alignment.Center
            ) {
                Text(if (isRecording.value) "STOP" else "REC", color = if (isRecording.value) Color.Black else Color.White)
            }
        }
    }
}
