package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Removes the user object entry only. A missing entry leaves the preferences unchanged.
 */
public final class ClearDeviceAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearDeviceAction action = (ClearDeviceAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearDeviceAction(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        ClearDeviceAction action = new ClearDeviceAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // preferences is null unless set by create, so calling invokeSuspend on the original
        // instance throws NullPointerException at remove.
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        prefs.remove(PreferenceKeys.USER_OBJECT_KEY);
        return v_2.a;
    }
}
