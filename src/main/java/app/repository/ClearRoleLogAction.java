package app.repository;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Removes the user group names entry, then logs. The log line is written even when nothing was
 * stored.
 */
public final class ClearRoleLogAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearRoleLogAction action = (ClearRoleLogAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearRoleLogAction(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        // Arity 2 matches the (preferences, continuation) pair that invoke hands to create. The
        // value is attached only on this copy.
        ClearRoleLogAction action = new ClearRoleLogAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        prefs.remove(PreferenceKeys.USER_GROUP_NAMES_KEY);
        Log.d("UserPreferencesRepo", "Cleared role");
        return v_2.a;
    }
}
