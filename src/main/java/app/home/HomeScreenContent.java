/*
 * A restart callback that draws the home bottom navigation bar again with the arguments it
 * captured. Compose hands it a Composer and a changed value. invoke only checks that value and
 * does not use it further. It passes the stored arguments and both recomputed flag words to
 * HomeScreenKt.HomeBottomNavigationBar, then returns unit.
 */
package app.home;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync.PermissionService;

import app.result.v_2;

import navigation.Navigator;

import callbacks.NodeFactory;
import callbacks.ValueCallback;

import sa.e_2;

import java.util.List;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class HomeScreenContent implements e_2 {
    public final UserDto user;
    public final Context context;
    public final Navigator navigator;
    public final List items;
    public final int selectedIndex;
    public final ValueCallback onItemClick;
    public final NodeFactory onSyncClick;
    public final boolean isSyncing;
    public final long lastSyncTime;
    public final PermissionService colors;
    public final NodeFactory onDismiss;
    /**
     * The two change-flag words captured from the call being restarted. They are applied again
     * each time invoke runs.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public HomeScreenContent(UserDto user, Context context, Navigator navigator, List items, int selectedIndex,
            ValueCallback onItemClick, NodeFactory onSyncClick, boolean isSyncing, long lastSyncTime,
            PermissionService colors, NodeFactory onDismiss, int changedFlags, int changedFlags1) {
        this.user = user;
        this.context = context;
        this.navigator = navigator;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
        this.onSyncClick = onSyncClick;
        this.isSyncing = isSyncing;
        this.lastSyncTime = lastSyncTime;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Integer) changed).getClass();
        // Or-ing in 1 sets the low bit of the first word, which Compose reads as a forced
        // recomposition. The second word is passed without it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        HomeScreenKt.HomeBottomNavigationBar(user, context, navigator, items, selectedIndex, onItemClick,
                onSyncClick, isSyncing, lastSyncTime, colors, onDismiss, composer, flags, flags2);
        return v_2.a;
    }
}
