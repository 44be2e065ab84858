/*
 * Zero-argument callback that calls retry on the captured checklist view model and returns Unit.
 * The kind is stored, but both branches make the same call.
 */
package lantalio;

public final class ViewModelActionRunner implements kotlin.jvm.functions.Function0 {
    public final ChecklistViewModel viewModel;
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
        return kotlin.Unit.INSTANCE;
    }

    public ViewModelActionRunner(ChecklistViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
