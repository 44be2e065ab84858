package branchstatus;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.config.CompanyConfig;
import app.repository.BranchRepository;
import app.sync.AppUtils;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import fa.y_2;

import app.state.a1_2;
import app.state.l_2;
import app.state.n0_2;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Built by Hilt. The theme is looked up once, from CompanyConfig.company at construction time, so
 * later changes to that value do not reach themeFlow.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
public final class HomeViewModel extends ViewModel {

    public final BranchRepository companyRepository;
    public final SignalController authRepository;
    public final n0_2 themeFlow;
    public final a1_2 itemsState;
    public final n0_2 itemsFlow;
    public final a1_2 loadingState;
    public final a1_2 loadingFlow;
    public final a1_2 errorState;
    public final a1_2 errorFlow;
    public final a1_2 dateState;
    public final n0_2 dateFlow;

    @Inject
    public HomeViewModel(BranchRepository companyRepository, SignalController authRepository) {
        this.companyRepository = companyRepository;
        this.authRepository = authRepository;
        a1_2 mutableStateFlow = l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.company));
        this.themeFlow = new n0_2(mutableStateFlow);
        a1_2 listState = l_2.c(y_2.a);
        this.itemsState = listState;
        this.itemsFlow =  new n0_2(listState);
        a1_2 booleanState = l_2.c(Boolean.FALSE);
        this.loadingState = booleanState;
        // loadingState and loadingFlow are the same object, as are errorState and errorFlow. A
        // write through either name is seen through both.
        this.loadingFlow =booleanState;
        a1_2 currentState = l_2.c(null);
        this.errorState = currentState;
        this.errorFlow = currentState;
        a1_2 dateState = l_2.c(null);
        this.dateState = dateState;
        this.dateFlow =new n0_2(dateState);
        DateTimeFormatter formatter = AppUtils.dateFormatter;
        // Seeds the date with today's date as "yyyy-MM-dd" in the device locale, then passes it
        // through AppUtils.todayOrDate.
        dateState.k(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
    }
}
