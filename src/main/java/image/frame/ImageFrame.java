package image.frame;

import android.graphics.Bitmap;
import android.media.Image;

import app.camera.DelegatingWrapper;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Input frame that holds image data together with its dimensions, rotation and format.
 */
public final class ImageFrame {

    public final int rotation;
    public final int format;
    public final int width;
    public final int height;


    /**
     * After construction exactly one of wrapper and bitmap is set: the Bitmap constructor fills
     * bitmap, the Image constructor fills wrapper.
     */
    public volatile DelegatingWrapper wrapper;
    public volatile Bitmap bitmap;

    public ImageFrame(Bitmap bitmap) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Bitmap frames are always upright, so this check can only pass; it keeps both
        // constructors on the same validation path.
        checkRotation(0);
        this.rotation = 0;
        // -1 marks a bitmap-backed frame; Image-backed frames use 35 instead.
        format = -1;
    }

    /** Returns the planes of the image frame only when it's backed by a {@link Image}. */
    public final Image.Plane[] getPlanes() {
        // Bitmap-backed frames never set wrapper, so they get null here rather than planes.
        if (wrapper != null) {
            return ((Image) wrapper.delegate).getPlanes();
        }
        return null;
    }

    /**
     * Checks if the rotation is one of the following: 0, 90, 180, 270.
     *
     * @throws IllegalArgumentException if the rotation is not one of the following: 0, 90, 180, 270.
     */
    public static void checkRotation(int rotation) {
        Preconditions.checkArgument(
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    }

    /**
     * Constructor for an ImageFrame backed by an {@link
     * android.media.Image}.
     */
    public ImageFrame(Image imageData, int width, int height, int rotation) {
        Preconditions.checkNotNull(imageData);
        this.wrapper = new DelegatingWrapper(imageData, 28);
        this.width = width;
        this.height = height;
        checkRotation(rotation);
        this.rotation = rotation;
        format = 35;
    }


}
