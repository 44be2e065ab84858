/*
 * Hilt view model that holds the daily sales screen's state in Kotlin StateFlows. Most values come
 * as a pair: an underscore-named MutableStateFlow that the view model and its action classes
 * write, and a read-only StateFlow made by asStateFlow for the UI to collect. Action classes such
 * as HomeLoadAction and DialogToggleAction read these holders directly or through the typed
 * getters, launch coroutines in viewModelScope and write results back, so the UI and the actions
 * share the same state. updateCash filters typed cash amounts, and loadHistory starts a
 * DailySalesLoader.
 */
package app.dailysales;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AppType;

import app.repository.S3UploadService;
import app.repository.SalesRepository;
import app.repository.UserPreferencesRepository;

import app.sync.LoadingState;
import app.sync.SealedState;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.time.LocalDate;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(
        parameters = 0
)
@HiltViewModel
public class HomeViewModel extends ViewModel {
    public final SalesRepository repository;
    /**
     * Also the source of dataSourceGroups, which the constructor takes from its getBranchesFlow().
     */
    public final UserPreferencesRepository hostProvider;
    public final S3UploadService userSession;
    public final Context context;
    /**
     * Starts as an empty list; getItemsState and getBankImages both return this same holder, so a
     * write through either is seen by itemsFlow.
     */
    public final MutableStateFlow _itemsFlow;
    public final StateFlow itemsFlow;
    public final MutableStateFlow _groupsFlow;
    public final StateFlow groupsFlow;
    public final MutableStateFlow _menuItemsFlow;
    public final StateFlow menuItemsFlow;
    /**
     * Like _itemsFlow, shared by getSlotsState and getCashImages.
     */
    public final MutableStateFlow _slotsFlow;
    public final StateFlow slotsFlow;
    /**
     * Shared by getTimeSlotsState and getFranchiseeImages; timeSlotsFlow is its read-only view.
     */
    public final MutableStateFlow _timeSlotsState;
    public final StateFlow timeSlotsFlow;
    public final MutableStateFlow _staffFlow;
    public final StateFlow staffFlow;
    public final MutableStateFlow _nameFlow;
    public final StateFlow nameFlow;
    public final MutableStateFlow _emailFlow;
    public final StateFlow emailFlow;
    public final MutableStateFlow _showDialogFlow;
    public final StateFlow showDialogFlow;
    public final MutableStateFlow _loadingFlow;
    public final StateFlow loadingFlow;
    /**
     * Starts false like the loading and submitting flags, and each of these has its own read-only
     * view.
     */
    public final MutableStateFlow _isRefreshing;
    public final StateFlow refreshingFlow;
    public final MutableStateFlow _isSubmittingFlow;
    public final StateFlow isSubmittingFlow;
    public final MutableStateFlow _amount;
    public final StateFlow amountFlow;
    public final MutableStateFlow _note;
    public final StateFlow noteFlow;
    public final StateFlow themeFlow;
    public final MutableStateFlow _theme;
    public final StateFlow theme;
    public final MutableStateFlow _address;
    public final StateFlow addressFlow;
    public final MutableStateFlow _phone;
    public final StateFlow phoneFlow;
    public final MutableStateFlow _city;
    public final StateFlow cityFlow;
    public final MutableStateFlow _postcode;
    public final StateFlow postcodeFlow;
    public final MutableStateFlow _country;
    public final StateFlow countryFlow;
    public final MutableStateFlow _region;
    public final StateFlow regionFlow;
    public final MutableStateFlow _title;
    public final StateFlow titleFlow;
    public final MutableStateFlow _description;
    public final StateFlow descriptionFlow;
    public final MutableStateFlow _reason;
    public final StateFlow reasonFlow;
    public final MutableStateFlow _remark;
    public final StateFlow remarkFlow;
    public final MutableStateFlow _code;
    public final StateFlow codeFlow;
    public final MutableStateFlow _reference;
    public final StateFlow referenceFlow;
    public final MutableStateFlow _bank;
    public final StateFlow bankFlow;
    public final MutableStateFlow _confirm;
    public final StateFlow confirmFlow;
    /**
     * Starts true, unlike the other Boolean flags, and has no read-only view, so readers take the
     * mutable holder itself.
     */
    public final MutableStateFlow _buttonFlow;
    public final MutableStateFlow _scrollFlag;
    public final StateFlow scrollFlag;
    public final MutableStateFlow _isProcessing;
    public final StateFlow processingFlow;
    /**
     * Starts false and has no read-only view.
     */
    public final MutableStateFlow _isLocked;
    /**
     * Starts null rather than "", unlike the per-field error holders below.
     */
    public final MutableStateFlow _error;
    public final StateFlow error;
    /**
     * resetTransientState puts this back to null and _showPending back to false; getPendingState
     * and getVisibleState return the same two holders.
     */
    public final MutableStateFlow _pendingAmount;
    public final StateFlow pendingAmount;
    public final MutableStateFlow _showPending;
    public final StateFlow showPending;
    /**
     * Per-field error messages, each starting as "" and shown through its own read-only view.
     */
    public final MutableStateFlow _nameErrorFlow;
    public final StateFlow nameErrorFlow;
    public final MutableStateFlow _amountErrorFlow;
    public final StateFlow amountErrorFlow;
    public final MutableStateFlow _noteErrorFlow;
    public final StateFlow noteErrorFlow;
    public final MutableStateFlow _dateErrorFlow;
    public final StateFlow dateErrorFlow;
    public final MutableStateFlow _addressErrorFlow;
    public final StateFlow addressErrorFlow;
    public final MutableStateFlow _phoneErrorFlow;
    public final StateFlow phoneErrorFlow;
    public final MutableStateFlow _cityErrorFlow;
    public final StateFlow cityErrorFlow;
    public final MutableStateFlow _postcodeErrorFlow;
    public final StateFlow postcodeErrorFlow;
    public final MutableStateFlow _regionErrorFlow;
    public final StateFlow regionErrorFlow;
    /**
     * Form-wide error handed out by getFormErrorState; it has no read-only view.
     */
    public final MutableStateFlow _validationErrorState;
    /**
     * Starts null; getSelectedState returns this holder, typed as String.
     */
    public final MutableStateFlow _pickedImageUri;
    public final StateFlow pickedImageUri;
    public final Flow dataSourceGroups;
    /**
     * Read-only view over an empty map whose mutable source no field keeps, so it stays empty.
     */
    public final StateFlow branchesFlow;
    /**
     * Starts as LoadingState.INSTANCE and is handed out as SealedState by getBranchesState, so
     * writers can replace it with other SealedState values.
     */
    public final MutableStateFlow _branchesState;
    public final StateFlow branchesStateFlow;
    public final MutableStateFlow _isExpanded;
    /**
     * Same object as _isExpanded, not a read-only view, so a write through either name changes
     * both.
     */
    public final MutableStateFlow isExpanded;
    /**
     * Starts null and has no read-only view.
     */
    public final MutableStateFlow _expandedDate;
    /**
     * Starts null; HomeLoadAction's upload cases launch nothing while it is null.
     */
    public final MutableStateFlow _focusIndex;
    // The sale the actions run on; SalesAction reads it under this name.
    public final MutableStateFlow slotIndexState;
    /**
     * Starts as "" and has no read-only view; getSearchState hands out this holder.
     */
    public final MutableStateFlow _searchQuery;
    /**
     * Starts at LocalDate.now() when the view model is built, in the device's default time zone;
     * HomeLoadAction formats it for the collector.
     */
    public final MutableStateFlow _selectedDate;
    public final StateFlow selectedDate;

