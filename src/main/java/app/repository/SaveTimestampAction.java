/*
 * Stores a captured long under LOGOUT_TIME_KEY in a MutablePreferences, as a suspend block with
 * two arguments. create copies the timestamp into a new instance bound to the preferences, and
 * invoke runs that instance's invokeSuspend and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveTimestampAction action = (SaveTimestampAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    /**
     * A primitive long, so it can never be null; it is boxed only when it is written.
     */
    public final long timestamp ;

    public SaveTimestampAction(long timestamp, Continuation continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // The new instance repeats the same value: 42L in gives 42L stored.
        final SaveTimestampAction action =
                new SaveTimestampAction(this.timestamp, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences prefs = (MutablePreferences) this.preferences;
        // Rethrows a failure result before the write.
        ResultKt.throwOnFailure(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        ((MutablePreferences) prefs).set(PreferenceKeys.LOGOUT_TIME_KEY, new Long(this.timestamp));
        // By this point the boxed Long has replaced any earlier value under LOGOUT_TIME_KEY.
        return Unit.INSTANCE;
    }
}
