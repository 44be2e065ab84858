package app.dailysales;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.checklist2.MappedFlow;

import app.config.CompanyConfig;

import app.repository.S3UploadService;
import app.repository.SalesRepository;
import app.repository.UserPreferencesRepository;

import app.sync.LoadingState;

import app.tracking.AnalyticsTracker;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;

import java.time.LocalDate;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Screen state for the daily sales home screen. Each underscored holder is paired with the public
 * field built from it right after it in the constructor, so keep each pair in step when adding
 * state.
 */
@StabilityInferred(
        parameters = 0
)
@HiltViewModel
public class HomeViewModel extends ViewModel {
    public final SalesRepository repository;
    public final AnalyticsTracker hostProvider;
    public final S3UploadService userSession;
    public final Context context;
    public final a1_2 _itemsFlow;
    public final n0_2 itemsFlow;
    public final a1_2 _groupsFlow;
    public final n0_2 groupsFlow;
    public final a1_2 _menuItemsFlow;
    public final n0_2 menuItemsFlow;
    public final a1_2 _slotsFlow;
    public final n0_2 slotsFlow;
    public final a1_2 _timeSlotsState;
    public final n0_2 timeSlotsFlow;
    public final a1_2 _staffFlow;
    public final n0_2 staffFlow;
    public final a1_2 _nameFlow;
    public final n0_2 nameFlow;
    public final a1_2 _emailFlow;
    public final n0_2 emailFlow;
    public final a1_2 _showDialogFlow;
    public final n0_2 showDialogFlow;
    public final a1_2 _loadingFlow;
    public final n0_2 loadingFlow;
    public final a1_2 _isRefreshing;
    public final n0_2 refreshingFlow;
    public final a1_2 _isSubmittingFlow;
    public final n0_2 isSubmittingFlow;
    public final a1_2 _amount;
    public final n0_2 amountFlow;
    public final a1_2 _note;
    public final n0_2 noteFlow;
    public final n0_2 themeFlow;
    public final a1_2 _theme;
    public final n0_2 theme;
    public final a1_2 _address;
    public final n0_2 addressFlow;
    public final a1_2 _phone;
    public final n0_2 phoneFlow;
    public final a1_2 _city;
    public final n0_2 cityFlow;
    public final a1_2 _postcode;
    public final n0_2 postcodeFlow;
    public final a1_2 _country;
    public final n0_2 countryFlow;
    public final a1_2 _region;
    public final n0_2 regionFlow;
    public final a1_2 _title;
    public final n0_2 titleFlow;
    public final a1_2 _description;
    public final n0_2 descriptionFlow;
    public final a1_2 _reason;
    public final n0_2 reasonFlow;
    public final a1_2 _remark;
    public final n0_2 remarkFlow;
    public final a1_2 _code;
    public final n0_2 codeFlow;
    public final a1_2 _reference;
    public final n0_2 referenceFlow;
    public final a1_2 _bank;
    public final n0_2 bankFlow;
    public final a1_2 _confirm;
    public final n0_2 confirmFlow;
    public final a1_2 _buttonFlow;
    public final a1_2 _scrollFlag;
    public final n0_2 scrollFlag;
    public final a1_2 _isProcessing;
    public final n0_2 processingFlow;
    public final a1_2 _isLocked;
    public final a1_2 _error;
    public final n0_2 error;
    public final a1_2 _pendingAmount;
    public final n0_2 pendingAmount;
    public final a1_2 _showPending;
    public final n0_2 showPending;
    public final a1_2 _nameErrorFlow;
    public final n0_2 nameErrorFlow;
    public final a1_2 _amountErrorFlow;
    public final n0_2 amountErrorFlow;
    public final a1_2 _noteErrorFlow;
    public final n0_2 noteErrorFlow;
    public final a1_2 _dateErrorFlow;
    public final n0_2 dateErrorFlow;
    public final a1_2 _addressErrorFlow;
    public final n0_2 addressErrorFlow;
    public final a1_2 _phoneErrorFlow;
    public final n0_2 phoneErrorFlow;
    public final a1_2 _cityErrorFlow;
    public final n0_2 cityErrorFlow;
    public final a1_2 _postcodeErrorFlow;
    public final n0_2 postcodeErrorFlow;
    public final a1_2 _regionErrorFlow;
    public final n0_2 regionErrorFlow;
    public final a1_2 _validationErrorState;
    public final a1_2 _pickedImageUri;
    public final n0_2 pickedImageUri;
    public final MappedFlow dataSourceGroups;
    public final n0_2 branchesFlow;
    public final a1_2 _branchesState;
    public final n0_2 branchesStateFlow;
    public final a1_2 _isExpanded;
    /**
     * isExpanded is the same holder as _isExpanded rather than a view built from it, so anything
     * holding it can also write to it.
     */
    public final a1_2 isExpanded;
    public final a1_2 _expandedDate;
    public final a1_2 _focusIndex;
    public final a1_2 _searchQuery;
    public final a1_2 _selectedDate;
    public final n0_2 selectedDate;

