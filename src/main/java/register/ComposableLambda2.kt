/*
 * Maps an integer index to one fixed piece of Compose UI, so a single class can be passed wherever
 * a three-argument function is expected. The constructor's index picks a branch of the content
 * lambda. invoke forwards its first argument to that lambda as the scope and the other two as the
 * Composer and change flags. Index 13 composes nothing. The camera branch reads and fills the
 * shared CameraIcons.camera cache, so the icon is built once and reused on later calls.
 */
package register

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.camera3.CameraIcons
import ui.components.AppFonts

/**
 * The index is fixed at construction, so each instance always renders the same branch no matter
 * how often or where it is invoked.
 */
class ComposableLambda2 (private val index: Int) : (Any?, Any?, Any?) -> Any? {

    @Composable
    private fun monthPickerCancelButton(scope: RowScope){
        Text("Cancel")
    }

    @Composable
    private fun monthlyTargetCancelButton(scope: RowScope){
        Text("Cancel")
    }

    @Composable
    private fun salesDetailSpacer(scope: LazyItemScope){
        Spacer(modifier = Modifier.height(4.dp))
    }

    // Scope lambda content for every variant that renders UI
    private val content: @Composable (Any?) -> Unit = { scope ->
        when(index){
            // Index 0 and index 6 give the same 32dp gap. Index 3 gives 8dp and index 5 gives
            // 16dp.
            0 -> { Spacer(modifier = Modifier.height(32.dp)) }
            3 -> { Spacer(modifier = Modifier.height(8.dp)) }
            // With no progress value passed, the indicator spins indefinitely rather than showing
            // a fraction.
            4 -> { CircularProgressIndicator() }
            5 -> { Spacer(modifier = Modifier.height(16.dp)) }
            6 -> { Spacer(modifier = Modifier.height(32.dp)) }
            7 -> { Text("OK") }
            8 -> { Text("Cancel") }
            9 -> {
                Text(
                    text = "Outlet Category",
                    color = AppColors.background,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.robotoFontFamily
                )
            }
            // Draws a divider block: an 8dp gap, a full-width 1dp line in light gray at half
            // opacity, then another 8dp gap, for 17dp of height in total.
            10 -> {
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.LightGray.copy(alpha = 0.5f))
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Renders exactly the same 17dp block as index 10, but as separate code, so editing
            // one branch leaves the other unchanged.
            11 -> {
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.LightGray.copy(alpha = 0.5f))
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // letterSpacing adds 1sp between characters on top of the font's normal spacing.
            12 -> {
                Text(
                    text = "APPLY FILTERS",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.robotoFontFamily,
                    letterSpacing = 1.sp
                )
            }
            14 -> { Text("OK") }
            // Adds an 8dp gap, then an 18sp bold black heading with 8dp of padding below. Index 16
            // differs only in its 16dp gap and its label.
            15 -> {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Daily Sales",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            16 -> {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "Monthly Sales",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            // Indices 17 to 20 form two OK and Cancel pairs with identical plain text, matching
            // indices 7 and 8.
            17 -> { Text("OK") }
            18 -> { Text("Cancel") }
            19 -> { Text("OK") }
            20 -> { Text("Cancel") }
            21 -> {
                Text(
                    text = "SEARCH",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            // Identical to index 21, so both indices show the same white bold label.
            22 -> {
                Text(
                    text = "SEARCH",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            // Like the SEARCH labels but larger: 18sp instead of the default size.
            23 -> {
                Text(
                    text = "SUBMIT",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
            }
            24 -> { Text("OK") }
            25 -> {
                // The Box takes all the space the caller gives it and centers the icon in that
                // space.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // When CameraIcons.camera is null, builds a 24 by 24dp vector with a 24-unit
                    // viewport, so path coordinates map one to one onto dp at default size. The
                    // also block stores the result back, so later compositions take the cached
                    // value and skip the builder.
                    val cameraIcon: ImageVector = CameraIcons.camera ?: ImageVector.Builder(
                        name = "Filled.Camera",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f
                    ).apply {
                        // The path has six subpaths, each begun by moveTo and ended by close().
                        // Relative commands offset from the current point. For example,
                        // moveTo(9.4, 10.5) followed by lineToRelative(4.77, -8.26) ends at
                        // (14.17, 2.24).
                        val pathBuilder = PathBuilder()
                        pathBuilder.moveTo(9.4f, 10.5f)
                        pathBuilder.lineToRelative(4.77f, -8.26f)
                        pathBuilder.curveTo(13.47f, 2.09f, 12.75f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.curveToRelative(-2.4f, 0.0f, -4.6f, 0.85f, -6.32f, 2.25f)
                        pathBuilder.lineToRelative(3.66f, 6.35f)
                        pathBuilder.lineToRelative(0.06f, -0.1f)
                        pathBuilder.close()
                        pathBuilder.moveTo(21.54f, 9.0f)
                        pathBuilder.curveToRelative(-0.92f, -2.92f, -3.15f, -5.26f, -6.0f, -6.34f)
                        pathBuilder.lineTo(11.88f, 9.0f)
                        pathBuilder.horizontalLineToRelative(9.66f)
                        pathBuilder.close()
                        pathBuilder.moveTo(21.8f, 10.0f)
                        pathBuilder.horizontalLineToRelative(-7.49f)
                        pathBuilder.lineToRelative(0.29f, 0.5f)
                        pathBuilder.lineToRelative(4.76f, 8.25f)
                        pathBuilder.curveTo(21.0f, 16.97f, 22.0f, 14.61f, 22.0f, 12.0f)
                        pathBuilder.curveToRelative(0.0f, -0.69f, -0.07f, -1.35f, -0.2f, -2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(8.54f, 12.0f)
                        pathBuilder.lineToRelative(-3.9f, -6.75f)
                        pathBuilder.curveTo(3.01f, 7.03f, 2.0f, 9.39f, 2.0f, 12.0f)
                        pathBuilder.curveToRelative(0.0f, 0.69f, 0.07f, 1.35f, 0.2f, 2.0f)
                        pathBuilder.horizontalLineToRelative(7.49f)
                        pathBuilder.lineToRelative(-1.15f, -2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(2.46f, 15.0f)
                        pathBuilder.curveToRelative(0.92f, 2.92f, 3.15f, 5.26f, 6.0f, 6.34f)
                        pathBuilder.lineTo(12.12f, 15.0f)
                        pathBuilder.lineTo(2.46f, 15.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(13.73f, 15.0f)
                        pathBuilder.lineToRelative(-3.9f, 6.76f)
                        pathBuilder.curveToRelative(0.7f, 0.15f, 1.42f, 0.24f, 2.17f, 0.24f)
                        pathBuilder.curveToRelative(2.4f, 0.0f, 4.6f, -0.85f, 6.32f, -2.25f)
                        pathBuilder.lineToRelative(-3.66f, -6.35f)
                        pathBuilder.lineToRelative(-0.93f, 1.6f)
                        pathBuilder.close()

                        // The nodes are added only after every subpath is recorded. The fill is
                        // black, and the Icon tint below is also black, so the drawn color stays
                        // the same.
                        addPath(
                            pathData = pathBuilder.nodes,
                            fill = androidx.compose.ui.graphics.SolidColor(Color.Black),
                            strokeLineWidth = 1f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Bevel,
                            strokeLineMiter = 1f
                        )
                    }.build().also { CameraIcons.camera = it }

                    // At 36dp the 24dp vector is drawn 1.5 times its default size. "Capture" is
                    // the text accessibility services read for the icon.
                    Icon(
                        imageVector = cameraIcon,
                        contentDescription = "Capture",
                        tint = Color.Black,
                        modifier = Modifier.size(36.dp)
                    )
                }
            }
            // The scope is cast before any text is drawn, so a caller passing a different scope
            // type fails here with ClassCastException. Index 27 behaves the same way.
            26 -> { monthPickerCancelButton(scope as RowScope) }
            27 -> { monthlyTargetCancelButton(scope as RowScope) }
            // Expects a LazyItemScope, so this branch must be invoked from a lazy list item. It
            // renders a 4dp gap.
            28 -> { salesDetailSpacer(scope as LazyItemScope) }
            else -> { Text("OK") }
        }
    }

    /**
     * Index 13 returns before the composable content runs. Every other index treats p2
     * as the Composer and p3 as the change flags. A mismatched argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only index 13 short-circuits. It returns without reading p2 or p3, so null values there
        // are accepted and nothing is composed.
        when(index){
            13 -> { return Unit }
        }
        // Composable content runs with the composer and change flags passed in explicitly
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
        // The result is always Unit on both paths, so callers get no value back, only the
        // composition side effects.
        return Unit
    }
}
