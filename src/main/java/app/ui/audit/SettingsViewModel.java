/*
 * Holds state as flows with fixed starting values and no injected dependencies: a BARISTA theme,
 * an empty list, a false flag and a null message.
 */
package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.AppType;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SettingsViewModel extends ViewModel {

    /**
     * As a field initializer, this runs before the constructor body; only the read-only view of
     * its mutable flow is kept.
     */
    public final StateFlow themeFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
    public final MutableStateFlow themeMutable;
    public final StateFlow itemsFlow;
    public final MutableStateFlow itemsMutable;
    public final StateFlow flagFlow;
    public final MutableStateFlow flagMutable;
    public final StateFlow messageFlow;

    @Inject
    public SettingsViewModel() {
        // Each mutable backs the read-only flow assigned right after it: themeMutable feeds
        // itemsFlow, itemsMutable feeds flagFlow, and flagMutable feeds messageFlow.
        themeMutable = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsFlow = FlowKt.asStateFlow(themeMutable);
        itemsMutable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.flagFlow = FlowKt.asStateFlow(itemsMutable);
        flagMutable = StateFlowKt.MutableStateFlow(null);
        this.messageFlow = FlowKt.asStateFlow(flagMutable);
    }
}
