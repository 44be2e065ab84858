/*
 * Writes a list of records through one of four ChecklistDao insert adapters, on a connection that
 * arrives as the single argument. The kind chosen at construction picks the adapter, and the
 * action returns Unit so it can run as a Function1 against a connection.
 */
package app.checklist;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BulkWriteAction implements Function1 {
    public final ChecklistDao $tmp0;
    // selects which adapter of the DAO receives the records
    public final int kind;
    public final List $records;

    public BulkWriteAction(ChecklistDao checklistDao, List list, int i) {
        this.kind = i;
        this.$tmp0 = checklistDao;
        this.$records = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.$records;
        ChecklistDao checklistDao = this.$tmp0;
        SQLiteConnection sqlConnection = (SQLiteConnection) obj;
        // Kinds 0, 1 and 2 go to task definitions, submissions and tasks; any other value,
        // negative ones included, falls to the layer adapter.
        switch (i) {
            case 0:
                // getClass() on a null connection throws NullPointerException before any adapter
                // is reached.
                sqlConnection.getClass();
                checklistDao.taskDefinitionInsertAdapter.insert(sqlConnection, list);
                return Unit.INSTANCE;
            case 1:
                sqlConnection.getClass();
                checklistDao.submissionInsertAdapter.insert(sqlConnection, list);
                return Unit.INSTANCE;
            case 2:
                sqlConnection.getClass();
                checklistDao.taskInsertAdapter.insert(sqlConnection, list);
                return Unit.INSTANCE;
            default:
                sqlConnection.getClass();
                checklistDao.layerInsertAdapter.insert(sqlConnection, list);
                return Unit.INSTANCE;
        }
    }
}
