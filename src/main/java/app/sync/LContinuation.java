/*
 * Saved state for BaseSyncManager.syncPendingVideoUploads. Its fields keep iterators, lists, an
 * index, a count, the current LocalOutgoingSubmission, a VideoUpload and a Uri between
 * suspensions. On resume the delivered value goes into result and tag is flagged before the method
 * is called again.
 */
package app.sync;

import android.net.Uri;

import app.model.LocalOutgoingSubmission;
import app.model.VideoUpload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class LContinuation extends ContinuationImpl {
    public int index;
    public Uri uri;
    public Object result;
    public String code;
    public List items;
    public String title;
    public BaseSyncManager sourceService;
    public int tag;
    public VideoUpload batch;
    public String name;
    public String path;
    public Iterator cursor;
    public List list;
    public Integer count;
    public final BaseSyncManager owner;
    public LocalOutgoingSubmission entry;
    public Iterator iterator;

    public LContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the step in the low bits and makes tag negative: step
        // 4 becomes Integer.MIN_VALUE + 4.
        this.tag |= Integer.MIN_VALUE;
        // The owner's syncPendingVideoUploads resumes with this saved state.
        return owner.syncPendingVideoUploads(this);
    }
}
