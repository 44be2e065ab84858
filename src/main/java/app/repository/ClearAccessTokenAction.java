package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Removes the access token from the preferences handed to invoke and leaves every other entry in
 * place.
 */
public final class ClearAccessTokenAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;

    public ClearAccessTokenAction(int i, ia.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // The first super argument is always 2 here, whatever value this instance was built with.
        ClearAccessTokenAction clearAccessTokenAction = new ClearAccessTokenAction(2, continuation);
        clearAccessTokenAction.prefs = obj;
        return clearAccessTokenAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        ClearAccessTokenAction action = (ClearAccessTokenAction) create(mutablePreferences, continuation);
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
        // If no token is stored, the preferences are left as they were.
        mutablePreferences.remove(PreferenceKeys.ACCESS_TOKEN_KEY);
        return ea.v_2.a;
    }
}
