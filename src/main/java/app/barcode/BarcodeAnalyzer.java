package app.barcode;

import a9.g_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import app.camera.DelegatingWrapper;

import b0.c0_2;
import b0.d1_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzui;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import g9.e_2;
import g9.i_2;

import i9.f_2;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import k2.x_2;

import sales.dashboard.SwitchLambda;

import ui.components.NavigationAction;

public final class BarcodeAnalyzer implements c0_2 {
    public final SwitchLambda host;
    public final NavigationAction executor;
    public final g9.a_2 detector;
    public volatile boolean active = true;

    public BarcodeAnalyzer(SwitchLambda composeLambda, NavigationAction alwaysDrawnMode) {
        this.host = composeLambda;
        this.executor = alwaysDrawnMode;

        c9.b_2 options = new c9.b_2(256);
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");

        e_2 component = (e_2) g_2.c().a(e_2.class);
        component.getClass();

        detector = new g9.a_2(
                options,
                (i_2) component.a.get(options),
                (Executor) component.b.a.get(),
                zzui.zzb(true != g9.b_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning"));
    }

    @Override
    public final void e(d1_2 imageProxy) {
        if (!active) {
            imageProxy.close();
            return;
        }

        Image mediaImage = imageProxy.b.R();
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }

        int rotation = imageProxy.e.d();

        long startTimeMillis = SystemClock.elapsedRealtime();
        Preconditions.checkNotNull(mediaImage, "Please provide a valid image");
        h9.a_2.b(rotation);

        Preconditions.checkArgument(
                mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35,
                "Only JPEG and YUV_420_888 are supported now");

        int imageWidth;
        int imageHeight = 0;
        int imageSize;
        h9.a_2 image;

        Image.Plane[] planes = mediaImage.getPlanes();
        if (mediaImage.getFormat() == 256) { // JPEG
            imageSize = mediaImage.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now");
            Image.Plane[] planes2 = mediaImage.getPlanes();
            if (planes2 == null || planes2.length != 1) {
                x_2.i("Unexpected image format, JPEG should have exactly 1 image plane");
                return;
            }
            ByteBuffer buffer = planes2[0].getBuffer();
            buffer.rewind();
            int size = buffer.remaining();
            byte[] data = new byte[size];
            buffer.get(data);
            Bitmap originalBitmap = BitmapFactory.decodeByteArray(data, 0, size);
            int bitmapWidth = originalBitmap.getWidth();
            int bitmapHeight = originalBitmap.getHeight();
            Bitmap rotatedBitmap;
            if (rotation == 0) {
                rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapWidth, bitmapHeight);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            }
            image = new h9.a_2(rotatedBitmap);
        } else {
            for (Image.Plane plane2 : planes) {
                if (plane2.getBuffer() != null) {
                    plane2.getBuffer().rewind();
                }
            }
            imageWidth = mediaImage.getWidth();
            imageHeight = mediaImage.getHeight();
            image = new h9.a_2(mediaImage, imageWidth, imageHeight, rotation);
            imageSize = (mediaImage.getPlanes()[0].getBuffer().limit() * 3) / 2;
        }

        int format = mediaImage.getFormat();
        int height = mediaImage.getHeight();
        int width = mediaImage.getWidth();
        zzmu.zza(zzms.zzb("vision-common"), format, 5, startTimeMillis, height, width, imageSize, rotation);

        Task barcodesTask;
        synchronized (detector) {
            Preconditions.checkNotNull(image, "InputImage can not be null");
            if (detector.a.get()) {
                barcodesTask = Tasks.forException(new w8.a_2("This detector is already closed!", 14));
            } else if (image.c >= 32 && image.d >= 32) {
                barcodesTask = detector.b.a(detector.d, new f_2(detector, image), detector.c.getToken());
            } else {
                barcodesTask = Tasks.forException(new w8.a_2("InputImage width and height should be at least 32!", 3));
            }
        }

        Task task = barcodesTask.onSuccessTask(new DelegatingWrapper(detector, image.c, image.d));

        OnSuccessListener successListener = new com.google.firebase.firestore.core.f_2(new SwitchLambda(11, this, imageProxy), 1);

        // Pass any errors to our OnFailure() callback.
        OnFailureListener failureListener = new com.google.firebase.firestore.core.g_2(this, 1);

        // Always close the input image on completion.
        CloseImageOnComplete completeListener = new CloseImageOnComplete(imageProxy);

        Task successTask = task.addOnSuccessListener(successListener);
        Task failureTask = successTask.addOnFailureListener(failureListener);
        failureTask.addOnCompleteListener(completeListener);
    }
}
