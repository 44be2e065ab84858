/*
 * Backs a monthly sales-target screen. It holds the selected branch and year, starts a coroutine
 * to load the branch's targets or save one, and builds twelve month rows from the loaded items.
 * Screen events write the state flows and then start a load or a save; the screen reads the
 * read-only views of those flows. The errorState flow is shared by the missing-branch message and
 * by the month whose modify dialog is open. The rows are built by buildMonthlyTargets(String,
 * List), which reads branchIdState and year, so both must be set before it runs.
 */
package app.monthlytarget;

import register.CoroutineBody;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.sync.LoadingState;
import app.sync.MoneyFormatter;
import app.sync.SignalController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import app.repository.SalesRepository;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.repository.UserPreferencesRepository;

import app.analytics.DeviceSize;

import app.analytics.AppType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.MonthlyTargetData;
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto;
import jobs.ViewModelArgJob;
import ixnozo.worknestbarista.data.dto.sales.SalesTargetItem;

@StabilityInferred(parameters = 0)
@HiltViewModel
public class MonthlyTargetViewModel extends ViewModel {
    public final SalesRepository repository;
    public final SignalController monthlyTargetRepository;
    public final UserPreferencesRepository eventHandler;
    public final StateFlow<CompanyTheme> themeState;
    /**
     * loading refers to this same object, so a write through either field shows in both.
     */
    public final MutableStateFlow loadingState;
    public final MutableStateFlow loading;
    /**
     * Holds either the missing-branch message from loadTargets or the month name from
     * onModifyTargetClick; error refers to the same object.
     */
    public final MutableStateFlow errorState;
    public final MutableStateFlow<String> error;
    public final MutableStateFlow<Integer> yearState;
    public final StateFlow year;
    public final MutableStateFlow branchIdState;
    public final MutableStateFlow currencyState;
    public final MutableStateFlow targetsState;
    public final StateFlow<List<MonthlyTargetData>> targets;
    public final MutableStateFlow messageState;
    public final StateFlow message;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;

    @Inject
    public MonthlyTargetViewModel(SalesRepository repository, SignalController monthlyTargetRepository, UserPreferencesRepository eventHandler) {
        // Each getClass call throws a NullPointerException for a null dependency before any field
        // is set.
        repository.getClass();
        monthlyTargetRepository.getClass();
        eventHandler.getClass();
        this.repository = repository;
        this.monthlyTargetRepository = monthlyTargetRepository;
        this.eventHandler = eventHandler;
        // The theme is fixed to AppType.BARISTA, and only the read-only view is kept, so nothing
        // in this class can change it.
        MutableStateFlow themeFlow = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeState = FlowKt.asStateFlow(themeFlow);
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loading = this.loadingState;
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.error = this.errorState;
        // Starts at the device's current calendar year.
        this.yearState = StateFlowKt.MutableStateFlow(Integer.valueOf(LocalDate.now().getYear()));
        this.year = FlowKt.asStateFlow(this.yearState);
        // Stays null until buildMonthlyTargets(long) sets it, and loadTargets will not start a
        // load while it is null.
        this.branchIdState = StateFlowKt.MutableStateFlow(null);
        this.currencyState = StateFlowKt.MutableStateFlow("LKR");
        // The first rows are built from an empty item list, so all twelve months show zero. This
        // line must come after the year and branchIdState assignments, because buildMonthlyTargets
        // reads both.
        this.targetsState = StateFlowKt.MutableStateFlow(buildMonthlyTargets("LKR", CollectionsKt.emptyList()));
        this.targets = FlowKt.asStateFlow(this.targetsState);
        this.messageState = StateFlowKt.MutableStateFlow(null);
        this.message = FlowKt.asStateFlow(this.messageState);
        this.uiState = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }

