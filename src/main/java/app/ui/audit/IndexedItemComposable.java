/*
 * Renders one row of the audit date list for a lazy list index. It works out whether scope and
 * index changed and lets the composer skip unchanged rows. Otherwise it takes the date at that
 * index and remembers a NavigateToPlanAction built from the shared plan, location, department,
 * date and selection inputs. It then draws the row with TordaRaScreensKt.TordaRaDateRow for mode
 * 0, or CyleRixListScreenKt.auditDateRow otherwise.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import cylerix.ui.CyleRixListScreenKt;

import java.util.List;

import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;

public final class IndexedItemComposable implements kotlin.jvm.functions.Function4 {
   @Override
   public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
      int mode = this.mode;
      LazyItemScope scope = (LazyItemScope) scopeObj;
      int index = ((Number) indexObj).intValue();
      Composer composer = (Composer) composerObj;
      int changed = ((Number) changedObj).intValue();
      int finalChanged = changed;
      // An unset mask 6 means the caller did not report whether scope changed, so it is compared
      // here: 4 for changed, 2 for unchanged.
      if ((changed & 6) == 0) {
         finalChanged |= composer.changed(scope) ? 4 : 2;
      }

      // Same for index under mask 48: 32 when it differs from the last composition, 16 when equal.
      if ((changed & 48) == 0) {
         finalChanged |= composer.changed(index) ? 32 : 16;
      }

      // Masked with 147, the flags equal 146 only when scope and index are both reported unchanged
      // (2 and 16), bit 128 is set and force bit 1 is clear; only then may the body be skipped.
      if (composer.shouldExecute((finalChanged & 147) != 146, finalChanged & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    2039820996,
                    finalChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            );
         }

         DisplayableAuditDate itemDate = (DisplayableAuditDate) this.items.get(index);
         // Each mode opens its group under its own key, so the two row kinds get separate groups.
         composer.startReplaceGroup(mode == 0 ? -1015197207 : 442132016);
         CompanyTheme theme = (CompanyTheme) this.themeState.getValue();
         // The row receives index + 1, so list index 0 is passed as 1.
         int updatedIndex = index + 1;
         State selectedState = this.selectedState;
         boolean dirty = false;
         dirty |= composer.changed(selectedState);
         dirty |= composer.changedInstance(this.navigator);
         dirty |= composer.changed(this.planId);
         dirty |= composer.changed(this.locationId);
         dirty |= composer.changed(this.departmentId);
         long dateMillis = this.dateMillis;
         dirty |= composer.changed(dateMillis);
         Object obj = composer.rememberedValue();
         // The callback is rebuilt only on the first composition, or when the selection state,
         // navigator, plan, location, department or date changed; otherwise the remembered
         // instance is reused. Any nonzero mode maps to NavigateToPlanAction mode 1.
         if (dirty || obj == Composer.Companion.getEmpty()) {
            obj = new NavigateToPlanAction(this.navigator, this.planId, this.locationId, this.departmentId, dateMillis, selectedState, mode == 0 ? 0 : 1);
            composer.updateRememberedValue(obj);
         }

         if (mode == 0) {
            TordaRaScreensKt.TordaRaDateRow(theme, itemDate, updatedIndex, (kotlin.jvm.functions.Function1) obj, composer, 0);
         } else {
            CyleRixListScreenKt.auditDateRow(theme, itemDate, updatedIndex, (kotlin.jvm.functions.Function1) obj, composer, 0);
         }
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }

   public final List items;
   public final State selectedState;
   public final androidx.navigation.NavController navigator;
   public final long planId;
   public final String locationId;
   public final String departmentId;
   public final long dateMillis;
   public final State themeState;
   // 0: store audit item, otherwise marshall audit item
   public final int mode;

   public IndexedItemComposable(List items, State selectedState, androidx.navigation.NavController navigator, long planId, String locationId, String departmentId, long dateMillis, State themeState, int mode) {
      super();
      this.items = items;
      this.selectedState = selectedState;
      this.navigator = navigator;
      this.planId = planId;
      this.locationId = locationId;
      this.departmentId = departmentId;
      this.dateMillis = dateMillis;
      this.themeState = themeState;
      this.mode = mode;
   }
}
