/*
 * Deferred call of one audit date row: invoke renders the stored theme, date, index and click
 * handler through TordaRaScreensKt.auditDateItem when mode is 0, and through
 * CyleRixListScreenKt.auditDateItem for any other mode, then returns ea.v_2.a.
 */
package app.ui.audit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cylerix.ui.CyleRixListScreenKt;

import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;

public final class AuditDateComposable implements sa.e_2 {
   // 0: store audit item, otherwise marshall audit item
   public final int mode;
   public final CompanyTheme theme;
   public final DisplayableAuditDate auditDate;
   public final int index;
   public final sa.c_2 onClick;
   /**
    * Changed flags captured when the object was built; invoke replays these instead of the
    * changedObj argument it receives.
    */
   public final int changed;

   public AuditDateComposable(CompanyTheme theme, DisplayableAuditDate auditDate, int index, sa.c_2 onClick, int changed, int mode) {
      super();
      this.mode = mode;
      this.theme = theme;
      this.auditDate = auditDate;
      this.index = index;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer) composerObj;
      switch (this.mode) {
         case 0:
            TordaRaScreensKt.auditDateItem(
                    this.theme,
                    this.auditDate,
                    this.index,
                    this.onClick,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
            );
            break;
         default:
            CyleRixListScreenKt.auditDateItem(
                    this.theme,
                    this.auditDate,
                    this.index,
                    this.onClick,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
            );
            break;
      }
      return ea.v_2.a;
   }
}
