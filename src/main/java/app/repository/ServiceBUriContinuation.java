package app.repository;

import android.net.Uri;

/**
 * Also keeps uri, so it survives between calls to uploadFile along with result and label.
 */
public final class ServiceBUriContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final S3UploadService uploadService;
    public Uri uri;

    public ServiceBUriContinuation(S3UploadService s3UploadService, ka.c_2 continuation) {
        super(continuation);
        this.uploadService = s3UploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the top bit and keeps the low bits before re-entering uploadFile.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploadService.uploadFile(null, null, null, this);
    }
}
