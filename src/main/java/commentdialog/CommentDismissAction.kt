package commentdialog

import androidx.compose.runtime.MutableState

/** Closes the comment dialog unsaved: it is hidden, its task forgotten and the draft emptied. */
class CommentDismissAction(
    private val visible: MutableState<Boolean>,
    private val targetItemId: MutableState<String?>,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        targetItemId.value = null
        text.value = ""
    }
}
