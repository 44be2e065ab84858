/*
 * Passes a LongSparseArray keyed by id, given as the argument, to one of two ChecklistDao loaders
 * together with the connection captured at construction. Returns Unit; what happens to the array
 * is left to the loader.
 */
package app.checklist;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubmissionApplyAction implements Function1 {
    public final ChecklistDao $tmp0;
    // 0 loads the task definitions, anything else the tasks by layer
    public final int kind;
    public final SQLiteConnection $_connection;

    public SubmissionApplyAction(ChecklistDao checklistDao, SQLiteConnection sqlConnection, int i) {
        this.kind = i;
        this.$tmp0 = checklistDao;
        this.$_connection = sqlConnection;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast throws ClassCastException if the argument is not a LongSparseArray; a null
        // passes straight through to the loader.
        LongSparseArray bufferPool = (LongSparseArray) obj;
        switch (i) {
            case 0:
                this.$tmp0.loadTaskDefinitions(this.$_connection, bufferPool);
                return Unit.INSTANCE;
            default:
                this.$tmp0.loadTasksByLayer(this.$_connection, bufferPool);
                return Unit.INSTANCE;
        }
    }
}
