package app.camera3

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the camera icon that register.ComposableLambda2 (index 25) builds on first use, so later
 * compositions reuse it.
 */
object CameraIcons {
    var camera: ImageVector? = null
}
