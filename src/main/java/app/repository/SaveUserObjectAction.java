/*
 * Writes a string under USER_OBJECT_KEY in a DataStore MutablePreferences as a two-argument
 * suspend block. invoke gives the preferences to create, which returns a new instance holding the
 * same string, and invokeSuspend there replaces any stored value and returns Unit without
 * suspending.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveUserObjectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null until create binds it; the cast in invokeSuspend needs a MutablePreferences here.
     */
    public Object prefs;
    public final String userObject;

    public SaveUserObjectAction(String str, Continuation continuation) {
        super(2, continuation);
        this.userObject = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveUserObjectAction saveUserObjectAction = new SaveUserObjectAction(this.userObject, continuation);
        saveUserObjectAction.prefs = obj;
        return saveUserObjectAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveUserObjectAction action = (SaveUserObjectAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Rethrows a failed Result before the preferences are touched, so nothing is written on
        // that path; invoke supplies Unit.
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.set(PreferenceKeys.USER_OBJECT_KEY, this.userObject);
        return Unit.INSTANCE;
    }
}
