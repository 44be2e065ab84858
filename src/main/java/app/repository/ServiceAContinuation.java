package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries result and label between calls to requestUploadUrl, then re-enters it on the same service.
 */
public final class ServiceAContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final S3UploadService uploadService;

    public ServiceAContinuation(S3UploadService s3UploadService, Continuation continuation) {
        super(continuation);
        this.uploadService = s3UploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the top bit and keeps the low bits, so label 2 becomes -2147483646.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploadService.requestUploadUrl(null, this);
    }
}
