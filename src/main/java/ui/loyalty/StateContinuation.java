/*
 * Resumes SalesViewModel.fetchResults: the resumed result is saved and fetchResults is re-entered
 * with this continuation, whose label holds the saved state.
 */
package ui.loyalty;

import app.coroutines.Continuation;

public final class StateContinuation extends Continuation {
   public final SalesViewModel viewModel;
   public Object result;
   public int label;

   public StateContinuation(SalesViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit while keeping the lower bits, e.g. label 1 becomes Integer.MIN_VALUE +
      // 1.
      this.label |= Integer.MIN_VALUE;
      return SalesViewModel.fetchResults(this.viewModel, 0, this);
   }
}
