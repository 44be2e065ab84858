/*
 * Callback that applies a preset, chosen by an index fixed at construction, to a StateHolder's
 * slot and returns Unit. It uses the same slot fields as FilterStateUpdater, but the index table
 * differs. Index 0 here sets ACTIVE only, while in FilterStateUpdater it also sets a=true. This is
 * the only updater here that uses NONE or touches slot.b and slot.d.
 */
package app.navigation;

import app.result.Unit;

import app.options.StateConstants;
import app.options.StateHolder;

import app.function.ValueCallback;

public final class StateUpdater implements ValueCallback {
    /**
     * Indices 0 to 28 have their own case. Any other value runs the default branch, which matches
     * index 22.
     */
    public final int actionIndex;

    public StateUpdater(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    @Override
    public final Object invoke(Object self) {
        int idx = this.actionIndex;
        StateHolder receiver = (StateHolder) self;
        // Grouping by effect: 0, 1, 2, 5, 7, 11, 13, 20 and 27 set ACTIVE only. 3, 8, 14 to 18,
        // 21, 23 and 28 set ACTIVE with a=true. 12, 19 and 24 to 26 set PENDING. 4 and 6 set
        // INACTIVE only, 9 sets INACTIVE with a=false, 10 sets NONE, and 22 sets INACTIVE with d=0
        // and b=true.
        switch (idx) {
            case 0:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 1:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 2:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 3:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 4:
                receiver.getClass();
                // INACTIVE here leaves a as it was. Only index 9 clears a alongside INACTIVE.
                receiver.slot.c = StateConstants.INACTIVE;
                break;
            case 5:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 6:
                receiver.getClass();
                receiver.slot.c = StateConstants.INACTIVE;
                break;
            case 7:
                // duplicate of case 0
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 8:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 9:
                receiver.getClass();
                receiver.slot.c = StateConstants.INACTIVE;
                receiver.slot.a = false;
                break;
            case 10:
                receiver.getClass();
                // This is the only preset that sets NONE. Every other slot field keeps its value.
                receiver.slot.c = StateConstants.NONE;
                break;
            case 11:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 12:
                receiver.getClass();
                receiver.slot.c = StateConstants.PENDING;
                break;
            case 13:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 14:
                // duplicate of case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 15:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 16:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 17:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 18:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 19:
                receiver.getClass();
                receiver.slot.c = StateConstants.PENDING;
                break;
            case 20:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 21:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 22:
                receiver.getClass();
                receiver.slot.c = StateConstants.INACTIVE;
                // This branch writes d and b in addition to c, and leaves a unchanged.
                receiver.slot.d = 0L;
                receiver.slot.b = true;
                break;
            case 23:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            case 24:
                receiver.getClass();
                receiver.slot.c = StateConstants.PENDING;
                break;
            case 25:
                // duplicate of case 19
                receiver.getClass();
                receiver.slot.c = StateConstants.PENDING;
                break;
            case 26:
                // duplicate of case 19
                receiver.getClass();
                receiver.slot.c = StateConstants.PENDING;
                break;
            case 27:
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                break;
            case 28:
                // same as case 3
                receiver.getClass();
                receiver.slot.c = StateConstants.ACTIVE;
                receiver.slot.a = true;
                break;
            // For example, index 29 or -1 ends up INACTIVE with d=0 and b=true.
            default:
                // same as case 22
                receiver.getClass();
                receiver.slot.c = StateConstants.INACTIVE;
                receiver.slot.d = 0L;
                receiver.slot.b = true;
                break;
        }
        // The return value is always Unit.INSTANCE, whatever the index.
        return Unit.INSTANCE;
    }
}
