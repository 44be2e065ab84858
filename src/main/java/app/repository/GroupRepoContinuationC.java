package app.repository;

import ka.c_2;

public final class GroupRepoContinuationC extends c_2 {
    public final GroupRepository repository;
    public int label;

    public Object result;

    public GroupRepoContinuationC(final GroupRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the lower bits, so label 0 becomes -2147483648. fetchUsers takes this object as
        // its only argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUsers(this);
    }
}
