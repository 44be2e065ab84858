/*
 * Slider state: an animated value starting at 0, a mutex that serializes changes to it, and
 * Compose states for enabled and pressed that `currentValue` and `isEnabled` read.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

internal class SliderState(
    enabled: Boolean
) {
    val animatedValue = Animatable(0f)
    val mutatorMutex = MutatorMutex()

    val enabledState = mutableStateOf(enabled)
    val pressedState = mutableStateOf(false)

    val currentValue: Float
        get() = animatedValue.value

    val isEnabled: Boolean
        get() = enabledState.value
}
