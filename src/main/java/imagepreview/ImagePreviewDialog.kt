package imagepreview

import androidx.compose.runtime.Composable
import ui.components.FullScreenImageDialog

/** The full-screen, zoomable view of a task's photo at [imagePath], while [show] is set. */
@Composable
fun ImagePreviewDialog(show: Boolean, imagePath: String?, onDismiss: () -> Unit) {
    if (show && imagePath != null) {
        FullScreenImageDialog(imagePath, onDismiss)
    }
}
