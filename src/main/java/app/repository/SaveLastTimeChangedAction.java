package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Writes the given flag into the preferences handed to invoke, under the last-time-changed key.
 */
public final class SaveLastTimeChangedAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final boolean lastTimeChanged;

    public SaveLastTimeChangedAction(boolean z, ia.c_2 continuation) {
        super(2, continuation);
        this.lastTimeChanged = z;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same flag but its own prefs.
        SaveLastTimeChangedAction saveLastTimeChangedAction = new SaveLastTimeChangedAction(this.lastTimeChanged, continuation);
        saveLastTimeChangedAction.prefs = obj;
        return saveLastTimeChangedAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveLastTimeChangedAction action = (SaveLastTimeChangedAction) create(mutablePreferences, continuation);
        ea.v_2 unit = ea.v_2.a;
        // The result of invokeSuspend is dropped here; callers always get unit back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ua.a_2.O(obj);
        // The key was built with booleanKey, so the flag is boxed as a Boolean to match its type.
        mutablePreferences.set(PreferenceKeys.LAST_TIME_CHANGED_KEY, Boolean.valueOf(this.lastTimeChanged));
        return ea.v_2.a;
    }
}
