/*
 * Renders the branch picker of the register form as two nested composable callbacks. The instance
 * built with mode 0 runs as an item body. It creates an ExposedDropdownMenuBox bound to the shared
 * expanded flag and passes a second instance, in mode 1, as the box content. That mode-1 instance
 * reads the selected branch and the form's message map, draws a read-only text field anchored to
 * the menu, and opens an ExposedDropdownMenu whose items come from DropdownItemsLambda. Both
 * instances hold the same five State and view-model references, so whatever writes the expanded
 * flag is what the box reads on the next recomposition.
 */
package register

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchDto
import ui.components.AppStyledTextField

/**
 * Branch ("Outlet") dropdown of the register screen.
 * Mode 0 places the dropdown box in a list item, mode 1 draws the read-only field and the menu inside the box.
 */
@Suppress("UNCHECKED_CAST")
class BranchDropdownLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructor that runs: 0 for the outer box body, 1 for the box content;
     * invoke switches on it.
     */
    val mode: Int
    /**
     * One MutableState for the open/closed state, passed unchanged from the outer instance to the
     * inner one and on to the box and menu callbacks, so they all act on the same flag.
     */
    val expanded: MutableState<Boolean>
    val selectedBranch: State<BranchDto?>
    /**
     * Maps a field key to a message; only the "branch" entry is consulted here.
     */
    val formValues: State<Map<String, String>>
    val branches: State<List<BranchDto>>
    val viewModel: RegisterViewModel

    /**
     * Both constructors take the same types in a different order, so the argument order alone
     * picks the mode; putting expanded first gives mode 0, the outer body.
     */
    constructor(expanded: MutableState<Boolean>, selectedBranch: State<BranchDto?>, formValues: State<Map<String, String>>, branches: State<List<BranchDto>>, viewModel: RegisterViewModel) {
        this.mode = 0
        this.expanded = expanded
        this.selectedBranch = selectedBranch
        this.formValues = formValues
        this.branches = branches
        this.viewModel = viewModel
    }

    /**
     * Putting selectedBranch first gives mode 1; mode 0 calls this constructor to build the box
     * content.
     */
    constructor(selectedBranch: State<BranchDto?>, formValues: State<Map<String, String>>, expanded: MutableState<Boolean>, branches: State<List<BranchDto>>, viewModel: RegisterViewModel) {
        this.mode = 1
        this.selectedBranch = selectedBranch
        this.formValues = formValues
        this.expanded = expanded
        this.branches = branches
        this.viewModel = viewModel
    }

    /**
     * Composable entry point: p1 is the receiver scope (ignored in mode 0), p2 the Composer and p3
     * the change flags; every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                // The body runs unless the masked flags equal 16 with the force bit (bit 0) clear,
                // which means nothing changed. For example, $changed 16 skips, while 0 or 17 runs.
                // On a skip, skipToGroupEnd keeps the previous output.
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
                    // Trace calls cost something only while a system trace is recording; start and
                    // end must stay paired around the same body.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1788258684, `$changed`, -1,
                            "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:128)"
                        )
                    }
                    val expanded2: MutableState<Boolean> = expanded
                    // Reading expanded.value here subscribes this scope, so opening or closing the
                    // menu recomposes the box with the new value.
                    val expanded3: Boolean = expanded2.value
                    // rememberedValue returns Composer.Empty only on the first composition of this
                    // slot, so the callback is built and stored once and later passes reuse the
                    // same instance. Remembered slots are matched by position, so the order of
                    // these reads must not change between compositions.
                    var rememberedValue: Any? = `$composer`.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateValueSetter(expanded2, 1)
                        `$composer`.updateRememberedValue(rememberedValue)
                    }
                    // The content lambda is registered under key 449484434, the same key mode 1
                    // traces with. rememberComposableLambda keeps one composable lambda for that
                    // key and updates its block with the fresh mode-1 instance, so new captures
                    // reach the content.
                    ExposedDropdownMenuBox(
                        expanded3,
                        rememberedValue as (Boolean) -> Unit,
                        Modifier.fillMaxWidth(),
                        rememberComposableLambda(449484434, true, BranchDropdownLambda(selectedBranch, formValues, expanded2, branches, viewModel), `$composer`, 54),
                        `$composer`,
                        3504,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Mode 1 needs p1 as the box scope, because menuAnchor and ExposedDropdownMenu are
                // only available on it.
                val `this_ExposedDropdownMenuBox` = p1 as ExposedDropdownMenuBoxScope
                val `$composer` = p2 as Composer
                var `$dirty` = p3 as Int
                // When bits 1–2 (mask 6) are zero, the caller gave no change information for the
                // scope, so it is compared here: changedInstance if bit 3 (8) is set, changed
                // otherwise. The result is recorded as 4 for changed or 2 for same.
                if ((`$dirty` and 6) == 0) {
                    val changed = if ((`$dirty` and 8) == 0) {
                        `$composer`.changed(`this_ExposedDropdownMenuBox`)
                    } else {
                        `$composer`.changedInstance(`this_ExposedDropdownMenuBox`)
                    }
                    `$dirty` = `$dirty` or (if (changed) 4 else 2)
                }
                // The body is skipped only when the masked bits equal 18, that is, the scope is
                // the same (2) plus bit 4 with the force bit clear. For example, $dirty 0 becomes
                // 4 above, and 4 and 0x13 is 4, so the body runs.
                if (`$composer`.shouldExecute((`$dirty` and 0x13) != 18, `$dirty` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            449484434, `$dirty`, -1,
                            "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:135)"
                        )
                    }
                    val branch: BranchDto? = selectedBranch.value
                    // With no selection the field shows an empty string; otherwise it shows the
                    // branch's name.
                    val intClass: String = branch?.branchName ?: ""
                    // menuAnchor ties the field's position to the menu so the menu opens against
                    // it; it must be applied inside the box scope.
                    val modifier = with(`this_ExposedDropdownMenuBox`) { Modifier.menuAnchor() }
                    val fieldName = "branch"
                    // This flag is true whenever formValues holds any "branch" entry, and
                    // errorText is that entry, or null when absent.
                    val isFocused = formValues.value.containsKey(fieldName)
                    val errorText = formValues.value[fieldName]
                    // The change callback ignores its input, so typing cannot alter the field; the
                    // shown text changes only through selectedBranch. It is remembered once, in
                    // the slot after the box callback.
                    var onValueChange: Any? = `$composer`.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = { _: String -> }
                        `$composer`.updateRememberedValue(onValueChange)
                    }
                    val placeholder: String = "Outlet"
                    val drawable: Int = R.mipmap.outlet
                    // After the icon the arguments are fixed as null, null, false, then the
                    // "branch" flag, true and errorText; the trailing integers carry the change
                    // and default masks for this call.
                    AppStyledTextField(
                        intClass,
                        onValueChange as (String) -> Unit,
                        placeholder,
                        modifier,
                        drawable,
                        null,
                        null,
                        false,
                        isFocused,
                        true,
                        errorText,
                        null,
                        null,
                        `$composer`,
                        805306800,
                        0,
                        6368
                    )
                    val expanded2: MutableState<Boolean> = expanded
                    val expanded3: Boolean = expanded2.value
                    // The dismiss callback takes the next remembered slot; StateToggleAction gets
                    // the shared expanded state and index 1.
                    var rememberedValue: Any? = `$composer`.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateToggleAction(expanded2, 1)
                        `$composer`.updateRememberedValue(rememberedValue)
                    }
                    // Menu items come from DropdownItemsLambda in mode 0 over the branch list,
                    // held as one composable lambda under key -613448624.
                    val group44 = rememberComposableLambda(-613448624, true, DropdownItemsLambda(branches, viewModel, expanded2, 0), `$composer`, 54)
                    // Only the expanded value, the dismiss callback and the item content are
                    // supplied; the other arguments are nulls, zeros and false, with 1020 marking
                    // which ones take defaults. The last flag word moves the scope's dirty bits
                    // 1–3 into bits 4–6, so $dirty 4 gives 32 and the menu learns whether the
                    // scope changed.
                    `this_ExposedDropdownMenuBox`.ExposedDropdownMenu(
                        expanded3,
                        rememberedValue as () -> Unit,
                        null,
                        null,
                        false,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        group44,
                        `$composer`,
                        48,
                        (ExposedDropdownMenuBoxScope.`$stable` shl 3) or 6 or ((`$dirty` shl 3) and 0x70),
                        1020
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
