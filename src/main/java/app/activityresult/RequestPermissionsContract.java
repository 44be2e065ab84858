/*
 * Contract for a runtime permission request. The permission names go into a request Intent. A
 * request whose permissions are all held already is answered at once without launching. The
 * returned Intent is turned into a map from each permission name to whether it was granted, kept
 * in request order.
 */
package app.activityresult;

import android.content.Context;
import android.content.Intent;

import app.result.Pair2;

import app.camera.DelegatingWrapper;

import collections.CollectionUtils;
import collections.EmptyMap;
import collections.ListUtils;
import collections.MapUtils;
import collections.MapUtils2;

import compat.ContextPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityContract {
    public static final PermissionsCompanion Companion = new PermissionsCompanion();

    @Override
    public final Intent createIntent(Context context, Object rawInput) {
        String[] input = (String[]) rawInput;
        input.getClass();
        Companion.getClass();
        // The names are stored under the permissions extra, and parseResult reads the same key
        // back from the result Intent.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        putExtra.getClass();
        return putExtra;
    }

    @Override
    public final DelegatingWrapper getSynchronousResult(Context context, Object rawInput) {
        String[] input = (String[]) rawInput;
        input.getClass();
        if (input.length == 0) {
            return new DelegatingWrapper(EmptyMap.INSTANCE, 29);
        }
        for (String permission : input) {
            // 0 is PackageManager.PERMISSION_GRANTED. A single permission that is not held returns
            // null, so the request has to be launched.
            if (ContextPermissions.checkSelfPermission(context, permission) != 0) {
                return null;
            }
        }
        int capacity = MapUtils2.mapCapacity(input.length);
        // A LinkedHashMap keeps request order, and duplicate names collapse into one entry.
        Map grantedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String permission : input) {
            Boolean bool = Boolean.TRUE;
            grantedMap.put(permission, bool);
        }
        return new DelegatingWrapper(grantedMap, 29);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled request or a missing Intent gives an empty map,
        // and so does a missing extra below.
        if (resultCode != -1 || intent == null) {
            return EmptyMap.INSTANCE;
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return EmptyMap.INSTANCE;
        }
        ArrayList grantedList = new ArrayList(grantResults.length);
        for (int grantResult : grantResults) {
            // A grant result of 0 means granted, so results {0, -1} become [true, false].
            grantedList.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissionList = ListUtils.toArrayList(permissions);
        Iterator it1 = permissionList.iterator();
        Iterator it2 = grantedList.iterator();
        ArrayList arrayList = new ArrayList(Math.min(CollectionUtils.collectionSizeOrDefault(permissionList, 10), CollectionUtils.collectionSizeOrDefault(grantedList, 10)));
        // Names and results are paired position by position, stopping at the shorter list, so any
        // extra names or results are dropped. For permissions [A, B, C] and results [0, -1], the
        // map is {A=true, B=false}.
        while (it1.hasNext() && it2.hasNext()) {
            arrayList.add(new Pair2(it1.next(), it2.next()));
        }
        return MapUtils.toMap(arrayList);
    }
}
