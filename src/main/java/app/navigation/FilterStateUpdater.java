/*
 * Callback that applies one of 30 fixed presets to a StateHolder's slot, picked by an index fixed
 * at construction, and returns Unit. A preset always sets slot.c, and some presets also set
 * slot.a; any field a preset does not name keeps its earlier value.
 */
package app.navigation;

import app.result.Unit;

import app.options.StateConstants;
import app.options.StateHolder;

import app.function.ValueCallback;

/**
 * Applies one of a fixed set of presets, chosen by index, to the slot of the given holder.
 */
public final class FilterStateUpdater
    implements ValueCallback
{
    /**
     * The preset number. Values 0 to 28 have their own case, and any other value, including a
     * negative one, takes the default branch.
     */
    public final int actionIndex;

    public FilterStateUpdater(int i)
    {
        actionIndex = i;
    }

    /**
     * Mutates the holder in place and returns Unit.INSTANCE. The argument must be a StateHolder,
     * or the cast throws ClassCastException.
     */
    public final Object invoke(Object obj)
    {
        int i = actionIndex;
        StateHolder s = (StateHolder)obj;
        // Groups by effect: 0, 5, 7, 11, 12, 13, 19, 25 and 26 set ACTIVE with a=true. 1, 8, 15,
        // 20, 23 and 27 set PENDING. 6 sets INACTIVE only, 18 and 24 set INACTIVE with a=false,
        // and every other index sets ACTIVE only.
        switch (i) {
            case 0:
                // A null holder throws NullPointerException here, before any slot field is
                // written.
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                // a is only ever set to true in an ACTIVE preset. ACTIVE presets without this line
                // leave a as it was.
                s.slot.a = true;
                break;
            case 1:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 2:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 3:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 4:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 5:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 6:
                s.getClass();
                // Unlike indices 18 and 24, this preset leaves a untouched. A holder that had
                // a=true keeps it while turning INACTIVE.
                s.slot.c = StateConstants.INACTIVE;
                break;
            case 7:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 8:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 9:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 10:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 11:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 12:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 13:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 14:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 15:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 16:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 17:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 18:
                s.getClass();
                s.slot.c = StateConstants.INACTIVE;
                // This is one of the two presets that clear a, both paired with INACTIVE.
                s.slot.a = false;
                break;
            case 19:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 20:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 21:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 22:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            case 23:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 24:
                s.getClass();
                s.slot.c = StateConstants.INACTIVE;
                s.slot.a = false;
                break;
            case 25:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 26:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                s.slot.a = true;
                break;
            case 27:
                s.getClass();
                s.slot.c = StateConstants.PENDING;
                break;
            case 28:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
                break;
            // For example, index 29 or -1 lands here and behaves like index 2: ACTIVE, a
            // unchanged.
            default:
                s.getClass();
                s.slot.c = StateConstants.ACTIVE;
        }
        return Unit.INSTANCE;
    }
}
