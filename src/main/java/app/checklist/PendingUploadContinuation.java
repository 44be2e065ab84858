/*
 * Holds the suspended state of ChecklistDao.replaceLayerChildren, with the DAO and four lists kept
 * in the L$ fields. On resume, invokeSuspend stores the value, sets the sign bit of label and
 * calls replaceLayerChildren again with null arguments and this frame.
 */
package app.checklist;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingUploadContinuation extends ContinuationImpl {
    public ChecklistDao L$0;
    public List L$1;
    public List L$2;
    public List L$3;
    public List L$4;
    public int label;
    public Object result;
    public final ChecklistDao this$0;

    public PendingUploadContinuation(ChecklistDao checklistDao, Continuation continuation) {
        super(continuation);
        this.this$0 = checklistDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.replaceLayerChildren(null, null, null, null, this);
    }
}
