/*
 * Zero-argument callback that opens an image chooser for one kind of slip, picked by index: 0 is
 * bank transfer, 1 is franchisee credit, and any other value is cash deposit. It first records the
 * kind in sourceState, then launches a chooser over a GET_CONTENT request for images through
 * pickerLauncher. When camera permission is already granted, the chooser also offers a camera
 * capture into a new cache file shared through FileProvider, and that file's Uri goes into
 * pendingUriState. Otherwise permission is requested through permissionLauncher and only the
 * gallery is offered.
 */
package app.dailysales;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;

public final class ImagePickerAction implements sa.a_2 {
    public final int index;
    public final Context context;
    public final f.n_2 permissionLauncher;
    public final f.n_2 pickerLauncher;
    public final MutableState sourceState;
    public final MutableState pendingUriState;

    public ImagePickerAction(Context context, f.n_2 permissionLauncher, f.n_2 pickerLauncher, MutableState sourceState, MutableState pendingUriState, int i) {
        this.index = i;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.pickerLauncher = pickerLauncher;
        this.sourceState = sourceState;
        this.pendingUriState = pendingUriState;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The tag is set before the chooser opens, so it is in place by the time a result
                // can come back.
                sourceState.setValue("bank");
                // 0 is Android's PERMISSION_GRANTED value; any other result counts as not granted.
                boolean hasPermission = w1.a_2.checkSelfPermission(context, "android.permission.CAMERA") == 0;
                Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
                galleryIntent.setType("image/*");
                // ALLOW_MULTIPLE lets the user pick several images at once.
                galleryIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                Intent intent;
                if (hasPermission) {
                    // The millisecond timestamp gives each capture its own file, named
                    // bank_transfer_<millis>.jpg, in the cache directory.
                    File file = new File(context.getCacheDir(), "bank_transfer_" + System.currentTimeMillis() + ".jpg");
                    // getUriForFile throws IllegalArgumentException unless this authority names a
                    // FileProvider whose paths cover the cache directory.
                    Uri uriForFile = FileProvider.getUriForFile(context, "ixnozo.worknestbarista.provider", file);
                    // Stored before launch because, with EXTRA_OUTPUT set, the camera writes the
                    // photo to this Uri and the capture result need not carry it.
                    pendingUriState.setValue(uriForFile);
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraIntent.putExtra("output", uriForFile);
                    // 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION (1 |
                    // 2), so the camera app may write through the Uri.
                    cameraIntent.addFlags(3);
                    // The gallery request stays the chooser's main target; EXTRA_INITIAL_INTENTS
                    // adds the camera as one more choice in the same dialog.
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                    intent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{cameraIntent});
                } else {
                    // The permission request and the gallery chooser are both launched on this
                    // call; the camera option appears only on a later call, once permission is
                    // granted.
                    permissionLauncher.a("android.permission.CAMERA");
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                }
                intent.getClass();
                pickerLauncher.a(intent);
                break;
            }
            case 1: {
                // Same flow as case 0, tagged "franchisee", with franchisee_credit_ file names.
                sourceState.setValue("franchisee");
                boolean hasPermission = w1.a_2.checkSelfPermission(context, "android.permission.CAMERA") == 0;
                Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
                galleryIntent.setType("image/*");
                galleryIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                Intent intent;
                if (hasPermission) {
                    File file = new File(context.getCacheDir(), "franchisee_credit_" + System.currentTimeMillis() + ".jpg");
                    Uri uriForFile = FileProvider.getUriForFile(context, "ixnozo.worknestbarista.provider", file);
                    pendingUriState.setValue(uriForFile);
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraIntent.putExtra("output", uriForFile);
                    cameraIntent.addFlags(3);
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                    intent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{cameraIntent});
                } else {
                    permissionLauncher.a("android.permission.CAMERA");
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                }
                intent.getClass();
                pickerLauncher.a(intent);
                break;
            }
            default: {
                // Same flow again, tagged "cash", with cash_deposit_capture_ file names.
                sourceState.setValue("cash");
                boolean hasPermission = w1.a_2.checkSelfPermission(context, "android.permission.CAMERA") == 0;
                Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
                galleryIntent.setType("image/*");
                galleryIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                Intent intent;
                if (hasPermission) {
                    File file = new File(context.getCacheDir(), "cash_deposit_capture_" + System.currentTimeMillis() + ".jpg");
                    Uri uriForFile = FileProvider.getUriForFile(context, "ixnozo.worknestbarista.provider", file);
                    pendingUriState.setValue(uriForFile);
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraIntent.putExtra("output", uriForFile);
                    cameraIntent.addFlags(3);
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                    intent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{cameraIntent});
                } else {
                    permissionLauncher.a("android.permission.CAMERA");
                    intent = Intent.createChooser(galleryIntent, "Select Image");
                }
                intent.getClass();
                pickerLauncher.a(intent);
                break;
            }
        }
        return ea.v_2.a;
    }
}
