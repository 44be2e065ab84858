/*
 * Shows an image picked by URI, lets the user draw freehand strokes over it, and saves the result
 * as a PNG. DrawingScreen decodes the bitmap off the main thread and fits it to the canvas with a
 * single scale factor. Touch points are divided by that factor, so every stroke is stored in the
 * bitmap's own pixel coordinates. Because of this, the same point lists can be drawn on screen
 * under the scale and then burned into a full-size copy on save. Undo and redo move whole strokes
 * between two stacks. The stroke width and colour come from DrawingControls and are applied only
 * when a drag ends.
 */
package app.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A finished stroke, with its points in the source bitmap's pixel coordinates. */
private data class DrawnPath(
    val points: List<Offset>,
    val color: Color,
    val strokeWidth: Float,
)

/**
 * A round, empty button filled with the given colour. When selected, it gets a thicker border in
 * the highlight colour instead of a thin grey one.
 */
@Composable
fun ColorButton(
    color: Color,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.size(40.dp).padding(2.dp),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = color),
        border = BorderStroke(
            if (selected) 2.dp else 1.dp,
            if (selected) AppColors.Highlight else Color.Gray,
        ),
    ) {}
}

/**
 * Holds the stroke-width slider and the colour palette. The chosen values live in the caller,
 * which passes them in and receives changes through the two callbacks.
 */
@Composable
fun DrawingControls(
    currentStrokeWidth: Float,
    onWidthChange: (Float) -> Unit,
    selectedColor: Color,
    onColorChange: (Color) -> Unit,
    density: Density,
) {
    // Converts the raw width with the screen density for the label only. The value itself is used
    // unchanged as a width in bitmap pixels.
    val strokeWidthDp = with(density) { currentStrokeWidth.toDp() }
    // Buttons are matched to the selection by equality. A selected colour outside this list would
    // leave no button highlighted.
    val colors = listOf(Color.Yellow, Color.Blue, Color.Red, Color.Green)
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Stroke: ${currentStrokeWidth.toInt()}px (${strokeWidthDp.value.toInt()}dp)")
        // The 58 intermediate steps split 1..60 into 59 intervals of (60 - 1) / 59 = 1, so the
        // slider snaps to whole numbers.
        Slider(
            value = currentStrokeWidth,
            onValueChange = onWidthChange,
            valueRange = 1f..60f,
            steps = 58,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text("Color")
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            colors.forEach { color ->
                ColorButton(
                    color = color,
                    selected = color == selectedColor,
                    onClick = { onColorChange(color) },
                )
            }
        }
    }
}

