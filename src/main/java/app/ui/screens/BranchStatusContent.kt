/*
 * Draws one branch status card into a ColumnScope, with two layouts chosen by variant. Each layout
 * emits the same row of a 50dp icon column, a weighted middle column, a thin divider in the
 * theme's primary color and a fixed-width percentage column. Each layout node is opened the same
 * way. A measure policy, the composite key hash, the current composition-local map and the
 * materialized modifier are gathered. Then a reusable node is started and either created or
 * reused, and those values go into it through an Updater before its children are emitted. One
 * clamped percentage value from status.achievedPercentage drives both the percentage text and the
 * progress bar, and composition is skipped when shouldExecute says nothing changed.
 */
package app.ui.screens

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background_bw27NRU
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.layout.width_3ABfNKs
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.result.v_2
import app.theme.AppColors
import ui.components.AppFonts
import ui.components.ProgressBarWithEndCap
import filter.options.ComposeUtils
import com.google.android.gms.measurement.internal.a_2
import functions.ComposableFunction3
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus

/**
 * Row content for a branch status card: icon, branch name, achieved amount, progress bar and
 * percentage. [variant] 0 is the sales branch status row, any other value the branch picker item.
 */
class BranchStatusContent(
    val status: DisplayableSalesBranchStatus,
    val theme: CompanyTheme,
    val variant: Int
) : ComposableFunction3 {

    /**
     * The three arguments arrive untyped and are cast to the receiver scope, the Composer and the
     * changed bit flags. A wrong type at any position fails with a ClassCastException before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val receiver = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Variant 0 takes the first branch, and every other value, including negatives, takes the
        // else branch. Callers therefore only get the picker layout by passing something other
        // than 0.
        when (variant) {
            0 -> {
                // The check is plain bit arithmetic. For changed = 16 or 18, (changed and 17) is
                // 16, so the first argument is false and the body may be skipped. For changed = 1
                // or 17 the result is not 16, so the body runs.
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        // A trace section opens only while tracing is active. The matching
                        // traceEventEnd near the end of this branch closes it, so both calls must
                        // stay on the same path.
                        traceEventStart(
                            1518802430, changed, -1,
                            "ixnozo.worknestbarista.ui.features.sales.branches.SalesBranchStatusRow.<anonymous> (SalesBranchesScreen.kt:367)"
                        )
                    }
                    // Padding is applied before fillMaxWidth, so the 8dp inset sits outside the
                    // full-width content rather than shrinking it.
                    val paddingModifier = padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8.0f))
                    val fillMaxWidthModifier = paddingModifier.fillMaxWidth()
                    val rowPolicy = Arrangement.SpaceBetween
                    val verticalAlignment = Alignment.CenterVertically
                    // SpaceBetween pushes the first and last children to the row's edges.
                    // CenterVertically lines up the 50dp icon, the text column and the percentage
                    // column on one center line.
                    val rowPolicyResult = rowMeasurePolicy(rowPolicy, verticalAlignment, composer, 54)
                    val rowHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifierComposed = androidx.compose.ui.materializeModifier(composer, fillMaxWidthModifier)
                    val rowConstructor = ComposeUiNode.Constructor
                    // With no applier the Compose runtime's invalidApplier is called, which throws
                    // before any node is started.
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    // On first composition (inserting) a fresh layout node is built from the
                    // constructor. On recomposition the existing node at this slot is reused, so
                    // the slot order of these node calls must not change between passes.
                    if (composer.inserting) composer.createNode(rowConstructor)
                    else composer.useNode()
                    val rowUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, rowUpdater, rowPolicyResult, rowUpdater, rowLocalMap)
                    Updater.set_impl_2(rowUpdater, rowModifierComposed,
                        g0_2.s(ComposeUiNode.Companion, rowUpdater, rowHash, rowUpdater))
                    val rowScope = RowScopeInstance
                    // Computed once and reused for the percentage label and the progress fraction,
                    // so the two can't disagree within one pass.
                    val percent = ComposeUtils.roundToIntClamped(status.achievedPercentage)

                    // Left Image Column
                    val imageModifier = size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(50.0f))
                    // The 40dp image sits in a 50dp box and is centered both ways by
                    // Arrangement.Center and CenterHorizontally, leaving 5dp of space on each
                    // side.
                    val imageAlign = Alignment.CenterHorizontally
                    val imageColumnPolicy = columnMeasurePolicy(Arrangement.Center, imageAlign, composer, 54)
                    val imageHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val imageLocalMap = composer.currentCompositionLocalMap
                    val imageComposed = androidx.compose.ui.materializeModifier(composer, imageModifier)
                    val imageConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(imageConstructor)
                    else composer.useNode()
                    val imageUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, imageUpdater, imageColumnPolicy, imageUpdater, imageLocalMap)
                    Updater.set_impl_2(imageUpdater, imageComposed,
                        g0_2.s(ComposeUiNode.Companion, imageUpdater, imageHash, imageUpdater))
                    val columnScope = ColumnScopeInstance
                    Image(
                        painterResource(R.mipmap.outlet, composer, 0),
                        "Status Icon",
                        size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(40.0f)),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x1b0,
                        120
                    )
                    // Closes the icon column node opened just above, so the following children go
                    // back into the outer row.
                    composer.endNode()

                    e_2.r(16, 6, composer, Modifier.Companion)

                    // Middle Column (branch info)
                    val midModifier = with(rowScope) { Modifier.weight(1.0f) }
                    val midTopPolicy = Arrangement.Top
                    val midStartAlignment = Alignment.Start
                    val midColumnPolicy = columnMeasurePolicy(midTopPolicy, midStartAlignment, composer, 0)
                    val midHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val midLocalMap = composer.currentCompositionLocalMap
                    val midComposed = androidx.compose.ui.materializeModifier(composer, midModifier)
                    val midConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(midConstructor)
                    else composer.useNode()
                    val midUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, midUpdater, midColumnPolicy, midUpdater, midLocalMap)
                    Updater.set_impl_2(midUpdater, midComposed,
                        g0_2.s(ComposeUiNode.Companion, midUpdater, midHash, midUpdater))
                    // The branch name uses a fixed ARGB color literal at 17sp Medium, while the
                    // amount below uses the app's secondary color. Only these two texts carry the
                    // branch data in this column.
                    Text__4IGK_g(
                        status.branchName,
                        null,
                        androidx.compose.ui.graphics.Color(4284308829L),
                        17.sp,
                        null,
                        FontWeight.Medium,
                        AppFonts.robotoFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130962
                    )

                    // A 2dp gap separates the name from the achieved amount.
                    Spacer(height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(2.0f)), composer, 6)
                    Text__4IGK_g(
                        status.achievedAmountFormatted,
                        null,
                        AppColors.secondary,
                        15.sp,
                        null,
                        FontWeight.Black,
                        AppFonts.robotoFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        130962
                    )

                    // Turns the whole-number percent into the 0..1 fraction the progress bar
                    // takes. For example, 75 gives 0.75f.
                    val progressValue = (percent.toFloat()) / 100.0f
                    // Only a value of exactly 100 switches the track color to AppColors.primary.
                    // For example, 99 keeps AppColors.background.
                    val progressTrackColor = if (percent == 100) AppColors.primary else AppColors.background
                    // This bar uses fillMaxSize with 8dp of end padding and no explicit height, so
                    // its size depends on the space the middle column offers it.
                    ProgressBarWithEndCap.progressBar(
                        progressValue,
                        progressTrackColor,
                        padding_qDBjuR0(Modifier.fillMaxSize(), 0.0f, 0.0f,
                            Dp.constructor_impl(8.0f), 0.0f),
                        composer,
                        384
                    )

                    a_2.s(composer, 8.0f, Modifier.Companion, composer, 6)

                    // Right Column (percentage)
                    Spacer(
                        a_2.f(
                            background_bw27NRU(
                                width_3ABfNKs(
                                    height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(36.0f)),
                                    Dp.constructor_impl(1.0f)),
                                theme.primaryColor
                            ),
                            composer,
                            0,
                            8.0f,
                            Modifier.Companion
                        ),
                        composer,
                        6
                    )

                    // The fixed 90dp width keeps the percentage column the same size for every
                    // card, so "5%" and "100%" line up across rows.
                    val rightModifier = width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(90.0f))
                    val rightAlignment = Alignment.CenterHorizontally
                    val rightColumnPolicy = columnMeasurePolicy(Arrangement.Top, rightAlignment, composer, 48)
                    val rightHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val rightLocalMap = composer.currentCompositionLocalMap
                    val rightComposed = androidx.compose.ui.materializeModifier(composer, rightModifier)
                    val rightConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(rightConstructor)
                    else composer.useNode()
                    val rightUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, rightUpdater, rightColumnPolicy, rightUpdater, rightLocalMap)
                    Updater.set_impl_2(rightUpdater, rightComposed,
                        g0_2.s(ComposeUiNode.Companion, rightUpdater, rightHash, rightUpdater))
                    // The label is the clamped percent followed by a percent sign. For example, 87
                    // renders as "87%" in 44sp Bebas Neue ExtraBold black.
                    Text__4IGK_g(
                        "$percent%",
                        null,
                        Color.Black,
                        44.sp,
                        null,
                        FontWeight.ExtraBold,
                        AppFonts.bebasNeueFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130962
                    )

                    // Closes the trace section opened at the start of this branch when tracing
                    // ran.
                    if (g0_2.D(composer)) traceEventEnd()
                } else {
                    // When shouldExecute returns false, the previous output for this group is kept
                    // untouched and none of the nodes above are re-emitted.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Branch picker item: the amount and the ticket count share one row
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1314822355, changed, -1,
                            "ixnozo.worknestbarista.ui.features.sales.dashboard.BranchPickerItem.<anonymous> (FullScreenBranchPickerDialog.kt:371)"
                        )
                    }
                    val paddingModifier = padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8.0f))
                    val fillMaxWidthModifier = paddingModifier.fillMaxWidth()
                    val rowPolicy = Arrangement.SpaceBetween
                    val verticalAlignment = Alignment.CenterVertically
                    // Same outer row policy as variant 0, so both layouts space the icon, middle
                    // and percentage columns alike.
                    val rowPolicyResult = rowMeasurePolicy(rowPolicy, verticalAlignment, composer, 54)
                    val rowHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifierComposed = androidx.compose.ui.materializeModifier(composer, fillMaxWidthModifier)
                    val rowConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(rowConstructor)
                    else composer.useNode()
                    val rowUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, rowUpdater, rowPolicyResult, rowUpdater, rowLocalMap)
                    Updater.set_impl_2(rowUpdater, rowModifierComposed,
                        g0_2.s(ComposeUiNode.Companion, rowUpdater, rowHash, rowUpdater))
                    val rowScope = RowScopeInstance
                    // Clamped once here as in variant 0, and used for both the label and the
                    // progress fraction below.
                    val percent = ComposeUtils.roundToIntClamped(status.achievedPercentage)

                    // Left Image
                    val imageModifier = size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(50.0f))
                    val imageAlign = Alignment.CenterHorizontally
                    val imageColumnPolicy = columnMeasurePolicy(Arrangement.Center, imageAlign, composer, 54)
                    val imageHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val imageLocalMap = composer.currentCompositionLocalMap
                    val imageComposed = androidx.compose.ui.materializeModifier(composer, imageModifier)
                    val imageConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(imageConstructor)
                    else composer.useNode()
                    val imageUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, imageUpdater, imageColumnPolicy, imageUpdater, imageLocalMap)
                    Updater.set_impl_2(imageUpdater, imageComposed,
                        g0_2.s(ComposeUiNode.Companion, imageUpdater, imageHash, imageUpdater))
                    val columnScope = ColumnScopeInstance
                    // The painter is loaded into a local before the Image call. It still comes
                    // from the same mipmap resource as variant 0, so both layouts show the same
                    // icon.
                    val painter = painterResource(R.mipmap.outlet, composer, 0)
                    Image(
                        painter,
                        "Status Icon",
                        size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(40.0f)),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x1b0,
                        120
                    )
                    // Ends the icon column node so the spacer and middle column are added to the
                    // outer row.
                    composer.endNode()

                    e_2.r(16, 6, composer, Modifier.Companion)

                    // Middle Column
                    val midModifier = with(rowScope) { Modifier.weight(1.0f) }
                    val midTopPolicy = Arrangement.Top
                    val midStartAlignment = Alignment.Start
                    val midColumnPolicy = columnMeasurePolicy(midTopPolicy, midStartAlignment, composer, 0)
                    val midHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val midLocalMap = composer.currentCompositionLocalMap
                    val midComposed = androidx.compose.ui.materializeModifier(composer, midModifier)
                    val midConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(midConstructor)
                    else composer.useNode()
                    val midUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, midUpdater, midColumnPolicy, midUpdater, midLocalMap)
                    Updater.set_impl_2(midUpdater, midComposed,
                        g0_2.s(ComposeUiNode.Companion, midUpdater, midHash, midUpdater))

                    Text__4IGK_g(
                        status.branchName,
                        null,
                        androidx.compose.ui.graphics.Color(4284308829L),
                        17.sp,
                        null,
                        FontWeight.Medium,
                        AppFonts.robotoFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130962
                    )

                    a_2.q(2, 6, composer, Modifier.Companion)
                    // This inner full-width row uses SpaceBetween, so the amount sits at the start
                    // and the ticket count, when shown, at the end of the middle column.
                    val rowFillMaxWidth = Modifier.fillMaxWidth()
                    val rowSpaceBetween = Arrangement.SpaceBetween
                    val rowCenterVertically = Alignment.CenterVertically
                    val rowPolicy2 = rowMeasurePolicy(rowSpaceBetween, rowCenterVertically, composer, 54)
                    val rowHash2 = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocalMap2 = composer.currentCompositionLocalMap
                    val rowComposed2 = androidx.compose.ui.materializeModifier(composer, rowFillMaxWidth)
                    val rowConstructor2 = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(rowConstructor2)
                    else composer.useNode()
                    val rowUpdater2 = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, rowUpdater2, rowPolicy2, rowUpdater2, rowLocalMap2)
                    Updater.set_impl_2(rowUpdater2, rowComposed2,
                        g0_2.s(ComposeUiNode.Companion, rowUpdater2, rowHash2, rowUpdater2))
                    Text__4IGK_g(
                        status.achievedAmountFormatted,
                        null,
                        AppColors.secondary,
                        15.sp,
                        null,
                        FontWeight.Black,
                        AppFonts.robotoFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        130962
                    )

                    // The ticket count appears only for a positive billCount. For example, 3
                    // produces a gray 13sp line built by e_2.n from 3 and " Tickets", while 0 or a
                    // negative count shows nothing there.
                    if (status.billCount > 0) {
                        // Each side of the condition opens a replace group with its own key. This
                        // lets Compose treat the shown and hidden ticket text as different groups
                        // when billCount crosses zero.
                        composer.startReplaceGroup(-1211042511)
                        Text__4IGK_g(
                            e_2.n(status.billCount, " Tickets"),
                            null,
                            Color.Gray,
                            13.sp,
                            null,
                            FontWeight.Medium,
                            AppFonts.robotoFontFamily,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            200064,
                            0,
                            130962
                        )
                    } else {
                        // The empty group keeps the start/end replace-group calls balanced when no
                        // ticket text is drawn.
                        composer.startReplaceGroup(-1228500998)
                    }
                    // Closes whichever replace group was opened above. It runs on both paths.
                    composer.endReplaceGroup()
                    // Closes the inner amount row node so the progress bar is placed back in the
                    // middle column.
                    composer.endNode()

                    val progressValue = percent.toFloat() / 100.0f
                    // Here any percent of 100 or more takes the primary track color, whereas
                    // variant 0 checks for exactly 100.
                    val progressTrackColor = if (percent >= 100) AppColors.primary else AppColors.background
                    val progressFillMaxWidth = Modifier.fillMaxWidth()
                    // Unlike variant 0, the bar gets an explicit 8dp height on a full-width
                    // modifier, with the same 8dp end padding, so its size does not depend on the
                    // column's height.
                    val progressHeight = height_3ABfNKs(progressFillMaxWidth, Dp.constructor_impl(8.0f))
                    val progressPadding = padding_qDBjuR0(progressHeight, 0.0f, 0.0f, Dp.constructor_impl(8.0f), 0.0f)
                    ProgressBarWithEndCap.progressBar(progressValue, progressTrackColor, progressPadding, composer, 384)

                    a_2.s(composer, 8.0f, Modifier.Companion, composer, 6)
                    Spacer(
                        a_2.f(
                            background_bw27NRU(
                                width_3ABfNKs(
                                    height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(36.0f)),
                                    Dp.constructor_impl(1.0f)),
                                theme.primaryColor
                            ),
                            composer,
                            0,
                            8.0f,
                            Modifier.Companion
                        ),
                        composer,
                        6
                    )

                    // The percentage column is 80dp wide with 32sp text, smaller than variant 0's
                    // 90dp and 44sp, to fit the picker item.
                    val endModifier = width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(80.0f))
                    val endAlignment = Alignment.CenterHorizontally
                    val endColumnPolicy = columnMeasurePolicy(Arrangement.Top, endAlignment, composer, 48)
                    val endHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val endLocalMap = composer.currentCompositionLocalMap
                    val endComposed = androidx.compose.ui.materializeModifier(composer, endModifier)
                    val endConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(endConstructor)
                    else composer.useNode()
                    val endUpdater = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, endUpdater, endColumnPolicy, endUpdater, endLocalMap)
                    Updater.set_impl_2(endUpdater, endComposed,
                        g0_2.s(ComposeUiNode.Companion, endUpdater, endHash, endUpdater))

                    Text__4IGK_g(
                        "$percent%",
                        null,
                        Color.Black,
                        32.sp,
                        null,
                        FontWeight.ExtraBold,
                        AppFonts.bebasNeueFontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130962
                    )

                    // Closes the picker's trace section opened at the start of this branch when
                    // tracing ran.
                    if (g0_2.D(composer)) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both variants and the skip path return the same value, so callers get nothing that
        // depends on what was drawn.
        return v_2.a
    }
}
