/*
 * Wraps two unrelated call targets as one function of one argument. Field a picks the target, the
 * four stored fields are cast to that target's parameter types, and the argument to invoke is
 * passed last.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.c0_2

class a_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    // Selects which of the merged bodies runs.
    val a: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (a) {
            // When a is 0 the argument must be an AnimationScope. Any other value falls to else,
            // where it must be a Long. A mismatched type throws ClassCastException at its cast.
            0 -> `Animatable$runAnimation$2`.d(
                b as Animatable<*, *>,
                c as AnimationState<*, *>,
                d as (Any?) -> Any?,
                e as b0_2,
                value as AnimationScope<*, *>,
            )
            else -> `InfiniteTransition$run$1$1`.d(
                b as MutableState<*>,
                c as InfiniteTransition,
                d as c0_2,
                e as db.b0_2,
                value as Long,
            )
        }
}
