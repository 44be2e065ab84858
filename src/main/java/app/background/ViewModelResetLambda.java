package app.background;

import app.sync.TaskMapper;

import app.result.v_2;

import fa.y_2;

/**
 * Kinds 1 and 2 do the same reset. Kind 3 returns a new TaskMapper instead of the unit value.
 */
public final class ViewModelResetLambda implements sa.a_2 {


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
                this.owner.lastAction.setValue(null);
                return v_2.a;
            case 1:
                StartActionPlanViewModel viewModel = this.owner;
                // The alert is cleared before the item list is emptied.
                viewModel.alert.setValue(null);
                viewModel.allItems.k(null, y_2.a);
                return v_2.a;
            case 2:
                StartActionPlanViewModel viewModel2 = this.owner;
                viewModel2.alert.setValue(null);
                viewModel2.allItems.k(null, y_2.a);
                return v_2.a;
            case 3:
                return new TaskMapper(this.owner.gson, this.owner.scope);
            default:
                StartActionPlanViewModel viewModel3 = this.owner;
                // visibleItems is restored from allItems before the completion percent is
                // recomputed.
                viewModel3.visibleItems.setValue(viewModel3.allItems.getValue());
                viewModel3.updateCompletionPercent();
                return v_2.a;
        }
    }
}
