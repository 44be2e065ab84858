/*
 * Zero-argument action that resets a flag on the captured ListViewModel, refreshes it and then
 * runs the captured a_2 callback. Both $id branches run these same three steps.
 */
package app.camera2;

import app.checklist2.ListViewModel;
import sa.a_2;

public final class ResetAndInvokeAction implements a_2 {
    public final int $id;
    public final ListViewModel $state;
    public final a_2 $callback;

    public ResetAndInvokeAction(ListViewModel mainCardListViewModelState, a_2 payBtnOnClick2, int i) {
        $id = i;
        $state = mainCardListViewModelState;
        $callback = payBtnOnClick2;
    }

    @Override
    public final Object invoke() {

        switch (this.$id) {
            case 0: {
                ListViewModel listViewModel = $state;
                // The callback runs last, so it sees the view model after resetFlag and refresh
                // have returned. An exception thrown by either of them skips the callback.
                listViewModel.resetFlag();
                listViewModel.refresh();
                $callback.invoke();
                break;
            }
            default: {
                ListViewModel listViewModel = $state;
                listViewModel.resetFlag();
                listViewModel.refresh();
                $callback.invoke();
                break;
            }
        }
        return ea.v_2.a;
    }
}
