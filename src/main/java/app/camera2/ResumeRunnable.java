/*
 * Resumes a pending continuation with whatever the ResultFuture's get returns. classId 0 and every
 * other value take the same path, so the id does not change behaviour.
 */
package app.camera2;

import app.concurrent.ResultFuture;
import app.coroutine.context.PendingContinuation;

public final class ResumeRunnable implements Runnable {
    public final int classId;
    public final PendingContinuation $continuation;
    public final ResultFuture $future;

    public ResumeRunnable(PendingContinuation pendingContinuation, ResultFuture resultFuture, int i) {
        this.classId = i;
        this.$continuation = pendingContinuation;
        this.$future = resultFuture;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                this.$continuation.resumeWith(this.$future.get());
                return;
            default:
                this.$continuation.resumeWith(this.$future.get());
                return;
        }
    }
}
