/*
 * Stores a string under MASTER_LAYERS_KEY in a DataStore MutablePreferences as a two-argument
 * suspend block. invoke hands the preferences to create, which makes a new instance carrying the
 * same layers string, and invokeSuspend sets the entry, replacing any earlier value, and returns
 * Unit.
 */
package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveMasterLayersAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound by create before invokeSuspend runs; invokeSuspend casts it, so it must be a
     * MutablePreferences.
     */
    public Object prefs;
    public final String layers;

    public SaveMasterLayersAction(String str, Continuation continuation) {
        super(2, continuation);
        this.layers = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveMasterLayersAction saveMasterLayersAction = new SaveMasterLayersAction(this.layers, continuation);
        saveMasterLayersAction.prefs = obj;
        return saveMasterLayersAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        SaveMasterLayersAction action = (SaveMasterLayersAction) create(mutablePreferences, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped: it never suspends, so Unit is the whole outcome
        // of invoke.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ResultKt.throwOnFailure(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        mutablePreferences.set(PreferenceKeys.MASTER_LAYERS_KEY, this.layers);
        return Unit.INSTANCE;
    }
}
