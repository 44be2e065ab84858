package torrario

import androidx.compose.runtime.MutableState

/**
 * The marshall managers' search field's edit handler (app/ui/audit AuditManagersContent, kind 11),
 * missing everywhere, written from its call: the typed text goes into the field's state.
 */
class DismissDropdownLambda(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
