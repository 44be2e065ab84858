/*
 * Watches capture results and calls b(null) on a waiting completer once a matching request has
 * completed. Kind 0 serves Camera2ControlImpl: it compares the hash in the request's TagBundle
 * with the current completer and clears the field when they agree. Any other kind serves
 * TorchControl: it compares whether the request's flash mode is torch with the requested torch
 * state. A result that does not match leaves the completer for a later result, and both paths
 * return false.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import camera2.CaptureCallback;
import camera2.TorchControl;

import impl.TagBundle;

public final class CaptureResultListener implements CaptureCallback {
    public final int kind;
    public final Object target;

    public CaptureResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        switch (kind) {
            case 0: {
                Camera2ControlImpl control = (Camera2ControlImpl) target;
                // The completer is captured and the field cleared before b is called, so the field
                // no longer refers to it when b runs.
                androidx.concurrent.futures.k pending = null;
                if (control.completer != null) {
                    Object obj = totalCaptureResult.getRequest().getTag();
                    // Requests whose tag is not a TagBundle are ignored.
                    if (obj instanceof TagBundle) {
                        TagBundle tagBundle = (TagBundle) obj;
                        // the request tag carries the hash of the completer that issued it
                        Integer valueOf = (Integer) tagBundle.tags.get("Camera2CameraControl");
                        if (valueOf != null && valueOf.equals(control.completer.hashCode())) {
                            pending = control.completer;
                            control.completer = null;
                        }
                    }
                }
                if (pending != null) {
                    pending.b(null);
                }
                break;
            }
            default: {
                TorchControl torch = (TorchControl) target;
                if (torch.completer != null) {
                    // FLASH_MODE 2 is CaptureRequest.FLASH_MODE_TORCH; a request without the key
                    // counts as torch off.
                    Integer valueOf2 = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    boolean aeFlashRequired = false;
                    if (valueOf2 != null && valueOf2.intValue() == 2) {
                        aeFlashRequired = true;
                    }
                    // Example: after the torch is enabled, results from requests with flash off
                    // don't match and are skipped until one with torch mode arrives.
                    if (aeFlashRequired == torch.torchEnabled) {
                        torch.completer.b(null);
                        torch.completer = null;
                    }
                }
                break;
            }
        }
        return false;
    }
}
