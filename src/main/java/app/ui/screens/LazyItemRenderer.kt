/*
 * Renders one item of a lazy list or grid, choosing by kind among seven row layouts: sales branch
 * status rows, filter rows, number picker cards, two time-slot chip variants, main-menu cards and
 * user rows. Each call receives the item scope, the index, the Composer and the change flags,
 * reads items[index] and builds the row inside a replace group. Click handlers are kept with
 * composer.rememberedValue and rebuilt only when the values they capture change, so recompositions
 * reuse the same handler object. What firstState, secondState and captured hold depends on kind,
 * and each constructor must place them where that branch casts them.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sync.AppUtils
import sales.dashboard.FilterRow
import sales.dashboard.ItemSelectionHandler
import sales.dashboard.TimeSlotClickHandler
import ui.components.TimeChipView
import app.monthlytarget.NumberCardContent
import app.monthlytarget.NumberPickerState
import app.monthlytarget.NumberSelectAction
import java.time.LocalDate
import java.time.LocalTime
import app.checklist4.LantaLioViewModel
import lantalio.ChecklistViewModel
import app.flow.MainMenuItemCard
import app.flow.MainMenuViewModel
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.UserDto
import ui.userlist.UserListItem
import ui.userlist.UserListViewModel

/**
 * Item content of several lazy lists and grids; [kind] selects which row is rendered.
 */
