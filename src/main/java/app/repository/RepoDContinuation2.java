package app.repository;

/**
 * Carries result and label between calls to fetchAllTasks, then re-enters it with this object.
 */
public final class RepoDContinuation2 extends ka.c_2 {
    public Object result;
    public int label;
    public final TaskRepository this$0;

    public RepoDContinuation2(TaskRepository taskRepository, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = taskRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAllTasks(null, this);
    }
}
