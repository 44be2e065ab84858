/*
 * Closes the ImageProxy it was built with once the scan task completes, whether the task succeeded
 * or failed.
 */
package app.barcode;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CloseImageOnComplete implements OnCompleteListener {
    public final ImageProxy image;

    public CloseImageOnComplete(ImageProxy imageProxy) {
        this.image = imageProxy;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // A null task throws NullPointerException here, before the frame is closed.
        task.getClass();
        this.image.close();
    }
}
