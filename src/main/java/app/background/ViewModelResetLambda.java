/*
 * Zero-argument callback that performs one reset or refresh step on a StartActionPlanViewModel,
 * chosen by kind. Kinds 1 and 2 clear the alert and empty the full item list, and kind 0 clears
 * the last action. Kind 3 returns a new TaskMapper instead of Unit.
 */
package app.background;

import app.sync.TaskMapper;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ViewModelResetLambda implements kotlin.jvm.functions.Function0 {


    public final int kind;

    public final StartActionPlanViewModel owner;

    public ViewModelResetLambda(StartActionPlanViewModel viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.getLastAction().setValue(null);
                return Unit.INSTANCE;
            case 1:
                StartActionPlanViewModel viewModel = this.owner;
                viewModel.getAlert().setValue(null);
                viewModel.get_allItems$worknestbarista().setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            case 2:
                StartActionPlanViewModel viewModel2 = this.owner;
                viewModel2.getAlert().setValue(null);
                viewModel2.get_allItems$worknestbarista().setValue(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            case 3:
                return new TaskMapper(this.owner.getGson(), this.owner.getScope());
            default:
                StartActionPlanViewModel viewModel3 = this.owner;
                // The visible list is given the full item list first, so updateCompletionPercent
                // runs only after the visible items hold all of the items.
                viewModel3.getVisibleItems().setValue(viewModel3.get_allItems$worknestbarista().getValue());
                viewModel3.updateCompletionPercent();
                return Unit.INSTANCE;
        }
    }
}
