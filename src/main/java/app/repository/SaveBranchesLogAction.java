/*
 * Writes a captured string under BRANCH_LIST_KEY in a MutablePreferences and logs it at debug
 * level, as a suspend block with two arguments. create pairs the string with the preferences in a
 * fresh instance, and invoke runs that instance's invokeSuspend and returns Unit.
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

public final class SaveBranchesLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveBranchesLogAction action = (SaveBranchesLogAction) this.create(value, (Continuation) continuation);
        Unit finalUnit = Unit.INSTANCE;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }

    public Object preferences;
    /**
     * Set once in the constructor and copied by create into each new instance.
     */
    public final String branches ;

    public SaveBranchesLogAction(final String branches, final Continuation continuation) {
        super(2, continuation);
        this.branches = branches;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveBranchesLogAction action = new SaveBranchesLogAction(
                this.branches,
                continuation
        );
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        // A failure result is rethrown, so nothing is stored or logged.
        ResultKt.throwOnFailure(obj);
        Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.set(PreferenceKeys.BRANCH_LIST_KEY, this.branches);
        // The whole stored string is logged, so long lists give long log lines; a null branches
        // prints as "null".
        Log.d("UserPreferencesRepo", "Saving branches: " + this.branches);
        return Unit.INSTANCE;
    }
}
