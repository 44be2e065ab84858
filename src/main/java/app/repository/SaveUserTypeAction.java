/*
 * Stores the name of a captured Environment2 value under BUILD_ENVIRONMENT_KEY in a
 * MutablePreferences, as a suspend block with two arguments. create makes a new instance with the
 * same userType bound to the preferences, and invoke runs its invokeSuspend and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.analytics.Environment2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveUserTypeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveUserTypeAction action = (SaveUserTypeAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    /**
     * Kept as the Environment2 object; only the string from its name() is written.
     */
    public final Environment2 userType ;

    public SaveUserTypeAction(final Environment2 userType, final Continuation continuation) {
        super(2, continuation);
        this.userType = userType;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveUserTypeAction action = new SaveUserTypeAction(
                this.userType,
                continuation
        );
        // The preferences are bound only on the copy, never on this instance.
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        // A failure result is rethrown before name() is called.
        ResultKt.throwOnFailure(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        // A null userType throws NullPointerException here, before anything is written.
        preferences.set(PreferenceKeys.BUILD_ENVIRONMENT_KEY, this.userType.name());
        return Unit.INSTANCE;
    }
}
