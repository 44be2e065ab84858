/*
 * Feeds values emitted by flows into view-model state. Each instance is bound to one view model
 * and an integer kind, and every emit call casts both the value and the target to the types that
 * kind expects, then writes state or launches work and returns Unit. Most kinds copy a nullable
 * string into a name or title holder and skip nulls, so the previous value stays. Kind 0 sorts
 * branches with RowSortComparator kind 0, kind 3 derives deposit option lists from a user's
 * branches, and kinds 1 and 11 launch coroutines in the target's view-model scope. A mismatched
 * target or value type throws ClassCastException.
 */
package register;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.p0_2;

import app.analytics.FlowType;
import app.checklist2.ListViewModel;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.collections.EmptySet;
import app.collections.ListUtils2;
import app.config.CompanyConfig;
import app.result.Unit;
import app.state.EventCollector;
import app.text.StringUtils;
import app.ui.screens.AppStateViewModel;
import app.coroutine.context.Continuation;
import coroutines.CoroutineLauncher;
import sales.dashboard.DepositViewModel;
import app.background.StartActionPlanViewModel;
import app.home.HomeViewModel;
import app.audit2.StartTordaRaViewModel;
import app.flow.MainMenuViewModel;
import app.support.SyncStatusViewModel;
import app.checklist4.LantaLioViewModel;
import lantalio.ChecklistViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ixnozo.worknestbarista.background.ChecklistSyncForegroundService;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.HomeItemData;
import ixnozo.worknestbarista.data.dto.SyncProgress;
import ixnozo.worknestbarista.data.dto.UserDto;

/**
 * Collects flow values and pushes them into the state of {@code target}; {@code kind} selects
 * which view model and state are updated.
 */
public final class SyncStateCollector implements EventCollector {
    /**
     * Chosen at construction and never changed. Kinds 0 to 13 have their own branches, and every
     * other value, including negatives, uses the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the view-model class that the chosen kind casts to.
     */
    public final ViewModel target;

