package register;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.collections.EmptyList;
import app.collections.EmptyMap;

import app.config.CompanyConfig;

import app.repository.AuthRepository;

import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;

import app.tracking.AnalyticsTracker;

import app.sync.LoadingState;

import coroutines.CoroutineLauncher;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Holds the registration form state. Each field has a mutable flow, written only here, and a
 * read-only wrapper exposed to the UI.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
public final class RegisterViewModel extends ViewModel {
    public final AuthRepository repository;
    public final ReadOnlyState companyThemeFlow;
    public final MutableStateFlow screenStateMutable;
    public final ReadOnlyState screenStateFlow;
    public final MutableStateFlow firstNameMutable;
    public final ReadOnlyState firstNameFlow;
    public final MutableStateFlow lastNameMutable;
    public final ReadOnlyState lastNameFlow;
    public final MutableStateFlow nicMutable;
    public final ReadOnlyState nicFlow;
    public final MutableStateFlow contactNoMutable;
    public final ReadOnlyState contactNoFlow;
    public final MutableStateFlow passwordMutable;
    public final ReadOnlyState passwordFlow;
    public final MutableStateFlow emailMutable;
    public final ReadOnlyState emailFlow;
    public final MutableStateFlow optionsMutable;
    public final ReadOnlyState optionsFlow;
    public final MutableStateFlow selectedMutable;
    public final ReadOnlyState selectedFlow;
    public final MutableStateFlow pendingMutable;
    public final ReadOnlyState pendingFlow;
    public final AnalyticsTracker navigation;

    public RegisterViewModel(AuthRepository authRepository, AnalyticsTracker navigationStore) {
        super();
        // These getClass calls act as null checks. A null argument throws NullPointerException
        // before any field is assigned.
        authRepository.getClass();
        navigationStore.getClass();
        this.repository = authRepository;
        this.navigation = navigationStore;
        // The theme starts as the default company's theme.
        MutableStateFlow state = StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.DEFAULT));
        this.companyThemeFlow = new ReadOnlyState(state);
        // The screen starts in the loading state until the coroutine below moves it on.
        MutableStateFlow state2 = StateFactory.create(LoadingState.INSTANCE);
        this.screenStateMutable = state2;
        this.screenStateFlow = new ReadOnlyState(state2);
        // All text fields start as empty strings, never null.
        MutableStateFlow state3 = StateFactory.create("");
        this.firstNameMutable = state3;
        this.firstNameFlow = new ReadOnlyState(state3);
        MutableStateFlow state4 = StateFactory.create("");
        this.lastNameMutable = state4;
        this.lastNameFlow = new ReadOnlyState(state4);
        MutableStateFlow state5 = StateFactory.create("");
        this.nicMutable = state5;
        this.nicFlow = new ReadOnlyState(state5);
        MutableStateFlow state6 = StateFactory.create("");
        this.contactNoMutable = state6;
        this.contactNoFlow = new ReadOnlyState(state6);
        MutableStateFlow state7 = StateFactory.create("");
        this.passwordMutable = state7;
        this.passwordFlow = new ReadOnlyState(state7);
        MutableStateFlow state8 = StateFactory.create("");
        this.emailMutable = state8;
        this.emailFlow = new ReadOnlyState(state8);
        // Options start as an empty list, the selection as null and the pending map as empty.
        // Readers must handle a null selection.
        MutableStateFlow state9 = StateFactory.create(EmptyList.INSTANCE);
        this.optionsMutable = state9;
        this.optionsFlow = new ReadOnlyState(state9);
        MutableStateFlow state10 = StateFactory.create(null);
        this.selectedMutable = state10;
        this.selectedFlow = new ReadOnlyState(state10);
        MutableStateFlow state11 = StateFactory.create(EmptyMap.INSTANCE);
        this.pendingMutable = state11;
        this.pendingFlow = new ReadOnlyState(state11);
        StateFactory.create(Boolean.FALSE);
        StateFactory.create(null);
        // The launch comes last so that every flow above is assigned before the coroutine touches
        // it. It runs in viewModelScope and is cancelled when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new CoroutineContinuation(this, null, 0), 3);
    }
}
