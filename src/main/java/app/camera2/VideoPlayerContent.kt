package app.camera2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer

/**
 * The full-screen video dialog's content: the player's view (PlayerFactory's view variant) over
 * black, with a close button that dismisses the dialog.
 */
class VideoPlayerContent(private val player: ExoPlayer, private val onDismiss: () -> Unit) : (Any?, Any?) -> Any? {
    // The dialog hands its content the composer and change flags (a Function2 call).
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(composer as Composer, changed as Int)
        return Unit
    }

    private val body: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            AndroidView(factory = PlayerFactory(player, 1) as (android.content.Context) -> android.view.View, modifier = Modifier.fillMaxSize())
            // The close icon is the player dialog's own slot (OverlayComposables, "Close Video").
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                content = OverlayComposables.overlayContent as @Composable () -> Unit
            )
        }
    }
}
