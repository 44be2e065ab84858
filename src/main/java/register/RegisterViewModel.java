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

/**
 * Holds the registration form state. Each field has a mutable flow, written only here, and a
 * read-only wrapper exposed to the UI.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
public final class RegisterViewModel extends ViewModel {
    public final AuthRepository repository;
    public final StateFlow companyThemeFlow;
    public final MutableStateFlow screenStateMutable;
    public final StateFlow screenStateFlow;
    public final MutableStateFlow firstNameMutable;
    public final StateFlow firstNameFlow;
    public final MutableStateFlow lastNameMutable;
    public final StateFlow lastNameFlow;
    public final MutableStateFlow nicMutable;
    public final StateFlow nicFlow;
    public final MutableStateFlow contactNoMutable;
    public final StateFlow contactNoFlow;
    public final MutableStateFlow passwordMutable;
    public final StateFlow passwordFlow;
    public final MutableStateFlow emailMutable;
    public final StateFlow emailFlow;
    public final MutableStateFlow optionsMutable;
    public final StateFlow optionsFlow;
    public final MutableStateFlow selectedMutable;
    public final StateFlow selectedFlow;
    public final MutableStateFlow pendingMutable;
    public final StateFlow pendingFlow;
    public final UserPreferencesRepository navigation;

    public RegisterViewModel(AuthRepository authRepository, UserPreferencesRepository navigationStore) {
        super();
        // These getClass calls act as null checks. A null argument throws NullPointerException
        // before any field is assigned.
        authRepository.getClass();
        navigationStore.getClass();
        this.repository = authRepository;
        this.navigation = navigationStore;
        // The theme starts as the default company's theme.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.companyThemeFlow = FlowKt.asStateFlow(state);
        // The screen starts in the loading state until the coroutine below moves it on.
        MutableStateFlow state2 = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.screenStateMutable = state2;
        this.screenStateFlow = FlowKt.asStateFlow(state2);
        // All text fields start as empty strings, never null.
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
        // Options start as an empty list, the selection as null and the pending map as empty.
        // Readers must handle a null selection.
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
        // The launch comes last so that every flow above is assigned before the coroutine touches
        // it. It runs in viewModelScope and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContinuation(this, null, 0));
    }
}
