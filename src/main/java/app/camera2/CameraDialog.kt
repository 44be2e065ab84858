/*
 * Shows the back camera full screen in a dialog and saves a tapped capture as a JPEG file, handing
 * its Uri to the caller. CameraDialog remembers one ImageCapture use case for the dialog's life.
 * bindPreview builds the PreviewView and, once the camera provider is ready on the main thread,
 * binds a preview plus that same use case to the composition's lifecycle owner, so the capture
 * button depends on that binding. When the effect leaves composition, all use cases of the
 * provider are unbound again.
 */
package app.camera2

import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The photo camera: a full-screen preview of the back camera with a close button (SharedComposables'
 * close icon) and a capture button (its round capture card). A capture is saved as a JPEG in the
 * app's pictures folder and its file Uri handed to onImageCaptured; closing hands on nothing.
 */
@Composable
fun CameraDialog(
    onDismiss: () -> Unit,
    onImageCaptured: (Uri) -> Any?
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one ImageCapture across recompositions, so the instance bound in bindPreview
    // is the one the capture button calls takePicture on; a fresh instance per recomposition would
    // never be bound.
    val imageCapture = remember { ImageCapture.Builder().build() }

    // Keyed on lifecycleOwner: if the owner changes, the old effect disposes and unbinds before a
    // new one starts. The effect does nothing on start, only on dispose.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            try {
                // An IllegalStateException from getInstance is caught below and only logged, so
                // leaving composition does not crash when CameraX cannot start.
                val providerFuture = ProcessCameraProvider.getInstance(context)
                providerFuture.addListener({
                    try {
                        // Runs on the main executor once the future completes and releases every
                        // use case bound through this provider; a failure here, including one from
                        // get(), is only logged.
                        providerFuture.get().unbindAll()
                    } catch (e: Exception) {
                        Log.e("CameraDialog", "Error unbinding camera use cases: ${e.message}")
                    }
                }, ContextCompat.getMainExecutor(context))
            } catch (e: IllegalStateException) {
                Log.e("CameraDialog", "Camera unavailable: ${e.message}")
            }
        }
    }

    // usePlatformDefaultWidth = false lets the dialog take the whole screen width instead of the
    // platform's narrower default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // factory runs once, when the view is first created, so binding happens once per
            // AndroidView rather than on each recomposition.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx -> bindPreview(ctx, lifecycleOwner, imageCapture, "CameraDialog") }
            )
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
                content = SharedComposables.mainContent as @Composable () -> Unit
            )
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp)
                    .size(72.dp)
                    .clickable {
                        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
                        // getExternalFilesDir returns null when external storage is unavailable;
                        // the photo then goes to the app's internal files directory.
                        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
                        val file = File(dir, name)
                        imageCapture.takePicture(
                            ImageCapture.OutputFileOptions.Builder(file).build(),
                            ContextCompat.getMainExecutor(context),
                            object : ImageCapture.OnImageSavedCallback {
                                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                                    // Falls back to the Uri of the target file when the result
                                    // carries no saved Uri.
                                    onImageCaptured(output.savedUri ?: Uri.fromFile(file))
                                }

                                // A failed capture is only logged: onImageCaptured is not called
                                // and the dialog stays open.
                                override fun onError(exception: ImageCaptureException) {
                                    Log.e("CameraDialog", "Photo capture failed: ${exception.message}")
                                }
                            }
                        )
                    }
            ) {
                (SharedComposables.emptyContent as @Composable () -> Unit)()
            }
        }
    }
}

/**
 * A preview view bound, with [useCase], to the back camera for [lifecycleOwner]. With no camera (or
 * no CameraX implementation) the preview stays black and only the dialog's close button acts.
 */
internal fun bindPreview(ctx: android.content.Context, lifecycleOwner: androidx.lifecycle.LifecycleOwner, useCase: androidx.camera.core.UseCase, tag: String): PreviewView {
    // FILL_CENTER scales the preview to cover the whole view, cropping the edges instead of
    // leaving bars.
    val previewView = PreviewView(ctx).apply {
        scaleType = PreviewView.ScaleType.FILL_CENTER
    }
    try {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build().also {
                it.surfaceProvider = previewView.surfaceProvider
            }
            try {
                val cameraProvider = cameraProviderFuture.get()
                // Unbinding first drops any use cases left bound by an earlier preview, so only
                // this preview and useCase stay attached.
                cameraProvider.unbindAll()
                // The camera then starts and stops with lifecycleOwner's lifecycle. A device
                // without a back camera throws here, which is logged, and the preview stays black.
                cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, useCase)
            } catch (e: Exception) {
                Log.e(tag, "Error binding camera use cases: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(ctx))
    } catch (e: IllegalStateException) {
        Log.e(tag, "Camera unavailable: ${e.message}")
    }
    // Returned at once; the camera attaches later, after the provider future completes.
    return previewView
}
