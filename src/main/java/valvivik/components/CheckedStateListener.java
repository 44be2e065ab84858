/*
 * Records a new checked value: invoked with a Boolean, it writes that value into the shared
 * SnapshotStateMap under the item's task instance id and returns Unit.
 */
package valvivik.components;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.Unit;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import kotlin.jvm.functions.Function1;

public final class CheckedStateListener implements Function1 {

    // Selects the variant; every variant stores the checked state the same way.
    public final int kind;

    public final SnapshotStateMap checkedStates;
    public final ChecklistItemDetailData item;

    public CheckedStateListener(SnapshotStateMap checkedStates, ChecklistItemDetailData item, int kind) {
        this.kind = kind;
        this.checkedStates = checkedStates;
        this.item = item;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {

            case 0: {
                // A null argument fails at the unboxing, before the map is touched. A repeated id
                // overwrites the earlier entry, so the map holds one value per task instance. Both
                // switch branches do the same thing.
                Boolean value = (Boolean) arg;
                value.booleanValue();

                String id = item.getTaskInstanceId();
                checkedStates.put(id, value);
                return Unit.INSTANCE;
            }

            default: {
                Boolean value = (Boolean) arg;
                value.booleanValue();

                String id = item.getTaskInstanceId();
                checkedStates.put(id, value);
                return Unit.INSTANCE;
            }
        }
    }
}
