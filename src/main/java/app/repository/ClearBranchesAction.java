package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Removes the logout time entry in one edit. Removing a key that is absent leaves the preferences
 * unchanged.
 */
public final class ClearBranchesAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // Runs on a fresh copy from create, so this instance's preferences field stays unset. A
        // value that is not MutablePreferences throws ClassCastException.
        ClearBranchesAction action = (ClearBranchesAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearBranchesAction(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        ClearBranchesAction action = new ClearBranchesAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        prefs.remove(PreferenceKeys.LOGOUT_TIME_KEY);
        return v_2.a;
    }
}
