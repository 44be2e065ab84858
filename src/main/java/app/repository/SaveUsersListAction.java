package app.repository;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Writes the given users string into the preferences under the users list key.
 */
public final class SaveUsersListAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final String users;

    public SaveUsersListAction(String str, ia.c_2 continuation) {
        super(2, continuation);
        this.users = str;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same users but its own prefs and
        // continuation.
        SaveUsersListAction saveUsersListAction = new SaveUsersListAction(this.users, continuation);
        saveUsersListAction.prefs = obj;
        return saveUsersListAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveUsersListAction action = (SaveUsersListAction) create(mutablePreferences, continuation);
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
        mutablePreferences.set(PreferenceKeys.USERS_LIST_KEY, this.users);
        // Logged after the set, so the full stored string appears in the debug log.
        Log.d("UserPreferencesRepo", "Saving users: " + this.users);
        return ea.v_2.a;
    }
}
