package app.camera2;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.media3.exoplayer.ExoPlayer;

import i3.b1_2;
import i3.u0_2;
import i3.w0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l8.v0_2;

import r3.e1_2;

import ui.components.ComposableCallAdapter;

/**
 * Full-screen dialog that plays the video at the given URL; the callback is invoked when
 * the dialog is dismissed.
 */
public abstract class VideoPlayerDialogKt {
    public static final void showFullScreenVideoPlayer(String str, Function0 nodeFactory, Composer composer, int i) {
        int i2;
        nodeFactory.getClass();
        Composer startRestartGroup = composer.startRestartGroup(446988655);
        // When the caller gave no change state for str in bits 1 and 2, it is computed here: 4
        // means changed and 2 means unchanged.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed((Object) str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The same applies to nodeFactory in bits 16 and 32.
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changedInstance(nodeFactory) ? 32 : 16;
        }
        // The body is skipped only when (i2 & 19) == 18: both arguments are unchanged and bit 1 is
        // clear. For example, 20 runs.
        if (startRestartGroup.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(446988655, i2, -1, "ixnozo.worknestbarista.ui.components.dialog.FullScreenVideoPlayerDialog (FullScreenVideoPlayerDialog.kt:32)");
            }
            Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The player is built on first composition only; recompositions reuse the remembered
            // instance.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // Build the player once, load the video as its single media item and start playback.
                i3.l_2 builder = new i3.l_2(context);
                // The builder may produce only one player; its y flag is checked and then set.
                i9.d_2.v(!builder.y);
                builder.y = true;
                i3.a0_2 playerImpl = new i3.a0_2(builder);
                Uri uri = Uri.parse(str);
                b3.r_2 clippingBuilder = new b3.r_2();
                l8.e0 emptyIterator = l8.g0_2.b;
                v0_2 emptyList = v0_2.e;
                List list = Collections.EMPTY_LIST;
                v0_2 emptyList2 = v0_2.e;
                b3.u_2 liveBuilder = new b3.u_2();
                b3.x_2 defaultMetadata = b3.x_2.a;
                // Without a parsed URI, the media item carries no local configuration.
                b3.w_2 localConfiguration = uri != null ? new b3.w_2(uri, null, null, list, emptyList2, -9223372036854775807L) : null;
                v0_2 mediaItems = l8.g0_2.n(new b3.z("", new b3.t_2(clippingBuilder), localConfiguration, new b3.v_2(liveBuilder), b3.c0_2.B, defaultMetadata));
                playerImpl.S();
                ArrayList mediaSources = new ArrayList<>();
                // Builds one media source per item; this list holds a single item.
                for (int index = 0; index < mediaItems.d; index++) {
                    b3.z item = (b3.z) mediaItems.get(index);
                    mediaSources.add(playerImpl.s.d(item));
                }
                playerImpl.S();
                playerImpl.n(playerImpl.p0);
                playerImpl.j();
                playerImpl.K++;
                ArrayList holderList = playerImpl.q;
                // Clearing the holder list replaces any previous playlist rather than appending to
                // it.
                holderList.clear();
                ArrayList holders = new ArrayList<>();
                for (int index = 0; index < mediaSources.size(); index++) {
                    u0_2 holder = new u0_2((r3.a_2) mediaSources.get(index), playerImpl.r);
                    holders.add(holder);
                    holderList.add(index, new i3.x_2(holder.b, holder.a));
                }
                e1_2 shuffleOrder = playerImpl.R;
                int size = holders.size();
                // The shuffle order is rebuilt for the new size, seeded from the old order's
                // random source.
                playerImpl.R = new e1_2(new Random(shuffleOrder.a.nextLong())).a(size);
                b1_2 timeline = new b1_2(holderList, playerImpl.R);
                boolean timelineEmpty = timeline.p();
                int windowCount = timeline.d;
                if (!timelineEmpty && -1 >= windowCount) {
                    throw new b3.p_2();
                }
                int startIndex = timeline.a(playerImpl.J);
                w0_2 playbackInfo = playerImpl.z(playerImpl.p0, timeline, playerImpl.A(timeline, startIndex, -9223372036854775807L));
                int state = playbackInfo.e;
                // An existing state of 1 is kept. A non-empty timeline with a valid start gives 2,
                // or 4 past the last window. An empty timeline gives 4.
                if (state == 1) {
                    state = 1;
                } else if (!timeline.p()) {
                    if (startIndex != -1) {
                        if (startIndex < windowCount) {
                            state = 2;
                        } else {
                            state = 4;
                        }
                    }
                } else {
                    state = 4;
                }
                w0_2 maskedInfo = i3.a0_2.y(playbackInfo, state);
                long startPosition = e3.k0_2.F(-9223372036854775807L);
                e1_2 shuffleOrder2 = playerImpl.R;
                // The playlist message uses the same holders, shuffle order and start index as the
                // masked state, so both sides agree.
                playerImpl.m.W.a(17, new i3.d0_2(holders, shuffleOrder2, startIndex, startPosition)).b();
                playerImpl.Q(maskedInfo, 0, !playerImpl.p0.b.a.equals(maskedInfo.b.a) && !playerImpl.p0.a.p(), 4, playerImpl.k(maskedInfo), -1, false);
                playerImpl.C();
                playerImpl.S();
                playerImpl.P(1, true);
                startRestartGroup.updateRememberedValue(playerImpl);
                rememberedValue = playerImpl;
            }
            ExoPlayer exoPlayer = (ExoPlayer) rememberedValue;
            boolean changedInstance = startRestartGroup.changedInstance(exoPlayer);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // A new dispose factory is made only when the remembered player instance changes.
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PlayerFactory(exoPlayer, 0);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // With Unit as key the effect starts once and disposes when the dialog leaves
            // composition.
            EffectsKt.DisposableEffect(Unit.INSTANCE, (Function1) rememberedValue2, startRestartGroup, 6);
            // ((i2 >> 3) & 14) moves nodeFactory's change bits into the first-parameter position:
            // 32 becomes 4.
            AndroidDialog_androidKt.Dialog(nodeFactory, new DialogProperties(false, false, null, false, false, null, 39, null), ComposableLambdaKt.rememberComposableLambda(212856198, true, new androidx.compose.foundation.text.input.internal.selection.j_2(7, exoPlayer, nodeFactory), startRestartGroup, 54), startRestartGroup, ((i2 >> 3) & 14) | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // On restart the function is re-invoked with the same str, callback and original
            // flags.
            endRestartGroup.updateScope(new ComposableCallAdapter(str, nodeFactory, i, 1));
        }
    }
}
