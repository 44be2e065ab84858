/*
 * Resumes MasterDataSyncer.syncBranches after a suspension. It saves the delivered value, sets the
 * sign bit of label and calls syncBranches again with null and this object.
 */
package app.sync;

import ixnozo.worknestbarista.data.dto.ApiResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

/**
 * Keeps syncBranches' responses, tagged values and zipped list while it waits between suspensions.
 */
public final class QContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final MasterDataSyncer owner;
    public ApiResponse pair2;
    public TaggedValue tagged1;
    public TaggedValue tagged2;
    public ApiResponse pair1;
    public ArrayList zip;

    public QContinuation(
            MasterDataSyncer owner,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // OR keeps the step in the low bits: 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // Whatever syncBranches returns, COROUTINE_SUSPENDED included, goes straight back to the
        // resumer without wrapping.
        return owner.syncBranches(null, this);
    }
}
