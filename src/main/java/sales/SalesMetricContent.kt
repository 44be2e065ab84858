/*
 * Draws one of two card bodies with Jetpack Compose, chosen by kind each time the object is
 * invoked as a three-argument composable lambda with a ColumnScope, a Composer and an Int of
 * change flags. Kind 0 builds a bill count card: an icon and label row, a large total from
 * detailText, a divider, then a row that splits primaryText and secondaryText under Counter and
 * KIOSK captions. Any other kind builds a title row from primaryText and secondaryText, with a
 * comment row from detailText below it when that text is present. Every layout node is opened with
 * startReusableNode and must be closed by a matching endNode in the same nesting order. The body
 * runs only when the composer decides it must; otherwise the whole group is skipped and the
 * earlier nodes are kept.
 */
package sales

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import com.google.android.gms.measurement.internal.a_2
import common.VoidResult
import ui.components.AppFonts
import functions.ComposableFunction3
import app.theme.AppColors
import ixnozo.worknestbarista.R
import widgets.AppSpacer

/**
 * Holds the strings a card shows, but what each field means depends on kind. detailText is either
 * the total or the comment, and primaryText and secondaryText are either the two counts or the
 * title and subtitle. All fields are vals and are read on every invoke, so a changed value needs a
 * new instance.
 */
