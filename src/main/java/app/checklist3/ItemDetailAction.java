/*
 * Holds a snapshot of a row's text, item, two callbacks, AuditType and enabled flag, and on invoke
 * passes them unchanged to CyleRixItemView.submitIfValid. The values are fixed at construction, so
 * an action built during one composition submits that composition's values.
 */
package app.checklist3;

import app.analytics.AuditType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

/**
 * Deferred click action that calls CyleRixItemView.submitIfValid with the captured text,
 * item, callbacks, state and enabled flag.
 */
public final class ItemDetailAction implements Function0 {
    public final int kind;
    public final String text;
    public final ChecklistItemDetailData item;
    public final Function1 onClick;
    public final Function2 onLongClick;
    public final AuditType state;
    public final boolean enabled;

    /**
     * kind comes last in the argument list; it is stored, but every branch of invoke makes the
     * same call, so its value does not change the outcome.
     */
    public ItemDetailAction(String str, ChecklistItemDetailData checklistItemDetailData, Function1 function1, Function2 function2, AuditType auditType, boolean z, int i) {
        this.kind = i;
        this.text = str;
        this.item = checklistItemDetailData;
        this.onClick = function1;
        this.onLongClick = function2;
        this.state = auditType;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The onClick and onLongClick fields become submitIfValid's third and fourth arguments,
        // and the state and enabled flag its fifth and sixth.
        int i = this.kind;
        AuditType auditType = this.state;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                CyleRixItemView.submitIfValid(this.text, this.item, this.onClick, this.onLongClick, auditType, z);
                break;
            case 1:
                CyleRixItemView.submitIfValid(this.text, this.item, this.onClick, this.onLongClick, auditType, z);
                break;
            default:
                CyleRixItemView.submitIfValid(this.text, this.item, this.onClick, this.onLongClick, auditType, z);
                break;
        }
        return Unit.INSTANCE;
    }
}
