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
 * Removes the last time changed entry, then writes a debug log line. The log runs even when the
 * key was absent.
 */
public final class ClearRoleAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearRoleAction action = (ClearRoleAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearRoleAction(final int arity, final c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        final ClearRoleAction action = new ClearRoleAction(2, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        a_2.O(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.remove(PreferenceKeys.LAST_TIME_CHANGED_KEY);
        Log.d("UserPreferencesRepo", "Cleared Date Change status");
        return v_2.a;
    }
}
