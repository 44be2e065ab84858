/*
 * Writes a captured string under ACCESS_TOKEN_KEY in a MutablePreferences, as a suspend block with
 * two arguments. The string is fixed at construction. create pairs it with the preferences in a
 * new instance, and invoke runs that instance's invokeSuspend at once and returns Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveBranchesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        // value is passed on without a cast here; the cast to MutablePreferences happens in
        // invokeSuspend.
        SaveBranchesAction action = (SaveBranchesAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    /**
     * Carried unchanged into every copy that create makes.
     */
    public final String branches;

    public SaveBranchesAction(final String branches, final Continuation continuation) {
        super(2, continuation);
        this.branches = branches;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveBranchesAction action = new SaveBranchesAction(
                this.branches,
                continuation
        );
        // The preferences are bound on the copy, so this instance stays unbound and can be reused.
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        ResultKt.throwOnFailure(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Any earlier value under this key is replaced by the captured string.
        preferences.set(PreferenceKeys.ACCESS_TOKEN_KEY, this.branches);
        return Unit.INSTANCE;
    }
}
