/*
 * Two Compose callbacks that read `State` values when invoked. One logs the user name and adds a
 * single `PremiumProfileContent` item to a lazy list. The other draws two red circles: an outer
 * one scaled by `sizeState` and faded by `alphaState`, and a fixed inner one at full opacity.
 */
package app.flow

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ScreenContentLambda(
    private val state: State<String>,
    private val alphaState: State<Float>
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope
    ) {

        Log.d(
            "ProfileScreen",
            "User: ${state.value}"
        )

        scope.item {

            PremiumProfileContent(
                userName = state.value,
                alpha = alphaState.value
            )
        }
    }
}

internal class ScreenContentLambda0(
    private val sizeState: State<Float>,
    private val alphaState: State<Float>
) : (DrawScope) -> Unit {

    override fun invoke(
        drawScope: DrawScope
    ) {

        // The outer radius is half the smaller side times `sizeState`; on a 300×200 canvas with
        // `sizeState` 0.8 it is 80, while the inner circle stays at about 66.7.
        drawScope.drawCircle(

            color = Color.Red,

            radius =
                (drawScope.size.minDimension / 2f) *
                        sizeState.value,

            alpha = alphaState.value
        )

        drawScope.drawCircle(

            color = Color.Red,

            radius =
                drawScope.size.minDimension / 3f
        )
    }
}
