/*
 * Removes USER_GROUP_NAMES_KEY from a MutablePreferences and logs "Cleared role" at debug level,
 * as a suspend block of arity two. invoke makes a bound copy through create, runs invokeSuspend on
 * it and returns Unit.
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

public final class ClearRoleLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // value must be a MutablePreferences, and anything else fails this cast.
        ClearRoleLogAction action = (ClearRoleLogAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;

    public ClearRoleLogAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearRoleLogAction action = new ClearRoleLogAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // A failure result is rethrown, so neither the removal nor the log happens.
        ResultKt.throwOnFailure(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        prefs.remove(PreferenceKeys.USER_GROUP_NAMES_KEY);
        // Written after remove, so this line only follows a finished removal.
        Log.d("UserPreferencesRepo", "Cleared role");
        return Unit.INSTANCE;
    }
}
