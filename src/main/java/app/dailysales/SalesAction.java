/*
 * Works as a no-argument callback that either starts a FranchiseeActionCoroutine for the view
 * model's selected slot or reloads history. Kinds 0 to 3 read slotIndexState at call time and
 * launch in the view model's scope, so the work stops when that scope is cancelled. Any other kind
 * calls loadHistory directly, and every path returns Unit.
 */
package app.dailysales;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Runs a sales action for the selected slot, or reloads the history for the default kind.
public final class SalesAction implements Function0 {
    public final HomeViewModel viewModel;
    public final long periodMillis;
    /**
     * Kind sets the coroutine's last constructor argument but is not equal to it: 0 gives 2, 1
     * gives 0, 2 gives 3 and 3 gives 1. Any other value, such as the 4 used by SalesScreenLambda,
     * means a history reload.
     */
    public final int kind;

    public SalesAction(HomeViewModel viewModel, long periodMillis, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.periodMillis = periodMillis;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                HomeViewModel homeViewModel = this.viewModel;
                // The slot is read when the callback fires, not when it is built, so a selection
                // made later still counts. With no selection (null) nothing is launched, and the
                // call still returns Unit.
                Integer slot = (Integer) homeViewModel.slotIndexState.getValue();
                if (slot != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FranchiseeActionCoroutine(this.viewModel, slot.intValue(), this.periodMillis, null, 2));
                }
                return Unit.INSTANCE;
            }
            
            case 1:
            {
                HomeViewModel homeViewModel = this.viewModel;
                Integer slot = (Integer) homeViewModel.slotIndexState.getValue();
                if (slot != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FranchiseeActionCoroutine(this.viewModel, slot.intValue(), this.periodMillis, null, 0));
                }
                return Unit.INSTANCE;
            }
            
            case 2:
            {
                HomeViewModel homeViewModel = this.viewModel;
                Integer slot = (Integer) homeViewModel.slotIndexState.getValue();
                if (slot != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FranchiseeActionCoroutine(this.viewModel, slot.intValue(), this.periodMillis, null, 3));
                }
                return Unit.INSTANCE;
            }
            
            case 3:
            {
                HomeViewModel homeViewModel = this.viewModel;
                Integer slot = (Integer) homeViewModel.slotIndexState.getValue();
                if (slot != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FranchiseeActionCoroutine(this.viewModel, slot.intValue(), this.periodMillis, null, 1));
                }
                return Unit.INSTANCE;
            }
            
            default: {
                // Uses the captured periodMillis as given. No slot is needed, so this branch runs
                // even when nothing is selected.
                this.viewModel.loadHistory(this.periodMillis);
                return Unit.INSTANCE;
            }
        }
    }
}
