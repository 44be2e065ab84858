/*
 * Wraps one call to a top-level composable so it can be invoked repeatedly with a composer
 * supplied as the first argument. It stores the navigation controller, two screen-specific
 * arguments and a change-flag value, all final. Variant 0 calls AppNavigation with a network state
 * holder and a master data syncer, and any other variant calls UserListScreen with a dashboard
 * callback and an a_2 value. Both paths return v_2.a.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cylerix.ui.AppNavigationKt;

import app.sync.MasterDataSyncer;
import app.sync.NetworkStateHolder;

import app.result.v_2;

import j5.g0_2;
import j5.n_2;

import sa.a_2;
import sa.e_2;

import ui.userlist.DashboardCallback;
import ui.userlist.UserListScreenKt;

public final class ComposableWrapper implements e_2 {
    public final int variant;
    public final n_2 navController;
    /**
     * Both stored arguments are typed as Object and cast only in invoke, so a value of the wrong
     * type for the chosen variant fails when invoked, not when constructed.
     */
    public final Object firstArgument;
    public final Object secondArgument;
    public final int changedFlags;

    /**
     * changedFlags comes before variant in the parameter list.
     */
    public ComposableWrapper(n_2 navController, Object obj2, Object obj3, int i, int i2) {
        this.variant = i2;
        this.navController = navController;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The lowest bit is set on a copy of the stored flags before updateChangedFlags
                // runs. The field itself is never modified, so repeated calls pass the same
                // result. navController is cast to g0_2 only on this path.
                AppNavigationKt.AppNavigation((g0_2) this.navController, (NetworkStateHolder) this.firstArgument, (MasterDataSyncer) this.secondArgument, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return v_2.a;
            default:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserListScreenKt.UserListScreen(this.navController, (DashboardCallback) this.firstArgument, (a_2) this.secondArgument, (Composer) obj, updatedFlags);
                return v_2.a;
        }
    }
}
