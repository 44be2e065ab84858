/*
 * Pairs one checklist layer with a list of tasks as an immutable value, with equality, hash and
 * text form all derived from both fields.
 */
package app.checklist;

import app.model.ChecklistLayerEntity;

import java.util.List;

public final class ChecklistLayerWithTasks {
    public final ChecklistLayerEntity layer;
    /**
     * Raw List, so the element type is not checked; equals and hashCode defer to the list's own
     * equals and hashCode.
     */
    public final List tasks;

    public ChecklistLayerWithTasks(ChecklistLayerEntity checklistLayerEntity, List list) {
        this.layer = checklistLayerEntity;
        this.tasks = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChecklistLayerWithTasks) {
            ChecklistLayerWithTasks checklistLayerWithTasks = (ChecklistLayerWithTasks) obj;
            if (this.layer.equals(checklistLayerWithTasks.layer) && this.tasks.equals(checklistLayerWithTasks.tasks)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Layer hash times 31 plus tasks hash, e.g. 2 and 5 give 67; a null field throws
        // NullPointerException.
        return this.tasks.hashCode() + (this.layer.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ChecklistLayerWithTasks(layer=" + this.layer + ", tasks=" + this.tasks + ")";
    }
}
