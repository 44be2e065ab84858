/*
 * Stores a string under USERS_LIST_KEY in a DataStore MutablePreferences and logs it, as a
 * two-argument suspend block. invoke sends the preferences through create to a fresh instance
 * carrying the same string, and that instance's invokeSuspend sets the entry, writes a debug log
 * line and returns Unit.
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

public final class SaveUsersListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Fixed at construction; create copies it, so every invocation of one action stores the same
     * string.
     */
    public final String users;

    public SaveUsersListAction(String str, Continuation continuation) {
        super(2, continuation);
        this.users = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveUsersListAction saveUsersListAction = new SaveUsersListAction(this.users, continuation);
        saveUsersListAction.prefs = obj;
        return saveUsersListAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveUsersListAction action = (SaveUsersListAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.set(PreferenceKeys.USERS_LIST_KEY, this.users);
        // Runs only if set returned without throwing; the message uses the tag UserPreferencesRepo
        // and includes the full string.
        Log.d("UserPreferencesRepo", "Saving users: " + this.users);
        return Unit.INSTANCE;
    }
}
