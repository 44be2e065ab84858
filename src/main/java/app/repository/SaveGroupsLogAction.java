/*
 * Stores a captured groups string under GROUPS_LIST_KEY in a MutablePreferences and logs it, as a
 * suspend block with two arguments. The string is fixed at construction. create binds the
 * preferences to a new instance that carries the same string, and invoke runs it and returns Unit.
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

public final class SaveGroupsLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveGroupsLogAction action = (SaveGroupsLogAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    /**
     * Null until create sets it, after which invokeSuspend casts it to MutablePreferences.
     */
    public Object preferences;
    public final String groups ;

    public SaveGroupsLogAction(final String groups, final Continuation continuation) {
        super(2, continuation);
        this.groups = groups;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveGroupsLogAction action = new SaveGroupsLogAction(
                this.groups,
                continuation
        );
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences prefs = (MutablePreferences) this.preferences;
        // Rethrows a failure result, so neither the write nor the log happens.
        ResultKt.throwOnFailure(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).set(PreferenceKeys.GROUPS_LIST_KEY, this.groups);
        // Logged under the tag UserPreferencesRepo after the write; a null groups prints as
        // "null".
        Log.d("UserPreferencesRepo", "Saving groups: " + this.groups);
        return Unit.INSTANCE;
    }
}
