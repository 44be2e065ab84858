package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Writes the given user-object string into the preferences handed to invoke, under the user object
 * key.
 */
public final class SaveUserObjectAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final String userObject;

    public SaveUserObjectAction(String str, ia.c_2 continuation) {
        super(2, continuation);
        this.userObject = str;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same string but its own prefs and
        // continuation.
        SaveUserObjectAction saveUserObjectAction = new SaveUserObjectAction(this.userObject, continuation);
        saveUserObjectAction.prefs = obj;
        return saveUserObjectAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveUserObjectAction action = (SaveUserObjectAction) create(mutablePreferences, continuation);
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
        // Overwrites any earlier value; the selected-user entry is kept separately and is not
        // touched.
        mutablePreferences.set(PreferenceKeys.USER_OBJECT_KEY, this.userObject);
        return ea.v_2.a;
    }
}
