/*
 * Works over one shared ExoPlayer in one of two roles picked by kind. Kind 0 is the body of a
 * DisposableEffect and returns a DisposeEffectLambda built from the player with case 3. Any other
 * kind takes a Context and builds a PlayerView bound to that player.
 */
package app.camera2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import effect.DisposeEffectLambda;

import kotlin.jvm.functions.Function1;

public final class PlayerFactory implements Function1 {
    public final ExoPlayer player;
    public final int kind;

    public PlayerFactory(ExoPlayer exoPlayer, int i) {
        this.kind = i;
        this.player = exoPlayer;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // Both branches call getClass() on the cast argument, which throws
                // NullPointerException for a null argument.
                disposableEffectScope.getClass();
                return new DisposeEffectLambda(this.player, 3);
            default:
                Context context = (Context) obj;
                context.getClass();
                PlayerView playerView = new PlayerView(context);
                playerView.setPlayer(this.player);
                // The view shows its built-in playback controls and keeps the screen on while it
                // is shown.
                playerView.setUseController(true);
                playerView.setKeepScreenOn(true);
                // Both -1 values are MATCH_PARENT, so the view fills its parent's width and
                // height.
                playerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return playerView;
        }
    }
}
