/*
 * Suspend body that starts a monthly audit load for the date held in dateState. The constructor
 * used fixes mode and the view model type together: the MonthFilterViewModel one sets 0, the
 * SearchViewModel one sets 1. create copies the body with a new continuation, and invoke runs that
 * copy at once. The body reads the date when it runs, not when it is built, and does nothing if
 * the date is null.
 */
package app.ui.audit;

import androidx.compose.runtime.State;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.h1;

import cylerix.ui.SearchViewModel;

public final class LoadSelectedDateCoroutine extends ka.i_2 implements sa.e_2 {
   public final long planId;
   public final long dateMillis;
   public final h1 viewModel;
   public final State dateState;

   public LoadSelectedDateCoroutine(State dateState, SearchViewModel viewModel, long planId, long dateMillis, ia.c_2 continuation) {
      super(2, continuation);
      this.mode = 1;
      this.dateState = dateState;
      this.viewModel = viewModel;
      this.planId = planId;
      this.dateMillis = dateMillis;
   }

   public LoadSelectedDateCoroutine(MonthFilterViewModel viewModel, long planId, long dateMillis, State dateState, ia.c_2 continuation) {
      super(2, continuation);
      this.mode = 0;
      this.viewModel = viewModel;
      this.planId = planId;
      this.dateMillis = dateMillis;
      this.dateState = dateState;
   }

   @Override
   public final ia.c_2 create(Object value, ia.c_2 continuation) {
      // Each case rebuilds through the matching constructor, so the copy keeps the same mode and
      // the casts in invokeSuspend still hold.
      switch (mode) {
         case 0: {
            MonthFilterViewModel viewModel = (MonthFilterViewModel) this.viewModel;
            long dateMillis = this.dateMillis;
            State dateState = this.dateState;
            return new LoadSelectedDateCoroutine(
                    viewModel, this.planId, dateMillis, dateState, continuation);
         }
         default: {
            SearchViewModel viewModel = (SearchViewModel) this.viewModel;
            long planId = this.planId;
            long dateMillis = this.dateMillis;
            return new LoadSelectedDateCoroutine(
                    this.dateState, viewModel, planId, dateMillis, continuation);
         }
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.mode;
      db.b0_2 scope = (db.b0_2) first;
      ia.c_2 continuation = (ia.c_2) second;
      // Both cases do the same thing: the return value of invokeSuspend is dropped and ea.v_2.a is
      // returned.
      switch (mode) {
         case 0: {
            LoadSelectedDateCoroutine coroutine = (LoadSelectedDateCoroutine) this.create(scope, continuation);
            ea.v_2 result = ea.v_2.a;
            coroutine.invokeSuspend(result);
            return result;
         }
         default: {
            LoadSelectedDateCoroutine coroutine = (LoadSelectedDateCoroutine) this.create(scope, continuation);
            ea.v_2 result = ea.v_2.a;
            coroutine.invokeSuspend(result);
            return result;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int mode = this.mode;
      switch (mode) {
         case 0: {
            ua.a_2.O(result);
            State dateState = this.dateState;
            if (dateState.getValue() != null) {
               MonthFilterViewModel viewModel = (MonthFilterViewModel) this.viewModel;
               // The loader gets the view model, the date string, the plan id, the date millis and
               // mode 0, and is passed to db.e0.A together with a1_2.g(viewModel).
               db.e0.A(a1_2.g(viewModel), null, null, new MonthlyAuditLoader(viewModel, (String) dateState.getValue(), this.planId, this.dateMillis, null, 0), 3);
            }

            return ea.v_2.a;
         }
         default: {
            ua.a_2.O(result);
            String date = (String) this.dateState.getValue();
            if (date != null) {
               SearchViewModel viewModel = (SearchViewModel) this.viewModel;
               // Same as mode 0, but with the SearchViewModel and loader mode 1.
               db.e0.A(a1_2.g(viewModel), null, null, new MonthlyAuditLoader(viewModel, date, this.planId, this.dateMillis, null, 1), 3);
            }

            return ea.v_2.a;
         }
      }
   }

   // 0: month filter screen, otherwise search screen
   public final int mode;
}
