package app.repository;

import ka.c_2;

public final class GroupRepoContinuationD extends c_2 {
    public final GroupRepository repository;
    public int label;

    public Object result;

    public GroupRepoContinuationD(final GroupRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR preserves the low bits, so label 2 becomes -2147483646. updateUser receives null
        // together with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUser(null, this);
    }
}
