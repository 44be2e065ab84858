package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The FiberManualRecord icon, built by its first user (app.camera2.RecordingButtonContent) and kept here. */
public final class FiberManualRecordIconCache {
    public static ImageVector icon;

    private FiberManualRecordIconCache() {
    }
}
