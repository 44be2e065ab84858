package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Removes both the master layers and master categories map entries in the same edit. Either may be
 * absent without error.
 */
public final class ClearGroupsAction extends i_2 implements e_2 {

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new copy per call keeps this instance's preferences untouched. A value that is not
        // MutablePreferences throws ClassCastException here.
        ClearGroupsAction action = (ClearGroupsAction) this.create((MutablePreferences) value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearGroupsAction(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        ClearGroupsAction action = new ClearGroupsAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).remove(PreferenceKeys.MASTER_LAYERS_KEY);
        ((MutablePreferences) prefs).remove(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY);
        return v_2.a;
    }
}
