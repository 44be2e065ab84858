/*
 * Removes SELECTED_USER_OBJECT_KEY from the MutablePreferences it is given, as a suspend block
 * with two arguments. create binds the preferences into a new instance, and invokeSuspend, which
 * never suspends, does the removal.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ClearDateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call runs on a fresh copy. The invokeSuspend result is dropped, and Unit.INSTANCE is
        // returned instead.
        ClearDateAction action = (ClearDateAction) this.create((MutablePreferences) value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    /**
     * Set only by create, and null on an instance built by the public constructor until then;
     * invokeSuspend reads it back and casts it to MutablePreferences.
     */
    public Object preferences;

    public ClearDateAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The 2 is the block's arity, matching the two arguments invoke takes.
        ClearDateAction action = new ClearDateAction(2, continuation);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // A failure passed in as result is rethrown here, so the removal is skipped.
        ResultKt.throwOnFailure(result);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;

        prefs.remove(PreferenceKeys.SELECTED_USER_OBJECT_KEY);
        return Unit.INSTANCE;
    }
}