    /**
     * The constructor only stores the dependencies and builds the holders; it launches no
     * coroutine.
     */
    @Inject
    public HomeViewModel(SalesRepository repository, UserPreferencesRepository hostProvider,
            S3UploadService userSession, Context context) {
        super();
        
        this.repository = repository;
        this.hostProvider = hostProvider;
        this.userSession = userSession;
        this.context = context;
        // Initial values: lists are empty, text is "", flags are false except _buttonFlow, and
        // optional values such as _error, _pendingAmount and _pickedImageUri are null.
        this._itemsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsFlow = FlowKt.asStateFlow(this._itemsFlow);
        this._groupsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.groupsFlow = FlowKt.asStateFlow(this._groupsFlow);
        this._menuItemsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.menuItemsFlow = FlowKt.asStateFlow(this._menuItemsFlow);
        this._slotsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.slotsFlow = FlowKt.asStateFlow(this._slotsFlow);
        this._timeSlotsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.timeSlotsFlow = FlowKt.asStateFlow(this._timeSlotsState);
        this._staffFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.staffFlow = FlowKt.asStateFlow(this._staffFlow);
        this._nameFlow = StateFlowKt.MutableStateFlow("");
        this.nameFlow = FlowKt.asStateFlow(this._nameFlow);
        this._emailFlow = StateFlowKt.MutableStateFlow("");
        this.emailFlow = FlowKt.asStateFlow(this._emailFlow);
        this._showDialogFlow = StateFlowKt.MutableStateFlow((Boolean) false);
        this.showDialogFlow = FlowKt.asStateFlow(this._showDialogFlow);
        this._loadingFlow = StateFlowKt.MutableStateFlow((Boolean) false);
        this.loadingFlow = FlowKt.asStateFlow(this._loadingFlow);
        this._isRefreshing = StateFlowKt.MutableStateFlow((Boolean) false);
        this.refreshingFlow = FlowKt.asStateFlow(this._isRefreshing);
        this._isSubmittingFlow = StateFlowKt.MutableStateFlow((Boolean) false);
        this.isSubmittingFlow = FlowKt.asStateFlow(this._isSubmittingFlow);
        this._amount = StateFlowKt.MutableStateFlow("");
        this.amountFlow = FlowKt.asStateFlow(this._amount);
        this._note = StateFlowKt.MutableStateFlow("");
        this.noteFlow = FlowKt.asStateFlow(this._note);
        // getThemeForCompany is called once with AppType.BARISTA, and its result stays the theme
        // for the view model's whole life, since no field keeps the mutable source.
        this.themeFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        this._theme = StateFlowKt.MutableStateFlow("");
        this.theme = FlowKt.asStateFlow(this._theme);
        this._address = StateFlowKt.MutableStateFlow("");
        this.addressFlow = FlowKt.asStateFlow(this._address);
        this._phone = StateFlowKt.MutableStateFlow("");
        this.phoneFlow = FlowKt.asStateFlow(this._phone);
        this._city = StateFlowKt.MutableStateFlow("");
        this.cityFlow = FlowKt.asStateFlow(this._city);
        this._postcode = StateFlowKt.MutableStateFlow("");
        this.postcodeFlow = FlowKt.asStateFlow(this._postcode);
        this._country = StateFlowKt.MutableStateFlow("");
        this.countryFlow = FlowKt.asStateFlow(this._country);
        this._region = StateFlowKt.MutableStateFlow("");
        this.regionFlow = FlowKt.asStateFlow(this._region);
        this._title = StateFlowKt.MutableStateFlow("");
        this.titleFlow = FlowKt.asStateFlow(this._title);
        this._description = StateFlowKt.MutableStateFlow("");
        this.descriptionFlow = FlowKt.asStateFlow(this._description);
        this._reason = StateFlowKt.MutableStateFlow("");
        this.reasonFlow = FlowKt.asStateFlow(this._reason);
        this._remark = StateFlowKt.MutableStateFlow("");
        this.remarkFlow = FlowKt.asStateFlow(this._remark);
        this._code = StateFlowKt.MutableStateFlow("");
        this.codeFlow = FlowKt.asStateFlow(this._code);
        this._reference = StateFlowKt.MutableStateFlow("");
        this.referenceFlow = FlowKt.asStateFlow(this._reference);
        this._bank = StateFlowKt.MutableStateFlow("");
        this.bankFlow = FlowKt.asStateFlow(this._bank);
        this._confirm = StateFlowKt.MutableStateFlow((Boolean) false);
        this.confirmFlow = FlowKt.asStateFlow(this._confirm);
        this._buttonFlow = StateFlowKt.MutableStateFlow((Boolean) true);
        this._scrollFlag = StateFlowKt.MutableStateFlow((Boolean) false);
        this.scrollFlag = FlowKt.asStateFlow(this._scrollFlag);
        this._isProcessing = StateFlowKt.MutableStateFlow((Boolean) false);
        this.processingFlow = FlowKt.asStateFlow(this._isProcessing);
        this._isLocked = StateFlowKt.MutableStateFlow((Boolean) false);
        this._error = StateFlowKt.MutableStateFlow((String) null);
        this.error = FlowKt.asStateFlow(this._error);
        this._pendingAmount = StateFlowKt.MutableStateFlow((String) null);
        this.pendingAmount = FlowKt.asStateFlow(this._pendingAmount);
        this._showPending = StateFlowKt.MutableStateFlow((Boolean) false);
        this.showPending = FlowKt.asStateFlow(this._showPending);
        this._nameErrorFlow = StateFlowKt.MutableStateFlow("");
        this.nameErrorFlow = FlowKt.asStateFlow(this._nameErrorFlow);
        this._amountErrorFlow = StateFlowKt.MutableStateFlow("");
        this.amountErrorFlow = FlowKt.asStateFlow(this._amountErrorFlow);
        this._noteErrorFlow = StateFlowKt.MutableStateFlow("");
        this.noteErrorFlow = FlowKt.asStateFlow(this._noteErrorFlow);
        this._dateErrorFlow = StateFlowKt.MutableStateFlow("");
        this.dateErrorFlow = FlowKt.asStateFlow(this._dateErrorFlow);
        this._addressErrorFlow = StateFlowKt.MutableStateFlow("");
        this.addressErrorFlow = FlowKt.asStateFlow(this._addressErrorFlow);
        this._phoneErrorFlow = StateFlowKt.MutableStateFlow("");
        this.phoneErrorFlow = FlowKt.asStateFlow(this._phoneErrorFlow);
        this._cityErrorFlow = StateFlowKt.MutableStateFlow("");
        this.cityErrorFlow = FlowKt.asStateFlow(this._cityErrorFlow);
        this._postcodeErrorFlow = StateFlowKt.MutableStateFlow("");
        this.postcodeErrorFlow = FlowKt.asStateFlow(this._postcodeErrorFlow);
        this._regionErrorFlow = StateFlowKt.MutableStateFlow("");
        this.regionErrorFlow = FlowKt.asStateFlow(this._regionErrorFlow);
        this._validationErrorState = StateFlowKt.MutableStateFlow("");
        this._pickedImageUri = StateFlowKt.MutableStateFlow((String) null);
        this.pickedImageUri = FlowKt.asStateFlow(this._pickedImageUri);
        // The cast has no effect, since hostProvider is already declared as
        // UserPreferencesRepository.
        this.dataSourceGroups = ((UserPreferencesRepository) hostProvider).getBranchesFlow();
        this.branchesFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(MapsKt.emptyMap()));
        this._branchesState = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.branchesStateFlow = FlowKt.asStateFlow(this._branchesState);
        StateFlowKt.MutableStateFlow(null);
        this._isExpanded = StateFlowKt.MutableStateFlow((Boolean) false);
        this.isExpanded = this._isExpanded;
        this._expandedDate = StateFlowKt.MutableStateFlow((String) null);
        this._focusIndex = StateFlowKt.MutableStateFlow((Integer) null);
        this.slotIndexState = this._focusIndex;
        this._searchQuery = StateFlowKt.MutableStateFlow("");
        this._selectedDate = StateFlowKt.MutableStateFlow(LocalDate.now());
        this.selectedDate = FlowKt.asStateFlow(this._selectedDate);
    }

    // The names the daily sales actions (SlipUploadCoroutine, FranchiseeActionCoroutine) and the
    // scan handler read these holders by.
    public final MutableStateFlow<SealedState> getBranchesState() { return this._branchesState; }
    /**
     * The fields are raw MutableStateFlow, so these element types are unchecked; a holder only
     * holds what its writers put in.
     */
    public final MutableStateFlow<LocalDate> getSelectedDateState() { return this._selectedDate; }
    public final MutableStateFlow<List<Uri>> getItemsState() { return this._itemsFlow; }
    public final MutableStateFlow<List<Uri>> getSlotsState() { return this._slotsFlow; }
    public final MutableStateFlow<List<Uri>> getTimeSlotsState() { return this._timeSlotsState; }
    // The image picker's result (the graph's merged class, kind 8) reads the three slip lists by
    // their sources: bank transfer, cash deposit and franchisee credit.
    public final MutableStateFlow<List<Uri>> getBankImages() { return this._itemsFlow; }
    public final MutableStateFlow<List<Uri>> getCashImages() { return this._slotsFlow; }
    public final MutableStateFlow<List<Uri>> getFranchiseeImages() { return this._timeSlotsState; }
    public final MutableStateFlow<String> getSearchState() { return this._searchQuery; }
    /**
     * getAmountState and getNoteState hand out the same holders behind amountFlow and noteFlow, so
     * writes through them reach the UI's read-only views.
     */
    public final MutableStateFlow<String> getAmountState() { return this._amount; }
    public final MutableStateFlow<String> getNoteState() { return this._note; }
    public final MutableStateFlow<String> getActualCashState() { return this._dateErrorFlow; }
    public final MutableStateFlow<String> getDateErrorState() { return this._dateErrorFlow; }
    public final MutableStateFlow<String> getNoteErrorState() { return this._noteErrorFlow; }
    public final MutableStateFlow<String> getAddressErrorState() { return this._addressErrorFlow; }
    public final MutableStateFlow<String> getPhoneErrorState() { return this._phoneErrorFlow; }
    public final MutableStateFlow<String> getCityErrorState() { return this._cityErrorFlow; }
    public final MutableStateFlow<String> getPostcodeErrorState() { return this._postcodeErrorFlow; }
    public final MutableStateFlow<String> getRegionErrorState() { return this._regionErrorFlow; }
    public final MutableStateFlow<String> getFormErrorState() { return this._validationErrorState; }
    /**
     * These two return the holders that resetTransientState clears.
     */
    public final MutableStateFlow<String> getPendingState() { return this._pendingAmount; }
    public final MutableStateFlow<Boolean> getVisibleState() { return this._showPending; }
    public final MutableStateFlow<String> getSelectedState() { return this._pickedImageUri; }

    // Drops thousands separators and accepts at most two decimals; otherwise keeps the previous value.
    public static String updateCash(String input, String previous) {
        // Commas are removed before trimming, so " 1,234.5 " becomes "1234.5".
        String cleaned = StringsKt.trim(StringsKt.replace(input, ",", "", false)).toString();
        // Blank or comma-only input returns "", which clears the field instead of keeping
        // previous.
        if (cleaned.length() == 0) {
            return "";
        }
        // A leading dot gets a zero, so ".5" becomes "0.5"; a lone "." becomes "0.", which the
        // pattern accepts with no decimals.
        if (StringsKt.startsWith(cleaned, ".", false)) {
            cleaned = "0" + cleaned;
        }
        // One or more ASCII digits, optionally followed by a dot and at most two digits: "12.34"
        // and "12." pass, while "12.345", "-5" and "1e3" fail.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d{0,2})?$");
        // previous is returned as given, without being checked again, so a rejected keystroke
        // leaves the field as it was.
        return pattern.matcher(cleaned).matches() ? cleaned : previous;
    }

    /**
     * DialogToggleAction calls this both when showing and when hiding its dialog; the date,
     * address and other field errors keep their values.
     */
    public final void clearErrors() {
        this._nameErrorFlow.setValue("");
        this._amountErrorFlow.setValue("");
        this._noteErrorFlow.setValue("");
    }

    /**
     * Puts the pending amount back to null and hides it, both in one call.
     */
    public final void resetTransientState() {
        this._pendingAmount.setValue(null);
        this._showPending.setValue(Boolean.FALSE);
    }

    /**
     * The loader runs in viewModelScope, so it is cancelled when the view model is cleared. This
     * call returns at once, and a second call starts a second loader without cancelling the first.
     */
    public final void loadHistory(long fiscalYearStartMillis) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailySalesLoader(this, fiscalYearStartMillis, null));
    }
}
