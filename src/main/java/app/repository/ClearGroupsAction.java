/*
 * Removes two entries, MASTER_LAYERS_KEY and MASTER_CATEGORIES_MAP_KEY, from a MutablePreferences
 * in one suspend block. invoke goes through create to bind the preferences to a new instance, runs
 * invokeSuspend without suspending, and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearGroupsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearGroupsAction action = (ClearGroupsAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearGroupsAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearGroupsAction action = new ClearGroupsAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The cast throws ClassCastException if create was given anything other than a
        // MutablePreferences.
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // A failure result is rethrown here, so neither key is removed.
        ResultKt.throwOnFailure(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).remove(PreferenceKeys.MASTER_LAYERS_KEY);
        ((MutablePreferences) prefs).remove(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY);
        // Unit is returned whether or not either key was present before the two removals.
        return Unit.INSTANCE;
    }
}
