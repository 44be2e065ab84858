/*
 * Performs one of several no-argument updates on a StartActionPlanViewModel, picked by the kind
 * given to the constructor. Each kind writes view-model state and returns v_2.a, except kind 3,
 * which builds and returns a new TaskMapper from the view model's gson and userPreferences and
 * changes no state.
 */
package app.checklist5;

import app.sync.TaskMapper;

import app.result.v_2;

import fa.y_2;

import app.state.a1_2;

public final class UserUpdateAction implements sa.a_2 {
    public final int kind;
    public final StartActionPlanViewModel viewModel;

    public UserUpdateAction(StartActionPlanViewModel startActionPlanViewModel, int kind) {
        this.kind = kind;
        this.viewModel = startActionPlanViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        StartActionPlanViewModel startActionPlanViewModel = this.viewModel;
        v_2 unit = v_2.a;
        // Kinds 1 and 2 run the same steps; any kind outside 0 to 3 takes the default branch.
        switch (kind) {
            case 0:
                startActionPlanViewModel.lastAction.j(null);
                return unit;
            case 1: {
                startActionPlanViewModel.selectedStatus.j(null);
                a1_2 allTasksFlow = startActionPlanViewModel.allTasks;
                // Throws NullPointerException if allTasks is null, before k is called.
                allTasksFlow.getClass();
                allTasksFlow.k((Object) null, y_2.a);
                return unit;
            }
            case 2: {
                startActionPlanViewModel.selectedStatus.j(null);
                a1_2 allTasksFlow = startActionPlanViewModel.allTasks;
                allTasksFlow.getClass();
                allTasksFlow.k((Object) null, y_2.a);
                return unit;
            }
            case 3:
                return new TaskMapper(startActionPlanViewModel.gson, startActionPlanViewModel.userPreferences);
            default:
                // updateProgress is called only after taskItems has received the current allTasks
                // value.
                startActionPlanViewModel.taskItems.j(startActionPlanViewModel.allTasks.getValue());
                startActionPlanViewModel.updateProgress();
                return unit;
        }
    }
}
