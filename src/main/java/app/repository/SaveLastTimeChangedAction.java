/*
 * Writes a boolean into a DataStore MutablePreferences under LAST_TIME_CHANGED_KEY as a
 * two-argument suspend block. The flag is fixed at construction, create copies it into a fresh
 * instance bound to the preferences passed to invoke, and invokeSuspend stores it and returns Unit
 * without suspending.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveLastTimeChangedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Copied unchanged into every instance that create makes, so all edits from one action write
     * the same value.
     */
    public final boolean lastTimeChanged;

    public SaveLastTimeChangedAction(boolean z, Continuation continuation) {
        super(2, continuation);
        this.lastTimeChanged = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveLastTimeChangedAction saveLastTimeChangedAction = new SaveLastTimeChangedAction(this.lastTimeChanged, continuation);
        saveLastTimeChangedAction.prefs = obj;
        return saveLastTimeChangedAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveLastTimeChangedAction action = (SaveLastTimeChangedAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Rethrows if the resume value is a failed Result; invoke passes Unit, so the write below
        // goes ahead.
        ResultKt.throwOnFailure(obj);
        mutablePreferences.set(PreferenceKeys.LAST_TIME_CHANGED_KEY, Boolean.valueOf(this.lastTimeChanged));
        return Unit.INSTANCE;
    }
}
