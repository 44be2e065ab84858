/*
 * Zero-argument action that, when invoked, forwards its captured name, checklist item, action
 * callback, update callback and audit mode to TordaRaItemViewKt.validateAndSubmit and returns
 * Unit. All inputs are fixed at construction, so a later invoke uses the references held when the
 * handler was built.
 */
package ui.components.tordara;

import app.analytics.AuditMode;
import app.functions.Function2;
import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.result.Unit;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ChecklistItemActionHandler implements NodeFactory {
    public final int variant;
    public final String name;
    public final ChecklistItemDetailData item;
    public final ValueCallback onAction;
    public final Function2 onUpdate;
    public final AuditMode actionMode;

    /**
     * The last argument is the variant; the others map in order to name, item, onAction, onUpdate
     * and actionMode.
     */
    public ChecklistItemActionHandler(String str, ChecklistItemDetailData checklistItemDetailData, ValueCallback valueCallback, Function2 function2, AuditMode auditMode, int i) {
        this.variant = i;
        this.name = str;
        this.item = checklistItemDetailData;
        this.onAction = valueCallback;
        this.onUpdate = function2;
        this.actionMode = auditMode;
    }

    @Override // app.functions.NodeFactory
    public final Object invoke() {
        // All three branches make the same call with the same arguments, so the outcome does not
        // depend on variant.
        switch (this.variant) {
            case 0:
                TordaRaItemViewKt.validateAndSubmit(this.name, this.item, this.onAction, this.onUpdate, this.actionMode);
                return Unit.INSTANCE;
            case 1:
                TordaRaItemViewKt.validateAndSubmit(this.name, this.item, this.onAction, this.onUpdate, this.actionMode);
                return Unit.INSTANCE;
            default:
                TordaRaItemViewKt.validateAndSubmit(this.name, this.item, this.onAction, this.onUpdate, this.actionMode);
                return Unit.INSTANCE;
        }
    }
}
