/*
 * Sets SELECTED_USER_OBJECT_KEY in a DataStore MutablePreferences to a string fixed at
 * construction, as a two-argument suspend block. Control goes from invoke to create, which builds
 * a new instance holding the same string and the given preferences, then to invokeSuspend on that
 * instance, which writes the entry and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveSelectedUserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Passed unchanged to each new instance by create, so repeated invocations all store this same
     * string.
     */
    public final String selectedUser;

    public SaveSelectedUserAction(String str, Continuation continuation) {
        super(2, continuation);
        this.selectedUser = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveSelectedUserAction saveSelectedUserAction = new SaveSelectedUserAction(this.selectedUser, continuation);
        saveSelectedUserAction.prefs = obj;
        return saveSelectedUserAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveSelectedUserAction action = (SaveSelectedUserAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // A failed Result in obj is rethrown before any write; invoke supplies Unit, so that path
        // is not taken from there.
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.set(PreferenceKeys.SELECTED_USER_OBJECT_KEY, this.selectedUser);
        return Unit.INSTANCE;
    }
}
