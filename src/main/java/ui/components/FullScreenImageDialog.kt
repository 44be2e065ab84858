/*
 * Shows the image at a URL in a full-screen dialog with pinch-zoom and pan. Scale and offset are
 * held in remembered state. The transform callback updates both. They are passed to the zoomable
 * modifier along with the transform state, the URL and the dismiss callback.
 */
package ui.components

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun FullScreenImageDialog(imageUrl: String, onDismiss: () -> Unit) {
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }

    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale.value = (scale.value * zoomChange).coerceIn(1f, 5f)
        // Pan is added to the current offset with no bounds.
        val newOffset = offset.value + panChange
        offset.value = newOffset
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false // fills screen
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zoomable(
                     url = imageUrl,
                     state = state,
                    onDismiss = onDismiss,
                    scale = scale,
                    offset = offset
                )
        )


    }
}
