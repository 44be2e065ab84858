/*
 * Runs as a no-argument callback that opens the branch filter when the user in userState may use
 * it. If queryState holds a value, it gathers that user's group names, asks a PermissionService
 * built from them for "BRANCH_FILTER_BUTTON_CLICK" and, on success, sets filterVisible to true.
 * All kind values run the same steps.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.sync.PermissionService;

import app.result.v_2;

import fa.s_2;
import fa.y_2;

import java.util.ArrayList;
import java.util.List;

import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.UserDto;

// Shows the branch filter when the user's groups grant the filter button permission
public final class FilterButtonClick implements sa.a_2 {
    public final int kind;
    public final State queryState;
    public final State userState;
    /**
     * This class only ever writes true into it and never sets it back to false.
     */
    public final MutableState filterVisible;

    public FilterButtonClick(State queryState, State userState, MutableState filterVisible, int kind) {
        this.kind = kind;
        this.queryState = queryState;
        this.userState = userState;
        this.filterVisible = filterVisible;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A null value in queryState makes the call do nothing and return straight away.
                if (queryState.getValue() != null) {
                    UserDto user = (UserDto) userState.getValue();
                    List<GroupDto> groups;
                    List groupNames;
                    // A null user or a null group list falls back to y_2.a instead of a built
                    // list, so the permission check still runs, on that list.
                    if (user != null && (groups = user.getGroups()) != null) {
                        ArrayList names = new ArrayList<>(s_2.Q(groups, 10));
                        groupNames = names;
                        // Adds one name per group, in group order. For example, a user in two
                        // groups yields a two-element list for the permission check.
                        for (GroupDto group : groups) {
                            names.add(group.getGroupName());
                        }
                    } else {
                        groupNames = y_2.a;
                    }
                    // A new PermissionService is built on every call from the groups read now, so
                    // a change to the user after this object was created is taken into account.
                    if (new PermissionService(groupNames).hasPermission("BRANCH_FILTER_BUTTON_CLICK")) {
                        filterVisible.setValue(true);
                    }
                }
                return v_2.a;
            case 1:
                // Kind 1 repeats kind 0 step for step, and the default branch below covers 2 and
                // every other value in the same way.
                if (queryState.getValue() != null) {
                    UserDto user = (UserDto) userState.getValue();
                    List<GroupDto> groups;
                    List groupNames;
                    if (user != null && (groups = user.getGroups()) != null) {
                        ArrayList names = new ArrayList<>(s_2.Q(groups, 10));
                        groupNames = names;
                        for (GroupDto group : groups) {
                            names.add(group.getGroupName());
                        }
                    } else {
                        groupNames = y_2.a;
                    }
                    if (new PermissionService(groupNames).hasPermission("BRANCH_FILTER_BUTTON_CLICK")) {
                        filterVisible.setValue(true);
                    }
                }
                return v_2.a;
            default:
                if (queryState.getValue() != null) {
                    UserDto user = (UserDto) userState.getValue();
                    List<GroupDto> groups;
                    List groupNames;
                    if (user != null && (groups = user.getGroups()) != null) {
                        ArrayList names = new ArrayList<>(s_2.Q(groups, 10));
                        groupNames = names;
                        for (GroupDto group : groups) {
                            names.add(group.getGroupName());
                        }
                    } else {
                        groupNames = y_2.a;
                    }
                    if (new PermissionService(groupNames).hasPermission("BRANCH_FILTER_BUTTON_CLICK")) {
                        filterVisible.setValue(true);
                    }
                }
                return v_2.a;
        }
    }
}
