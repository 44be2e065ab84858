package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.analytics.Environment2;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Persists the environment as its enum constant name. Renaming a constant changes the text stored
 * under the build environment key.
 */
public final class SaveUserTypeAction extends i_2 implements e_2 {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveUserTypeAction action = (SaveUserTypeAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    public final Environment2 userType ;

    public SaveUserTypeAction(final Environment2 userType, final c_2 continuation) {
        super(2, continuation);
        this.userType = userType;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        final SaveUserTypeAction action = new SaveUserTypeAction(
                this.userType,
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
        // name() on a null userType throws NullPointerException before anything is written to the
        // preferences.
        preferences.set(PreferenceKeys.BUILD_ENVIRONMENT_KEY, this.userType.name());
        return v_2.a;
    }
}
