package app.repository;

import ka.c_2;

public final class GroupRepoContinuation extends c_2 {
    public final AppVersionRepository repository;
    public int label;

    public Object result;

    public GroupRepoContinuation(final AppVersionRepository repository,
                          final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit without clearing lower bits, so label 0 becomes -2147483648.
        // fetchAppVersion takes only this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAppVersion(this);
    }
}
