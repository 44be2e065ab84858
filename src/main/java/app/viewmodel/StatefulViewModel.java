package app.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.repository.UserPreferencesRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class StatefulViewModel
    extends ViewModel
{
    /**
     * Branches flow held as state in the view model's scope.
     */
    public final StateFlow firstState;

    /**
     * Role flow (the user's group names, as the login saves them) held as state in the view model's scope.
     */
    public final StateFlow secondState;

    @Inject
    public StatefulViewModel(UserPreferencesRepository tracker)
    {
        super();
        // The cast throws a ClassCastException unless the injected tracker is a
        // UserPreferencesRepository.
        UserPreferencesRepository prefs = (UserPreferencesRepository) tracker;

        // The initial value is null, so readers see null until the flow first emits.
        firstState = FlowKt.stateIn(
            prefs.getBranchesFlow(),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            null
        );

        secondState = FlowKt.stateIn(
            prefs.getRoleFlow(),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            null
        );
    }
}
