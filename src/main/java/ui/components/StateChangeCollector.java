/*
 * Coroutine body that reads a State holding a RouteBase and, if a route is present, hands that
 * route to the captured navigator with a SelectionStateApplier, then clears the ListViewModel's
 * error. create() copies the three captured objects into a fresh instance bound to a new
 * continuation. invoke() builds that copy and runs its invokeSuspend at once with Unit. The nine
 * variants differ only in which applier variant they pass. No branch suspends, so one call does
 * all the work and returns Unit.
 */
package ui.components;

import androidx.compose.runtime.State;

import java.util.List;

import app.checklist2.ListViewModel;
import app.di.RouteBase;
import app.flow.MainMenuScreenKt;
import coroutines.CoroutineScope;
import app.result.Unit;
import app.coroutine.context.Continuation;
import ka.SuspendLambda;
import sa.Function2;

public final class StateChangeCollector extends SuspendLambda implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ State observedState;
    public final /* synthetic */ j5.n_2 controller;
    public final /* synthetic */ ListViewModel refresher;

    /**
     * The arity passed to super is 2, which matches invoke's (scope, continuation) pair.
     */
    public /* synthetic */ StateChangeCollector(State state, j5.n_2 navigator, ListViewModel listViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.observedState = state;
        this.controller = navigator;
        this.refresher = listViewModel;
    }

    @Override // ka.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch rebuilds the instance with the same captured objects and variant, except
        // that variants above 8 fall to the default and become 8. For example, variant 12 yields a
        // copy with variant 8, which later passes applier variant 11.
        switch (this.variant) {
            case 0:
                ListViewModel listViewModel = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel, continuation, 0);
            case 1:
                ListViewModel listViewModel2 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel2, continuation, 1);
            case 2:
                ListViewModel listViewModel3 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel3, continuation, 2);
            case 3:
                ListViewModel listViewModel9 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel9, continuation, 3);
            case 4:
                ListViewModel listViewModel4 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel4, continuation, 4);
            case 5:
                ListViewModel listViewModel5 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel5, continuation, 5);
            case 6:
                ListViewModel listViewModel6 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel6, continuation, 6);
            case 7:
                ListViewModel listViewModel7 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel7, continuation, 7);
            default:
                ListViewModel listViewModel8 = this.refresher;
                return new StateChangeCollector(this.observedState, this.controller, listViewModel8, continuation, 8);
        }
    }

    @Override // sa.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The receiver itself never runs its body. Each call makes a fresh copy through create, so
        // the same instance can be invoked repeatedly, and Unit is returned in every case.
        switch (this.variant) {
            case 0:
                StateChangeCollector stateChangeCollector = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                stateChangeCollector.invokeSuspend(unit);
                return unit;
            case 1:
                StateChangeCollector stateChangeCollector2 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                stateChangeCollector2.invokeSuspend(unit2);
                return unit2;
            case 2:
                StateChangeCollector stateChangeCollector3 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                stateChangeCollector3.invokeSuspend(unit3);
                return unit3;
            case 3:
                StateChangeCollector stateChangeCollector4 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                stateChangeCollector4.invokeSuspend(unit4);
                return unit4;
            case 4:
                StateChangeCollector stateChangeCollector5 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                stateChangeCollector5.invokeSuspend(unit5);
                return unit5;
            case 5:
                StateChangeCollector stateChangeCollector6 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                stateChangeCollector6.invokeSuspend(unit6);
                return unit6;
            case 6:
                StateChangeCollector stateChangeCollector7 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                stateChangeCollector7.invokeSuspend(unit7);
                return unit7;
            case 7:
                StateChangeCollector stateChangeCollector8 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                stateChangeCollector8.invokeSuspend(unit8);
                return unit8;
            default:
                StateChangeCollector stateChangeCollector9 = (StateChangeCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                stateChangeCollector9.invokeSuspend(unit9);
                return unit9;
        }
    }

    @Override // ka.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ListViewModel listViewModel = this.refresher;
        j5.n_2 navigator = this.controller;
        State state = this.observedState;
        // Applier variants by collector variant are 0 to 0, 1 to 3, 2 to 4, 3 to 5, 4 to 6, 5 to
        // 8, 6 to 9, 7 to 10, and any other value to 11.
        switch (i) {
            case 0:
                // Every branch passes the resume value to ua.a_2.O before it reads any state.
                ua.a_2.O(obj);
                RouteBase current = (RouteBase) state.getValue();
                // The state is read once per run. A null value skips both the navigation and
                // clearError, so the view model's error is left as it was.
                if (current != null) {
                    navigator.b(current.route, new SelectionStateApplier(navigator, 0));
                    // clearError runs only after navigator.b returns, so if that call throws, the
                    // error is not cleared.
                    listViewModel.clearError();
                }
                return unit;
            case 1:
                ua.a_2.O(obj);
                RouteBase current2 = (RouteBase) state.getValue();
                if (current2 != null) {
                    // Same steps as variant 0, using applier variant 3.
                    navigator.b(current2.route, new SelectionStateApplier(navigator, 3));
                    listViewModel.clearError();
                }
                return unit;
            case 2:
                ua.a_2.O(obj);
                RouteBase current3 = (RouteBase) state.getValue();
                if (current3 != null) {
                    // Same steps as variant 0, using applier variant 4.
                    navigator.b(current3.route, new SelectionStateApplier(navigator, 4));
                    listViewModel.clearError();
                }
                return unit;
            case 3:
                ua.a_2.O(obj);
                RouteBase current4 = (RouteBase) state.getValue();
                if (current4 != null) {
                    // Same steps as variant 0, using applier variant 5.
                    navigator.b(current4.route, new SelectionStateApplier(navigator, 5));
                    listViewModel.clearError();
                }
                return unit;
            case 4:
                ua.a_2.O(obj);
                RouteBase current5 = (RouteBase) state.getValue();
                if (current5 != null) {
                    // Same steps as variant 0, using applier variant 6.
                    navigator.b(current5.route, new SelectionStateApplier(navigator, 6));
                    listViewModel.clearError();
                }
                return unit;
            case 5:
                ua.a_2.O(obj);
                List list = MainMenuScreenKt.menuItems;
                RouteBase current6 = (RouteBase) state.getValue();
                if (current6 != null) {
                    // Same steps as variant 0, using applier variant 8.
                    navigator.b(current6.route, new SelectionStateApplier(navigator, 8));
                    listViewModel.clearError();
                }
                return unit;
            case 6:
                ua.a_2.O(obj);
                RouteBase current7 = (RouteBase) state.getValue();
                if (current7 != null) {
                    // Same steps as variant 0, using applier variant 9.
                    navigator.b(current7.route, new SelectionStateApplier(navigator, 9));
                    listViewModel.clearError();
                }
                return unit;
            case 7:
                ua.a_2.O(obj);
                RouteBase current8 = (RouteBase) state.getValue();
                if (current8 != null) {
                    // Same steps as variant 0, using applier variant 10.
                    navigator.b(current8.route, new SelectionStateApplier(navigator, 10));
                    listViewModel.clearError();
                }
                return unit;
            default:
                ua.a_2.O(obj);
                RouteBase current9 = (RouteBase) state.getValue();
                if (current9 != null) {
                    // Reached by variant 8, the only value above 7 that create() produces, and
                    // uses applier variant 11.
                    navigator.b(current9.route, new SelectionStateApplier(navigator, 11));
                    listViewModel.clearError();
                }
                return unit;
        }
    }
}
