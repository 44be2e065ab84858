/*
 * Packs captured values into one function object that has two modes. The constructor taking an
 * f0_2 sets a to 0, and the one taking a FranCredViewModel sets a to 1. Both map their arguments
 * in order onto the private slots c, b, d, e, x, y and W. invoke casts the slots back. In mode 0
 * it forwards them and a Long to SuspendAnimationKt.g. In mode 1 it treats the argument as a
 * LazyListScope and adds list items.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.sales2.FranCredViewModel
import app.ui.sales2.LazyListContent
import app.ui.sales2.LazyStatusItem
import app.ui.screens.IndexedListGetter
import kotlin.jvm.internal.f0_2

class g_2 private constructor(
    // Selects which of the merged bodies runs.
    val a: Int,
    val c: Any?,
    val b: Float,
    val d: Any?,
    val e: Any?,
    val x: Any?,
    val y: State<*>,
    val W: Any?,
) : (Any?) -> Any? {

    /**
     * In this mode the five State arguments land in d, e, x, y and W, and the else branch of
     * invoke casts them back to State.
     */
    constructor(
        c: FranCredViewModel,
        b: Float,
        d: State<*>,
        e: State<*>,
        x: State<*>,
        y: State<*>,
        state: State<*>,
    ) : this(1, c, b, d, e, x, y, state)

    /**
     * Here d is passed through without a cast, and onFrame lands in W, which mode 0 casts back to
     * a function.
     */
    constructor(
        c: f0_2,
        d: Any?,
        e: Animation<*, *>,
        x: AnimationVector,
        y: AnimationState<*, *>,
        b: Float,
        onFrame: (Any?) -> Any?,
    ) : this(0, c, b, d, e, x, y, onFrame)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (a) {
            // The Long argument is the last value passed. b needs no cast because it is stored as
            // a Float.
            0 -> SuspendAnimationKt.g(
                c as f0_2,
                d,
                e as Animation<*, *>,
                x as AnimationVector,
                y as AnimationState<*, *>,
                b,
                W as (Any?) -> Any?,
                value as Long,
            )
            else -> {
                val viewModel = c as FranCredViewModel
                val scope = value as LazyListScope
                val entries = LazyListContent.entries
                // Adds one item per LazyListContent entry and passes null for the keys. Each
                // item's content is a LazyStatusItem that holds the entries, the view model, the
                // float and the five State slots.
                scope.items(
                    entries.size,
                    null,
                    IndexedListGetter(entries, 9),
                    composableLambdaInstance(
                        802480018,
                        true,
                        LazyStatusItem(
                            entries,
                            viewModel,
                            b,
                            d as State<*>,
                            e as State<*>,
                            x as State<*>,
                            y,
                            W as State<*>,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // Mode 1 returns Unit once the items are registered.
                Unit
            }
        }
}
