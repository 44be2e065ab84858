package app.checklist4;

import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Routes a picked URI string into either the video states or the image states.
 */
public final class MediaPickerCallback implements Function1<String, Unit> {
    // Class properties
    public final MutableState videoUri;
    public final MutableState videoSelected;
    public final MutableState imageUri;
    public final MutableState imageSelected;
    public final int index;

    // Constant for video file identification
    private static final String VIDEO_EXTENSION = ".mp4";

    /**
     * Creates a new MediaPickerCallback with the specified parameters
     * Using an index parameter to differentiate between usages
     */
    public MediaPickerCallback(
            MutableState videoUri,
            MutableState videoSelected,
            MutableState imageUri,
            MutableState imageSelected,
            int index
    ) {
        this.index = index;
        this.videoUri = videoUri;
        this.videoSelected = videoSelected;
        this.imageUri = imageUri;
        this.imageSelected = imageSelected;
    }

    /**
     * Invoke method required by the one-argument function interface
     */
    @Override
    public Unit invoke(String value) {
        // Index 0 and any other index run the same steps.
        if (index == 0) {
            // The argument is cast to String, so a value of another type throws
            // ClassCastException.
            handleFirstVersion((String) value);
        } else {
            handleSecondVersion((String) value);
        }
        return Unit.INSTANCE;
    }

    /**
     * Implements the first version of functionality
     * Determines if the URI is video or image and updates the appropriate state
     */
    private void handleFirstVersion(String uri) {
        // A URI ending in VIDEO_EXTENSION, in any case, is a video. Anything not classified as
        // video updates the image states instead.
        boolean isVideo = StringsKt.endsWith(uri, VIDEO_EXTENSION, true);

        if (isVideo) {
            // Handle as video
            this.videoUri.setValue(uri);
            this.videoSelected.setValue(true);
        } else {
            // Handle as image
            this.imageUri.setValue(uri);
            this.imageSelected.setValue(true);
        }
    }

    /**
     * Implements the second version of functionality
     * Determines if the URI is video or image and updates the appropriate state
     */
    private void handleSecondVersion(String uri) {
        boolean isVideo = StringsKt.endsWith(uri, VIDEO_EXTENSION, true);

        if (isVideo) {
            // Handle as video
            this.videoUri.setValue(uri);
            this.videoSelected.setValue(true);
        } else {
            // Handle as image
            this.imageUri.setValue(uri);
            this.imageSelected.setValue(true);
        }
    }
}
