/*
 * Removes the LOGOUT_TIME_KEY entry from a MutablePreferences, as a suspend block that takes two
 * arguments: the preferences and a continuation. invoke builds a fresh instance through create,
 * which binds the preferences, then runs invokeSuspend on it at once and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearBranchesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast throws ClassCastException if value is not a MutablePreferences, before any copy
        // is made.
        ClearBranchesAction action = (ClearBranchesAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and Unit is returned in its
        // place.
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearBranchesAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearBranchesAction action = new ClearBranchesAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // Rethrows the failure carried in result, if there is one, before the preferences are
        // touched.
        ResultKt.throwOnFailure(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Only this one key is removed, and every other entry stays as it was.
        prefs.remove(PreferenceKeys.LOGOUT_TIME_KEY);
        return Unit.INSTANCE;
    }
}
