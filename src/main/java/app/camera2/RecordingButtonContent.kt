package app.camera2

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.monthlytarget.StateValueAction
import icons.FiberManualRecordIconCache
import icons.StopIconCache
import ui.components.PrimaryActionButton

/**
 * Composable body shared by two call sites. kind picks the branch, and each branch casts its
 * receiver: 0 needs a ColumnScope, anything else a LazyItemScope. A mismatched receiver fails with
 * ClassCastException.
 */
class RecordingButtonContent(
    val recording: MutableState<Boolean>,
    val kind: Int // 0: recording icon, otherwise: confirm button
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always returns Unit. In both branches p2 must be a Composer and p3 the Int flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val result = Unit
        val state = recording
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val cmp = p2 as Composer
                val flag = p3 as Int

                // When the flags show no changed input, the whole body is skipped and the earlier
                // output stays in place.
                if (cmp.shouldExecute(flag and 17 != 16, flag and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1602652187,
                            flag,
                            -1,
                            "com.example.staffapp.ui.components.dialog.CustomVideoCameraDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomVideoCameraDialog.kt:263)"
                        )
                    }

                    var mod = Modifier.fillMaxSize()

                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(
                        alignment = Alignment.Companion.Center,
                        propagateMinConstraints = false
                    )

                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0).hashCode()
                    val currentComposer = cmp.getCurrentCompositionLocalMap()
                    val material = ComposedModifierKt.materializeModifier(cmp, mod)

                    val factory = ComposeUiNode.Companion.getConstructor()

                    // Fails before any node is started, so no unmatched startReusableNode is left
                    // behind.
                    if (cmp.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }

                    // Creates the Box node on first composition and reuses the existing one on
                    // recomposition. The endNode below must close it.
                    cmp.startReusableNode()
                    if (cmp.getInserting()) {
                        cmp.createNode(factory)
                    } else {
                        cmp.useNode()
                    }

                    val composerUpdate = Updater.constructor_impl(cmp)

                    g0_2.x(ComposeUiNode.Companion, composerUpdate, policy, composerUpdate, currentComposer)

                    Updater.set_impl_2(composerUpdate, material,
                        g0_2.s(ComposeUiNode.Companion, composerUpdate, hash, composerUpdate)
                    )

                    val box = BoxScopeInstance.INSTANCE

                    var icon: ImageVector?

                    // Each vector is built on first use and cached
                    val boolVal = state.value as Boolean
                    // The icon and the description read the same state, so a change of recording
                    // swaps both on the next recomposition.
                    if (boolVal) {
                        icon = StopIconCache.icon
                        if (icon == null) {
                            icon = run {
                                val builder = ImageVector.Builder(
                                    "Filled.Stop", Dp.constructor_impl(24f),
                                    Dp.constructor_impl(24f), 24f, 24f, 0L, 0, false, 96, null
                                )

                                val defaultFill = VectorKt.getDefaultFillType()
                                val solidColor = SolidColor(Color.Companion.getBlack_0d7_KjU(), null)
                                val buttCap = StrokeCap.Companion.getButt_KaPHkGw()
                                val bevelJoin = StrokeJoin.Companion.getBevel_LxFBmk8()

                                val pathBuilder = PathBuilder()

                                // Draws a 12 by 12 square from (6, 6) to (18, 18), centred in the
                                // 24 by 24 viewport.
                                pathBuilder.moveTo(6f, 6f)
                                pathBuilder.horizontalLineToRelative(12f)
                                pathBuilder.verticalLineToRelative(12f)
                                pathBuilder.horizontalLineTo(6f)
                                pathBuilder.close()

                                builder.addPath(
                                    pathBuilder.nodes,
                                    defaultFill, "", solidColor, 1.0f, null, 1.0f, 1.0f,
                                    buttCap, bevelJoin, 1.0f
                                )

                                builder.build()
                            }
                            StopIconCache.icon = icon
                        }
                    } else {
                        icon = FiberManualRecordIconCache.icon
                        if (icon == null) {
                            icon = run {
                                val builder2 = ImageVector.Builder(
                                    "Filled.FiberManualRecord",
                                    Dp.constructor_impl(24f), Dp.constructor_impl(24f),
                                    24f, 24f, 0L, 0, false, 96, null
                                )

                                val defaultFill = VectorKt.getDefaultFillType()
                                val solidColor = SolidColor(Color.Companion.getBlack_0d7_KjU(), null)
                                val buttCap = StrokeCap.Companion.getButt_KaPHkGw()
                                val bevelJoin = StrokeJoin.Companion.getBevel_LxFBmk8()
                                val path = PathBuilder()

                                // Draws a circle of radius 8 around (12, 12). It starts at the
                                // left edge (4, 12), arcs to (20, 12) and arcs back. Two half arcs
                                // are needed because an arc whose end point equals its start draws
                                // nothing.
                                path.moveTo(12f, 12f)
                                path.moveToRelative(-8f, 0f)
                                path.arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                                path.arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)

                                builder2.addPath(
                                    path.nodes,
                                    defaultFill, "", solidColor, 1.0f, null, 1.0f, 1.0f,
                                    buttCap, bevelJoin, 1.0f
                                )

                                builder2.build()
                            }
                            FiberManualRecordIconCache.icon = icon
                        }
                    }

                    val desc = if (state.value as Boolean) "Stop Recording" else "Start Recording"

                    val iconSize = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(48f))
                    val tint = Color.Companion.getRed_0d7_KjU()
                    val boolV = state.value as Boolean

                    // Drawn in red at 48 dp, twice the 24 dp size the vector was built with.
                    IconKt.Icon_ww6aTOc(icon, desc, iconSize, tint, cmp, 3072, 0)

                    // Closes the Box opened by startReusableNode. Leaving it out would unbalance
                    // the composer's node stack.
                    cmp.endNode()

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    cmp.skipToGroupEnd()
                }

                return result
            }
            else -> {
                val scope = p1 as LazyItemScope
                val cmp = p2 as Composer
                val flag = p3 as Int

                if (cmp.shouldExecute(flag and 17 != 16, flag and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            499318262,
                            flag,
                            -1,
                            "com.example.staffapp.ui.features.sales.view.ViewDailySalesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ViewDailySalesScreen.kt:1074)"
                        )
                    }

                    // Remembered with no keys, so the action keeps the state object from first
                    // composition for as long as this slot lives.
                    var callback = cmp.rememberedValue()
                    if (callback == Composer.Companion.Empty) {
                        callback = StateValueAction(state, 11)
                        cmp.updateRememberedValue(callback)
                    }

                    val modifier2 = Modifier.fillMaxWidth()

                    PrimaryActionButton(
                        text = "CONFIRM FRAN CRED",
                        onClick = callback as () -> Unit,
                        modifier = modifier2.padding(top = Dp.constructor_impl(16f)),
                        enabled = false,
                        isLoading = false,
                        containerColor = null,
                        contentColor = null,
                        borderColor = Color.Companion.getBlack_0d7_KjU(),
                        composer = cmp,
                        i = 12583350,
                        i2 = 120
                    )

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    cmp.skipToGroupEnd()
                }

                return result
            }
        }
    }

}
