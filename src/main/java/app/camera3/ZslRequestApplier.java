package app.camera3;

import app.camera.g_2;

import android.hardware.camera2.CaptureRequest;

import x.k;
import x.t_2;

public final class ZslRequestApplier {
    // Sets CONTROL_ENABLE_ZSL explicitly for modes 0 and 1, only when the device needs it
    public static void applyZslMode(int mode, g_2 captureRequestBuilder) {
        if (((t_2) k.a.j(t_2.class)) != null) {
            if (mode == 0) {
                captureRequestBuilder.f(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.TRUE);
            } else if (mode == 1) {
                captureRequestBuilder.f(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.FALSE);
            }
        }
    }
}
