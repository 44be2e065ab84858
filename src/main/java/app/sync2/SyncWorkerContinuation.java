/*
 * Resumes SyncWorker.doWork after a suspension by storing the delivered result and re-entering
 * doWork with itself as the continuation.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixnozo.worknestbarista.background.SyncWorker;

// Continuation driving the suspend state machine of SyncWorker.doWork.
public final class SyncWorkerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SyncWorker worker;

   public SyncWorkerContinuation(SyncWorker worker, Continuation completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the lower bits of the state label, so doWork can tell a
      // resumption from a first call.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
