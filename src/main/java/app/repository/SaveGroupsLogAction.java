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
 * Stores groups under the groups list key and logs the full string. Each call replaces the
 * previously stored value.
 */
public final class SaveGroupsLogAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveGroupsLogAction action = (SaveGroupsLogAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    public final String groups ;

    public SaveGroupsLogAction(final String groups, final c_2 continuation) {
        super(2, continuation);
        this.groups = groups;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        // Each invocation gets its own copy carrying the same groups string. Separate edits never
        // share one preferences field.
        final SaveGroupsLogAction action = new SaveGroupsLogAction(
                this.groups,
                continuation
        );
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).set(PreferenceKeys.GROUPS_LIST_KEY, this.groups);
        Log.d("UserPreferencesRepo", "Saving groups: " + this.groups);
        return v_2.a;
    }
}
