package androidx.compose.foundation.contextmenu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Two-argument callback of the compiled code whose behaviour is chosen by [kind] (a merged class
 * missing everywhere; only the kind the build constructs is here). Kind 9, the checklist item
 * screen's guide images: a task's image at the given index opens the guide image dialog over that
 * task's images.
 */
class j_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            else -> {
                (first as MutableIntState).intValue = p1 as Int
                (second as MutableState<Any?>).value = p2
                (third as MutableState<Boolean>).value = true
            }
        }
        return Unit
    }
}
