/*
 * Defers a yes/no answer for a checklist item: invoke passes the item's task instance id and the
 * literal "YES" or "NO" to a two-argument callback, with the answer and any null check fixed by
 * kind.
 */
package app.checklist3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class YesNoAnswerAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final ChecklistItemDetailData item;

    /**
     * A null callback is tolerated only by kinds 0 to 3; the other kinds call it directly and
     * throw NullPointerException.
     */
    public YesNoAnswerAction(int i, Function2 function2, ChecklistItemDetailData checklistItemDetailData) {
        this.kind = i;
        this.callback = function2;
        this.item = checklistItemDetailData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 send YES and kinds 2 and 3 send NO, each skipped when the callback is
        // null.
        switch (this.kind) {
            case 0:
                Function2 function2 = this.callback;
                if (function2 != null) {
                    function2.invoke(this.item.getTaskInstanceId(), "YES");
                }
                break;
            case 1:
                Function2 function22 = this.callback;
                if (function22 != null) {
                    function22.invoke(this.item.getTaskInstanceId(), "YES");
                }
                break;
            case 2:
                Function2 function23 = this.callback;
                if (function23 != null) {
                    function23.invoke(this.item.getTaskInstanceId(), "NO");
                }
                break;
            case 3:
                Function2 function24 = this.callback;
                if (function24 != null) {
                    function24.invoke(this.item.getTaskInstanceId(), "NO");
                }
                break;
            case 4:
                // From kind 4 on there is no null check: 4, 5, 8, 9, 13 and 14 send YES, while 6,
                // 7, 10, 11, 12 and every kind above 14 send NO; e.g. kind 12 sends (id, "NO").
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            case 5:
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            case 6:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
            case 7:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
            case 8:
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            case 9:
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            case 10:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
            case 11:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
            case 12:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
            case 13:
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            case 14:
                this.callback.invoke(this.item.getTaskInstanceId(), "YES");
                break;
            default:
                this.callback.invoke(this.item.getTaskInstanceId(), "NO");
                break;
        }
        // The callback's return value is dropped and Unit is returned.
        return Unit.INSTANCE;
    }
}
