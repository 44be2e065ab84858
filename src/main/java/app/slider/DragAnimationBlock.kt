/*
 * Shifts the slider value instantly by `delta` without clamping, holding `UserInput` priority on
 * the mutex so an equal or lower-priority mutation is cancelled.
 */
package app.slider

import androidx.compose.foundation.MutatePriority

internal class DragAnimationBlock(
    private val owner: DragStateOwner,
    private val delta: Float
) {
    suspend fun invoke() {
        val sliderState = owner.sliderState

        sliderState.mutatorMutex.mutate(MutatePriority.UserInput) {
            sliderState.animatedValue.snapTo(
                sliderState.currentValue + delta
            )
        }
    }
}
