/*
 * Completion listener that passes a finished Task's outcome to a suspended coroutine's
 * CancellableContinuation. A task exception resumes it with a failure, a canceled task cancels it,
 * and otherwise the task result resumes it.
 */
package app.task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class TaskContinuationListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskContinuationListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        boolean isCanceled;
        Exception exception = task.getException();
        CancellableContinuation cancellableContinuation = this.continuation;
        // The exception is checked before isCanceled and getResult, so getResult is only called
        // for a task that neither failed nor was canceled.
        if (exception == null) {
            isCanceled = task.isCanceled();
            Object obj;
            if (isCanceled) {
                cancellableContinuation.cancel(null);
                return;
            }
            obj = task.getResult();
            // A successful Kotlin Result is represented by the bare value, so the raw task result
            // is passed straight to resumeWith.
            cancellableContinuation.resumeWith(obj);
            return;
        }
        cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
    }
}
