/*
 * Draws the body of a full-screen video camera dialog as a composable lambda that takes a Composer
 * and an int of change flags. It emits a black Box holding a Column that is split by weights 1:4:1
 * into a header, a camera preview and a control strip. The header reads recording to choose
 * between a close button wired to onClose and a red countdown built from startTime. The preview
 * hosts the view made by an AndroidViewFactory over cameraView. The control strip shows an 80 dp
 * button whose click action, built from context, cameraController, recording, flashOn and
 * onPreviewReady, is kept across recompositions. Every node opened with startReusableNode is
 * closed by one endNode, in reverse order.
 */
package app.camera2

import android.content.Context
import android.view.View
import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import api.ApiError
import app.camera2.ContextProvider
import sales.dashboard.ButtonSlotContent
import sales.dashboard.UpdateDownloadAction

/**
 * Holds the values that the dialog body reads. recording and flashOn are passed on to the click
 * action, and recording is also passed to the button content. Because invoke reads recording.value
 * during composition, any write to it runs this body again.
 */
class CameraDialogContent2(
    val onClose: () -> Unit,
    val recording: MutableState<Boolean>,
    val startTime: MutableLongState,
    val cameraView: ContextProvider,
    val context: Context,
    val cameraController: ApiError,
    val onPreviewReady: (Any?) -> Any?,
    val flashOn: MutableState<Boolean>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val cmp = p1 as Composer
        val flag = p2 as Int

        // The low two bits of flag report whether the inputs changed. When nothing changed and the
        // composer allows skipping, the else branch keeps the previous output instead of emitting
        // nodes again.
        if (cmp.shouldExecute(flag and 3 != 2, flag and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1679667186,
                    flag, -1, "com.example.staffapp.ui.components.dialog.CustomVideoCameraDialog.<anonymous> (CustomVideoCameraDialog.kt:141)"
                )
            }

            val fill = Modifier.fillMaxSize()
            val color = Color.Companion.getBlack_0d7_KjU()

            val modifier = fill.background(color)

            // The outer Box aligns its child to TopStart and does not pass its minimum constraints
            // down, so the Column's own fillMaxSize is what makes it cover the screen.
            val measure = BoxKt.maybeCachedBoxMeasurePolicy(
                alignment = Alignment.Companion.TopStart,
                propagateMinConstraints = false
            )

            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
            val currentComposition = cmp.getCurrentCompositionLocalMap()
            val modifierResult = ComposedModifierKt.materializeModifier(cmp, modifier)

            val constructor = ComposeUiNode.Companion.getConstructor()

            // Layout nodes can only be emitted under a UI applier, and invalidApplier throws when
            // none is present.
            if (cmp.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }

            cmp.startReusableNode()

            // On first composition a new layout node is created; on recomposition the node already
            // in this slot is reused, so the same sequence of node calls must run each time.
            if (cmp.getInserting()) {
                cmp.createNode(constructor)
            } else {
                cmp.useNode()
            }

            val updateResult = Updater.constructor_impl(cmp)

            g0_2.x(ComposeUiNode.Companion, updateResult, measure, updateResult, currentComposition)
            Updater.set_impl_2(updateResult, modifierResult, g0_2.s(ComposeUiNode.Companion, updateResult, hashCode, updateResult))

            val boxScope = BoxScopeInstance.INSTANCE
            val fillMaxSize = Modifier.fillMaxSize()

            // The Column stacks its three boxes top to bottom, and their weights share out its
            // height.
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Companion.Start,
                cmp,
                0
            )

            val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
            val compositionOnce = cmp.getCurrentCompositionLocalMap()
            val modifierResult2 = ComposedModifierKt.materializeModifier(cmp, fillMaxSize)

            val constructor2 = ComposeUiNode.Companion.getConstructor()

            if (cmp.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }

            cmp.startReusableNode()
            if (cmp.getInserting()) {
                cmp.createNode(constructor2)
            } else {
                cmp.useNode()
            }

            val updateResult2 = Updater.constructor_impl(cmp)

            g0_2.x(ComposeUiNode.Companion, updateResult2, columnPolicy, updateResult2, compositionOnce)
            Updater.set_impl_2(updateResult2, modifierResult2, g0_2.s(ComposeUiNode.Companion, updateResult2, hashCode2, updateResult2))

            val columnScope = ColumnScopeInstance.INSTANCE

            var rowModifier = Modifier.fillMaxWidth()
            // The weights add up to 6, so in a 1200 px column the header gets 200 px, the preview
            // 800 px and the control strip 200 px.
            val weightModifier = with(columnScope) { rowModifier.weight(1f) }
            val bgModifier = weightModifier.background(Color.Companion.getBlack_0d7_KjU())

            val q = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)

            val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
            var compositionLocalMap = cmp.getCurrentCompositionLocalMap()
            val modifierResult3 = ComposedModifierKt.materializeModifier(cmp, bgModifier)

            val constructor3 = ComposeUiNode.Companion.getConstructor()

            if (cmp.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }

            cmp.startReusableNode()
            if (cmp.getInserting()) {
                cmp.createNode(constructor3)
            } else {
                cmp.useNode()
            }

            val updateResult3 = Updater.constructor_impl(cmp)

            g0_2.x(ComposeUiNode.Companion, updateResult3, q, updateResult3, compositionLocalMap)
            Updater.set_impl_2(updateResult3, modifierResult3, g0_2.s(ComposeUiNode.Companion, updateResult3, hashCode3, updateResult3))

            // Reading the state here ties this body to recording, so toggling it swaps the header
            // content.
            val recordingState = recording.value as Boolean

            if (!recordingState) {
                // Each branch uses its own group key, so the composer treats the close button and
                // the timer as separate content and does not reuse one for the other.
                cmp.startReplaceGroup(1105191616)

                // The close button sits in the header's top-right corner, inset by 16 dp.
                val alignModifier = with(boxScope) { Modifier.align(Alignment.Companion.TopEnd) }
                val pad = PaddingKt.padding_3ABfNKs(alignModifier, Dp.constructor_impl(16f))

                IconButtonKt.IconButton(
                    onClick = onClose,
                    modifier = pad,
                    enabled = false,
                    colors = null,
                    interactionSource = null,
                    content = ClearCallbackLambda.content,
                    composer = cmp,
                    i = 196608,
                    i2 = 28
                )

                cmp.endReplaceGroup()
            } else {
                cmp.startReplaceGroup(1105767596)

                // Seconds left of the 180 second limit
                val remaining = Math.max(
                    0L, 180L -
                            startTime.longValue
                )

                val minutes = remaining / 60
                val seconds = remaining % 60
                // For example, startTime.longValue = 45 gives remaining 135, so minutes is 2,
                // seconds is 15 and the text is "02:15". Any value of 180 or more is clamped to 0
                // and shows "00:00".
                val formatted = String.format("%02d:%02d", *arrayOf(minutes, seconds))


                val red = Color.Companion.getRed_0d7_KjU()
                val info = MaterialTheme.INSTANCE.getTypography(cmp, MaterialTheme.`$stable`).getTitleLarge()
                val mod = PaddingKt.padding_3ABfNKs(
                    with(boxScope) { Modifier.align(Alignment.Companion.Center) },
                    Dp.constructor_impl(16f)
                )

                TextKt.Text(formatted, mod, red, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, info, cmp, 384, 0, 65528)

                cmp.endReplaceGroup()
            }

            // Closes the header box opened above.
            cmp.endNode()

            columnScope.let {
                rowModifier = Modifier.fillMaxWidth()
                // The preview box takes 4 of the 6 weight units, so it fills most of the column.
                val weightModifier2 = with(it) { rowModifier.weight(4f) }
                rowModifier = weightModifier2.background(Color.Companion.getBlack_0d7_KjU())
            }

            val policy2 = BoxKt.maybeCachedBoxMeasurePolicy(
                Alignment.Companion.TopStart, false
            )

            val hashCode5 = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
            compositionLocalMap = cmp.getCurrentCompositionLocalMap()
            val mod3 = ComposedModifierKt.materializeModifier(cmp, rowModifier)

            val constructor4 = ComposeUiNode.Companion.getConstructor()
            if (cmp.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            cmp.startReusableNode()
            if (cmp.getInserting()) {
                cmp.createNode(constructor4)
            } else {
                cmp.useNode()
            }
            val updateResult4 = Updater.constructor_impl(cmp)
            g0_2.x(ComposeUiNode.Companion, updateResult4, policy2, updateResult4, compositionLocalMap)
            Updater.set_impl_2(updateResult4, mod3, g0_2.s(ComposeUiNode.Companion, updateResult4, hashCode5, updateResult4))

            val view = cameraView
            // The factory is rebuilt only when cameraView is a different instance or the slot is
            // empty. Otherwise the same lambda is passed to AndroidView on each recomposition.
            val viewChanged = cmp.changedInstance(view)
            var viewFactory = cmp.rememberedValue()

            if (viewChanged || viewFactory == Composer.Companion.Empty) {
                viewFactory = AndroidViewFactory(view, 1)
                cmp.updateRememberedValue(viewFactory)
            }

            // The hosted view fills the whole preview box.
            AndroidView_androidKt.AndroidView(
                factory = viewFactory as (Context) -> View,
                modifier = Modifier.fillMaxSize(),
                update = null,
                composer = cmp,
                i = 48,
                i2 = 4
            )

            // Closes the preview box.
            cmp.endNode()

            val col2 = columnScope
            var mod4 = Modifier.fillMaxWidth()
            val weightMod = with(col2) { mod4.weight(1f) }
            val bgMod = weightMod.background(Color.Companion.getBlack_0d7_KjU())

            // Center alignment keeps the 80 dp record button in the middle of the bottom strip.
            val policy3 = BoxKt.maybeCachedBoxMeasurePolicy(
                Alignment.Companion.Center, false
            )


            val hashCode6 = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
            compositionLocalMap = cmp.getCurrentCompositionLocalMap()
            val mod5 = ComposedModifierKt.materializeModifier(cmp, bgMod)

            val constructor5 = ComposeUiNode.Companion.getConstructor()
            if (cmp.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            cmp.startReusableNode()
            if (cmp.getInserting()) {
                cmp.createNode(constructor5)
            } else {
                cmp.useNode()
            }
            val updateResult5 = Updater.constructor_impl(cmp)

            g0_2.x(ComposeUiNode.Companion, updateResult5, policy3, updateResult5, compositionLocalMap)
            Updater.set_impl_2(updateResult5, mod5, g0_2.s(ComposeUiNode.Companion, updateResult5, hashCode6, updateResult5))

            val ctx = context
            val controller = cameraController
            val ready = onPreviewReady

            // A non-short-circuit or is used so that all three changed checks run. Each check
            // records the current value in the composer's slots, and skipping one would leave a
            // stale value for the next comparison.
            val l = cmp.changedInstance(ctx) or cmp.changedInstance(controller) or cmp.changed(ready)
            var click = cmp.rememberedValue()

            // A new click action is built only when one of the three inputs changed or nothing has
            // been stored yet. recording and flashOn are state holders whose identity does not
            // change, so they are not compared.
            if (l || click == Composer.Companion.Empty) {
                click = UpdateDownloadAction(ctx, controller,
                    recording, flashOn, ready, 1)
                cmp.updateRememberedValue(click)
            }

            // The button content is a remembered composable lambda over recording, so the button's
            // look can follow the recording state without rebuilding the click action.
            IconButtonKt.IconButton(
                onClick = click as () -> Unit,
                modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(80f)),
                enabled = false, colors = null,
                interactionSource = null,
                content = ComposableLambdaKt.rememberComposableLambda(-266569449, true, ButtonSlotContent(recording,  5),
                    cmp, 54),
                composer = cmp,
                i = 196656,
                i2 = 28
            )

            // These three calls close, in order, the bottom box, the Column and the outer Box,
            // matching the nodes opened last-first.
            cmp.endNode()
            cmp.endNode()
            cmp.endNode()

            // Ends the trace section that was started at the top of this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Tells the composer to keep everything emitted last time for this group.
            cmp.skipToGroupEnd()
        }

        // Returns Unit because this lambda is invoked through Function2, which requires a return
        // value.
        return Unit
    }
}
