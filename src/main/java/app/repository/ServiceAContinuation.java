package app.repository;

/**
 * Carries result and label between calls to uploadFiles, then re-enters it on the same service.
 */
public final class ServiceAContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final S3UploadService uploadService;

    public ServiceAContinuation(S3UploadService s3UploadService, ka.c_2 continuation) {
        super(continuation);
        this.uploadService = s3UploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the top bit and keeps the low bits, so label 2 becomes -2147483646.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploadService.uploadFiles(null, this);
    }
}
