package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The Stop icon, built by its first user (app.camera2.RecordingButtonContent) and kept here. */
public final class StopIconCache {
    public static ImageVector icon;

    private StopIconCache() {
    }
}
