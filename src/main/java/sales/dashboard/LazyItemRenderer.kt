/*
 * Renders one entry of a lazy list or grid, choosing by kind among a branch-status picker entry, a
 * row of user-group checkboxes, a numbered checklist card and a home grid tile. invoke receives
 * the item scope, the entry index, the active Composer and change flags. It folds the scope and
 * index change state into those flags and lets the Composer decide between composing and skipping;
 * only then does it read items at that index. Click and toggle callbacks are kept in the
 * Composer's remembered slots and rebuilt only when the values they capture change, and the types
 * expected for primary and secondary differ per kind.
 */
package sales.dashboard

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.screens.CallbackDispatcher
import checklist.ViewChecklistDetailCard
import com.google.android.gms.measurement.internal.a_2
import home.HomeListItem
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.UserGroupDto
import app.theme.AppColors

/**
 * Item content for lazy lists and grids; [kind] selects which item is drawn
 * for the entry at the given index of [items].
 */
class LazyItemRenderer(
    val items: List<*>,
    val primary: Any?,
    val secondary: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Every branch returns Unit, and each argument is cast to the type its branch needs, so a
     * mismatched scope, composer or item type throws ClassCastException before anything is drawn.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, flags: Any?): Any? =
        when (kind) {
            // Branch status entry of the branch picker.
            0 -> {
                val lazyItemScope = scope as LazyItemScope
                val itemIndex = (index as Number).toInt()
                val sink = composer as Composer
                var bits = (flags as Number).toInt()
                // When the scope field under mask 6 is still zero, the Composer is asked and 4
                // (changed) or 2 (unchanged) is stored; the index field under mask 48 is then
                // filled the same way with 32 or 16.
                if (bits and 6 == 0) {
                    bits = bits or if (sink.changed(lazyItemScope)) 4 else 2
                }
                if (bits and 48 == 0) {
                    bits = bits or if (sink.changed(itemIndex)) 32 else 16
                }
                // The first argument is false only when bits masked by 147 equal exactly 146:
                // scope and index both unchanged, bit 128 set and bit 1 clear. For example, flags
                // 0 with nothing changed gives bits 18, and 18 and 147 is 18, so the body still
                // runs; a false result leads to skipToGroupEnd.
                if (sink.shouldExecute(bits and 147 != 146, bits and 1)) {
                    // Tracing is opened only while a trace is active, and the matching
                    // traceEventEnd is guarded by the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            bits,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // An index outside items throws here, before any group is started.
                    val listItem = items[itemIndex] as DisplayableSalesBranchStatus
                    sink.startReplaceGroup(-1903550585)
                    val theme = primary as CompanyTheme
                    // The handler is rebuilt when secondary or the item differ from the last
                    // composition, or when the slot still holds Composer.Empty on first
                    // composition; otherwise the remembered instance is reused, so
                    // branchPickerItem receives the same callback object.
                    val itemChanged = sink.changed(secondary) or sink.changed(listItem)
                    var toggle = sink.rememberedValue()
                    if (itemChanged || toggle === Composer.Empty) {
                        toggle = ClickHandler(0, secondary, listItem)
                        sink.updateRememberedValue(toggle)
                    }
                    branchPickerItem(listItem, theme, toggle as () -> Unit, sink, 0)
                    // Closes the replace group opened before the remember, keeping the slot table
                    // balanced.
                    sink.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    sink.skipToGroupEnd()
                }
                Unit
            }

            // One row of selectable user groups, each with a checkbox and its name.
            1 -> {
                val lazyItemScope = scope as LazyItemScope
                val itemIndex = (index as Number).toInt()
                val sink = composer as Composer
                var bits = (flags as Number).toInt()
                if (bits and 6 == 0) {
                    bits = bits or if (sink.changed(lazyItemScope)) 4 else 2
                }
                if (bits and 48 == 0) {
                    bits = bits or if (sink.changed(itemIndex)) 32 else 16
                }
                if (sink.shouldExecute(bits and 147 != 146, bits and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            bits,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // Here the entry is itself a list of groups that share one row, with one cell
                    // drawn per group.
                    val rowGroups = items[itemIndex] as List<UserGroupDto>
                    sink.startReplaceGroup(-1022608864)
                    // The outer row spans the full width with no gap between cells and aligns them
                    // to the top.
                    val rowModifier = Modifier.fillMaxWidth()
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(Dp(0f)),
                        Alignment.Top,
                        sink,
                        6
                    )
                    val rowKeyHash = sink.compositeKeyHashCode.hashCode()
                    val rowLocals = sink.currentCompositionLocalMap
                    val rowMaterialized = sink.materializeModifier(rowModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val rowFactory = nodeCompanion.Constructor
                    // A missing applier is reported through invalidApplier before any node is
                    // touched.
                    if (sink.applier == null) {
                        invalidApplier()
                    }
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused, and the endNode after the loop closes it.
                    sink.startReusableNode()
                    if (sink.inserting) {
                        sink.createNode(rowFactory)
                    } else {
                        sink.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(sink)
                    g0_2.x(nodeCompanion, sink, rowPolicy, sink, rowLocals)
                    rowUpdater.set(rowMaterialized, g0_2.s(nodeCompanion, sink, rowKeyHash, sink))
                    // This inner group wraps the loop, whose number of iterations follows
                    // rowGroups.size.
                    sink.startReplaceGroup(748301231)
                    // Remembered slots are read by position, so the two remember calls in each
                    // iteration must run in the same order on every pass.
                    for (userGroup: UserGroupDto in rowGroups) {
                        // Selection is decided by membership in primary, which is compared with
                        // the equality of UserGroupDto.
                        val isSelected = (primary as List<*>).contains(userGroup)
                        // Weight 1 gives each cell an equal share of the row width.
                        val cellWeight = with(RowScopeInstance) { Modifier.weight(1f) }
                        val cellBase = a_2.e(cellWeight, 4f)
                        val cellChanged = sink.changed(secondary) or sink.changed(userGroup)
                        var onCellClick = sink.rememberedValue()
                        // Same caching rule as the picker entry: rebuild when secondary or the
                        // group changes, or on first composition.
                        if (cellChanged || onCellClick === Composer.Empty) {
                            onCellClick = ClickHandler(1, secondary, userGroup)
                            sink.updateRememberedValue(onCellClick)
                        }
                        // The whole cell is clickable, and a selected cell is tinted with
                        // AppColors.background at 10 percent alpha, while an unselected cell stays
                        // transparent.
                        val cellModifier = cellBase
                            .clickable(onClick = onCellClick as () -> Unit)
                            .background(
                                if (isSelected) AppColors.background.copy(alpha = 0.1f) else Color.Transparent
                            )
                            .padding(horizontal = Dp(4f), vertical = Dp(0f))
                        // Each cell is its own row node, centering the checkbox and label
                        // vertically.
                        val cellPolicy = rowMeasurePolicy(
                            Arrangement.spacedBy(Dp(0f)),
                            Alignment.CenterVertically,
                            sink,
                            54
                        )
                        val cellKeyHash = sink.compositeKeyHashCode.hashCode()
                        val cellLocals = sink.currentCompositionLocalMap
                        val cellMaterialized = sink.materializeModifier(cellModifier)
                        val cellNodeCompanion = ComposeUiNode.Companion
                        val cellFactory = cellNodeCompanion.Constructor
                        if (sink.applier == null) {
                            invalidApplier()
                        }
                        sink.startReusableNode()
                        if (sink.inserting) {
                            sink.createNode(cellFactory)
                        } else {
                            sink.useNode()
                        }
                        val cellUpdater = Updater<ComposeUiNode>(sink)
                        g0_2.x(cellNodeCompanion, sink, cellPolicy, sink, cellLocals)
                        cellUpdater.set(cellMaterialized, g0_2.s(cellNodeCompanion, sink, cellKeyHash, sink))
                        // The checkbox callback is a second remembered value with its own slot,
                        // built from CallbackDispatcher with kind 3, separate from the cell's
                        // ClickHandler with kind 1, and keyed on the same two values.
                        val toggleChanged = sink.changed(secondary) or sink.changed(userGroup)
                        var onToggle = sink.rememberedValue()
                        if (toggleChanged || onToggle === Composer.Empty) {
                            onToggle = CallbackDispatcher(3, secondary, userGroup)
                            sink.updateRememberedValue(onToggle)
                        }
                        // The checkbox shows isSelected and forwards its new Boolean to onToggle.
                        Checkbox(
                            isSelected,
                            onToggle as (Boolean) -> Unit,
                            null,
                            false,
                            null,
                            null,
                            sink,
                            0,
                            60
                        )
                        // The group name is limited to one line at 13 sp with an 18 sp line
                        // height, and longer names are cut with an ellipsis.
                        Text(
                            userGroup.groupName,
                            null,
                            AppColors.secondary,
                            13.sp,
                            null,
                            FontWeight.Medium,
                            null,
                            0.sp,
                            null,
                            null,
                            18.sp,
                            TextOverflow.Ellipsis,
                            false,
                            1,
                            0,
                            null,
                            null,
                            sink,
                            12782592,
                            3126,
                            119634
                        )
                        // Ends the cell node opened by startReusableNode inside this iteration.
                        sink.endNode()
                        // A lone group still takes only half of the row.
                        if (rowGroups.size == 1) {
                            // The two branches use different group keys, so the Composer can tell
                            // a row with a spacer from a row without one. With one group the loop
                            // runs once, giving a cell of weight 1 beside a spacer of weight 1.
                            sink.startReplaceGroup(-1317609633)
                            Spacer(with(RowScopeInstance) { Modifier.weight(1f) }, sink, 0)
                            sink.endReplaceGroup()
                        } else {
                            // An empty group keeps the slot layout parallel to the spacer branch
                            // when there are two or more groups.
                            sink.startReplaceGroup(-1327467075)
                            sink.endReplaceGroup()
                        }
                    }
                    // Groups and the row node close in reverse order of opening: the loop group,
                    // then the row node, then the item group.
                    sink.endReplaceGroup()
                    sink.endNode()
                    sink.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    sink.skipToGroupEnd()
                }
                Unit
            }

            // Numbered checklist detail card.
            2 -> {
                val lazyItemScope = scope as LazyItemScope
                val itemIndex = (index as Number).toInt()
                val sink = composer as Composer
                var bits = (flags as Number).toInt()
                if (bits and 6 == 0) {
                    bits = bits or if (sink.changed(lazyItemScope)) 4 else 2
                }
                if (bits and 48 == 0) {
                    bits = bits or if (sink.changed(itemIndex)) 32 else 16
                }
                if (sink.shouldExecute(bits and 147 != 146, bits and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2039820996,
                            bits,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    // An entry that is not a ChecklistItemDetailData throws here.
                    val item = items[itemIndex] as ChecklistItemDetailData
                    sink.startReplaceGroup(1506613779)
                    // The dispatcher is built only while the slot is empty, so the first instance
                    // is kept for all later recompositions even if primary or secondary change.
                    var onDone = sink.rememberedValue()
                    if (onDone === Composer.Empty) {
                        // Both values must be MutableState instances, or this cast fails when the
                        // dispatcher is first created.
                        onDone = CallbackDispatcher(
                            14,
                            primary as MutableState<*>,
                            secondary as MutableState<*>
                        )
                        sink.updateRememberedValue(onDone)
                    }
                    // The displayed number is one-based, so the entry at index 0 is shown as 1.
                    ViewChecklistDetailCard(itemIndex + 1, item, onDone as (Any?) -> Unit, sink, 28032)
                    sink.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    sink.skipToGroupEnd()
                }
                Unit
            }

            // Home grid tile.
            else -> {
                // This branch expects a grid item scope, so it throws if called with a list scope.
                val lazyItemScope = scope as LazyGridItemScope
                val itemIndex = (index as Number).toInt()
                val sink = composer as Composer
                var bits = (flags as Number).toInt()
                if (bits and 6 == 0) {
                    bits = bits or if (sink.changed(lazyItemScope)) 4 else 2
                }
                if (bits and 48 == 0) {
                    bits = bits or if (sink.changed(itemIndex)) 32 else 16
                }
                if (sink.shouldExecute(bits and 147 != 146, bits and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1117249557,
                            bits,
                            -1,
                            "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)"
                        )
                    }
                    val homeItem = items[itemIndex] as HomeItemData
                    sink.startReplaceGroup(1239195915)
                    // primary is checked with changedInstance and secondary with changed, and a
                    // change to either rebuilds the tile's click callback.
                    val clickChanged = sink.changedInstance(primary) or sink.changed(secondary)
                    var homeClick = sink.rememberedValue()
                    if (clickChanged || homeClick === Composer.Empty) {
                        homeClick = CallbackDispatcher(16, primary, secondary)
                        sink.updateRememberedValue(homeClick)
                    }
                    // HomeListItem receives the tile data and the remembered callback, which takes
                    // one argument.
                    HomeListItem(homeItem, homeClick as (Any?) -> Unit, sink, 0)
                    sink.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    sink.skipToGroupEnd()
                }
                Unit
            }
        }
}
