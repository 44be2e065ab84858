/*
 * Three coroutine bodies share this class and are chosen by label. Label 0 picks an audit
 * destination from the signed-in user's app flow and first branch. Label 1 opens a checklist item
 * detail screen. Label 2 records a delegation in the view model and hands the save to a launched
 * coroutine. invoke asks create for a fresh copy and runs it with Unit. The copy is rebuilt from
 * the untyped fields, so create must cast each field back with exactly the mapping its constructor
 * used for that label.
 */
package app.flow;

import android.util.Log;

import androidx.compose.runtime.State;

import app.analytics.FlowType;
import app.coroutine.context.Continuation;
import app.di.AppRoute;
import app.result.Pair2;
import app.result.Unit;
import app.state.MutableStateFlow;
import app.tordara.ChecklistItemSaveContinuation;
import app.tordara.MenuLambda;
import app.tordara.StartTordaRaViewModel;

import text.StringUtils2;

import com.google.gson.Gson;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import collections.CollectionUtils;
import collections.ListUtils2;
import collections.MapUtils;

import filter.options.ComposeUtils;

import navigation.Navigator;

import suspending.SuspendLambda;

import functions.Function2;

import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * There are three variants, picked by label, and the fields are untyped because each one stores
 * different things. Label 0 holds two States and a MainMenuViewModel. Label 1 holds a State, a
 * List and a MainMenuViewModel. Label 2 holds the selected groups, a due date, a
 * StartTordaRaViewModel and a ChecklistItemDetailData.
 */
public final class TordaRaDelegationFlow extends SuspendLambda implements Function2 {

    public final int label;
    /**
     * The State holding the navigation request for labels 0 and 1; the list of selected
     * UserGroupDto entries for label 2.
     */
    public final Object state;
    /**
     * MainMenuViewModel for labels 0 and 1, ChecklistItemDetailData for label 2.
     */
    public final Object payload;
    /**
     * A Navigator for labels 0 and 1, the StartTordaRaViewModel for label 2.
     */
    public final Object navigator;
    /**
     * Breadcrumb text for labels 0 and 1; for label 2, the key under which the delegation entry is
     * stored.
     */
    public final String route;
    /**
     * The user State for label 0, a List for label 1, the due date for label 2.
     */
    public final Object extra;

    public TordaRaDelegationFlow(State flowState, Navigator nav, String flowRoute, MainMenuViewModel vm, State navState, Continuation continuation) {
        super(2, continuation);
        label = 0;
        state = flowState;
        navigator = nav;
        route = flowRoute;
        payload = vm;
        extra = navState;
    }

    /**
     * If any cast here disagrees with how the matching constructor filled the fields, copying
     * throws ClassCastException before any work starts.
     */
    @Override
    public final Continuation create(Object state, Continuation completion) {

        switch (label) {
            case 0: return new TordaRaDelegationFlow((State) this.state, (Navigator) this.navigator, this.route, (MainMenuViewModel) this.payload, (State) this.extra, completion);
            case 1: return new TordaRaDelegationFlow((State) this.state, this.route, (Navigator) this.navigator, (List) this.extra, (MainMenuViewModel) this.payload, completion);
            default: return new TordaRaDelegationFlow((List) this.state, (LocalDate) this.extra, (StartTordaRaViewModel) this.navigator, this.route, (ChecklistItemDetailData) this.payload, completion);
        }

    }