@Composable
fun DrawingScreen(
    uri: Uri?,
    name: String?,
    onSaveComplete: (Uri, String?) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The platform Bitmap is kept for saving, while imageBitmap wraps the same pixels for Compose
    // drawing.
    var sourceBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // Finished strokes in drawing order. Undo pops from the end of this list onto redoPaths, and
    // redo pushes back.
    val paths = remember { mutableStateListOf<DrawnPath>() }
    val redoPaths = remember { mutableStateListOf<DrawnPath>() }
    var selectedColor by remember { mutableStateOf(Color.Green) }
    var strokeWidth by remember { mutableStateOf(30f) }
    var isLoading by remember { mutableStateOf(true) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // The bitmap's pixel size. It stays zero until a load succeeds, which keeps onSizeChanged from
    // dividing by it.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    // Canvas pixels per bitmap pixel. It stays 1 until the canvas first reports its size.
    var displayScale by remember { mutableStateOf(1f) }

    // Restarts whenever uri changes, cancelling any load still running for the previous one.
    LaunchedEffect(uri) {
        isLoading = true
        errorMessage = null
        try {
            // A null uri, or a stream that can't be opened or decoded, ends up as null here and is
            // reported as a load error.
            val loaded = withContext(Dispatchers.IO) {
                uri?.let { source ->
                    context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
                }
            }
            if (loaded == null) {
                errorMessage = "Could not load image"
            } else {
                sourceBitmap = loaded
                imageBitmap = loaded.asImageBitmap()
                imageSize = IntSize(loaded.width, loaded.height)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the coroutine instead of being shown as an error
            // message.
            throw e
        } catch (e: Exception) {
            errorMessage = e.message ?: "Could not load image"
        } finally {
            // Skipped when cancelled, so a load superseded by a new uri does not clear the spinner
            // the new load has just set.
            if (isActive) isLoading = false
        }
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onBack) { Text("Back") }
                Row {
                    // Moves only the most recent finished stroke. Both buttons are disabled when
                    // their stack is empty.
                    TextButton(
                        onClick = {
                            if (paths.isNotEmpty()) redoPaths.add(paths.removeAt(paths.lastIndex))
                        },
                        enabled = paths.isNotEmpty(),
                    ) { Text("Undo") }
                    TextButton(
                        onClick = {
                            if (redoPaths.isNotEmpty()) paths.add(redoPaths.removeAt(redoPaths.lastIndex))
                        },
                        enabled = redoPaths.isNotEmpty(),
                    ) { Text("Redo") }
                    TextButton(
                        onClick = {
                            val base = sourceBitmap
                            if (base != null) {
                                // Saving runs in the screen's scope. While isLoading is true, the
                                // spinner replaces the canvas and Save is disabled.
                                scope.launch {
                                    isLoading = true
                                    try {
                                        // Burn the strokes into a copy of the source image
                                        val output = base.copy(Bitmap.Config.ARGB_8888, true)
                                        // The copy is mutable, so strokes can be drawn onto it
                                        // without changing sourceBitmap or what is on screen.
                                        val canvas = android.graphics.Canvas(output)
                                        paths.forEach { drawn ->
                                            val paint = Paint()
                                            paint.isAntiAlias = true
                                            paint.style = Paint.Style.STROKE
                                            paint.strokeCap = Paint.Cap.ROUND
                                            paint.strokeJoin = Paint.Join.ROUND
                                            paint.color = drawn.color.toArgb()
                                            paint.strokeWidth = drawn.strokeWidth
                                            canvas.drawPath(pointsToPath(drawn.points).asAndroidPath(), paint)
                                        }
                                        // Any failure, including a failed compress, lands in the
                                        // catch below. The error text then replaces the canvas
                                        // once isLoading turns false.
                                        val savedUri = saveBitmap(context, output, name)
                                        onSaveComplete(savedUri, name)
                                    } catch (e: Exception) {
                                        errorMessage = e.message ?: "Could not save drawing"
                                    } finally {
                                        isLoading = false
                                    }
                                }
                            }
                        },
                        enabled = !isLoading && sourceBitmap != null,
                    ) { Text("Save") }
                }
            }
        },
    ) { innerPadding ->
        val currentPoints = remember { mutableStateListOf<Offset>() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Copied to a local so the smart cast to non-null holds inside the Canvas lambda.
                val image = imageBitmap
                when {
                    // The order matters: while loading or saving the spinner wins, and an error
                    // hides the canvas even if an image is loaded.
                    isLoading -> CircularProgressIndicator()
                    errorMessage != null -> Text(errorMessage ?: "")
                    image != null -> Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .onSizeChanged { canvasSize ->
                                // Fit the image into the canvas; touches are mapped back by this factor
                                if (imageSize.width > 0 && imageSize.height > 0) {
                                    // Scales the image uniformly to the tighter axis. For example,
                                    // a 2160x1440 image on a 1080x1600 canvas gives min(0.5, 1.11)
                                    // = 0.5.
                                    displayScale = min(
                                        canvasSize.width.toFloat() / imageSize.width,
                                        canvasSize.height.toFloat() / imageSize.height,
                                    )
                                }
                            }
                            .pointerInput(Unit) {
                                // Keyed on Unit, so the detector is never restarted. It reads
                                // displayScale, selectedColor and strokeWidth from state at each
                                // event, so changes still take effect. With scale 0.5, a touch at
                                // (300, 200) is stored as (600, 400).
                                detectDragGestures(
                                    onDragStart = { start ->
                                        currentPoints.clear()
                                        currentPoints.add(start / displayScale)
                                    },
                                    onDragEnd = {
                                        if (currentPoints.isNotEmpty()) {
                                            // A copy is needed because currentPoints is cleared
                                            // and reused for the next drag. Colour and width are
                                            // captured at drag end. A new stroke empties the redo
                                            // stack, so redo never replays onto a different
                                            // history.
                                            paths.add(DrawnPath(currentPoints.toList(), selectedColor, strokeWidth))
                                            redoPaths.clear()
                                        }
                                        currentPoints.clear()
                                    },
                                    onDragCancel = { currentPoints.clear() },
                                    onDrag = { change, _ ->
                                        currentPoints.add(change.position / displayScale)
                                    },
                                )
                            },
                    ) {
                        // Scaling from the origin maps bitmap coordinates straight onto canvas
                        // pixels. Stroke widths scale too, so a 30px stroke shows 15px wide at
                        // scale 0.5.
                        scale(displayScale, pivot = Offset.Zero) {
                            drawImage(image)
                            paths.forEach { drawn ->
                                drawPath(
                                    path = pointsToPath(drawn.points),
                                    color = drawn.color,
                                    style = Stroke(
                                        width = drawn.strokeWidth,
                                        cap = StrokeCap.Round,
                                        join = StrokeJoin.Round,
                                    ),
                                )
                            }
                            // The stroke in progress is drawn live with the current settings. It
                            // joins paths only when the drag ends.
                            if (currentPoints.isNotEmpty()) {
                                drawPath(
                                    path = pointsToPath(currentPoints),
                                    color = selectedColor,
                                    style = Stroke(
                                        width = strokeWidth,
                                        cap = StrokeCap.Round,
                                        join = StrokeJoin.Round,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            // Width and colour changes affect only the next finished stroke and the live preview,
            // never strokes already drawn.
            DrawingControls(
                currentStrokeWidth = strokeWidth,
                onWidthChange = { strokeWidth = it },
                selectedColor = selectedColor,
                onColorChange = { selectedColor = it },
                density = density,
            )
        }
    }
}

/**
 * Joins consecutive points with straight segments. An empty list gives an empty path, and a single
 * point gives only a moveTo with no segment.
 */
private fun pointsToPath(points: List<Offset>): Path = Path().apply {
    points.firstOrNull()?.let { moveTo(it.x, it.y) }
    points.drop(1).forEach { lineTo(it.x, it.y) }
}

internal suspend fun saveBitmap(
    context: Context,
    bitmap: Bitmap,
    name: String?,
): Uri = withContext(Dispatchers.IO) {
    // The file goes in the app cache dir, named after name or "drawing". Saving twice with the
    // same name overwrites the earlier file.
    val file = File(context.cacheDir, "${name ?: "drawing"}.png")
    // compress reports failure by returning false. check turns that into an IllegalStateException,
    // which the Save handler shows as the error text.
    check(FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }) { "Could not save drawing" }
    Uri.fromFile(file)
}