class LazyItemRenderer : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke. Values 0 to 5 pick specific rows, and any other value,
     * including the 6 set by the user-list constructor, renders a user row.
     */
    val kind: Int
    /**
     * This list is only read by index. The lazy layout supplies the index, so the list must still
     * hold that many elements when the row composes.
     */
    val items: List<*>
    /**
     * Depending on kind, this is a State whose value is read (0, 2, 3, 4), a mutable state handed
     * on to a handler (1), a plain String (5) or the coroutineScope argument (user rows).
     */
    val firstState: Any?
    val secondState: Any?
    val captured: Any?

    constructor(items: List<*>, coroutineScope: db.b0_2, viewModel: UserListViewModel, navController: j5.n_2) {
        // The user-list constructor fixes kind 6, which falls into the default branch, and stores
        // its arguments in the fields that branch casts.
        kind = 6
        this.items = items
        firstState = coroutineScope
        secondState = viewModel
        captured = navController
    }

    /**
     * The four arguments arrive untyped and every branch casts them. A wrong scope type, such as a
     * grid scope in a list branch, throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val navController = captured as j5.n_2
                var dirty = changed
                // When changed carries neither bit 2 nor bit 4, the composer is asked whether
                // scope changed, adding 4 if it did and 2 if not. Bits 16 and 32 are filled the
                // same way for index.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The body runs only if composer.shouldExecute allows it. Its first argument is
                // false only when dirty masked by 0x93 equals 146, that is, bits 2, 16 and 128 set
                // and bit 1 clear. Example: changed = 0 with scope and index unchanged gives dirty
                // = 2 or 16 = 18, and 18 and 0x93 = 18, not 146, so the first argument is true.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    // Each element is cast when read, so for kind 0 items must hold
                    // DisplayableSalesBranchStatus values.
                    val status = items[index] as DisplayableSalesBranchStatus
                    composer.startReplaceGroup(-632627718)
                    val selectedDate = ((firstState as State<*>).value as LocalDate).format(AppUtils.ISO_DATE_FORMAT)
                    val theme = (secondState as State<*>).value as CompanyTheme?
                    val invalid = composer.changedInstance(navController) or composer.changed(selectedDate)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = CallbackDispatcher(0, navController, selectedDate)
                        composer.updateRememberedValue(onClick)
                    }
                    // The dispatcher is passed as (Int) -> Unit. The branch id it receives is
                    // boxed, and kind 0 of CallbackDispatcher reads it as a Number.
                    SalesBranchStatusItem(theme, status, onClick as (Int) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping jumps past this row's group and leaves the previously composed
                    // content in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val selectedIdsState = captured as MutableState<*>
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    // For kind 1, items must be an ArrayList whose elements are themselves lists,
                    // one per filter row.
                    val rowItems = (items as ArrayList<*>)[index] as List<*>
                    composer.startReplaceGroup(278463781)
                    val selectedIds = selectedIdsState.value as Set<*>?
                    var onSelect = composer.rememberedValue()
                    // Only Composer.Empty triggers creation, so the handler is built once per
                    // slot. It keeps the three state objects it first saw, even if later
                    // compositions pass others.
                    if (onSelect === Composer.Empty) {
                        onSelect = ItemSelectionHandler(selectedIdsState, firstState as MutableState<*>,
                            secondState as MutableState<*>, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    FilterRow(rowItems, selectedIds, onSelect as (Any?) -> Unit, composer, 384)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val picker = captured as NumberPickerState
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2039820996, dirty, -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val number = (items[index] as Number).toInt()
                    composer.startReplaceGroup(107592101)
                    val modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                    // The handler is keyed on the picker instance and the number, so each card's
                    // click is tied to the value it selects.
                    val invalid = composer.changedInstance(picker) or composer.changed(number)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = NumberSelectAction(picker, number, secondState as MutableState<*>)
                        composer.updateRememberedValue(onClick)
                    }
                    // The selected number is highlighted.
                    val containerColor =
                        if (number == ((firstState as State<*>).value as Number).toInt()) Color.LightGray else Color.White
                    // The whole filled-width card is clickable, and its content comes from
                    // NumberCardContent(number).
                    Card(
                        modifier.clickable(onClick = onClick as () -> Unit),
                        null,
                        CardDefaults.cardColors(containerColor, Color(0UL), Color(0UL), Color(0UL), composer,
                            CardDefaults.`$stable` shl 12, 14),
                        null,
                        null,
                        rememberComposableLambda(1268681998, true, NumberCardContent(number), composer, 54),
                        composer,
                        196608,
                        26
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val viewModel = secondState as LantaLioViewModel
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val info = items[index] as TimeSlotDisplayInfo
                    composer.startReplaceGroup(1491243561)
                    // The captured function decides whether the slot is current, given its start
                    // time and duration. Its result must be a Boolean or the cast throws.
                    val isCurrent =
                        (captured as (String, Int) -> Any?)(info.startTime, info.durationMinutes) as Boolean
                    // A chip is selected when firstState's current value equals the slot's start
                    // time.
                    val isSelected = ((firstState as State<*>).value as String?) == info.startTime
                    val startTime = info.startTime
                    val durationMinutes = info.durationMinutes
                    val completed = info.isCompleted
                    // The handler is rebuilt when the view model instance or the slot info
                    // changes, since TimeSlotClickHandler kind 3 binds both.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(info)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TimeSlotClickHandler(3, viewModel, info)
                        composer.updateRememberedValue(onClick)
                    }
                    TimeChipView(startTime, durationMinutes, isCurrent, isSelected, onClick as () -> Unit, completed,
                        composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // This is the only grid branch, so its scope argument must be a LazyGridItemScope
                // rather than a LazyItemScope.
                val scope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val mainMenuViewModel = captured as MainMenuViewModel
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1117249557, dirty, -1,
                            "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
                    }
                    val item = items[index] as MainMenuUiItem
                    composer.startReplaceGroup(1839303809)
                    val user = (firstState as State<*>).value as UserDto?
                    val changedInstance = composer.changedInstance(mainMenuViewModel)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Empty) {
                        // CallbackDispatcher kind 18 sends the Maintenance item to the dialog flag
                        // and every other item to the view model.
                        onClick = CallbackDispatcher(18, mainMenuViewModel, secondState as MutableState<*>)
                        composer.updateRememberedValue(onClick)
                    }
                    MainMenuItemCard(item, user, onClick as (MainMenuUiItem) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val checklistViewModel = secondState as ChecklistViewModel
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    val info = items[index] as TimeSlotDisplayInfo
                    composer.startReplaceGroup(1316311511)
                    // AppUtils.isCurrentTimeSlot compares the slot against the captured
                    // LocalTime?, which may be null.
                    val isCurrent =
                        AppUtils.isCurrentTimeSlot(captured as LocalTime?, info.startTime, info.durationMinutes)
                    // Unlike kind 3, firstState here is the selected start time itself, not a
                    // State. The row therefore sees the value stored when this renderer was built.
                    val isSelected = (firstState as String?) == info.startTime
                    val startTime = info.startTime
                    val durationMinutes = info.durationMinutes
                    val completed = info.isCompleted
                    // The handler is rebuilt when the checklist view model instance or the slot
                    // info changes.
                    val invalid = composer.changedInstance(checklistViewModel) or composer.changed(info)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TimeSlotClickHandler(4, checklistViewModel, info)
                        composer.updateRememberedValue(onClick)
                    }
                    TimeChipView(startTime, durationMinutes, isCurrent, isSelected, onClick as () -> Unit, completed,
                        composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This default branch is reached by kind 6 from the user-list constructor and by
                // any kind above 5.
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val navController = captured as j5.n_2
                val viewModel = secondState as UserListViewModel
                val coroutineScope = firstState as db.b0_2
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    // For user rows, each element must be a UserDto.
                    val user = items[index] as UserDto
                    composer.startReplaceGroup(1375897254)
                    // All three captured objects key the handler, so a new coroutine scope, view
                    // model or navController produces a new ItemSelectionHandler of kind 1.
                    val invalid = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or
                        composer.changedInstance(navController)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ItemSelectionHandler(coroutineScope, viewModel, navController, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    UserListItem(user, onClick as (Any?) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // As in the other branches, skipping leaves the row composed earlier
                    // unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * The positional order differs from the other five-argument constructor: here the third
     * argument becomes secondState and the fourth becomes firstState. Kotlin picks this overload
     * whenever the fourth argument's static type is State<*>, so changing a declared type silently
     * swaps the two fields.
     */
    constructor(items: List<*>, captured: Any?, secondState: Any?, firstState: State<*>, kind: Int) {
        this.kind = kind
        this.items = items
        this.captured = captured
        this.secondState = secondState
        this.firstState = firstState
    }

    /**
     * Stores the arguments in the order named. Kotlin chooses this overload when the fourth
     * argument is not statically a State.
     */
    constructor(items: List<*>, captured: Any?, firstState: Any?, secondState: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.captured = captured
        this.firstState = firstState
        this.secondState = secondState
    }
}
