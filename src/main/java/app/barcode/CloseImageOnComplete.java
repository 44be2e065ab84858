package app.barcode;

import b0.d1_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CloseImageOnComplete implements OnCompleteListener {
    public final d1_2 image;

    public CloseImageOnComplete(d1_2 imageProxy) {
        this.image = imageProxy;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        task.getClass();
        this.image.close();
    }
}
