/*
 * Zero-argument callback that forwards a captured item and index to a captured function. The kind
 * decides which values are passed and whether the function is called with two arguments or with
 * one.
 */
package lantalio;

import java.util.List;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ItemDetailCallback implements kotlin.jvm.functions.Function0 {
    public final kotlin.Function callback;
    public final Object item;
    public final int index;
    // 0: guide images, 1 and 2: task instance id, otherwise: list element at index
    public final int kind;

    /**
     * This constructor fixes kind at 0 and needs a Function2 and a ChecklistItemDetailData, so
     * invoke can pass the index and the guide images.
     */
    public ItemDetailCallback(final int index, final kotlin.jvm.functions.Function2 callback, final ChecklistItemDetailData item) {
        this.kind = 0;
        this.callback = callback;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function2) this.callback).invoke(this.index, ((ChecklistItemDetailData) this.item).getGuideImages());
                break;
            case 1:
                ((kotlin.jvm.functions.Function2) this.callback).invoke(((ChecklistItemDetailData) this.item).getTaskInstanceId(), this.index);
                break;
            case 2:
                ((kotlin.jvm.functions.Function2) this.callback).invoke(((ChecklistItemDetailData) this.item).getTaskInstanceId(), this.index);
                break;
            default:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(((List) this.item).get(this.index));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * General constructor: the caller must pair kind with matching item and callback types,
     * because nothing is checked until invoke runs.
     */
    public ItemDetailCallback(kotlin.Function callback, Object item, int index, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.index = index;
    }
}
