/*
 * Removes a pending image upload from a checklist item when its remove button is clicked. It looks
 * up the upload's position in the item's upload list and passes the task instance id and that
 * position to an optional callback.
 */
package app.checklist3;

import android.util.Log;

import app.functions.NodeFactory;
import app.functions.PairCallback;
import app.model.ImageUpload;
import app.result.NoResult;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class RemoveUploadAction implements NodeFactory {
    // All variants behave the same
    public final int variant;
    public final ChecklistItemDetailData item;
    public final ImageUpload imageUpload;
    public final PairCallback onRemoveUpload;

    public RemoveUploadAction(ChecklistItemDetailData item, ImageUpload imageUpload,
        PairCallback onRemoveUpload, int variant) {
        this.variant = variant;
        this.item = item;
        this.imageUpload = imageUpload;
        this.onRemoveUpload = onRemoveUpload;
    }

    @Override
    public final Object invoke() {
        // Matching uses the upload's equals; -1 means not found, and then the click is only
        // logged.
        int index = item.getImageUploads().indexOf(imageUpload);
        Log.d("RemoveButtonClick", "Remove button clicked for item " + item.getTaskInstanceId() + ", original index " + index);
        if (index >= 0) {
            PairCallback callback = onRemoveUpload;
            if (callback != null) {
                // A null callback makes the click a no-op after logging.
                callback.invoke(item.getTaskInstanceId(), index);
            }
        }
        return NoResult.INSTANCE;
    }
}
