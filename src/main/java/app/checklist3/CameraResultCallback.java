/*
 * Handles the result of getting a photo for a checklist item and opens the drawing screen for it.
 * Variants 0 and 1 take a capture success flag and read the photo Uri and item id from the two
 * shared states; other variants take the picked Uri directly.
 */
package app.checklist3;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraResultCallback implements Function1 {
    // Variants 0 and 1 handle a camera capture result, any other a picked image Uri
    public final int variant;
    public final NavController navigator;
    public final MutableState photoUri;
    public final MutableState itemId;

    public CameraResultCallback(NavController navigator, MutableState photoUri,
        MutableState itemId, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.photoUri = photoUri;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object p0) {
        if (variant == 0 || variant == 1) {
            boolean success = (boolean) p0;
            if (success && (photoUri.getValue()) != null && (itemId.getValue()) != null) {
                Log.d("Camera", "Photo captured successfully for item: " + itemId.getValue());
                // Uri.encode escapes the slashes in the photo Uri so it stays one path segment of
                // the route, followed by the item id.
                String route = "drawing_screen/" + Uri.encode(String.valueOf(photoUri.getValue())) + "/" + itemId.getValue();
                navigator.navigate(route);
            } else {
                Log.d("Camera", "Photo capture failed or cancelled");
            }
            // Both states are cleared on success, failure and cancel alike, so a later result
            // never reuses this capture's Uri or item id.
            photoUri.setValue(null);
            itemId.setValue(null);
        } else {
            Uri uri = (Uri) p0;
            // Here the photoUri state is set to false before the null check, so it is reset even
            // when no image was picked.
            photoUri.setValue(Boolean.FALSE);
            if (uri == null) {
                return Unit.INSTANCE;
            }
            String route = "drawing_screen/" + Uri.encode(uri.toString()) + "/" + itemId.getValue();
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
    }
}
