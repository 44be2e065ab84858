/*
 * Stores a string under USER_GROUP_NAMES_KEY in a DataStore MutablePreferences and logs it, as a
 * two-argument suspend block. invoke passes the preferences to create, which builds an instance
 * carrying the same string, and invokeSuspend on it writes the entry, emits a debug log line and
 * returns Unit without suspending.
 */
package app.repository;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveUserGroupNamesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Stored under USER_GROUP_NAMES_KEY and also written to the log; create copies it into each
     * new instance.
     */
    public final String role;

    public SaveUserGroupNamesAction(String str, Continuation continuation) {
        super(2, continuation);
        this.role = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveUserGroupNamesAction saveUserGroupNamesAction = new SaveUserGroupNamesAction(this.role, continuation);
        saveUserGroupNamesAction.prefs = obj;
        return saveUserGroupNamesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveUserGroupNamesAction action = (SaveUserGroupNamesAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.set(PreferenceKeys.USER_GROUP_NAMES_KEY, this.role);
        // Logged after the set, so the message follows a completed write; uses the tag
        // UserPreferencesRepo at debug level.
        Log.d("UserPreferencesRepo", "Saving role: " + this.role);
        return Unit.INSTANCE;
    }
}
