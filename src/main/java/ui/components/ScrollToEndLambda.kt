/*
 * Animates a ScrollState to its maximum offset at call time, which scrolls to the end.
 */
package ui.components

import androidx.compose.foundation.ScrollState

class ScrollToEndLambda(private val scrollState: ScrollState) {

    suspend operator fun invoke() {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

}
