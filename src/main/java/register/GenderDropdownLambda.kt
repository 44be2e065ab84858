/*
 * Renders the gender picker of the register form with the same nested structure as the branch
 * picker, but with the mode numbers swapped: mode 1 is the outer item body and mode 0 is the box
 * content. The outer body opens an ExposedDropdownMenuBox over the shared expanded flag and
 * supplies a mode-0 instance as its content. The content shows the current gender in a read-only
 * field, together with any "gender" message from formValues, and attaches an ExposedDropdownMenu
 * filled by DropdownItemsLambda. The gender options are a plain List rather than a State, so
 * unlike the branch list they are not observed for changes.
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
import ui.components.AppStyledTextField

/**
 * Gender dropdown of the register screen.
 * Mode 1 places the dropdown box in a list item, mode 0 draws the read-only field and the menu inside the box.
 */
@Suppress("UNCHECKED_CAST")
class GenderDropdownLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor: 1 selects the outer box body and 0 the box content, the reverse of
     * the branch picker.
     */
    val mode: Int
    val expanded: MutableState<Boolean>
    /**
     * Holds a non-null String, shown directly as the field text.
     */
    val selectedGender: State<String>
    val formValues: State<Map<String, String>>
    /**
     * Passed to the menu items as-is; reading it does not subscribe any scope.
     */
    val genders: List<String>
    val viewModel: RegisterViewModel

    /**
     * Putting expanded first gives mode 1, the outer body.
     */
    constructor(expanded: MutableState<Boolean>, selectedGender: State<String>, formValues: State<Map<String, String>>, genders: List<String>, viewModel: RegisterViewModel) {
        this.mode = 1
        this.expanded = expanded
        this.selectedGender = selectedGender
        this.formValues = formValues
        this.genders = genders
        this.viewModel = viewModel
    }

    /**
     * Putting selectedGender first gives mode 0; the outer body uses this constructor for the box
     * content.
     */
    constructor(selectedGender: State<String>, formValues: State<Map<String, String>>, expanded: MutableState<Boolean>, genders: List<String>, viewModel: RegisterViewModel) {
        this.mode = 0
        this.selectedGender = selectedGender
        this.formValues = formValues
        this.expanded = expanded
        this.genders = genders
        this.viewModel = viewModel
    }

    /**
     * The invoke contract matches the branch picker: p1 is the scope, p2 the Composer and p3 the
     * flags, and Unit is always returned.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val `this_ExposedDropdownMenuBox` = p1 as ExposedDropdownMenuBoxScope
                val `$composer` = p2 as Composer
                var `$dirty` = p3 as Int
                // With no change information for the scope in bits 1–2, it is compared by instance
                // or by equality depending on bit 3, then recorded as 4 (changed) or 2 (same).
                if ((`$dirty` and 6) == 0) {
                    val changed = if ((`$dirty` and 8) == 0) {
                        `$composer`.changed(`this_ExposedDropdownMenuBox`)
                    } else {
                        `$composer`.changedInstance(`this_ExposedDropdownMenuBox`)
                    }
                    `$dirty` = `$dirty` or (if (changed) 4 else 2)
                }
                // The body is skipped only when the masked bits equal 18 and the force bit is
                // clear; otherwise it redraws the field and the menu.
                if (`$composer`.shouldExecute((`$dirty` and 0x13) != 18, `$dirty` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            142515022, `$dirty`, -1,
                            "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:241)"
                        )
                    }
                    // An empty string shows an empty field; there is no fallback text here.
                    val value: String = selectedGender.value
                    val modifier = with(`this_ExposedDropdownMenuBox`) { Modifier.menuAnchor() }
                    // Both the flag and errorText key on "gender"; an absent key gives false and
                    // null.
                    val isFocused = formValues.value.containsKey("gender")
                    val errorText = formValues.value["gender"]
                    // A no-op change callback, remembered once, keeps the field read-only from the
                    // keyboard; the value changes only through selectedGender.
                    var onValueChange: Any? = `$composer`.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = { _: String -> }
                        `$composer`.updateRememberedValue(onValueChange)
                    }
                    // The placeholder "Gender" and the gender icon are the only differences from
                    // the branch field; the flags and masks are identical.
                    AppStyledTextField(
                        value,
                        onValueChange as (String) -> Unit,
                        "Gender",
                        modifier,
                        R.mipmap.gender,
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
                    // Reading expanded here subscribes the content scope, so the menu recomposes
                    // when the flag flips.
                    val expanded3: Boolean = expanded2.value
                    var rememberedValue2: Any? = `$composer`.rememberedValue()
                    if (rememberedValue2 === Composer.Empty) {
                        // The dismiss callback is StateToggleAction with index 2, stored once in
                        // the slot after the field callback.
                        rememberedValue2 = StateToggleAction(expanded2, 2)
                        `$composer`.updateRememberedValue(rememberedValue2)
                    }
                    // The items come from DropdownItemsLambda in mode 1 over genders, kept under
                    // key 866062732.
                    val group88 = rememberComposableLambda(866062732, true, DropdownItemsLambda(genders, viewModel, expanded2, 1), `$composer`, 54)
                    // The last flag word shifts the scope's dirty bits from 1–3 into 4–6, for
                    // example 2 becomes 16, so the menu can skip when the scope is unchanged.
                    `this_ExposedDropdownMenuBox`.ExposedDropdownMenu(
                        expanded3,
                        rememberedValue2 as () -> Unit,
                        null,
                        null,
                        false,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        group88,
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
            else -> {
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                // The outer body is skipped only when the flags, masked with 0x11, equal 16.
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1785619528, `$changed`, -1,
                            "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:234)"
                        )
                    }
                    val expanded2: MutableState<Boolean> = expanded
                    val expanded3: Boolean = expanded2.value
                    // StateValueSetter with index 0 is built on the first composition and reused
                    // as the box's expanded-change callback.
                    var rememberedValue: Any? = `$composer`.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateValueSetter(expanded2, 0)
                        `$composer`.updateRememberedValue(rememberedValue)
                    }
                    // The content key 142515022 equals the trace key of mode 0, which is the code
                    // this lambda runs.
                    ExposedDropdownMenuBox(
                        expanded3,
                        rememberedValue as (Boolean) -> Unit,
                        Modifier.fillMaxWidth(),
                        rememberComposableLambda(142515022, true, GenderDropdownLambda(selectedGender, formValues, expanded2, genders, viewModel), `$composer`, 54),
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
        }
    }
}
