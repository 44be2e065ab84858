/*
 * Saved state for BaseSyncManager.syncPendingImages. Its fields hold iterators, lists, an index, a
 * count, the current LocalOutgoingSubmission, an ImageUpload and a Uri. The method keeps them here
 * between suspensions. Resuming stores the delivered value and sets a flag before re-entering.
 */
package app.sync;

import android.net.Uri;

import app.model.ImageUpload;
import app.model.LocalOutgoingSubmission;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class IContinuation extends ContinuationImpl {
    public Iterator cursor;
    public Object value;
    public int challenge;
    public final BaseSyncManager owner;
    public Integer count;
    public List items;
    public ImageUpload batch;
    public BaseSyncManager sourceService;
    public Uri uri;
    public String code;
    public String title;
    public String name;
    public String path;
    public int index;
    public Iterator iterator;
    public List list;
    public LocalOutgoingSubmission entry;

    public IContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.value = x;
        // The sign bit is added with OR, so the step number in the low bits is not lost: 3 becomes
        // Integer.MIN_VALUE + 3.
        this.challenge |= Integer.MIN_VALUE;
        // The owner's syncPendingImages resumes with this saved state.
        return owner.syncPendingImages(this);
    }
}
