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
 * Stores branches under the branch list key and logs the whole string. Long lists therefore
 * produce equally long log lines.
 */
public final class SaveBranchesLogAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveBranchesLogAction action = (SaveBranchesLogAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    public final String branches ;

    public SaveBranchesLogAction(final String branches, final c_2 continuation) {
        super(2, continuation);
        this.branches = branches;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        // Copies the branches string into the new instance. The preferences value is attached only
        // after construction, so create must run first.
        final SaveBranchesLogAction action = new SaveBranchesLogAction(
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
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.set(PreferenceKeys.BRANCH_LIST_KEY, this.branches);
        Log.d("UserPreferencesRepo", "Saving branches: " + this.branches);
        return v_2.a;
    }
}
