/*
 * Shows a full-screen back-camera preview whose frames go to a BarcodeAnalyzer; a decoded value is
 * posted to the shared view model and the screen pops itself off the back stack. Permission state
 * starts from a check of the current grant, and a launcher asks for it on first composition if it
 * is missing; a denial also pops the screen. Camera use cases are bound to the composition's
 * lifecycle owner inside a listener on the provider future, so the camera follows that lifecycle.
 * A close button pops the screen at any time.
 */
package app.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.checklist2.SharedScanViewModel
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

@Composable
fun QrScannerScreen(navController: NavController, viewModel: SharedScanViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one provider future across recompositions, so the listener below does not ask
    // for a new instance each time.
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
        remember { ProcessCameraProvider.getInstance(context) }
    // Seeded from the current grant so a screen opened with permission already held skips the
    // request. Because it is Compose state, setting it from the launcher recomposes the Box below
    // and swaps the fallback text for the preview.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // The fallback text below is shown while this request is pending; a denial leaves the screen
    // instead of staying on that text.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            hasCameraPermission = granted
            if (!granted) {
                navController.popBackStack() // Exit if permission denied
            }
        }
    )

    // Request permission on first composition if it isn't granted yet.
    LaunchedEffect(true) {
        // The constant key runs this once per entry into the composition, not on each
        // recomposition.
        if (!hasCameraPermission) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    // Remembered so that one analyzer instance, with callbacks capturing this navController, view
    // model and context, is handed to setAnalyzer. On success the value is posted before popping,
    // so it is in the view model when the previous screen resumes.
    val barcodeAnalyzer = remember {
        BarcodeAnalyzer(
            { qrValue ->
                viewModel.postScanResult(qrValue)
                navController.popBackStack()
            },
            { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        )
    }

    DisposableEffect(Unit) {
        onDispose {
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (hasCameraPermission) {
            // The factory runs once when the view is created, so the camera is bound once per
            // creation, not on each recomposition.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    val previewView = PreviewView(ctx).apply {
                        scaleType = PreviewView.ScaleType.FILL_CENTER
                        // COMPATIBLE mode renders the preview through a TextureView.
                        implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                    }

                    cameraProviderFuture.addListener({
                        // get() does not block here because the listener only runs once the future
                        // has completed, and it runs on the main executor.
                        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                        val preview: Preview = Preview.Builder().build().also {
                            it.surfaceProvider = previewView.surfaceProvider
                        }
                        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still
                        // busy, so decoding works on the newest frame and no backlog builds up.
                        val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                            .also {
                                // Analysis runs on IO dispatcher threads, off the main thread that
                                // draws the preview.
                                it.setAnalyzer(Dispatchers.IO.asExecutor(), barcodeAnalyzer)
                            }

                        val cameraSelector: CameraSelector = CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build()

                        try {
                            // Clearing earlier bindings first keeps bindToLifecycle from failing
                            // when a recreated view binds the same kind of use cases again.
                            cameraProvider.unbindAll() // Unbind use cases before rebinding.
                            cameraProvider.bindToLifecycle(
                                lifecycleOwner,
                                cameraSelector,
                                preview,
                                imageAnalysis
                            )
                        } catch (e: Exception) {
                            // Handle binding exceptions
                            println("Error binding camera use cases: ${e.message}")
                            // After a failed bind only this toast appears, and the screen stays
                            // open with an empty preview.
                            Toast.makeText(ctx, "Unable to start the camera.", Toast.LENGTH_LONG).show()
                        }
                    }, ContextCompat.getMainExecutor(ctx))
                    previewView
                }
            )
        } else {
            // Handle the case where permission is not granted
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text("Camera permission needed to scan QR codes.")
            }
        }
        // Declared after the preview so it draws on top of it, and outside the permission check so
        // it is there in both states.
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
