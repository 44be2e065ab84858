package app.checklist.sync;

import java.util.concurrent.CancellationException;

/**
 * Cancellation used to stop collecting a flow early; it carries a value and skips
 * capturing a stack trace.
 */
public final class AbortFlowException extends CancellationException {

    /**
     * Transient, so the carried value is dropped if the exception is serialized.
     */
    public final transient Object value;

    public AbortFlowException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    /**
     * Leaves the trace empty, so throwing this to end collection captures no frames.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

}
