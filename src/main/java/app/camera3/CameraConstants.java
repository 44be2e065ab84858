/*
 * Holds a shared 320 by 240 preview Size and a shared f_2 built with false. Each instance also
 * fetches its own b0_2 from k.a.
 */
package app.camera3;

import android.util.Size;

import g0.f_2;

import x.b0_2;
import x.k;

public final class CameraConstants {
    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final f_2 DEFAULT_FLAG = new f_2(false);
    public final b0_2 cameraControl = ((b0_2) k.a.j(b0_2.class));
}
