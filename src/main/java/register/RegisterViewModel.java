/*
 * Holds the register form's state as MutableStateFlow values, each paired with a read-only view
 * from asStateFlow, and updates them from the form's change callbacks. Each text or date handler
 * writes its value and then removes its key from the error map in pendingMutable. A field's error
 * therefore disappears as soon as the user edits it. The constructor fills every flow with an
 * empty or loading start value and launches a coroutine in the view model's scope.
 */
package register;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AppType;

import app.repository.AuthRepository;

import app.repository.UserPreferencesRepository;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sync.LoadingState;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

import androidx.compose.runtime.MutableState;
import app.sync.MoneyFormatter;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import java.util.Locale;
import java.util.Map;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class RegisterViewModel extends ViewModel {
    public final AuthRepository repository;
    public final StateFlow<CompanyTheme> companyThemeFlow;
    /**
     * Starts as LoadingState, the value screenStateFlow exposes until screenStateMutable is set
     * again.
     */
    public final MutableStateFlow screenStateMutable;
    public final StateFlow screenStateFlow;
    public final MutableStateFlow firstNameMutable;
    public final StateFlow<String> firstNameFlow;
    public final MutableStateFlow lastNameMutable;
    public final StateFlow<String> lastNameFlow;
    public final MutableStateFlow nicMutable;
    public final StateFlow<String> nicFlow;
    public final MutableStateFlow contactNoMutable;
    public final StateFlow<String> contactNoFlow;
    public final MutableStateFlow passwordMutable;
    public final StateFlow<String> passwordFlow;
    public final MutableStateFlow emailMutable;
    public final StateFlow<String> emailFlow;
    public final MutableStateFlow optionsMutable;
    public final StateFlow optionsFlow;
    public final MutableStateFlow selectedMutable;
    public final StateFlow selectedFlow;
    /**
     * Error map keyed by field name, with "firstName", "lastName", "nic", "contactNo" and "dob"
     * among the keys, starting empty. The handlers below only remove keys.
     */
    public final MutableStateFlow pendingMutable;
    public final StateFlow pendingFlow;
    public final UserPreferencesRepository navigation;

    public RegisterViewModel(AuthRepository authRepository, UserPreferencesRepository navigationStore) {
        super();
        // Null checks: a null repository or store throws NullPointerException before any field is
        // set.
        authRepository.getClass();
        navigationStore.getClass();
        this.repository = authRepository;
        this.navigation = navigationStore;
        // The theme is fixed to the BARISTA company at construction. The mutable flow is not kept,
        // so the theme cannot change later through this class.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.companyThemeFlow = FlowKt.asStateFlow(state);
        MutableStateFlow state2 = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.screenStateMutable = state2;
        this.screenStateFlow = FlowKt.asStateFlow(state2);
        MutableStateFlow state3 = StateFlowKt.MutableStateFlow("");
        this.firstNameMutable = state3;
        this.firstNameFlow = FlowKt.asStateFlow(state3);
        MutableStateFlow state4 = StateFlowKt.MutableStateFlow("");
        this.lastNameMutable = state4;
        this.lastNameFlow = FlowKt.asStateFlow(state4);
        MutableStateFlow state5 = StateFlowKt.MutableStateFlow("");
        this.nicMutable = state5;
        this.nicFlow = FlowKt.asStateFlow(state5);
        MutableStateFlow state6 = StateFlowKt.MutableStateFlow("");
        this.contactNoMutable = state6;
        this.contactNoFlow = FlowKt.asStateFlow(state6);
        MutableStateFlow state7 = StateFlowKt.MutableStateFlow("");
        this.passwordMutable = state7;
        this.passwordFlow = FlowKt.asStateFlow(state7);
        MutableStateFlow state8 = StateFlowKt.MutableStateFlow("");
        this.emailMutable = state8;
        this.emailFlow = FlowKt.asStateFlow(state8);
        MutableStateFlow state9 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.optionsMutable = state9;
        this.optionsFlow = FlowKt.asStateFlow(state9);
        MutableStateFlow state10 = StateFlowKt.MutableStateFlow(null);
        this.selectedMutable = state10;
        this.selectedFlow = FlowKt.asStateFlow(state10);
        MutableStateFlow state11 = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.pendingMutable = state11;
        this.pendingFlow = FlowKt.asStateFlow(state11);
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
        StateFlowKt.MutableStateFlow(null);
        // Launched in viewModelScope, the coroutine is cancelled when the view model is cleared,
        // and CoroutineStart.DEFAULT schedules it right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContinuation(this, null, 0));
    }

    /** The gender (the register form's gender choice is kept in emailMutable). */
    public final StateFlow<String> getGenderFlow() {
        return emailFlow;
    }

    /** The chosen branch (selectedMutable). */
    public final StateFlow<BranchDto> getCafeFlow() {
        // Unchecked cast: the flow starts as null and holds whatever is stored in selectedMutable.
        return (StateFlow<BranchDto>) selectedFlow;
    }

    /** The date of birth (the date picker stores it in passwordMutable). */
    public final StateFlow<String> getAppointmentFlow() {
        return passwordFlow;
    }

    /** First name typed (StringChangeHandler kind 0): its first letter capitalised, its error cleared. */
    public final void onFirstNameChanged(String name) {
        // For "anna" this stores "Anna", while "1st" and "" are stored unchanged.
        firstNameMutable.setValue(capitalizeFirst(name));
        clearError("firstName");
    }

    /** Last name typed (StringChangeHandler kind 1). */
    public final void onLastNameChanged(String name) {
        lastNameMutable.setValue(capitalizeFirst(name));
        clearError("lastName");
    }

    /**
     * NIC typed (StringChangeHandler kind 2): kept when it normalises, else the previous NIC
     * stays. The NIC is held in contactNoMutable, as the validation and the request read it.
     */
    public final void onNicChanged(String input) {
        // The current stored value is passed in with the new input. The error is cleared even when
        // the input is rejected.
        String normalized = MoneyFormatter.INSTANCE.normalizeIdentifier(input, (String) contactNoMutable.getValue());
        if (normalized != null) {
            contactNoMutable.setValue(normalized);
        }
        clearError("nic");
    }

    /** Contact number typed (StringChangeHandler kind 3): at most 10 characters, held in nicMutable. */
    public final void onContactNoChanged(String input) {
        // Input longer than 10 characters is dropped whole, not truncated: an 11-character entry
        // leaves the old number in place, though its error is still cleared.
        if (input.length() <= 10) {
            nicMutable.setValue(input);
        }
        clearError("contactNo");
    }

    /** A branch picked in the dropdown: ScreenActionLambda mode 0 stores it, clears its error and closes the menu. */
    public final void onBranchSelected(BranchDto branch, MutableState expanded) {
        new ScreenActionLambda(this, branch, expanded, 0).invoke();
    }

    /** A gender picked in the dropdown (DropdownContentLambda kind 1): RegisterFormAction case 0 stores it and closes the menu. */
    public final void onOptionSelected(String option, MutableState expanded) {
        new RegisterFormAction(this, option, expanded, 0).invoke();
    }

    /** The date picker's date (DateSetListener case 0), month zero-based as DatePicker gives it. */
    public final void onDateSet(int year, int month, int dayOfMonth) {
        // Locale.ROOT keeps ASCII digits on any device. With the zero-padding, month 0 is written
        // as 01 and day 5 as 05.
        passwordMutable.setValue(String.format(Locale.ROOT, "%d-%02d-%02d", year, month + 1, dayOfMonth));
        clearError("dob");
    }

    private static String capitalizeFirst(String name) {
        // Testing isEmpty first keeps charAt(0) from throwing on an empty string. Uppercasing uses
        // the device's default locale, so a letter such as 'i' can come out differently by locale.
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    private void clearError(String key) {
        // A copy is edited and set, so the old map value is never mutated. If the key was absent,
        // the copy equals the old map, and StateFlow, which skips equal values, emits nothing.
        Map errors = MapsKt.toMutableMap((Map) pendingMutable.getValue());
        errors.remove(key);
        pendingMutable.setValue(errors);
    }
}
