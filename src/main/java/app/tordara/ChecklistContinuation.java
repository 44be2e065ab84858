/*
 * Holds the suspended state of StartTordaRaViewModel.submitItem between suspension points: the
 * finished flag, the current checklist item, the item list, the cursor, the last result and the
 * step label.
 */
package app.tordara;

import app.sync.TaggedValueThird;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

import java.util.List;

import continuations.Continuation;

public final class ChecklistContinuation extends Continuation {
    public boolean finished;
    public ChecklistItemDetailData item;
    public List items;
    public TaggedValueThird cursor;
    public Object result;
    public int label;
    public final StartTordaRaViewModel viewModel;

    public ChecklistContinuation(StartTordaRaViewModel startTordaRaViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = startTordaRaViewModel;
    }

    // Stores the result, flags the resume and re-enters the suspend function
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries state into the re-entered call; the other arguments are
        // fixed at false and null.
        return StartTordaRaViewModel.submitItem(this.viewModel, false, null, null, null, this);
    }
}
