/*
 * Shows a full-width dialog for recording video, keeping one PreviewView, one single-thread
 * executor and state for the captured output and the recording flag across recompositions. A
 * recorder built from a single-quality selector feeds a capture configuration. That configuration,
 * with the lifecycle owner and preview view, goes to a binder started in a launched effect. A
 * disposable effect holds a stopper built on the executor and the output state. A second effect,
 * restarted when the recording flag changes, gets the flag, a long counter and the output state,
 * and dismissing passes through a dispatcher that sees both onClose and the flag.
 */
package app.camera2

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.util.Preconditions
import androidx.lifecycle.p0_2

import register.LambdaDispatcher

import sales.dashboard.SwitchLambda

import java.util.Collections
import java.util.concurrent.Executors

@Composable
fun CustomVideoCameraDialog(
    onClose: () -> Unit,
    onResult: (CameraOutput) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember {
        PreviewView(context).apply {
            // FILL_CENTER makes the preview fill the view and crops the overflow instead of
            // leaving bars.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
    }
    // Remembered without keys, so one executor serves the whole dialog and is the one handed to
    // the stopper below.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }

    // Null until a recording produces output; the stopper, the timer effect and the dialog content
    // all share this one state object.
    val videoCaptureOutputFile = remember { mutableStateOf<CameraOutput?>(null) }
    val isRecording = remember { mutableStateOf(false) }

    // Video recorder using a single-quality selector
    val recorder = remember {
        val encoderFactory = r0.d0_2.f0
        val audioSpec = r0.a_2.a().f()
        val videoSpec = r0.l_2.a().c()
        val quality = r0.h_2.c
        val fallbackStrategy = r0.c_2.c
        // These checks run inside remember on first composition, so a bad quality or fallback
        // throws there and the dialog never shows.
        Preconditions.checkNotNull(quality, "quality cannot be null")
        Preconditions.checkNotNull(fallbackStrategy, "fallbackStrategy cannot be null")
        Preconditions.checkArgument(r0.h_2.j.contains(quality), "Invalid quality: $quality")
        val qualitySelector = h3.a_2(Collections.singletonList(quality), fallbackStrategy)
        val frameRate = videoSpec.b
        val bitrate = videoSpec.c
        val aspectRatio = videoSpec.d
        // Collects the names of absent required values, e.g. both null gives "Missing required
        // properties: frameRate bitrate"; aspectRatio is passed on without a check.
        var missing = ""
        if (frameRate == null) {
            missing += " frameRate"
        }
        if (bitrate == null) {
            missing += " bitrate"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        r0.d0_2(
            r0.e_2(r0.l_2(qualitySelector, frameRate, bitrate, aspectRatio), audioSpec, -1),
            encoderFactory,
            encoderFactory,
        )
    }

    // No keys here or on the recorder, so both are built once and stay fixed while the dialog is
    // composed.
    val captureSessionConfig = remember {
        val builder = a0.g_2(recorder)
        val options = builder.b
        options.p(d0.t1_2.G, d0.v1_2.VIDEO_CAPTURE)
        r0.n0_2(s0.a_2(d0.b1_2.a(options)))
    }

    // Rebuilt whenever the context, lifecycle owner, capture configuration or preview view
    // changes.
    val cameraPreviewBinder = remember(context, lifecycleOwner, captureSessionConfig, previewView) {
        p0_2(context, lifecycleOwner, captureSessionConfig, previewView, null, 8)
    }
    LaunchedEffect(Unit, cameraPreviewBinder)

    val recordingStopper = remember(cameraExecutor) {
        SwitchLambda(5, cameraExecutor, videoCaptureOutputFile)
    }
    DisposableEffect(Unit, recordingStopper)

    val recordingTimerRunnable = remember { mutableLongStateOf(0L) }
    // Keyed only on context; the state objects it captures are themselves stable, so it still
    // reads their current values.
    val recordingTimerRunnable2 = remember(context) {
        p0_2(context, isRecording, recordingTimerRunnable, videoCaptureOutputFile, null, 9)
    }
    // Keyed on isRecording.value, so the effect restarts each time recording starts or stops.
    LaunchedEffect(isRecording.value, recordingTimerRunnable2)


    Dialog(
        onDismissRequest = remember(onClose) { LambdaDispatcher(20, onClose, isRecording) },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = CameraDialogContent2(onClose, isRecording, recordingTimerRunnable, previewView, context, captureSessionConfig, onResult, videoCaptureOutputFile)
    )
}
