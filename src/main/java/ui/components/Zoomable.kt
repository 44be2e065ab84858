package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/**
 * Draws the image at [url] over a black backdrop, scaled and moved by [scale] and [offset] as
 * [state]'s pinch and pan gestures change them; a tap dismisses.
 */
@Composable
fun Modifier.zoomable(
    url: String,
    state: TransformableState,
    onDismiss: () -> Unit,
    scale: MutableState<Float>,
    offset: MutableState<Offset>
): Modifier = this
    .background(Color.Black)
    .clickable { onDismiss() }
    .transformable(state)
    .graphicsLayer(
        scaleX = scale.value,
        scaleY = scale.value,
        translationX = offset.value.x,
        translationY = offset.value.y
    )
    .paint(rememberAsyncImagePainter(url), contentScale = ContentScale.Fit)
