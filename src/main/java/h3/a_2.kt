package h3

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * The photo capture's result callback (register/ScreenActionLambda mode 8, under the name its
 * caller uses): once CameraX has written the picture to the file, onResult gets the file's
 * content Uri; a failed capture is only logged.
 */
class a_2(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val onResult: Function1<Any?, Any?>,
    private val uri: Uri,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        onResult(uri)
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("CameraCapture", "Photo capture failed: ${exception.message}", exception)
    }
}
