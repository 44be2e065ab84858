package dialogactions

import androidx.compose.runtime.MutableState

/**
 * Closes one of the item detail screen's viewers (kind 4 the image preview, kind 5 the video
 * player): it is hidden and the path it showed is cleared.
 */
class ClearSelectionAction(
    private val visible: MutableState<Boolean>,
    private val selection: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        selection.value = null
    }
}
