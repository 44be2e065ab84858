/*
 * Callback taking no arguments: each invoke passes the getDate() value of the stored audit date to
 * onDate, then returns ea.v_2.a.
 */
package app.ui.audit;

import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;

public final class AuditDateAction implements sa.a_2 {
   public final int mode;
   public final sa.c_2 onDate;
   public final DisplayableAuditDate auditDate;

   public AuditDateAction(sa.c_2 onDate, DisplayableAuditDate auditDate, int mode) {
      this.mode = mode;
      this.onDate = onDate;
      this.auditDate = auditDate;
   }

   @Override
   public final Object invoke() {
      this.onDate.invoke(this.auditDate.getDate());
      return ea.v_2.a;
   }
}
