package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Writes the given layers string into the preferences handed to invoke, under the master layers
 * key.
 */
public final class SaveMasterLayersAction extends ka.i_2 implements sa.e_2 {
    public Object prefs;
    public final String layers;

    public SaveMasterLayersAction(String str, ia.c_2 continuation) {
        super(2, continuation);
        this.layers = str;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Each create call yields a new instance with the same layers but its own prefs and
        // continuation.
        SaveMasterLayersAction saveMasterLayersAction = new SaveMasterLayersAction(this.layers, continuation);
        saveMasterLayersAction.prefs = obj;
        return saveMasterLayersAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        SaveMasterLayersAction action = (SaveMasterLayersAction) create(mutablePreferences, continuation);
        ea.v_2 unit = ea.v_2.a;
        // The result of invokeSuspend is dropped here; callers always get unit back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        ua.a_2.O(obj);
        Preferences.Key accessTokenKey = PreferenceKeys.ACCESS_TOKEN_KEY;
        // Replaces any earlier value under this key; other entries are untouched.
        mutablePreferences.set(PreferenceKeys.MASTER_LAYERS_KEY, this.layers);
        return ea.v_2.a;
    }
}
