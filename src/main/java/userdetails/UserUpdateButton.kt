package userdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.sync.ErrorState2
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ui.components.PrimaryActionButton

/**
 * The source form of androidx/compose/foundation/lazy/layout/i_2's else branch (the user update
 * form's button, ChecklistListBuilder's eleventh item), standing in while i_2 is out (left-out.txt
 * says what it waits on). The button reads "APPROVE" for a pending user and "UPDATE" otherwise, is
 * disabled while the update runs, and sets the confirmation state; the screen's confirm dialog then
 * calls the view model's updateUser, and its success leaves the screen. The slots are i_2's:
 * (status, confirmation, ui state, company theme).
 */
class UserUpdateButton(
    val status: State<*>,
    val confirmState: MutableState<*>,
    val uiState: State<*>,
    val companyTheme: State<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = {
            val title = if ("pending" == status.value) "APPROVE" else "UPDATE"
            val onClick = remember { BooleanStateSetter(confirmState, 1) }
            PrimaryActionButton(
                title,
                { onClick.invoke() },
                Modifier.fillMaxWidth(),
                enabled = uiState.value !is ErrorState2,
                containerColor = (companyTheme.value as CompanyTheme).primaryButtonBgColor
            )
        }
        // At runtime a composable lambda without receiver takes the composer and the change flags.
        (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
