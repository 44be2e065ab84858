/*
 * Removes LAST_TIME_CHANGED_KEY from a MutablePreferences and writes a debug log line, as a
 * suspend block with two arguments. invoke binds the preferences through create, runs
 * invokeSuspend on the new instance at once and returns Unit.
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

public final class ClearRoleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearRoleAction action = (ClearRoleAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearRoleAction(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Each create makes a new instance, so one preferences binding never carries over into
        // another call.
        final ClearRoleAction action = new ClearRoleAction(2, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        // Rethrows a failure result before the removal or the log call.
        ResultKt.throwOnFailure(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.remove(PreferenceKeys.LAST_TIME_CHANGED_KEY);
        // Logged under the tag UserPreferencesRepo after the removal, so the line appears only
        // when remove returned without throwing.
        Log.d("UserPreferencesRepo", "Cleared Date Change status");
        return Unit.INSTANCE;
    }
}
