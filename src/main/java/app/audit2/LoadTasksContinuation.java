/*
 * invokeSuspend stores the resumed result in type, marks isCompleted and calls submitItem again
 * with this continuation as its last argument.
 */
package app.audit2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.sync.TaggedValueThird;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

/**
 * Holds the state that StartTordaRaViewModel.submitItem needs to carry on when it resumes.
 */
public final class LoadTasksContinuation extends ContinuationImpl {
    public boolean isComplete;
    public ChecklistItemDetailData status;
    public ArrayList value;
    public TaggedValueThird currentValue;
    public Object type;
    public int isCompleted;
    public final StartTordaRaViewModel listShow;

    public LoadTasksContinuation(StartTordaRaViewModel startTordaRaViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.listShow = startTordaRaViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.type = obj;
        // The sign bit of isCompleted is the Kotlin marker that separates resuming from a new
        // call.
        this.isCompleted |= Integer.MIN_VALUE;
        // On this call only the continuation argument carries data: the boolean is false and the
        // three object arguments are null.
        return StartTordaRaViewModel.submitItem(this.listShow, false, null, null, null, this);
    }
}
