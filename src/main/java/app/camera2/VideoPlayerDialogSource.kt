@file:JvmName("VideoPlayerDialogSource")

package app.camera2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The name the checklist item screen calls: it runs the compiled full-screen player,
 * VideoPlayerDialogKt.showFullScreenVideoPlayer, in this composition.
 */
@Composable
fun VideoPlayerDialog(videoPath: String, onDismiss: () -> Unit) {
    VideoPlayerDialogKt.showFullScreenVideoPlayer(videoPath, onDismiss, currentComposer, 0)
}
