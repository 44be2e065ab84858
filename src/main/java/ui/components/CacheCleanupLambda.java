/*
 * Suspend lambda that, when run with a non-null route, calls b on the captured controller with
 * that route and a SelectionStateApplier, then calls clearError on the ListViewModel. Both class
 * ids follow these steps and differ only in the int, 1 or 7, given to SelectionStateApplier.
 * create copies the captured route, controller and view model into a fresh instance with the same
 * id. invoke builds that copy and runs it once, passing and returning ea.v_2.a.
 */
package ui.components;

import app.checklist2.ListViewModel;
import app.di.RouteBase;

public final class CacheCleanupLambda extends ka.i_2 implements sa.e_2 {
    public final int $r8$classId;
    public final RouteBase $onNavigate;
    public final j5.n_2 $navController;
    public final ListViewModel $viewModel;

    /**
     * The trailing int becomes the class id; 0 selects the first branch and any other value the
     * default branch.
     */
    public CacheCleanupLambda(RouteBase routeBase, j5.n_2 navController, ListViewModel listViewModel, ia.c_2 continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.$onNavigate = routeBase;
        this.$navController = navController;
        this.$viewModel = listViewModel;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        // Both branches rebuild with identical captures and pass on their own id, so the copy
        // keeps this instance's behaviour.
        switch (this.$r8$classId) {
            case 0:
                ListViewModel listViewModel = this.$viewModel;
                return new CacheCleanupLambda(this.$onNavigate, this.$navController, listViewModel, continuation, 0);
            default:
                ListViewModel listViewModel2 = this.$viewModel;
                return new CacheCleanupLambda(this.$onNavigate, this.$navController, listViewModel2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        db.b0_2 coroutineScope = (db.b0_2) obj;
        ia.c_2 continuation = (ia.c_2) obj2;
        switch (i) {
            case 0:
                // A new instance is made on every call; the scope argument is cast to db.b0_2 but
                // only handed to create, which ignores it.
                CacheCleanupLambda cacheCleanupLambda = (CacheCleanupLambda) create(coroutineScope, continuation);
                ea.v_2 unit = ea.v_2.a;
                // The return of invokeSuspend is dropped, and since each of its branches returns
                // ea.v_2.a, invoke returns that same value.
                cacheCleanupLambda.invokeSuspend(unit);
                return unit;
            default:
                CacheCleanupLambda cacheCleanupLambda2 = (CacheCleanupLambda) create(coroutineScope, continuation);
                ea.v_2 unit2 = ea.v_2.a;
                cacheCleanupLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ua.a_2.O(obj);
                RouteBase routeBase = this.$onNavigate;
                // With a null route neither the controller call nor clearError runs, so any error
                // stays set.
                if (routeBase != null) {
                    this.$navController.b(routeBase.route, new SelectionStateApplier(this.$navController, 1));
                    this.$viewModel.clearError();
                }
                return ea.v_2.a;
            default:
                ua.a_2.O(obj);
                RouteBase routeBase2 = this.$onNavigate;
                if (routeBase2 != null) {
                    // Same steps as case 0, with 7 instead of 1 for SelectionStateApplier.
                    this.$navController.b(routeBase2.route, new SelectionStateApplier(this.$navController, 7));
                    this.$viewModel.clearError();
                }
                return ea.v_2.a;
        }
    }
}
