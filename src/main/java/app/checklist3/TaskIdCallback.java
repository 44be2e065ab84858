/*
 * Defers a one-argument callback bound to a checklist item; invoke passes either the item itself
 * or its task instance id, chosen by kind.
 */
package app.checklist3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class TaskIdCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ChecklistItemDetailData item;

    /**
     * kind is the last argument, after the callback and the item.
     */
    public TaskIdCallback(Function1 function1, ChecklistItemDetailData checklistItemDetailData, int i) {
        this.kind = i;
        this.callback = function1;
        this.item = checklistItemDetailData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 11 pass the whole ChecklistItemDetailData, and every other kind passes
        // getTaskInstanceId(); e.g. kind 5 sends the id while kind 11 sends the item. The callback
        // is a raw Function1, so it must accept whichever type its kind sends.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                break;
            case 1:
                // The id is read from the item at invoke time, not at construction.
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 2:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 3:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 4:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 5:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 6:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 7:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 8:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 9:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 10:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 11:
                this.callback.invoke(this.item);
                break;
            case 12:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 13:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 14:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 15:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            case 16:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
            default:
                this.callback.invoke(this.item.getTaskInstanceId());
                break;
        }
        // Whatever the callback returns is dropped; invoke always returns Unit.
        return Unit.INSTANCE;
    }
}
