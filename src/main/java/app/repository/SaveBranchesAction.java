package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Writes the captured branches string under the access token key. A later save replaces the
 * earlier value.
 */
public final class SaveBranchesAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveBranchesAction action = (SaveBranchesAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    public final String branches;

    public SaveBranchesAction(final String branches, final c_2 continuation) {
        super(2, continuation);
        this.branches = branches;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        // The branches value is carried into every copy, because only the preferences object
        // differs from one call to the next.
        final SaveBranchesAction action = new SaveBranchesAction(
                this.branches,
                continuation
        );
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        a_2.O(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.set(PreferenceKeys.ACCESS_TOKEN_KEY, this.branches);
        return v_2.a;
    }
}
