package app.repository;

/**
 * Carries result and label between calls to clearSession, then re-enters it on the same scope.
 */
public final class SessionClearContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final AppScope scope;

    public SessionClearContinuation(AppScope appScope, ka.c_2 continuation) {
        super(continuation);
        this.scope = appScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.clearSession(null, this);
    }
}
