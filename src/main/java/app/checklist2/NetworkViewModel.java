/*
 * Keeps the injected ApiService in a public field for callers. The Context and
 * UserPreferencesRepository given to the constructor are not stored.
 */
package app.checklist2;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.repository.UserPreferencesRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ixnozo.worknestbarista.data.network.ApiService;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class NetworkViewModel extends ViewModel {
    public final ApiService apiService;

    public NetworkViewModel(Context context, ApiService apiService, UserPreferencesRepository analyticsTracker) {
        this.apiService = apiService;
    }
}
