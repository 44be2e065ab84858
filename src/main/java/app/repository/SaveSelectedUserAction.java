package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Writes the given selected-user string into the preferences handed to invoke.
 */
public final class SaveSelectedUserAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final String selectedUser;

    public SaveSelectedUserAction(String str, ia.c_2 continuation) {
        super(2, continuation);
        this.selectedUser = str;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same string but its own prefs and
        // continuation.
        SaveSelectedUserAction saveSelectedUserAction = new SaveSelectedUserAction(this.selectedUser, continuation);
        saveSelectedUserAction.prefs = obj;
        return saveSelectedUserAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveSelectedUserAction action = (SaveSelectedUserAction) create(mutablePreferences, continuation);
        ea.v_2 unit = ea.v_2.a;
        // The result of invokeSuspend is dropped here; callers always get unit back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ua.a_2.O(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Overwrites any earlier selected user; this is a different key from the one
        // SaveUserObjectAction writes.
        mutablePreferences.set(PreferenceKeys.SELECTED_USER_OBJECT_KEY, this.selectedUser);
        return ea.v_2.a;
    }
}
