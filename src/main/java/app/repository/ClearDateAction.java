package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Removes only the selected user object entry. Every other key is left as it was.
 */
public final class ClearDateAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call runs on a fresh copy. The invokeSuspend result is dropped, and v_2.a is
        // returned instead.
        ClearDateAction action = (ClearDateAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearDateAction(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        ClearDateAction action = new ClearDateAction(2, continuation);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;

        prefs.remove(PreferenceKeys.SELECTED_USER_OBJECT_KEY);
        return v_2.a;
    }
}
