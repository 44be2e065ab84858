package app.repository;

/**
 * Carries result and label between calls to sendLog, then re-enters it on the same repository.
 */
public final class ServiceAAContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final LogRepository repository;

    public ServiceAAContinuation(LogRepository logRepository, ka.c_2 continuation) {
        super(continuation);
        this.repository = logRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendLog(null, null, this);
    }
}
