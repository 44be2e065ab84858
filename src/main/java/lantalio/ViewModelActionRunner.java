package lantalio;

/**
 * Zero-argument action that calls retry on the view model. Every kind makes the same call.
 */
public final class ViewModelActionRunner implements sa.a_2 {
    public final ChecklistItemDetailViewModel viewModel;
    public final int kind;

    @Override
    public final Object invoke() {
                switch (kind) {
                    case 0:
                        this.viewModel.retry();
                        break;
                    default:
                        this.viewModel.retry();
                         break;
                }
        return ea.v_2.a;
    }

    public ViewModelActionRunner(ChecklistItemDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
