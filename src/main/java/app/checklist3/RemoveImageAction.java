/*
 * Removes a photo from a checklist item by finding the photo URL's position in the item's photo
 * list and passing the task instance id and that position to an optional callback. Variants 1 and
 * 2 skip the click log.
 */
package app.checklist3;

import android.util.Log;

import app.functions.NodeFactory;
import app.functions.PairCallback;
import app.result.NoResult;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class RemoveImageAction implements NodeFactory {
    // Variants 1 and 2 remove the photo without logging the click
    public final int variant;
    public final ChecklistItemDetailData item;
    public final String photoUrl;
    public final PairCallback onRemovePhoto;

    public RemoveImageAction(ChecklistItemDetailData item, String photoUrl,
        PairCallback onRemovePhoto, int variant) {
        this.variant = variant;
        this.item = item;
        this.photoUrl = photoUrl;
        this.onRemovePhoto = onRemovePhoto;
    }

    @Override
    public final Object invoke() {
        // indexOf gives the first matching entry, so with duplicate URLs the first copy's position
        // is reported. It gives -1 when the URL is absent, in which case nothing is removed.
        int index = item.getPhotoUrls().indexOf(photoUrl);
        if (variant != 1 && variant != 2) {
            Log.d("RemoveButtonClick",
                "Remove button clicked for item " + item.getTaskInstanceId() + ", original index " + index);
        }
        if (index >= 0) {
            PairCallback callback = onRemovePhoto;
            if (callback != null) {
                callback.invoke(item.getTaskInstanceId(), index);
            }
        }
        return NoResult.INSTANCE;
    }
}