    public final void loadTargets() {
        Integer branchId = (Integer) this.branchIdState.getValue();
        // Without a branch nothing loads, and the message goes into the shared errorState.
        if (branchId == null) {
            MutableStateFlow mutableStateFlow = this.errorState;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue("Branch ID is missing.");
        } else {
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared. It receives the branch as it was read here.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBody(this, branchId, null, 14));
        }
    }

    /**
     * The screen's branch (the route's branchId; 0 is every branch): stored, then its targets load.
     * A missing-branch message from an earlier load goes.
     */
    public final void buildMonthlyTargets(long branchId) {
        // The long is narrowed to an int, so values outside the int range wrap.
        this.branchIdState.setValue(Integer.valueOf((int) branchId));
        // Cleared before the load. Because the branch was just set, loadTargets always takes its
        // launching path here.
        this.errorState.setValue(null);
        loadTargets();
    }

    /** True while a target is being saved. */
    public final MutableStateFlow<Boolean> saving = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** Opens the modify dialog for the month: the screen shows it while error holds a month. */
    public final void onModifyTargetClick(String monthName) {
        this.errorState.setValue(monthName);
    }

    public final void clearError() {
        // Closes the modify dialog and drops any missing-branch message, because both live in
        // errorState.
        this.errorState.setValue(null);
    }

    /** A year picked on the screen: its targets load. */
    public final void setSelectedYear(int year) {
        this.yearState.setValue(Integer.valueOf(year));
        // The load uses the stored branch; if none is set, it only posts the missing-branch
        // message.
        loadTargets();
    }

    /**
     * The modify dialog's save for a month of the selected year. Commas are dropped; an amount that
     * is no positive number, an unknown month or no branch (null or 0) saves nothing.
     */
    public final void updateTarget(String monthName, String amount) {
        Integer branchId = (Integer) this.branchIdState.getValue();
        // indexOf returns -1 for a name not in MONTHS, which gives month 0, and the check below
        // rejects it. "March" gives month 3.
        int month = MONTHS.indexOf(monthName) + 1;
        // For example, "1,250.50" becomes "1250.50" and parses to 1250.5; text that is not a
        // number gives null.
        Double target = kotlin.text.StringsKt.toDoubleOrNull(amount.replace(",", ""));
        if (branchId != null && branchId.intValue() != 0 && month > 0 && target != null && target > 0.0) {
            // Uses the selected year, not the current one.
            SetMonthlyTargetDto dto = new SetMonthlyTargetDto(branchId.intValue(), ((Number) this.year.getValue()).intValue(), month, target);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelArgJob(this, dto, null, 15));
        }
    }

    private static final List<String> MONTHS = CollectionsKt.listOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December");

    public final ArrayList buildMonthlyTargets(String currency, List list) {
        List<SalesTargetItem> items;
        // The device's present date decides which row is the current month and which rows are
        // future; the selected year comes from the year flow.
        LocalDate localDate = LocalDate.now();
        int year = localDate.getYear();
        int monthValue = localDate.getMonthValue();
        List monthNames = CollectionsKt.listOf(new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"});
        Integer branchId = (Integer) this.branchIdState.getValue();
        // A null branch is treated as a single branch, not as all branches.
        boolean allBranches = branchId != null && branchId.intValue() == 0;
        if (allBranches) {
            // Branch 0: merge the items of each month into a single item.
            LinkedHashMap<Integer, List<SalesTargetItem>> byMonth = new LinkedHashMap<>();
            // Groups keep the order in which months are first seen. A month with no items gets no
            // merged item and later shows zero.
            for (Object element : list) {
                SalesTargetItem item = (SalesTargetItem) element;
                Integer key = item.getMonth();
                List<SalesTargetItem> group = byMonth.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    byMonth.put(key, group);
                }
                group.add(item);
            }
            ArrayList<SalesTargetItem> merged = new ArrayList<>(byMonth.size());
            for (Map.Entry<Integer, List<SalesTargetItem>> entry : byMonth.entrySet()) {
                int month = ((Number) entry.getKey()).intValue();
                List<SalesTargetItem> monthItems = entry.getValue();
                // The merged item takes the year of the month's first item, so if a group mixes
                // years, all of them are summed under that one year.
                int itemYear = ((SalesTargetItem) CollectionsKt.first(monthItems)).getYear();
                double targetSum = 0.0;
                for (SalesTargetItem item : monthItems) {
                    targetSum += item.getTarget();
                }
                double salesSum = 0.0;
                for (SalesTargetItem item : monthItems) {
                    salesSum += item.getTotalSales();
                }
                // For example, two items for month 4 with targets 100 and 250 and sales 80 and 300
                // merge into one item with target 350 and sales 380.
                merged.add(new SalesTargetItem(branchId.intValue(), month, itemYear, targetSum, salesSum));
            }
            items = merged;
        } else {
            items = list;
        }
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
        Map<Integer, SalesTargetItem> targetMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (SalesTargetItem item : items) {
            // A later item for the same month replaces an earlier one, so for a single branch only
            // the last item per month is shown.
            targetMap.put(item.getMonth(), item);
        }
        ArrayList<MonthlyTargetData> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monthNames, 10));
        int index = 0;
        for (Object element : monthNames) {
            int month = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String monthName = (String) element;
            SalesTargetItem target = targetMap.get(Integer.valueOf(month));
            StateFlow readOnlyState = this.year;
            // Only the row for the present month, and only when the selected year is the present
            // year, is marked current.
            boolean isCurrentMonth = ((Number) readOnlyState.getValue()).intValue() == year
                    && month == monthValue;
            // In the present year, months after the present one are future. For any other year,
            // every row is future if that year lies ahead and none is if it is past. For example,
            // with present month 3 and the present year selected, rows 4 to 12 are future.
            boolean isFuture = ((Number) readOnlyState.getValue()).intValue() == year
                    ? month > monthValue
                    : ((Number) readOnlyState.getValue()).intValue() > year;
            // A month with no item shows a zero target and zero sales.
            double targetValue = target != null ? target.getTarget() : 0.0;
            double achieved = target != null ? target.getTotalSales() : 0.0;

            AnnotatedString targetText = MoneyFormatter.INSTANCE.styledLkrAmount(targetValue, 1, currency);
            // When all branches are shown, no row is flagged as lacking a target; otherwise a zero
            // target flags the row.
            boolean noTarget = allBranches ? false : (targetValue == 0.0);
            AnnotatedString progressText = MoneyFormatter.INSTANCE.styledAmount(DeviceSize.MEDIUM, achieved, currency, 2);
            MonthlyTargetData record = new MonthlyTargetData(monthName, targetText, progressText, targetValue, achieved, currency, null, isCurrentMonth, isFuture, noTarget);
            result.add(record);
            // index becomes month, so index stays equal to the position of the next month name.
            index = month;
        }
        return result;
    }
}
