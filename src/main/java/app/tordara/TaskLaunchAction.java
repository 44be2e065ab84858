/*
 * Starts loading today's tasks on the view model when invoked, but only when the layer, branch and
 * task name are all usable.
 */
package app.tordara;

import app.result.Unit;

import functions.NodeFactory;

public final class TaskLaunchAction implements NodeFactory {
    public final int layer;
    public final long branchId;
    public final String taskName;
    public final StartTordaRaViewModel viewModel;
    public final String storeName;

    public TaskLaunchAction(int i, long j, String str, StartTordaRaViewModel startTordaRaViewModel, String str2) {
        this.layer = i;
        this.branchId = j;
        this.taskName = str;
        this.viewModel = startTordaRaViewModel;
        this.storeName = str2;
    }

    @Override
    public final Object invoke() {
        // A zero layer or branch, or an empty task name, makes this a no-op; for example, layer 2
        // with branch 0 loads nothing. A null task name throws on length().
        if (this.layer != 0 && this.branchId != 0) {
            String str = this.taskName;
            if (str.length() > 0) {
                this.viewModel.loadTodayTasks(str, this.storeName, this.layer, this.branchId);
            }
        }
        return Unit.INSTANCE;
    }
}
