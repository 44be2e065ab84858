package app.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.result.v_2;
import app.coroutine.context.c_2;
import ka.i_2;
import sa.e_2;
import filter.options.a_2;

/**
 * Stores the device id under the master categories map key. ClearGroupsAction removes that same
 * key, which also clears this value.
 */
public final class SaveDeviceIdAction extends i_2 implements e_2 {
    public final String deviceId;

    @Override
    public final Object invoke(Object value, Object continuation) {
        SaveDeviceIdAction action = (SaveDeviceIdAction) this.create(value, (c_2) continuation);
        v_2 finalUnit = v_2.a;
        action.invokeSuspend(finalUnit);
        return finalUnit;
    }
    public Object preferences;

    public SaveDeviceIdAction(final String deviceId, final c_2 continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
    }

    @Override
    public final c_2 create(final Object obj, final c_2 continuation) {
        // A fresh copy per call carries the same deviceId. preferences is set only on the copy.
        final SaveDeviceIdAction action = new SaveDeviceIdAction(this.deviceId, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final MutablePreferences preferences = (MutablePreferences) this.preferences;
        a_2.O(obj);
        final Preferences.Key key = PreferenceKeys.ACCESS_TOKEN_KEY;
        preferences.set(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY, this.deviceId);
        return v_2.a;
    }
}
