package effect

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * The video player dialog's dispose step: when the dialog leaves composition the player is
 * released. [kind] is the variant its one caller (PlayerFactory) selects.
 */
class DisposeEffectLambda(private val player: ExoPlayer, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
