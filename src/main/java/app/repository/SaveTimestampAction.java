package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Writes the captured timestamp under the logout time key as a boxed Long. ClearBranchesAction
 * removes that same key.
 */
public final class SaveTimestampAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveTimestampAction action = (SaveTimestampAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    /**
     * This is a primitive long, so a zero timestamp is stored as 0 rather than leaving the key
     * unset.
     */
    public final long timestamp ;

    public SaveTimestampAction(long timestamp, c_2 continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        // Copies the timestamp, so every edit writes the value fixed at construction.
        final SaveTimestampAction action =
                new SaveTimestampAction(this.timestamp, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences prefs = (MutablePreferences) this.preferences;
        a_2.O(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).set(PreferenceKeys.LOGOUT_TIME_KEY, new Long(this.timestamp));
        return v_2.a;
    }
}