    public SyncStateCollector(ViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                List<BranchDto> branches = (List<BranchDto>) obj;
                RegisterViewModel registerViewModel = (RegisterViewModel) target;
                // A null list replaces the options with an empty list, so stale branches are not
                // left in place. Otherwise the branches are sorted ascending by name.
                List sortedBranches = branches != null
                        ? ListUtils2.sortedWith((Iterable) branches, new RowSortComparator(0))
                        : EmptyList.INSTANCE;
                registerViewModel.optionsMutable.setValue(null, sortedBranches);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) obj;
                // A null or empty list launches nothing.
                if (list != null && !list.isEmpty()) {
                    AppStateViewModel appStateViewModel = (AppStateViewModel) target;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(appStateViewModel), null, null, new ListProcessingBlock(appStateViewModel, list, null, 3), 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Long id = (Long) obj;
                ((ListViewModel) target).searchQueryState.setValue(id);
                return Unit.INSTANCE;
            }
            case 3: {
                UserDto user = (UserDto) obj;
                DepositViewModel depositViewModel = (DepositViewModel) target;
                // With no user or no branches, none of the deposit state is touched and no refresh
                // is requested.
                if (user != null) {
                    Collection<BranchDto> branches = user.getBranches();
                    if (branches != null && !branches.isEmpty()) {
                        Iterable<BranchDto> branchList = user.getBranches();
                        // Keeps one outlet type per branch and maps null to "", so a branch
                        // without a type yields an empty-string option.
                        ArrayList<String> outletTypes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(branchList, 10));
                        for (BranchDto branch : branchList) {
                            String outletType = branch.getOutletType();
                            if (outletType == null) {
                                outletType = "";
                            }
                            outletTypes.add(outletType);
                        }
                        // Duplicates are removed through a set before listing. For example, types
                        // "Kiosk", null and "Kiosk" leave "Kiosk" and "" once each.
                        List outletTypeList = ListUtils2.distinctList((Iterable) ListUtils2.toList(ListUtils2.toSet(outletTypes)));

                        ArrayList<String> outletCategoryValues = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(branchList, 10));
                        for (BranchDto branch : branchList) {
                            String outletCategory = branch.getOutletCategory();
                            if (outletCategory == null) {
                                outletCategory = "";
                            }
                            outletCategoryValues.add(outletCategory);
                        }
                        // Copied into an ArrayList so the fixed category can be appended below.
                        ArrayList outletCategories = new ArrayList<>((Collection) ListUtils2.toList(ListUtils2.toSet(outletCategoryValues)));

                        ArrayList<String> franchiseCategories = new ArrayList<>();
                        for (BranchDto branch : branchList) {
                            String franchiseCategory = branch.getFranchiseCategory();
                            // Null franchise categories are dropped here rather than mapped to ""
                            // as outlet types and categories are.
                            if (franchiseCategory != null) {
                                franchiseCategories.add(franchiseCategory);
                            }
                        }
                        ArrayList<String> validFranchiseCategories = new ArrayList<>();
                        for (String category : franchiseCategories) {
                            // Blank values and the literal "N/A" are excluded, so they never
                            // appear among the franchise options.
                            if (!StringUtils.isBlank(category) && !category.equals("N/A")) {
                                validFranchiseCategories.add(category);
                            }
                        }
                        List franchiseCategoryList = ListUtils2.distinctList((Iterable) ListUtils2.toList(ListUtils2.toSet(validFranchiseCategories)));

                        // The fixed category is always offered, and it is appended only when no
                        // branch already reports it, so it appears just once.
                        if (!outletCategories.contains("Company & FICO")) {
                            outletCategories.add("Company & FICO");
                        }
                        // The type list goes to filtersState, the categories to sortState and the
                        // franchise categories to searchState. The three sets are then reset to
                        // empty, and only after that is refreshDeposits called.
                        depositViewModel.filtersState.setValue(null, outletTypeList);
                        depositViewModel.sortState.setValue(null, ListUtils2.distinctList(outletCategories));
                        depositViewModel.searchState.setValue(null, franchiseCategoryList);
                        EmptySet emptySet = EmptySet.INSTANCE;
                        depositViewModel.statusState.setValue(null, emptySet);
                        depositViewModel.loadingState.setValue(null, emptySet);
                        depositViewModel.errorState.setValue(null, emptySet);
                        depositViewModel.refreshDeposits();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String name = (String) obj;
                // A null name is ignored, so the previous branch name stays in state.
                if (name != null) {
                    ((StartActionPlanViewModel) target).branchName.setValue(null, name);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String title = (String) obj;
                // A null title is ignored, leaving the current subtitle.
                if (title != null) {
                    ((LantaLioViewModel) target).subtitle.setValue(null, title);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                String title2 = (String) obj;
                // A null value is ignored, leaving the current branch name.
                if (title2 != null) {
                    ((app.torrario.StartActionPlanViewModel) target).branchName.setValue(null, title2);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                UserDto user = (UserDto) obj;
                // Home items are computed even for a null user, which is passed through unchanged.
                List<HomeItemData> themeItems = CompanyThemeKt.getHomeItemsForCompany(CompanyConfig.INSTANCE, user);
                HomeViewModel homeViewModel = (HomeViewModel) target;
                homeViewModel.themeState.setValue(null, ListUtils2.toList((Iterable) themeItems));
                // A null user yields null here, which never equals USER_FLOW, so definition sync
                // starts only for a non-null user in the user flow.
                if ((user != null ? user.getAppFlow() : null) == FlowType.USER_FLOW) {
                    ChecklistSyncForegroundService.Companion.startDefinitionSync(homeViewModel.context);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                String branchName = (String) obj;
                // A null name is ignored, so the current branch name is kept.
                if (branchName != null) {
                    ((StartTordaRaViewModel) target).currentBranchName.setValue(null, branchName);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                String branchName2 = (String) obj;
                // A null name is ignored, so the current branch name is kept.
                if (branchName2 != null) {
                    ((ChecklistViewModel) target).branchName.setValue(null, branchName2);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                List list = (List) obj;
                ((MainMenuViewModel) target).menuState.setValue(list);
                return Unit.INSTANCE;
            }
            case 11: {
                SyncProgress syncProgress = (SyncProgress) obj;
                // Sync finished: current reached a non-zero total
                if (syncProgress.getCurrent() == syncProgress.getTotal() && syncProgress.getTotal() > 0) {
                    // For example, current 5 of total 5 launches the work, while 3 of 5 and 0 of 0
                    // launch nothing. If the same completed progress is emitted again, the work is
                    // launched again.
                    SyncStatusViewModel syncStatusViewModel = (SyncStatusViewModel) target;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(syncStatusViewModel), null, null, new p0_2(syncStatusViewModel, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                String businessName = (String) obj;
                if (businessName != null) {
                    ((app.checklist5.StartActionPlanViewModel) target).branchName.setValue(null, businessName);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                String title3 = (String) obj;
                if (title3 != null) {
                    ((app.actionplan.StartActionPlanViewModel) target).title.setValue(null, title3);
                }
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 13 lands here, so the target must be an app.tordara
            // StartTordaRaViewModel, and a null name leaves storeName unchanged.
            default: {
                String storeName = (String) obj;
                if (storeName != null) {
                    ((app.tordara.StartTordaRaViewModel) target).storeName.setValue(null, storeName);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
