/*
 * Function0 that starts a coroutine in the HomeViewModel's viewModelScope, with the work chosen by
 * index. Indexes 0–2 each launch a SlipUploadCoroutine with the String payload, the focused sale
 * index and timeMillis. They differ only in the last argument, and they launch nothing while no
 * sale is focused. The three-argument constructor fixes index 3, which reaches the default branch:
 * it sets the MutableState payload to false and launches a DailySalesCollector for the selected
 * date.
 */
package app.dailysales;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.sync.AppUtils;

import java.time.LocalDate;

public final class HomeLoadAction implements Function0 {
    public final int index;
    public final HomeViewModel viewModel;
    public final long timeMillis;
    public final Object payload;

    /**
     * Because index is fixed at 3, payload here must be the MutableState that the default branch
     * sets false.
     */
    public HomeLoadAction(HomeViewModel viewModel, long timeMillis, MutableState payload) {
        this.index = 3;
        this.viewModel = viewModel;
        this.timeMillis = timeMillis;
        this.payload = payload;
    }

    /**
     * For indexes 0–2, payload must be a String, which invoke casts before use.
     */
    public HomeLoadAction(HomeViewModel viewModel, String payload, long timeMillis, int i) {
        this.index = i;
        this.viewModel = viewModel;
        this.payload = payload;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                String companyCode = (String) payload;
                HomeViewModel homeViewModel = viewModel;
                // _focusIndex is read when the callback runs, not at construction, so the sale
                // focused at that moment is the one used.
                Integer index = (Integer) homeViewModel._focusIndex.getValue();
                if (index != null) {
                    int carouselIndex = index.intValue();
                    // Cases 0, 1 and 2 pass 0, 2 and 1 as SlipUploadCoroutine's last argument; the
                    // other arguments are built the same way.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlipUploadCoroutine(homeViewModel, companyCode, carouselIndex, timeMillis, null, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) payload;
                HomeViewModel homeViewModel = viewModel;
                Integer index = (Integer) homeViewModel._focusIndex.getValue();
                if (index != null) {
                    int carouselIndex = index.intValue();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlipUploadCoroutine(homeViewModel, text, carouselIndex, timeMillis, null, 2));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String uri = (String) payload;
                HomeViewModel homeViewModel = viewModel;
                Integer index = (Integer) homeViewModel._focusIndex.getValue();
                if (index != null) {
                    int carouselIndex = index.intValue();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlipUploadCoroutine(homeViewModel, uri, carouselIndex, timeMillis, null, 1));
                }
                return Unit.INSTANCE;
            }
            // The state is set false before anything is launched, so it changes at once rather
            // than after the coroutine.
            default: {
                ((MutableState) payload).setValue(false);
                HomeViewModel viewModel = this.viewModel;
                // The date string and both error strings are read now, so the collector gets their
                // values as of this call even if they change while it runs.
                String dateString = ((LocalDate) viewModel._selectedDate.getValue()).format(AppUtils.ISO_DATE_FORMAT);
                String nameError = (String) viewModel._nameErrorFlow.getValue();
                String amountError = (String) viewModel._amountErrorFlow.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailySalesCollector(viewModel, dateString, timeMillis, nameError, amountError, null));
                return Unit.INSTANCE;
            }
        }
    }
}
