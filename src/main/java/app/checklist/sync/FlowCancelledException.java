package app.checklist.sync;

import java.util.concurrent.CancellationException;

/**
 * Cancellation used to stop a flow, without capturing a stack trace.
 */
public final class FlowCancelledException extends CancellationException {

    /**
     * Leaves the trace empty, so cancelling with this captures no frames.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public FlowCancelledException(String message) {
        super(message);
    }
}
