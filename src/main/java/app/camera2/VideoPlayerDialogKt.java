/*
 * Composable that plays the video at a URL in a Dialog. On its first composition it builds one
 * ExoPlayer from the LocalContext, loads the URL, prepares the player and starts it, and remembers
 * it. Later runs reuse that player and don't read the URL again. A DisposableEffect keyed on Unit
 * takes its body from PlayerFactory kind 0 around that player. The dialog content comes from
 * VideoPlayerContent, which gets the same player and the dismiss callback.
 */
package app.camera2;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


/**
 * Full-screen dialog that plays the video at the given URL; the callback is invoked when
 * the dialog is dismissed.
 */
public abstract class VideoPlayerDialogKt {
    public static final void showFullScreenVideoPlayer(String str, Function0 nodeFactory, Composer composer, int i) {
        int i2;
        // getClass() throws NullPointerException at once if the dismiss callback is null.
        nodeFactory.getClass();
        Composer startRestartGroup = composer.startRestartGroup(446988655);
        // The URL gets slot value 4 if changed and 2 if the same, and the callback gets 32 or 16.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed((Object) str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changedInstance(nodeFactory) ? 32 : 16;
        }
        // 19 masks the force bit and both "same" bits; a value of 18 means both arguments are
        // unchanged and force is off, and only then is the body skipped.
        if (startRestartGroup.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(446988655, i2, -1, "ixnozo.worknestbarista.ui.components.dialog.FullScreenVideoPlayerDialog (FullScreenVideoPlayerDialog.kt:32)");
            }
            Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The Empty marker shows that nothing is remembered yet, so the player is created and
            // prepared only once for this slot.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // Build the player once, load the video as its single media item and start playback.
                ExoPlayer playerImpl = new ExoPlayer.Builder(context).build();
                Uri uri = Uri.parse(str);
                playerImpl.setMediaItem(MediaItem.fromUri(uri));
                playerImpl.prepare();
                playerImpl.setPlayWhenReady(true);
                startRestartGroup.updateRememberedValue(playerImpl);
                rememberedValue = playerImpl;
            }
            ExoPlayer exoPlayer = (ExoPlayer) rememberedValue;
            // The effect body is rebuilt only when the remembered player instance differs;
            // otherwise the stored PlayerFactory is reused.
            boolean changedInstance = startRestartGroup.changedInstance(exoPlayer);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PlayerFactory(exoPlayer, 0);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // With Unit as the key, the effect starts once when entering composition and is not
            // restarted on recomposition; the flag 6 marks the key as static.
            EffectsKt.DisposableEffect(Unit.INSTANCE, (Function1) rememberedValue2, startRestartGroup, 6);
            // The dialog can be dismissed by back press or by tapping outside, and it inherits the
            // secure-window policy. The dismiss callback's slot is shifted down into Dialog's
            // first slot, and 432 marks the properties and content as static.
            AndroidDialog_androidKt.Dialog(nodeFactory, new DialogProperties(true, true, androidx.compose.ui.window.SecureFlagPolicy.Inherit, false, false, null), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(212856198, true, new VideoPlayerContent(exoPlayer, nodeFactory), startRestartGroup, 54), startRestartGroup, ((i2 >> 3) & 14) | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda calls this function again with the same URL and callback, and the
            // original flags with the low bit set.
            endRestartGroup.updateScope((restartComposer, changed) -> { showFullScreenVideoPlayer(str, nodeFactory, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}
