/*
 * Deletes the access-token entry from a DataStore MutablePreferences as a two-argument suspend
 * block. invoke receives the preferences and a continuation, create binds the preferences to a
 * fresh instance, and invokeSuspend on that instance removes ACCESS_TOKEN_KEY and returns Unit
 * without suspending.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearAccessTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create; invokeSuspend casts it to MutablePreferences, so anything else stored
     * here fails there with ClassCastException.
     */
    public Object prefs;

    public ClearAccessTokenAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearAccessTokenAction clearAccessTokenAction = new ClearAccessTokenAction(2, continuation);
        clearAccessTokenAction.prefs = obj;
        return clearAccessTokenAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        // The edit never runs on this object itself: each call works through its own new instance,
        // and Unit is returned because invokeSuspend never suspends.
        ClearAccessTokenAction action = (ClearAccessTokenAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.remove(PreferenceKeys.ACCESS_TOKEN_KEY);
        return Unit.INSTANCE;
    }
}
