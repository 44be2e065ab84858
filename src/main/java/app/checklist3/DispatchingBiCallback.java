/*
 * Wraps a two-argument callback and forwards both arguments to it after null checks whose expected
 * types depend on mode; invoke always returns Unit, whatever the delegate returns.
 */
package app.checklist3;

import app.analytics.AuditMode;
import app.analytics.AuditType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class DispatchingBiCallback implements Function2 {
    public final int mode;
    public final Function2 delegate;

    /**
     * mode picks the branch in invoke; the delegate is stored as given and is called in every
     * branch.
     */
    public DispatchingBiCallback(int i, Function2 function2) {
        this.mode = i;
        this.delegate = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 expects an item and an AuditType, modes 1 and 2 two Strings, and every other mode
        // an item and an AuditMode; a wrong type fails the cast and a null fails getClass() before
        // the delegate runs.
        switch (this.mode) {
            case 0:
                ChecklistItemDetailData it = (ChecklistItemDetailData) obj;
                it.getClass();
                ((AuditType) obj2).getClass();
                this.delegate.invoke(it, (AuditType) obj2);
                break;
            case 1:
                ((String) obj).getClass();
                ((String) obj2).getClass();
                this.delegate.invoke(obj, obj2);
                break;
            case 2:
                ((String) obj).getClass();
                ((String) obj2).getClass();
                this.delegate.invoke(obj, obj2);
                break;
            default:
                ChecklistItemDetailData it2 = (ChecklistItemDetailData) obj;
                it2.getClass();
                ((AuditMode) obj2).getClass();
                this.delegate.invoke(it2, (AuditMode) obj2);
                break;
        }
        return Unit.INSTANCE;
    }
}
