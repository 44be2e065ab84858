/*
 * Removes USER_OBJECT_KEY from a MutablePreferences as a suspend block. invoke copies the block
 * through create with the preferences bound, runs invokeSuspend directly and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearDeviceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearDeviceAction action = (ClearDeviceAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    /**
     * Holds the MutablePreferences bound by create, and each call's fresh instance gets its own
     * reference.
     */
    public Object preferences;

    public ClearDeviceAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearDeviceAction action = new ClearDeviceAction(2, continuation);
        action.preferences  = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // Rethrows a failure result before the edit, so in that case nothing is removed.
        ResultKt.throwOnFailure(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Only USER_OBJECT_KEY is dropped, and other entries are left as they are.
        prefs.remove(PreferenceKeys.USER_OBJECT_KEY);
        return Unit.INSTANCE;
    }
}