    @Inject
    public HomeViewModel(SalesRepository repository, AnalyticsTracker hostProvider,
            S3UploadService userSession, Context context) {
        super();
        
        this.repository = repository;
        this.hostProvider = hostProvider;
        this.userSession = userSession;
        this.context = context;
        this._itemsFlow = gb.l_2.c(fa.y_2.a);
        this.itemsFlow = new n0_2(this._itemsFlow);
        this._groupsFlow = gb.l_2.c(fa.y_2.a);
        this.groupsFlow = new n0_2(this._groupsFlow);
        this._menuItemsFlow = gb.l_2.c(fa.y_2.a);
        this.menuItemsFlow = new n0_2(this._menuItemsFlow);
        this._slotsFlow = gb.l_2.c(fa.y_2.a);
        this.slotsFlow = new n0_2(this._slotsFlow);
        this._timeSlotsState = gb.l_2.c(fa.y_2.a);
        this.timeSlotsFlow = new n0_2(this._timeSlotsState);
        this._staffFlow = gb.l_2.c(fa.y_2.a);
        this.staffFlow = new n0_2(this._staffFlow);
        // Text fields start as "", but _error, _pendingAmount, _expandedDate, _pickedImageUri and
        // _focusIndex start as null, so code reading those must handle null.
        this._nameFlow = gb.l_2.c("");
        this.nameFlow = new n0_2(this._nameFlow);
        this._emailFlow = gb.l_2.c("");
        this.emailFlow = new n0_2(this._emailFlow);
        this._showDialogFlow = gb.l_2.c((Boolean) false);
        this.showDialogFlow = new n0_2(this._showDialogFlow);
        this._loadingFlow = gb.l_2.c((Boolean) false);
        this.loadingFlow = new n0_2(this._loadingFlow);
        this._isRefreshing = gb.l_2.c((Boolean) false);
        this.refreshingFlow = new n0_2(this._isRefreshing);
        this._isSubmittingFlow = gb.l_2.c((Boolean) false);
        this.isSubmittingFlow = new n0_2(this._isSubmittingFlow);
        this._amount = gb.l_2.c("");
        this.amountFlow = new n0_2(this._amount);
        this._note = gb.l_2.c("");
        this.noteFlow = new n0_2(this._note);
        // The theme is resolved from CompanyConfig once, at construction. No field keeps the inner
        // holder, so nothing in this class can change the theme afterwards.
        this.themeFlow = new n0_2(gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.INSTANCE)));
        this._theme = gb.l_2.c("");
        this.theme = new n0_2(this._theme);
        this._address = gb.l_2.c("");
        this.addressFlow = new n0_2(this._address);
        this._phone = gb.l_2.c("");
        this.phoneFlow = new n0_2(this._phone);
        this._city = gb.l_2.c("");
        this.cityFlow = new n0_2(this._city);
        this._postcode = gb.l_2.c("");
        this.postcodeFlow = new n0_2(this._postcode);
        this._country = gb.l_2.c("");
        this.countryFlow = new n0_2(this._country);
        this._region = gb.l_2.c("");
        this.regionFlow = new n0_2(this._region);
        this._title = gb.l_2.c("");
        this.titleFlow = new n0_2(this._title);
        this._description = gb.l_2.c("");
        this.descriptionFlow = new n0_2(this._description);
        this._reason = gb.l_2.c("");
        this.reasonFlow = new n0_2(this._reason);
        this._remark = gb.l_2.c("");
        this.remarkFlow = new n0_2(this._remark);
        this._code = gb.l_2.c("");
        this.codeFlow = new n0_2(this._code);
        this._reference = gb.l_2.c("");
        this.referenceFlow = new n0_2(this._reference);
        this._bank = gb.l_2.c("");
        this.bankFlow = new n0_2(this._bank);
        this._confirm = gb.l_2.c((Boolean) false);
        this.confirmFlow = new n0_2(this._confirm);
        this._buttonFlow = gb.l_2.c((Boolean) true);
        this._scrollFlag = gb.l_2.c((Boolean) false);
        this.scrollFlag = new n0_2(this._scrollFlag);
        this._isProcessing = gb.l_2.c((Boolean) false);
        this.processingFlow = new n0_2(this._isProcessing);
        this._isLocked = gb.l_2.c((Boolean) false);
        this._error = gb.l_2.c((String) null);
        this.error = new n0_2(this._error);
        this._pendingAmount = gb.l_2.c((String) null);
        this.pendingAmount = new n0_2(this._pendingAmount);
        this._showPending = gb.l_2.c((Boolean) false);
        this.showPending = new n0_2(this._showPending);
        this._nameErrorFlow = gb.l_2.c("");
        this.nameErrorFlow = new n0_2(this._nameErrorFlow);
        this._amountErrorFlow = gb.l_2.c("");
        this.amountErrorFlow = new n0_2(this._amountErrorFlow);
        this._noteErrorFlow = gb.l_2.c("");
        this.noteErrorFlow = new n0_2(this._noteErrorFlow);
        this._dateErrorFlow = gb.l_2.c("");
        this.dateErrorFlow = new n0_2(this._dateErrorFlow);
        this._addressErrorFlow = gb.l_2.c("");
        this.addressErrorFlow = new n0_2(this._addressErrorFlow);
        this._phoneErrorFlow = gb.l_2.c("");
        this.phoneErrorFlow = new n0_2(this._phoneErrorFlow);
        this._cityErrorFlow = gb.l_2.c("");
        this.cityErrorFlow = new n0_2(this._cityErrorFlow);
        this._postcodeErrorFlow = gb.l_2.c("");
        this.postcodeErrorFlow = new n0_2(this._postcodeErrorFlow);
        this._regionErrorFlow = gb.l_2.c("");
        this.regionErrorFlow = new n0_2(this._regionErrorFlow);
        this._validationErrorState = gb.l_2.c("");
        this._pickedImageUri = gb.l_2.c((String) null);
        this.pickedImageUri = new n0_2(this._pickedImageUri);
        this.dataSourceGroups = ((UserPreferencesRepository) hostProvider).branchesFlow;
        this.branchesFlow = new n0_2(gb.l_2.c(fa.z.a));
        this._branchesState = gb.l_2.c(LoadingState.INSTANCE);
        this.branchesStateFlow = new n0_2(this._branchesState);
        gb.l_2.c(null);
        this._isExpanded = gb.l_2.c((Boolean) false);
        this.isExpanded = this._isExpanded;
        this._expandedDate = gb.l_2.c((String) null);
        // Stays null until something sets it. While it is null, the upload actions in
        // HomeLoadAction launch nothing.
        this._focusIndex = gb.l_2.c((Integer) null);
        this._searchQuery = gb.l_2.c("");
        // LocalDate.now() uses the device's default time zone and is read only once. A view model
        // kept alive past midnight still holds the earlier day until a new date is set.
        this._selectedDate = gb.l_2.c(LocalDate.now());
        this.selectedDate = new n0_2(this._selectedDate);
    }

    // Drops thousands separators and accepts at most two decimals; otherwise keeps the previous value.
    public static String formatAmount(String input, String previous) {
        String cleaned = bb.m_2.N0(bb.t_2.c0(input, ",", "")).toString();
        // An input that is empty after cleanup returns "" rather than previous, so the user can
        // always clear the field.
        if (cleaned.length() == 0) {
            return "";
        }
        // The pattern below needs a digit before any point. Prefixing "0" turns an input like ".5"
        // into "0.5", which then passes.
        if (bb.t_2.e0(cleaned, ".", false)) {
            cleaned = "0" + cleaned;
        }
        // One or more digits, then optionally a point and up to two digits. "12", "12." and
        // "12.50" pass. "12.505", "-3" and "1e3" fail, and previous comes back unchanged. Without
        // UNICODE_CHARACTER_CLASS, \d matches only ASCII digits, so digits from other scripts are
        // rejected.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d{0,2})?$");
        return pattern.matcher(cleaned).matches() ? cleaned : previous;
    }

    /**
     * Resets only the name, amount and note errors. The date, address, phone, city, postcode and
     * region errors keep whatever they hold.
     */
    public final void clearErrors() {
        this._nameErrorFlow.k(null, "");
        this._amountErrorFlow.k(null, "");
        this._noteErrorFlow.k(null, "");
    }

    /**
     * Passes the same null and false that these two holders start with in the constructor.
     */
    public final void resetTransientState() {
        this._pendingAmount.j(null);
        this._showPending.k(null, Boolean.FALSE);
    }

    /**
     * fiscalYearStartMillis goes to DailySalesLoader unchanged. Each call builds a new loader, and
     * nothing here cancels one started earlier.
     */
    public final void loadHistory(long fiscalYearStartMillis) {
        db.e0.A(androidx.lifecycle.a1_2.g(this), null, null, new DailySalesLoader(this, fiscalYearStartMillis, null), 3);
    }
}
