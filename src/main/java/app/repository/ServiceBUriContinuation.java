/*
 * Holds a paused S3UploadService.uploadFile call: result gets the resume value, label the step,
 * and uri a Uri slot that lives between calls.
 */
package app.repository;

import android.net.Uri;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ServiceBUriContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final S3UploadService uploadService;
    public Uri uri;

    public ServiceBUriContinuation(S3UploadService s3UploadService, Continuation continuation) {
        super(continuation);
        this.uploadService = s3UploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit but keeps the step; uploadFile gets null for all three other arguments,
        // so its state comes from here.
        this.label |= Integer.MIN_VALUE;
        return this.uploadService.uploadFile(null, null, null, this);
    }
}
