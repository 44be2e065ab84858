/*
 * Runs each CameraX analysis frame through an ML Kit scanner limited to QR codes and reports the
 * first decoded raw value. JPEG frames are copied out of their single plane, decoded to a Bitmap
 * and rotated upright before scanning. YUV_420_888 frames go to ML Kit with their rotation
 * degrees. A success listener hands the value to host, clears active and closes the detector, a
 * failure listener sends a fixed message to executor, and a CloseImageOnComplete listener closes
 * the frame.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<String, Unit> host;
    public final Function1<String, Unit> executor;
    public final BarcodeScanner detector;
    /**
     * Volatile because the success callback clears it, and Play services Tasks run that callback
     * on the main thread by default, while analyze reads it on the analysis thread.
     */
    public volatile boolean active = true;

    public BarcodeAnalyzer(Function1<String, Unit> composeLambda, Function1<String, Unit> alwaysDrawnMode) {
        this.host = composeLambda;
        this.executor = alwaysDrawnMode;

        // QR codes only.
        detector = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Once a code has been read, each new frame is closed at once, because ImageAnalysis
        // delivers no further frames while one is left open.
        if (!active) {
            imageProxy.close();
            return;
        }

        Image mediaImage = imageProxy.getImage();
        if (mediaImage == null) {
            imageProxy.close();
            return;
        }

        int rotation = imageProxy.getImageInfo().getRotationDegrees();

        Preconditions.checkNotNull(mediaImage, "Please provide a valid image");

        // 256 is ImageFormat.JPEG and 35 is ImageFormat.YUV_420_888, and any other format throws
        // IllegalArgumentException here.
        Preconditions.checkArgument(
                mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35,
                "Only JPEG and YUV_420_888 are supported now");

        int imageWidth;
        int imageHeight = 0;
        int imageSize;
        InputImage image;

        Image.Plane[] planes = mediaImage.getPlanes();
        if (mediaImage.getFormat() == 256) { // JPEG
            imageSize = mediaImage.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now");
            Image.Plane[] planes2 = mediaImage.getPlanes();
            if (planes2 == null || planes2.length != 1) {
                Log.e("BarcodeAnalyzer", "Unexpected image format, JPEG should have exactly 1 image plane");
                return;
            }
            ByteBuffer buffer = planes2[0].getBuffer();
            // Rewinding makes the copy start at position 0, so all encoded bytes reach
            // BitmapFactory.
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
                // Rotating by rotationDegrees turns the bitmap upright, so a 640x480 frame with
                // rotation 90 becomes 480x640. fromBitmap is then given rotation 0 so the frame is
                // not turned twice.
                rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            }
            image = InputImage.fromBitmap(rotatedBitmap, 0);
        } else {
            for (Image.Plane plane2 : planes) {
                if (plane2.getBuffer() != null) {
                    plane2.getBuffer().rewind();
                }
            }
            imageWidth = mediaImage.getWidth();
            imageHeight = mediaImage.getHeight();
            // ML Kit applies the rotation itself for media images, so the frame is neither copied
            // nor rotated here.
            image = InputImage.fromMediaImage(mediaImage, rotation);
            imageSize = (mediaImage.getPlanes()[0].getBuffer().limit() * 3) / 2;
        }

        Task barcodesTask;
        // Locking on the detector keeps process calls from different threads from overlapping.
        synchronized (detector) {
            Preconditions.checkNotNull(image, "InputImage can not be null");
            barcodesTask = detector.process(image);
        }

        Task task = barcodesTask;

        // The first code with a text ends the scan: later frames are only closed, and the detector
        // is closed.
        OnSuccessListener<List<Barcode>> successListener = barcodes -> {
            // Checked again inside the callback because several frames can be in flight, so only
            // the first callback to find a non-null raw value while active reports it. An empty
            // list leaves active set, and the next frame is scanned.
            if (active) {
                for (Barcode barcode : barcodes) {
                    String code = barcode.getRawValue();
                    if (code != null) {
                        Log.d("QrCodeAnalyzer", "QR Code found: " + code);
                        // Cleared before host runs, so any frame or callback that follows sees the
                        // scan as finished.
                        active = false;
                        host.invoke(code);
                        detector.close();
                        break;
                    }
                }
            } else {
                imageProxy.close();
            }
        };

        // Pass any errors to our OnFailure() callback.
        OnFailureListener failureListener = e -> executor.invoke("Failed to scan QR code.");

        // Always close the input image on completion.
        CloseImageOnComplete completeListener = new CloseImageOnComplete(imageProxy);

        // Each add call returns the same task, so all three listeners are attached to the scan
        // started above.
        Task successTask = task.addOnSuccessListener(successListener);
        Task failureTask = successTask.addOnFailureListener(failureListener);
        failureTask.addOnCompleteListener(completeListener);
    }
}
