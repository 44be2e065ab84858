package app.repository;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Writes the string held in role into the preferences under the user group names key.
 */
public final class SaveUserGroupNamesAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final String role;

    public SaveUserGroupNamesAction(String str, ia.c_2 continuation) {
        super(2, continuation);
        this.role = str;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same role but its own prefs and
        // continuation.
        SaveUserGroupNamesAction saveUserGroupNamesAction = new SaveUserGroupNamesAction(this.role, continuation);
        saveUserGroupNamesAction.prefs = obj;
        return saveUserGroupNamesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveUserGroupNamesAction action = (SaveUserGroupNamesAction) create(mutablePreferences, continuation);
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
        mutablePreferences.set(PreferenceKeys.USER_GROUP_NAMES_KEY, this.role);
        // Logged after the set, so the message shows the value just stored.
        Log.d("UserPreferencesRepo", "Saving role: " + this.role);
        return ea.v_2.a;
    }
}
