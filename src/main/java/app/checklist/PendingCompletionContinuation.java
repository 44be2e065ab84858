/*
 * Holds the suspended state of ChecklistDao.replaceBranchData: the DAO, four lists and an int sit
 * in the L$ and I$ fields while the call waits. invokeSuspend stores the resumed value, sets the
 * sign bit of label and re-enters replaceBranchData with placeholder arguments and this frame.
 */
package app.checklist;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingCompletionContinuation extends ContinuationImpl {
    public ChecklistDao L$0;
    public List L$1;
    public List L$2;
    public List L$3;
    public List L$4;
    public int I$0;
    public int label;
    public Object result;
    public final ChecklistDao this$0;

    public PendingCompletionContinuation(ChecklistDao checklistDao, Continuation continuation) {
        super(continuation);
        this.this$0 = checklistDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.replaceBranchData(0, null, null, null, null, this);
    }
}
