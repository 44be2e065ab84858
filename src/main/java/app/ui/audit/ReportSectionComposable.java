/*
 * Deferred call of the audit list screen. invoke forwards the stored dates, texts, navigator, view
 * model, list view model and change flags to TordaRaScreensKt.tordaRaListScreen for mode 0, or to
 * CyleRixListScreenKt.cyleRixListScreen otherwise. The constructor used fixes both mode and the
 * view model type, so the cast in each case holds.
 */
package app.ui.audit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.h1;

import app.checklist2.ListViewModel;
import cylerix.ui.CyleRixListScreenKt;
import cylerix.ui.SearchViewModel;

public final class ReportSectionComposable implements sa.e_2 {
   // 0: store audit screen, otherwise marshall audit screen
   public final int mode;
   public final long startMillis;
   public final String label;
   public final String subtitle;
   public final long endMillis;
   public final j5.n_2 navigator;
   public final String caption;
   /**
    * Typed as h1 so one field can hold either view model; the constructor that set mode decides
    * which cast invoke applies.
    */
   public final h1 viewModel;
   public final ListViewModel flowState;
   /**
    * Flags captured at construction; invoke ignores its changedObj argument and passes these with
    * the low force bit set.
    */
   public final int changeFlags;

   public ReportSectionComposable(long startMillis, String label, String subtitle, long endMillis, j5.n_2 navigator, String caption, MonthFilterViewModel viewModel, ListViewModel flowState, int changeFlags) {
      super();
      this.mode = 0;
      this.startMillis = startMillis;
      this.label = label;
      this.subtitle = subtitle;
      this.endMillis = endMillis;
      this.navigator = navigator;
      this.caption = caption;
      this.viewModel = viewModel;
      this.flowState = flowState;
      this.changeFlags = changeFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            MonthFilterViewModel viewModel = (MonthFilterViewModel) this.viewModel;
            Composer composer = (Composer) composerObj;
            int flags = this.changeFlags;
            // The two screens take the same values in different orders: here startMillis comes
            // first and the navigator fifth, while cyleRixListScreen takes the navigator first.
            TordaRaScreensKt.tordaRaListScreen(this.startMillis, this.label, this.subtitle, this.endMillis, this.navigator, this.caption, viewModel, flowState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            break;
         }
         default: {
            SearchViewModel viewModel = (SearchViewModel) this.viewModel;
            Composer composer = (Composer) composerObj;
            int flags = this.changeFlags;
            CyleRixListScreenKt.cyleRixListScreen(this.navigator, this.startMillis, this.label, this.subtitle, this.endMillis, this.caption, viewModel, flowState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            break;
         }
      }
      return ea.v_2.a;
   }

   /**
    * Sets mode 1, so invoke takes the CyleRix branch and casts viewModel to SearchViewModel.
    */
   public ReportSectionComposable(j5.n_2 navigator, long startMillis, String label, String subtitle, long endMillis, String caption, SearchViewModel viewModel, ListViewModel flowState, int changeFlags) {
      super();
      this.mode = 1;
      this.navigator = navigator;
      this.startMillis = startMillis;
      this.label = label;
      this.subtitle = subtitle;
      this.endMillis = endMillis;
      this.caption = caption;
      this.viewModel = viewModel;
      this.flowState = flowState;
      this.changeFlags = changeFlags;
   }
}
