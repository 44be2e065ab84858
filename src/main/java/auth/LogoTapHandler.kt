package auth

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The login logo's pointer-input block: each tap counts in [tapCount], and the fifth runs
 * [onUnlocked] (the tap body is sales/dashboard/SwitchLambda kind 13).
 */
class LogoTapHandler(
    private val onUnlocked: () -> Unit,
    private val tapCount: MutableState<*>
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            val count = tapCount as MutableState<Int>
            count.value = count.value + 1
            if (count.value == 5) {
                onUnlocked()
            }
        })
    }
}