class SalesMetricContent(
    val kind: Int,
    val detailText: String?,
    val primaryText: String?,
    val secondaryText: String?,
) : ComposableFunction3 {
    /**
     * Casts the three arguments to ColumnScope, Composer and Int, so a caller that passes other
     * types gets a ClassCastException. Every path returns VoidResult.INSTANCE, whether the body
     * ran or was skipped.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val kind = this.kind
        val result = VoidResult.INSTANCE
        val shouldRun = true
        // Only 0 selects the bill metric layout; every other value, negative ones included, falls
        // to the detail card.
        when (kind) {
            0 -> {
                val scope = o as ColumnScope
                val composer = o1 as Composer
                val intValue = o2 as Int
                // The body runs unless the flags say nothing changed. For example, with intValue
                // 16, 16 and 0x11 is 16, so the first argument is false and bit 0 is 0, which lets
                // the composer skip. With 17, the masked value is 17, which is not 16, so the body
                // runs.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // A trace section is started only while tracing is in progress. It is ended at
                    // the close of the same branch, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -573365900, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.components.NoOfBillMetricItem.<anonymous> (SalesCategoryBreakdown.kt:152)"
                        )
                    }
                    val baseModifier = Modifier.Companion_2
                    val fillWidth = SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null)
                    // The modifier fills the width and adds 16dp padding left and right and 8dp
                    // top and bottom. smallSize is also passed later when the label size is
                    // computed.
                    val horizontalPadding = Dp.constructor_impl(16f)
                    val smallSize = 8f
                    val paddedModifier = PaddingKt.padding_VpY3zN4(
                        fillWidth, horizontalPadding,
                        Dp.constructor_impl(smallSize)
                    )
                    val alignment = Alignment.Companion_2
                    val centerHorizontally = alignment.getCenterHorizontally()
                    val arrangement = Arrangement.INSTANCE
                    // Outer column holding the header, the total and the counter/kiosk split
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), centerHorizontally,
                        composer, 48
                    )
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node is opened, so they describe this slot. Each nested node
                    // below repeats the same sequence.
                    val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier)
                    val uiNode = ComposeUiNode.Companion_2
                    val columnConstructor = uiNode.getConstructor()
                    // Checks that the composer has an applier to build nodes with, and calls
                    // invalidApplier when it has none.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition inserting is true, so a new node is built from the
                    // constructor. On recomposition the node already in this slot is reused. In
                    // both cases the updater then sets its measure policy, locals and modifier.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.set_impl_2(columnUpdater, columnModifier, g0_2.s(uiNode, columnUpdater, columnKeyHash, columnUpdater))
                    val columnInstance = ColumnScopeInstance.INSTANCE
                    // Header row: icon and label
                    val centerVertically = alignment.getCenterVertically()
                    // The header row places the icon and label from the start edge and centres
                    // them vertically.
                    val headerPolicy = RowKt.rowMeasurePolicy(
                        arrangement.getStart(), centerVertically,
                        composer, 48
                    )
                    val headerKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val headerLocals = composer.getCurrentCompositionLocalMap()
                    val headerModifier = ComposedModifierKt.materializeModifier(composer, baseModifier)
                    val headerConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(headerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val headerUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                    Updater.set_impl_2(headerUpdater, headerModifier, g0_2.s(uiNode, headerUpdater, headerKeyHash, headerUpdater))
                    val headerRowInstance = RowScopeInstance.INSTANCE
                    // The bill icon is 30dp square, and no content description is passed.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(R.mipmap.no_of_bills, composer, 0),
                        null, SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(30f)), null, null, 0.0f, null,
                        composer, Painter.`$stable` or 0x1b0, 120
                    )
                    val labelSize = a_2.c(smallSize, baseModifier, composer, 6, 12)
                    val fontWeight = FontWeight.Companion
                    TextKt.Text__4IGK_g(
                        "No. of Bills", null, 0L, labelSize, null, fontWeight.getMedium(), null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030
                    )
                    // Closes the header row, so the total that follows goes into the outer column
                    // below the icon and label, not beside them.
                    composer.endNode()
                    val valueFont = AppFonts.bebasNeueFontFamily
                    val totalSize = TextUnitKt.getSp(22)
                    val bold = fontWeight.getBold()
                    // detailText is the large total here, drawn in bold 22sp in the display font.
                    // Unlike the split values below, it is not replaced with 0.
                    TextKt.Text__4IGK_g(
                        detailText, null, 0L, totalSize, null, bold, valueFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 130966
                    )
                    val colors = Color.Companion
                    val black = colors.getBlack_0d7_KjU()
                    val lineThickness = 1f
                    // A 1dp black rule separates the total from the counter and kiosk split.
                    AppSpacer.Divider(Dp.constructor_impl(lineThickness), null, black, 0.0f, composer, 432, 9)
                    // Counter and kiosk values side by side
                    val splitWidth = SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null)
                    // SpaceEvenly spreads the counter column, the vertical divider and the kiosk
                    // column across the full width with equal gaps.
                    val splitPolicy = RowKt.rowMeasurePolicy(
                        arrangement.getSpaceEvenly(),
                        alignment.getCenterVertically(), composer, 54
                    )
                    val splitKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val splitLocals = composer.getCurrentCompositionLocalMap()
                    val splitModifier = ComposedModifierKt.materializeModifier(composer, splitWidth)
                    val splitConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(splitConstructor)
                    } else {
                        composer.useNode()
                    }
                    val splitUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, splitUpdater, splitPolicy, splitUpdater, splitLocals)
                    Updater.set_impl_2(splitUpdater, splitModifier, g0_2.s(uiNode, splitUpdater, splitKeyHash, splitUpdater))
                    val counterAlignment = alignment.getCenterHorizontally()
                    // The counter column centres its caption and count horizontally and stacks
                    // them from the top.
                    val counterPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), counterAlignment,
                        composer, 48
                    )
                    val counterKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val counterLocals = composer.getCurrentCompositionLocalMap()
                    val counterModifier = ComposedModifierKt.materializeModifier(composer, baseModifier)
                    val counterConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(counterConstructor)
                    } else {
                        composer.useNode()
                    }
                    val counterUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, counterUpdater, counterPolicy, counterUpdater, counterLocals)
                    Updater.set_impl_2(counterUpdater, counterModifier, g0_2.s(uiNode, counterUpdater, counterKeyHash, counterUpdater))
                    val captionSize = TextUnitKt.getSp(9)
                    val labelFont = AppFonts.robotoFontFamily
                    // The caption uses 9sp text with a 10sp line height, passed as the lineHeight
                    // argument. The count below uses 17sp with an 18sp line height.
                    TextKt.Text__4IGK_g(
                        "Counter", null, 0L, captionSize, null, fontWeight.getNormal(), labelFont, 0L, null, null,
                        TextUnitKt.getSp(10), 0, false, 0, 0, null, null, composer, 199686, 6, 129942
                    )
                    val counterCount = this.primaryText
                    // A null primaryText shows as "0", so a missing count still draws a digit. An
                    // empty string is not replaced and shows as a blank value.
                    TextKt.Text__4IGK_g(
                        if (counterCount == null) "0" else counterCount, null, 0L, TextUnitKt.getSp(17), null,
                        fontWeight.getBold(), valueFont, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null,
                        null, composer, 199680, 6, 129942
                    )
                    // Closes the counter column before the divider is drawn, so the divider sits
                    // between the two columns in the row.
                    composer.endNode()
                    // The vertical divider takes its size from the modifier: 1dp wide and 25dp
                    // tall, in black.
                    AppSpacer.Divider(
                        0.0f,
                        SizeKt.width_3ABfNKs(
                            SizeKt.height_3ABfNKs(baseModifier, Dp.constructor_impl(25f)),
                            Dp.constructor_impl(lineThickness)
                        ), colors.getBlack_0d7_KjU(), 0.0f, composer, 54, 12
                    )
                    val kioskAlignment = alignment.getCenterHorizontally()
                    val kioskPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), kioskAlignment,
                        composer, 48
                    )
                    val kioskKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val kioskLocals = composer.getCurrentCompositionLocalMap()
                    val kioskModifier = ComposedModifierKt.materializeModifier(composer, baseModifier)
                    val kioskConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(kioskConstructor)
                    } else {
                        composer.useNode()
                    }
                    val kioskUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, kioskUpdater, kioskPolicy, kioskUpdater, kioskLocals)
                    Updater.set_impl_2(kioskUpdater, kioskModifier, g0_2.s(uiNode, kioskUpdater, kioskKeyHash, kioskUpdater))
                    // The KIOSK caption's size comes from a_2.y, not from a fixed sp value like
                    // the Counter caption. Its line height is 10sp, the same as Counter.
                    TextKt.Text__4IGK_g(
                        "KIOSK", null, 0L,
                        a_2.y(4, baseModifier, composer, 6, 9), null,
                        fontWeight.getNormal(), labelFont, 0L, null, null, TextUnitKt.getSp(10), 0, false, 0, 0, null,
                        null, composer, 199686, 6, 129942
                    )
                    val kioskCount = this.secondaryText
                    // A null secondaryText shows as "0", the same as the counter value.
                    TextKt.Text__4IGK_g(
                        if (kioskCount == null) "0" else kioskCount, null, 0L, TextUnitKt.getSp(17), null,
                        fontWeight.getBold(), valueFont, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null,
                        null, composer, 199680, 6, 129942
                    )
                    // These three endNode calls close, in order, the kiosk column, the split row
                    // and the outer column. Dropping or reordering one leaves the node tree
                    // unbalanced.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer jumps past this group and the nodes
                    // from the last run stay as they were.
                    composer.skipToGroupEnd()
                }
                return result
            }

            else -> {
                val scope = o as ColumnScope
                val composer = o1 as Composer
                val intValue = o2 as Int
                // shouldRun is always true, so this check is the same as the one for kind 0: the
                // body runs unless the masked flags equal 16 with no force bit set.
                if (composer.shouldExecute(if ((intValue and 0x11) == 16) false else shouldRun, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            558773466, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.view.LifecycleDetailCard.<anonymous> (ViewDailySalesScreen.kt:2259)"
                        )
                    }
                    val baseModifier = Modifier.Companion_2
                    // The detail card has 12dp padding on all sides, and its width is not forced
                    // to fill, unlike kind 0.
                    val paddedModifier = PaddingKt.padding_3ABfNKs(baseModifier, Dp.constructor_impl(12f))
                    val arrangement = Arrangement.INSTANCE
                    val top = arrangement.getTop()
                    val alignment = Alignment.Companion_2
                    // Children are aligned to the start edge, not centred as in kind 0.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier)
                    val uiNode = ComposeUiNode.Companion_2
                    val columnConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.set_impl_2(columnUpdater, columnModifier, g0_2.s(uiNode, columnUpdater, columnKeyHash, columnUpdater))
                    val columnInstance = ColumnScopeInstance.INSTANCE
                    // Title row: primary and secondary text
                    val centerVertically = alignment.getCenterVertically()
                    // The title row places the title and subtitle side by side from the start,
                    // centred vertically, with no gap added between them.
                    val titlePolicy = RowKt.rowMeasurePolicy(
                        arrangement.getStart(), centerVertically,
                        composer, 48
                    )
                    val titleKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val titleLocals = composer.getCurrentCompositionLocalMap()
                    val titleModifier = ComposedModifierKt.materializeModifier(composer, baseModifier)
                    val titleConstructor = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(titleConstructor)
                    } else {
                        composer.useNode()
                    }
                    val titleUpdater = Updater.constructor_impl(composer)
                    g0_2.x(uiNode, titleUpdater, titlePolicy, titleUpdater, titleLocals)
                    Updater.set_impl_2(titleUpdater, titleModifier, g0_2.s(uiNode, titleUpdater, titleKeyHash, titleUpdater))
                    val titleRowInstance = RowScopeInstance.INSTANCE
                    val titleSize = TextUnitKt.getSp(11)
                    val fontWeight = FontWeight.Companion
                    val bold = fontWeight.getBold()
                    val colors = Color.Companion
                    val black = colors.getBlack_0d7_KjU()
                    // primaryText is the title, drawn in black bold 11sp in the default font
                    // family.
                    TextKt.Text__4IGK_g(
                        this.primaryText, null, black, titleSize, null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    val smallSize = 8f
                    val subtitleSize = a_2.c(smallSize, baseModifier, composer, 6, 16)
                    val medium = fontWeight.getMedium()
                    val mutedColor = AppColors.scrim
                    // secondaryText follows the title in AppColors.scrim at medium weight. Its
                    // size comes from a_2.c, as the kind 0 label's does.
                    TextKt.Text__4IGK_g(
                        this.secondaryText, null, mutedColor, subtitleSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026
                    )
                    // Closes the title row, so the comment below goes under it in the column.
                    composer.endNode()
                    // Optional comment row, shown only when there is a comment
                    val comment = detailText
                    // The comment row appears only for a non-null, non-empty detailText. An empty
                    // string takes the else path and nothing more is drawn, while a string of only
                    // spaces has a length above zero and is shown.
                    if (comment != null && comment.length != 0) {
                        // Each branch opens a replace group with its own key, and both close at
                        // the shared endReplaceGroup. When a comment appears or disappears, that
                        // slot range is replaced rather than matched against the wrong nodes.
                        composer.startReplaceGroup(1189879206)
                        // A 4dp gap separates the title row from the comment row.
                        SpacerKt.Spacer(SizeKt.height_3ABfNKs(baseModifier, Dp.constructor_impl(4f)), composer, 6)
                        val topAlign = alignment.getTop()
                        // Top alignment keeps the icon level with the first line of a comment that
                        // wraps over several lines.
                        val commentPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), topAlign, composer, 48)
                        val commentKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val commentLocals = composer.getCurrentCompositionLocalMap()
                        val commentModifier = ComposedModifierKt.materializeModifier(composer, baseModifier)
                        val commentConstructor = uiNode.getConstructor()
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(commentConstructor)
                        } else {
                            composer.useNode()
                        }
                        val commentUpdater = Updater.constructor_impl(composer)
                        g0_2.x(uiNode, commentUpdater, commentPolicy, commentUpdater, commentLocals)
                        Updater.set_impl_2(
                            commentUpdater, commentModifier,
                            g0_2.s(uiNode, commentUpdater, commentKeyHash, commentUpdater)
                        )
                        // The comment icon is 16dp and tinted black, with no content description.
                        IconKt.Icon_ww6aTOc(
                            PainterResources_androidKt.painterResource(R.drawable.comment_icon, composer, 0),
                            null, SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(16f)),
                            colors.getBlack_0d7_KjU(), composer, Painter.`$stable` or 0xdb0, 0
                        )
                        // The comment uses the muted scrim colour and an 18sp line height. No
                        // weight or family is passed, so the defaults apply.
                        TextKt.Text__4IGK_g(
                            comment, null, mutedColor,
                            a_2.c(smallSize, baseModifier, composer, 6, 13),
                            null, null, null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null,
                            composer, 3072, 6, 130034
                        )
                        // Closes the comment row inside the replace group, before endReplaceGroup
                        // is called.
                        composer.endNode()
                    } else {
                        // An empty group under a different key, so the composer can tell the two
                        // cases apart.
                        composer.startReplaceGroup(1077390622)
                    }
                    composer.endReplaceGroup()
                    // Closes the outer column that was opened at the start of this branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }
        }
    }
}
