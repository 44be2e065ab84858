/*
 * A Function0 whose switching_field selects one of seven no-argument actions on
 * StartTordaRaViewModel. They clear lastAction, clear submitResult and replace allTasks, start ad
 * hoc task generation, end a sync, create a TaskMapper, or re-sort all tasks into taskItems. Every
 * case returns Unit except case 5, which returns the new TaskMapper, so callers of that variant
 * use the result.
 */
package app.audit2;

import android.util.Log;

import branchstatus.SortComparator;

import coroutines.e0;

import fa.r_2;
import fa.y_2;

import app.state.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.sync.TaskMapper;

import java.util.List;
import java.util.Map;

public final class AuditTaskRunner implements Function0 {
    public final int switching_field;
    public final StartTordaRaViewModel viewModel;

    public AuditTaskRunner(StartTordaRaViewModel startTordaRaViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = startTordaRaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.viewModel.lastAction.j(null);
                return Unit.INSTANCE;
            case 1: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // Cases 1 and 2 run the same steps: submitResult is cleared through j and allTasks
                // receives y_2.a.
                startTordaRaViewModel.submitResult.j(null);
                a1_2 allTasks = startTordaRaViewModel.allTasks;
                allTasks.k(null, y_2.a);
                return Unit.INSTANCE;
            }
            case 2: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                startTordaRaViewModel.submitResult.j(null);
                a1_2 allTasks = startTordaRaViewModel.allTasks;
                allTasks.k(null, y_2.a);
                return Unit.INSTANCE;
            }
            case 3: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // isSubmitting is reset before the checks, so it ends false even when generation
                // is skipped; branchId and layerId must both be non-null for anything to start.
                startTordaRaViewModel.isSubmitting.k(null, Boolean.FALSE);
                Number branchId = startTordaRaViewModel.branchId;
                if (branchId != null) {
                    long longValue = branchId.longValue();
                    Number layerId = startTordaRaViewModel.layerId;
                    if (layerId != null) {
                        int intValue = layerId.intValue();
                        Log.d("StartTordaRaViewModel", "Generating adhoc tasks for branch: " + longValue + ", layer: " + intValue);
                        // The branch and layer numbers reach GenerateAdhocTasksCoroutine as a long
                        // and an int, together with 0.
                        e0.A(androidx.lifecycle.a1_2.g(startTordaRaViewModel), null, null, new GenerateAdhocTasksCoroutine(startTordaRaViewModel, longValue, intValue, null, 0), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                a1_2 mutableStateFlow = startTordaRaViewModel.filterState;
                startTordaRaViewModel.isSyncing.k(null, Boolean.FALSE);
                // isSyncing is cleared and resetSubmissionFlags runs whether or not a task is
                // pending.
                startTordaRaViewModel.resetSubmissionFlags();
                String taskId = (String) startTordaRaViewModel.pendingAction.getValue();
                if (taskId != null) {
                    // The pending task's entry is removed from the map that fa.e0.M returns for
                    // filterState's current value, and that map is written back; with no pending
                    // task, filterState is left alone.
                    Map map = fa.e0.M((Map) mutableStateFlow.getValue());
                    map.remove(taskId);
                    mutableStateFlow.k(null, map);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                return new TaskMapper(startTordaRaViewModel.gson, startTordaRaViewModel.appScope);
            }
            default: {
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // Unlike the time-slot path in AuditActionHandler, this path sorts all tasks with
                // no filter and uses SortComparator(10); completion is updated only after
                // taskItems is set.
                List sortedTasks = r_2.J0((Iterable) r_2.E0((Iterable) startTordaRaViewModel.allTasks.getValue(), new SortComparator(10)));
                startTordaRaViewModel.taskItems.k(null, sortedTasks);
                startTordaRaViewModel.updateCompletionPercent();
                return Unit.INSTANCE;
            }
        }
    }
}
