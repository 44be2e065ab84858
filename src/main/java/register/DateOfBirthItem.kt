/*
 * Renders one of three lazy-list items chosen by variant, reading its content from two untyped
 * State holders that each branch casts to the type it expects. Variant 1 shows a registration
 * button. Every other variant shows a read-only date-of-birth field with a transparent overlay
 * that takes the clicks, and its error comes from the "dob" key of a map. Clicks go to callbacks
 * built over dialogVisible.
 */
package register

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dispatch.DaoActionFunction
import app.sync.ErrorState2
import app.sync.SealedState
import app.audit2.AuditMapper
import ui.components.AppStyledTextField
import ui.components.PrimaryActionButton
import userdetails.BooleanStateSetter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme

/**
 * uiState and formState hold different types per branch: a String and an error map for the field
 * branches, and a SealedState and a CompanyTheme for the button; a mismatch throws
 * ClassCastException during composition.
 */
class DateOfBirthItem(
    val uiState: State<Any>,
    val formState: State<Any>,
    val dialogVisible: MutableState<Any>,
    val variant: Int,
) {
    /**
     * Takes dialogVisible first and fixes variant to 1, so items built this way always render the
     * button.
     */
    constructor(
        dialogVisible: MutableState<Any>,
        uiState: State<Any>,
        formState: State<Any>,
    ) : this(uiState, formState, dialogVisible, 1)

    /**
     * Calling the instance like a function inside a lazy list draws the item; scope is accepted
     * but not read.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only 0 and 1 are matched exactly; any other value, for example 2 or -1, falls to the
        // else branch.
        when (variant) {
            // Date of birth field on the register screen
            0 -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Being read-only, the field gets its taps through the overlay box, which comes
                // after it in the Box and so draws on top. Each callback sits in remember, so one
                // instance survives recomposition. isError is true whenever the map has a "dob"
                // entry, and that entry becomes the supporting text.
                AppStyledTextField(
                    value = uiState.value as String,
                    onValueChange = remember { DaoActionFunction(17) } as (String) -> Unit,
                    label = "Date of Birth",
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.mipmap.dob,
                    isError = (formState.value as Map<*, *>).containsKey("dob"),
                    readOnly = true,
                    supportingText = (formState.value as Map<*, *>)["dob"] as String?
                )

                // Transparent box over the text field that catches clicks
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Transparent)
                        .clickable(onClick = remember { StateToggleAction(dialogVisible, 5) } as () -> Unit)
                )
            }

            // Registration button, disabled while the state is ErrorState2
            1 -> PrimaryActionButton(
                text = "REQUEST REGISTRATION",
                onClick = remember { StateToggleAction(dialogVisible, 0) } as () -> Unit,
                modifier = Modifier.fillMaxWidth(),
                enabled = (uiState.value as SealedState) !is ErrorState2,
                containerColor = (formState.value as CompanyTheme).primaryButtonBgColor
            )

            // Date of birth field on the user update screen
            else -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Same layout as variant 0, but the change and click callbacks come from
                // AuditMapper and BooleanStateSetter.
                AppStyledTextField(
                    value = uiState.value as String,
                    onValueChange = remember { AuditMapper(18) } as (String) -> Unit,
                    label = "Date of Birth",
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.mipmap.dob,
                    isError = (formState.value as Map<*, *>).containsKey("dob"),
                    readOnly = true,
                    supportingText = (formState.value as Map<*, *>)["dob"] as String?
                )

                // Transparent box over the text field that catches clicks
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Transparent)
                        .clickable(onClick = remember { BooleanStateSetter(dialogVisible, 0) } as () -> Unit)
                )
            }
        }
    }
}
