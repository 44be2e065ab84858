/*
 * Predicate over AuditStep: openOnly admits only OPEN; otherwise excludeClosed drops CLOSED and
 * admits every other step, and with both flags false every step passes.
 */
package ui.components.tordara;

import app.analytics.AuditStep;
import app.functions.ValueCallback;

public final class AuditStatusFilter implements ValueCallback {
    public final boolean excludeClosed;
    public final boolean openOnly;

    /**
     * The first argument sets openOnly and the second sets excludeClosed, the reverse of the field
     * order.
     */
    public AuditStatusFilter(boolean z, boolean z2) {
        this.openOnly = z;
        this.excludeClosed = z2;
    }

    @Override // app.functions.ValueCallback
    public final Object invoke(Object obj) {
        AuditStep auditStep = (AuditStep) obj;
        auditStep.getClass();
        if (this.openOnly) {
            if (auditStep == AuditStep.OPEN) {
                return true;
            }
        } else if (!this.excludeClosed || auditStep != AuditStep.CLOSED) {
            return true;
        }
        return false;
    }
}
