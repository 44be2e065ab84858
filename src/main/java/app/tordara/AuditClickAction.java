/*
 * Runs one of several StartTordaRaViewModel actions each time invoke is called, chosen by the
 * integer code given at construction. Codes 0 to 4 update the view model's state flows and return
 * Unit: they clear the last action or the submit result, reset the task list, stop generation, or
 * clear a stored answer. Any other code instead builds and returns a TaskMapper, so callers must
 * handle either result type.
 */
package app.tordara;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.result.Unit;

import app.state.MutableStateFlow;

import app.sync.TaskMapper;

import coroutines.CoroutineLauncher;

import app.audit2.GenerateAdhocTasksCoroutine;

import collections.EmptyList;
import collections.MapUtils;

import java.util.Map;

import functions.NodeFactory;

public final class AuditClickAction implements NodeFactory {
    /**
     * Selects the branch in invoke; any value outside 0 to 4, including a negative one, falls to
     * the default branch.
     */
    public final int action;
    public final StartTordaRaViewModel viewModel;

    public AuditClickAction(StartTordaRaViewModel startTordaRaViewModel, int i) {
        this.action = i;
        this.viewModel = startTordaRaViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                this.viewModel.lastAction.setValue(null);
                return unit;
            // Codes 1 and 2 do the same work: the submit result is cleared and the task list is
            // replaced with the empty list.
            case 1:
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                startTordaRaViewModel.submitResult.setValue(null);
                MutableStateFlow stateFlow = startTordaRaViewModel.allTasks;
                stateFlow.getClass();
                stateFlow.setValue(null, EmptyList.INSTANCE);
                return unit;
            case 2:
                StartTordaRaViewModel startTordaRaViewModel2 = this.viewModel;
                startTordaRaViewModel2.submitResult.setValue(null);
                MutableStateFlow stateFlow2 = startTordaRaViewModel2.allTasks;
                stateFlow2.getClass();
                stateFlow2.setValue(null, EmptyList.INSTANCE);
                return unit;
            case 3:
                StartTordaRaViewModel startTordaRaViewModel3 = this.viewModel;
                // The generating flag is cleared before the null checks, so it ends false even
                // when no new generation starts.
                MutableStateFlow stateFlow3 = startTordaRaViewModel3.isGenerating;
                Boolean bool = Boolean.FALSE;
                stateFlow3.getClass();
                stateFlow3.setValue(null, bool);
                Long l = startTordaRaViewModel3.branchId;
                // Generation is launched only when both branchId and layerId are set; if either is
                // null, nothing is logged or launched. For example, branch 12 and layer 3 log
                // those two numbers and start the coroutine in the view-model scope.
                if (l != null) {
                    long longValue = l.longValue();
                    Integer num = startTordaRaViewModel3.layerId;
                    if (num != null) {
                        int intValue = num.intValue();
                        Log.d("StartTordaRaViewModel", "Generating adhoc tasks for branch: " + longValue + ", layer: " + intValue);
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(startTordaRaViewModel3), null, null, new GenerateAdhocTasksCoroutine(startTordaRaViewModel3, longValue, intValue, null, 1), 3);
                    }
                }
                return unit;
            case 4:
                StartTordaRaViewModel startTordaRaViewModel4 = this.viewModel;
                MutableStateFlow stateFlow4 = startTordaRaViewModel4.yesNoSelections;
                MutableStateFlow stateFlow5 = startTordaRaViewModel4.isClearing;
                Boolean bool2 = Boolean.FALSE;
                stateFlow5.getClass();
                stateFlow5.setValue(null, bool2);
                // resetUiState runs before the selected key is read, so the key used below is
                // whatever that call leaves in selectedKey.
                startTordaRaViewModel4.resetUiState();
                String str = (String) startTordaRaViewModel4.selectedKey.getValue();
                if (str != null) {
                    // Drop the answer stored for the selected key
                    Map mutableCopy = MapUtils.mutableCopy((Map) stateFlow4.getValue());
                    mutableCopy.remove(str);
                    stateFlow4.setValue(null, mutableCopy);
                }
                return unit;
            default:
                // Unlike the other codes, this returns a fresh TaskMapper built from the view
                // model's gson and scope rather than Unit.
                StartTordaRaViewModel startTordaRaViewModel5 = this.viewModel;
                TaskMapper taskMapper = new TaskMapper(startTordaRaViewModel5.gson, startTordaRaViewModel5.scope);
                return taskMapper;
        }
    }
}
