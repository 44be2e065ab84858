package app.repository;

import ka.c_2;

public final class RepoAContinuation extends c_2 {
    public final AuthRepository repository;
    public int label;

    public Object result;

    public RepoAContinuation(final AuthRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the lower bits, so label 0 becomes -2147483648. login receives null plus this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.login(null, this);
    }
}
