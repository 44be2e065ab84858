package app.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.repository.UserPreferencesRepository;

import app.state.ReadOnlyState;
import app.state.SharingStarted;
import app.state.SharingStartedCompanion;
import app.state.StateFactory;

import app.analytics.AnalyticsTracker;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class StatefulViewModel
    extends ViewModel
{
    /**
     * Branches flow held as state in the view model's scope.
     */
    public final ReadOnlyState firstState;

    /**
     * Email flow held as state in the view model's scope.
     */
    public final ReadOnlyState secondState;

    @Inject
    public StatefulViewModel(AnalyticsTracker tracker)
    {
        super();
        // The cast throws a ClassCastException unless the injected tracker is a
        // UserPreferencesRepository.
        UserPreferencesRepository prefs = (UserPreferencesRepository) tracker;

        // The initial value is null, so readers see null until the flow first emits.
        firstState = StateFactory.stateIn(
            prefs.branchesFlow,
            a1_2.g(this),
            SharingStartedCompanion.whileSubscribed(SharingStarted.Companion, 2),
            null
        );

        secondState = StateFactory.stateIn(
            prefs.emailFlow,
            a1_2.g(this),
            SharingStartedCompanion.whileSubscribed(SharingStarted.Companion, 2),
            null
        );
    }
}
