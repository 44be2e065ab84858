/*
 * Opens an uploaded image by passing its local Uri to a callback when the image row is clicked.
 */
package app.checklist3;

import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.model.ImageUpload;
import app.result.NoResult;
import app.text.StringUtils;
import com.google.android.gms.measurement.internal.a_2;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ImageClickAction implements NodeFactory {
    // All variants behave the same
    public final int variant;
    public final ImageUpload imageUpload;
    public final ValueCallback onLocalUri;
    public final ChecklistItemDetailData item;

    public ImageClickAction(ImageUpload imageUpload, ValueCallback onLocalUri,
        ChecklistItemDetailData item, int variant) {
        this.variant = variant;
        this.imageUpload = imageUpload;
        this.onLocalUri = onLocalUri;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        String localUri = imageUpload.localUri;
        // Only a non-blank local Uri reaches the callback. A blank one goes to a_2.w with a
        // message, the item's task instance id and the ImageClick tag, and no callback fires.
        if (!StringUtils.isBlank(localUri)) {
            onLocalUri.invoke(localUri);
        } else {
            a_2.w("Local URI is blank for item: ", item.getTaskInstanceId(), "ImageClick");
        }
        return NoResult.INSTANCE;
    }
}
