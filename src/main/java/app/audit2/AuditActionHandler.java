/*
 * Dispatches one of six UI events to StartTordaRaViewModel, chosen by switching_field: a checklist
 * item or a comment passed on to e0.A, a group added to the selection, a deadline chosen, a
 * delegation submitted, or the task list filtered by time slot. The cases share view-model state.
 * Case 2 writes the selected groups to refreshTrigger and case 3 writes the deadline to
 * dialogMessage. Case 4 reads both, along with pendingAction and themeState, before it starts
 * delegation, and sends its validation messages to pendingConfirmation. The default case filters
 * allTasks, sorts the result, publishes it to taskItems and then recomputes completion.
 */
package app.audit2;

import android.util.Log;

import androidx.lifecycle.a1_2;
import androidx.room.t_2;

import branchstatus.SortComparator;

import coroutines.e0;

import delegation.NestedEnableSettlements;

import fa.f0_2;
import fa.r_2;
import fa.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import register.CoroutineBody;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

/**
 * The argument given to invoke must have the type that the selected case casts to; otherwise the
 * cast throws ClassCastException.
 */
public final class AuditActionHandler implements Function1 {
    public final int switching_field;
    public final StartTordaRaViewModel viewModel;

    public AuditActionHandler(StartTordaRaViewModel startTordaRaViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = startTordaRaViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.switching_field) {
            case 0: {
                ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) value;
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // Cases 0 and 1 do not touch state directly: they wrap the view model and the
                // value in CoroutineBody with 28 (here) or t_2 with 13 (below), and pass it, with
                // a1_2.g of the view model, to e0.A.
                e0.A(a1_2.g(startTordaRaViewModel), null, null, new CoroutineBody(startTordaRaViewModel, checklistItemDetailData, null, 28), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                String comment = (String) value;
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                e0.A(a1_2.g(startTordaRaViewModel), null, null, new t_2(startTordaRaViewModel, comment, null, 13), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                UserGroupDto userGroupDto = (UserGroupDto) value;
                int groupId = userGroupDto.getGroupId();
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                gb.a1_2 mutableStateFlow = startTordaRaViewModel.refreshTrigger;
                // Finds the first group in progressState's current list whose groupId equals the
                // argument's; candidate ends as null when the iterator runs out, so a group
                // missing from that list changes nothing and logs nothing.
                Iterator iterator = ((Iterable) startTordaRaViewModel.progressState.getValue()).iterator();
                Object candidate;
                while (true) {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    if (((UserGroupDto) candidate).getGroupId() == groupId) {
                        break;
                    }
                }
                UserGroupDto matchingGroup = (UserGroupDto) candidate;
                if (matchingGroup != null) {
                    // The current selection from refreshTrigger and the matched group go through
                    // a.a_2.z, and that list is written back to refreshTrigger; this is the list
                    // that case 4 later checks for emptiness.
                    ArrayList selectedGroups = a.a_2.z((List) mutableStateFlow.getValue(), matchingGroup);
                    mutableStateFlow.k(null, selectedGroups);
                    // The group names are built only for the debug line below.
                    ArrayList groupNames = new ArrayList<>(s_2.Q(selectedGroups, 10));
                    for (UserGroupDto selectedGroup : (ArrayList<UserGroupDto>) selectedGroups) {
                        groupNames.add(selectedGroup.getGroupName());
                    }
                    Log.d("StartTordaRaViewModel", "User group selection updated: " + groupNames);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LocalDate localDate = (LocalDate) value;
                // dialogMessage holds the chosen deadline as a LocalDate, and case 4 refuses to
                // submit while it is null.
                gb.a1_2 mutableStateFlow = this.viewModel.dialogMessage;
                mutableStateFlow.k(null, localDate);
                Log.d("StartTordaRaViewModel", "Deadline selected: " + localDate);
                return Unit.INSTANCE;
            }
            case 4: {
                String comment = (String) value;
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                gb.a1_2 mutableStateFlow = startTordaRaViewModel.pendingConfirmation;
                // All form values are read before any check: the task id from pendingAction, the
                // groups from refreshTrigger and the deadline from dialogMessage.
                final String taskId = (String) startTordaRaViewModel.pendingAction.getValue();
                final List selectedGroups = (List) startTordaRaViewModel.refreshTrigger.getValue();
                final LocalDate deadline = (LocalDate) startTordaRaViewModel.dialogMessage.getValue();
                // The checks run in a fixed order, and only the first failure reaches
                // pendingConfirmation; with no task selected and no groups chosen, for example,
                // the user sees only the task message.
                if (taskId == null) {
                    mutableStateFlow.k(null, "No task selected for delegation");
                } else {
                    final ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) startTordaRaViewModel.themeState.getValue();
                    if (checklistItemDetailData == null) {
                        mutableStateFlow.k(null, "Task data is missing for delegation. Please reload the screen.");
                        Log.e("StartTordaRaViewModel", "Item data is null when submitting delegation for taskId: " + taskId);
                    } else if (selectedGroups.isEmpty()) {
                        mutableStateFlow.k(null, "Please select at least one responsible group");
                    } else if (deadline == null) {
                        mutableStateFlow.k(null, "Please select a deadline");
                    } else if (bb.m_2.s0(comment)) {
                        mutableStateFlow.k(null, "Please provide a comment for delegation");
                    } else {
                        // On success the comment is stored on the item itself, isDialogVisible is
                        // set to true, pendingConfirmation is cleared through j, and the groups,
                        // deadline, task id and item go to NestedEnableSettlements.
                        checklistItemDetailData.setComment(comment);
                        startTordaRaViewModel.isDialogVisible.k(null, Boolean.TRUE);
                        mutableStateFlow.j(null);
                        e0.A(a1_2.g(startTordaRaViewModel), null, null, new NestedEnableSettlements(selectedGroups, deadline, startTordaRaViewModel, taskId, checklistItemDetailData, null, 4), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                String timeSlot = (String) value;
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // selectedTaskId receives the time-slot string; size is taken before filtering so
                // the log can show both the before and after counts.
                gb.a1_2 mutableStateFlow = startTordaRaViewModel.selectedTaskId;
                mutableStateFlow.k(null, timeSlot);
                gb.a1_2 allTasks = startTordaRaViewModel.allTasks;
                int size = ((List) allTasks.getValue()).size();
                List<ChecklistItemDetailData> list = (List) allTasks.getValue();
                // An empty time slot keeps every task
                if (timeSlot.length() != 0) {
                    ArrayList filtered = new ArrayList<>();
                    for (ChecklistItemDetailData task : list) {
                        String scheduledTime = task.getScheduledTime();
                        // Only an exact string match passes, and tasks whose scheduledTime is null
                        // never pass: with slots 08:00, 09:00 and null and timeSlot 08:00, one
                        // task remains.
                        if (scheduledTime != null ? scheduledTime.equals(timeSlot) : false) {
                            filtered.add(task);
                        }
                    }
                    list = filtered;
                }
                Log.d("StartTordaRaViewModel", "filterAndDisplayTasks: filtering " + size + " tasks with timeSlot=" + timeSlot + ", result: " + list.size() + " tasks");
                // The filtered list and SortComparator(9) go through r_2.E0 and then r_2.J0, and
                // that result is what taskItems receives.
                List<ChecklistItemDetailData> sortedTasks = r_2.J0((Iterable) r_2.E0((Iterable) list, new SortComparator(9)));
                gb.a1_2 taskItems = startTordaRaViewModel.taskItems;
                taskItems.k(null, sortedTasks);
                Log.d("StartTordaRaViewModel", "_taskItems updated with " + sortedTasks.size() + " tasks");
                // Groups tasks by status name in first-seen order, then replaces each group with
                // its size, so statuses A, B, A give {A=2, B=1}; the map is only logged, but every
                // task needs a non-null getStatus for this loop to finish.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator iterator = sortedTasks.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    String name = ((ChecklistItemDetailData) next).getStatus().getName();
                    Object group = linkedHashMap.get(name);
                    if (group == null) {
                        group = new ArrayList();
                        linkedHashMap.put(name, group);
                    }
                    ((List) group).add(next);
                }
                LinkedHashMap statusCounts = new LinkedHashMap(f0_2.B(linkedHashMap.size()));
                Iterator entryIterator = linkedHashMap.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    statusCounts.put(entry.getKey(), Integer.valueOf(((List) entry.getValue()).size()));
                }
                Log.d("StartTordaRaViewModel", "Status distribution after filter: " + statusCounts);
                // Completion is recomputed last, once taskItems already holds the new list.
                startTordaRaViewModel.updateCompletionPercent();
                return Unit.INSTANCE;
            }
        }
    }
}