    /**
     * Each label takes the same path: make a copy, run it, and return Unit.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {

        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation continuation1 = (Continuation) continuation;

        switch (label) {
            case 0: {
                ((TordaRaDelegationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((TordaRaDelegationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((TordaRaDelegationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object e) {

        switch (label) {

            case 0: {

                ComposeUtils.throwOnFailure(e);
                List menuItems = MenuDefaults.items;
                MenuScreenNavigationData navData = (MenuScreenNavigationData) ((State) state).getValue();

                if (navData != null) {

                    Navigator nav = (Navigator) navigator;
                    UserDto userDto = (UserDto) ((State) extra).getValue();
                    List<BranchDto> branches;
                    BranchDto branchDto;
                    Integer id;
                    Long boxedBranchId;

                    // The branch id is set only when the user, the branch list, its first element
                    // and that element's id are all non-null; an empty branch list yields null.
                    if (userDto != null && (branches = userDto.getBranches()) != null
                            && (branchDto = (BranchDto) ListUtils2.firstOrNull(branches)) != null
                            && (id = branchDto.getBranchId()) != null) {

                        // The Integer id is widened to long and then boxed as a Long for the route
                        // builders.
                        long branchId = id.intValue();
                        boxedBranchId = Long.valueOf(branchId);

                    } else {

                        boxedBranchId = null;

                    }

                    // The user State is read a second time here to get the app flow; a null user
                    // gives a null flow.
                    UserDto userDto2 = (UserDto) ((State) extra).getValue();
                    FlowType flowType;

                    if (userDto2 != null) {

                        flowType = userDto2.getAppFlow();

                    } else {

                        flowType = null;

                    }

                    int layerIdForRoute = navData.layerId;
                    String layerName2 = navData.layerName;

                    // The destination depends on the ordinal of the user's app flow.
                    switch (flowType == null ? -1 : flowType.ordinal()) {

                        // With app flow ordinal 2, a known branch id opens the branch-specific
                        // list route; a null id falls back to the same default audit route used by
                        // case 1 and by the default case.
                        case 2: {

                            if (boxedBranchId != null) {

                                Navigator.navigate(nav, AppRoute.tordaRaListScreen.buildBranchRoute(layerIdForRoute, layerName2, route, boxedBranchId, null));

                            } else {

                                Navigator.navigate(nav, AppRoute.buildDefaultAuditScreenRoute(layerIdForRoute, 24, layerName2, route, null));

                            }

                            break;

                        }

                        case 0: {

                            Navigator.navigate(nav, AppRoute.tordaRaMenu.buildRoute(layerIdForRoute, navData.layerName, route, null, null));
                            break;

                        }

                        case 1: {

                            Navigator.navigate(nav, AppRoute.buildDefaultAuditScreenRoute(layerIdForRoute, 24, layerName2, route, null));
                            break;

                        }

                        // A null flow type maps to -1 and lands here, like any ordinal other than
                        // 0, 1 or 2.
                        default: {

                            Navigator.navigate(nav, AppRoute.buildDefaultAuditScreenRoute(layerIdForRoute, 24, layerName2, route, null));

                        }

                    }

                    ((MainMenuViewModel) payload).auditScreenNavigation.setValue(null);

                }

                return Unit.INSTANCE;

            }

            case 1: {

                ComposeUtils.throwOnFailure(e);
                List menuItems = MenuDefaults.items;
                DetailsScreenNavigationData navData = (DetailsScreenNavigationData) ((State) state).getValue();

                if (navData != null) {

                    String breadcrumb = com.google.android.gms.measurement.internal.a_2.k(route, " | ", StringUtils2.replace(navData.layerName, '+', ' '));
                    new Gson();
                    // Unlike the other variants, this one passes an empty string and the captured
                    // list to the detail route builder.
                    Navigator.navigate((Navigator) navigator, AppRoute.checklistItemDetail.buildDetailRoute(navData.layerId, navData.layerName, breadcrumb, "", (List) extra, null));
                    ((MainMenuViewModel) payload).lantaLioNavigation.setValue(null);

                }

                return Unit.INSTANCE;

            }

            default: {

                // For this label the fields hold the selected groups and the view model instead of
                // navigation data.
                List selectedUserGroups = (List) state;
                StartTordaRaViewModel viewModel = (StartTordaRaViewModel) navigator;

                MutableStateFlow deactivateDelegationEnabled = viewModel.attachments;
                MutableStateFlow delegationBranchId = viewModel.isDelegating;
                ComposeUtils.throwOnFailure(e);

                try {

                    // The selected groups are joined with ", " after MenuLambda(2) maps each one;
                    // an empty selection gives an empty string.
                    String result2 = ListUtils2.joinToString((Iterable) selectedUserGroups, ", ", null, null, new MenuLambda(2), 30);
                    String dateDue = ((LocalDate) extra).toString();
                    // The current map is copied and the copy is published, so any entry already
                    // stored under the same route key is replaced rather than duplicated.
                    Map result3 = MapUtils.toMutableMap((Map) deactivateDelegationEnabled.getValue());
                    result3.put(route, new Pair2(result2, dateDue));
                    deactivateDelegationEnabled.updateState(null, result3);

                    ChecklistItemDetailData data = (ChecklistItemDetailData) payload;
                    Iterable<UserGroupDto> iterable = (Iterable<UserGroupDto>) selectedUserGroups;
                    // The initial capacity is the collection's size, or 10 if the iterable is not
                    // a Collection; the group ids keep the selection order.
                    ArrayList list2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));

                    for (UserGroupDto memberId : iterable) {

                        int groupId = memberId.getGroupId();
                        list2.add(Integer.valueOf(groupId));

                    }

                    // A null store name becomes the string "null" through String.valueOf.
                    String storeName = String.valueOf(((MutableStateFlow) viewModel.storeNameState.flow).getValue());

                    CoroutineLauncher.launch(androidx.lifecycle.a1_2.g(viewModel), null, null, new ChecklistItemSaveContinuation(viewModel, false, data, list2, storeName, null), 3);
                    // The UI reset and the closing of the dialog happen only when every step above
                    // completes without an exception.
                    viewModel.resetUiState();
                    MutableStateFlow dialogVisible = viewModel.delegationDialogVisible;
                    dialogVisible.updateState(null, Boolean.FALSE);

                } catch (Exception e2) {

                    // If the exception has no message, both the log line and the error text end in
                    // "null".
                    Log.e("StartTordaRaViewModel", "Error during delegation: " + e2.getMessage(), e2);
                    MutableStateFlow deactivateDelegationEnabledAfterSave = viewModel.errorMessage;
                    String result = "Failed to delegate task: " + e2.getMessage();
                    deactivateDelegationEnabledAfterSave.updateState(null, result);

                } finally {

                    Boolean boxedFalse = Boolean.FALSE;
                    // Runs after success and after failure alike, so isDelegating is always set
                    // back to false.
                    delegationBranchId.updateState(null, boxedFalse);

                }

                return Unit.INSTANCE;

            }

        }

    }

    /**
     * Fixes label 1; the list goes into extra and the view model into payload, which matches the
     * casts in create.
     */
    public TordaRaDelegationFlow(State flowState, String flowRoute, Navigator nav, List listState, MainMenuViewModel vm, Continuation continuation) {
        super(2, continuation);
        label = 1;
        state = flowState;
        route = flowRoute;
        navigator = nav;
        extra = listState;
        payload = vm;
    }

    /**
     * Fixes label 2; the view model is stored in the field named navigator and the detail data in
     * payload.
     */
    public TordaRaDelegationFlow(List flowState, LocalDate dueDate, StartTordaRaViewModel vm, String flowRoute, ChecklistItemDetailData detailData, Continuation continuation) {
        super(2, continuation);
        label = 2;
        state = flowState;
        extra = dueDate;
        navigator = vm;
        route = flowRoute;
        payload = detailData;
    }

}
