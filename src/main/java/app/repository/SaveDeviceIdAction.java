/*
 * Stores a captured deviceId string under MASTER_CATEGORIES_MAP_KEY in a MutablePreferences, as a
 * suspend block of arity two. invoke makes a bound copy through create and runs its invokeSuspend
 * at once, returning Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveDeviceIdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String deviceId;

    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveDeviceIdAction action = (SaveDeviceIdAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }
    /**
     * Filled in by create; it stays null on an instance made by the public constructor until
     * create runs.
     */
    public Object preferences;

    public SaveDeviceIdAction(final String deviceId, final Continuation continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // The copy keeps the same deviceId and takes the new continuation.
        final SaveDeviceIdAction action = new SaveDeviceIdAction(this.deviceId, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        // A failure result is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Replaces whatever value this key held before.
        preferences.set(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY, this.deviceId);
        return Unit.INSTANCE;
    }
}
